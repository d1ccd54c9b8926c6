/*
 * Helpers for the offline cache: opening bundled assets, deciding whether a URL's host is on the
 * OfflineConfig allow list, and pulling a cacheable file name from a URL's last path segment.
 */
package app.webbridge;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import offline.cache.OfflineConfig;

/**
 * Utility class to manage web resources used by the offline cache.
 */
public class WebResourceUtils {
  public static final Set<String> cacheSuffixes = new HashSet<>();

  static {
    cacheSuffixes.add(".js");
    cacheSuffixes.add(".css");
    cacheSuffixes.add(".html");
  }

  /**
   * Returns null when the asset cannot be opened, after printing the stack trace.
   */
  public static InputStream openAsset(Context context, String fileName) {
    InputStream inputStream = null;
    try {
      inputStream = context.getAssets().open(fileName);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return inputStream;
  }

  public static Boolean isTrustedUrl(String url) {
    if (url == null) {
      return false;
    }

    boolean startsWithHttps = url.startsWith("https://");
    boolean startsWithHttp = url.startsWith("http://");

    if (!startsWithHttp && !startsWithHttps) {
      return false;
    }

    // Only http and https URLs with a parsable host reach the allow-list scan.
    String domain = Uri.parse(url).getHost();
    if (domain == null) return false;

    for (String host : OfflineConfig.domainWhiteList) {
      if (matchesDomain(domain, host)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Matches case-insensitively: "example.com" matches "example.com" and "a.example.com" but not
   * "badexample.com"; ".example.com" matches subdomains and the bare name.
   */
  private static boolean matchesDomain(String domain, String host) {
    if (host == null || host.isEmpty()) {
      return false;
    }
    String d = domain.toLowerCase(java.util.Locale.ROOT);
    String h = host.toLowerCase(java.util.Locale.ROOT);
    if (h.startsWith(".")) {
      return d.endsWith(h) || d.equals(h.substring(1));
    }
    return d.equals(h) || d.endsWith("." + h);
  }

  public static String getCachedFileName(String url) {
    if (url == null) {
      return null;
    }

    String lastPathSegment = Uri.parse(url).getLastPathSegment();
    if (lastPathSegment == null) return null;

    for (String suffix : cacheSuffixes) {
      // This is a contains test, not a suffix test, so "app.js.map" also qualifies.
      if (lastPathSegment.contains(suffix)) {
        return lastPathSegment;
      }
    }

    return null;
  }
}
