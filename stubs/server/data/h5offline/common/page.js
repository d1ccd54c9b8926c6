// Shared script of the H5 pages: marks the page when the app bridge is present.
if (window.AndroidProxy) { document.documentElement.className = "in-app"; }
