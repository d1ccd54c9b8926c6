package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.Wire.ApiError;

import static stubs.server.Wire.m;

/**
 * The web host's side of the stand-in: plain H5 pages (the app opens them in its WebView) and the
 * offline web packages, one per folder under data/h5offline, zipped at run time.
 */
final class H5Pages {
    static final String OFFLINE = "/h5offline/";

    private H5Pages() { }

    /** Paths the app loads as web pages: the H5 and H5-CDN bases and the feedback pages. */
    static boolean isPage(String path) {
        return path.startsWith("/h5/") || path.startsWith("/h5cdn/") || path.startsWith("/v1/feedback/");
    }

    /** A plain page named after its path, using the style and script of the "common" package. */
    static byte[] page(String base, String path) {
        String title = esc(path.substring(path.lastIndexOf('/') + 1));
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<link rel=\"stylesheet\" href=\"" + base + "h5offline/common/page.css\">"
                + "<script src=\"" + base + "h5offline/common/page.js\"></script></head>"
                + "<body><h1>" + title + "</h1><p>" + esc(path) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The offline_package.top_resource items: name, zip url, size and the newest file time (seconds). */
    static List<Map<String, Object>> packages(Path dataDir, String base) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Path dir : list(dataDir.resolve("h5offline"))) {
            if (!Files.isDirectory(dir)) continue;
            String name = dir.getFileName().toString();
            long newest = 0;
            for (Path f : list(dir)) newest = Math.max(newest, f.toFile().lastModified());
            items.add(m("update_time", (int) (newest / 1000), "name", name, "url", base + "h5offline/" + name + ".zip",
                    "size", zip(dir).length));
        }
        return items;
    }

    /** /h5offline/NAME.zip is the package zipped, /h5offline/NAME/FILE one of its files. */
    static byte[] offlineFile(Path dataDir, String path) {
        String rel = path.substring(OFFLINE.length());
        Path root = dataDir.resolve("h5offline");
        try {
            if (rel.endsWith(".zip") && !rel.contains("/")) {
                Path dir = root.resolve(rel.substring(0, rel.length() - 4));
                if (Files.isDirectory(dir)) return zip(dir);
            } else {
                Path f = root.resolve(rel).normalize();
                if (f.startsWith(root) && Files.isRegularFile(f)) return Files.readAllBytes(f);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new ApiError(404, 404, "no offline file " + rel);
    }

    static String type(String path) {
        if (path.endsWith(".zip")) return "application/zip";
        if (path.endsWith(".css")) return "text/css; charset=utf-8";
        if (path.endsWith(".js")) return "text/javascript; charset=utf-8";
        return "text/html; charset=utf-8";
    }

    private static byte[] zip(Path dir) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Path f : list(dir)) {
                if (!Files.isRegularFile(f)) continue;
                z.putNextEntry(new ZipEntry(f.getFileName().toString()));
                z.write(Files.readAllBytes(f));
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static List<Path> list(Path dir) {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
