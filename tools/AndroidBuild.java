/*
 * Prepares an Android Maven project for compilation and Robolectric tests by staging sources,
 * unpacking library AARs and generating R classes. main parses the key=value arguments into the
 * shared arg map and the base and target paths, which every other step reads, so parsing must come
 * first. The steps then run in a fixed order: sources are copied, the AAR lists are read and the
 * main ones jetified, each AAR is unpacked under a stamp, folders of AARs no longer listed are
 * dropped, aapt compiles resources and writes R.txt, libraryR reads that R.txt to emit per-library
 * R classes, and the Robolectric properties are written last.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

/**
 * Build helper run by Maven (exec-maven-plugin, generate-sources): the Android parts of the build
 * that Maven alone can't do.
 * <ol>
 *   <li>copies src/main/java and stubs/java into target/src-main, less the files named in
 *       left-out.txt, so Kotlin and javac compile one list;</li>
 *   <li>jetifies the AARs named in jetify (built on android.support) into target/jetified, with
 *       the jetifier-processor on the class path, and takes those instead of the originals;</li>
 *   <li>unpacks classes.jar (and libs/*.jar) of every AAR into target/classes (test-only AARs into
 *       target/test-classes), res/ and R.txt into target/android/aars/NAME;</li>
 *   <li>runs aapt on src/main/res plus the libraries' res (with the rewrites aapt v1 needs), which
 *       writes the app's R, the extra R packages and target/android/resources.ap_;</li>
 *   <li>writes each library's own R class with the final ids, and the config Robolectric reads.</li>
 * </ol>
 * Arguments are key=value: base, target, framework, package, extraPackages (colon separated),
 * jetify (comma separated groupId:artifactId).
 */
public class AndroidBuild {
    /**
     * Filled once by main and read by the later steps; a repeated key keeps its last value.
     */
    static final Map<String, String> arg = new HashMap<>();
    static Path base, target;

    public static void main(String[] args) throws Exception {
        for (String s : args) {
            // Only the first '=' splits, so a value may itself contain '=' and keeps its whole
            // right side.
            int i = s.indexOf('=');
            arg.put(s.substring(0, i), s.substring(i + 1));
        }
        base = Paths.get(arg.get("base"));
        target = Paths.get(arg.get("target"));
        copySources();
        List<Path> mainAars = aars("aar-main.txt");
        List<Path> testAars = aars("aar-test.txt");
        // A library on both lists counts as main only, so it is unpacked once, into
        // target/classes.
        testAars.removeAll(mainAars);
        // Jetified before extraction so the unpacked classes and res carry AndroidX names; matched
        // entries are replaced by their copies in target/jetified, in the same order. Test AARs
        // are not jetified.
        mainAars = jetify(mainAars);
        Path aarDir = target.resolve("android/aars");
        Files.createDirectories(aarDir);
        // Folder names of every AAR still in use, main and test, which dropStale keeps.
        Set<String> names = new HashSet<>();
        List<Path> libRes = new ArrayList<>();
        for (Path aar : mainAars) {
            Path dir = extract(aar, aarDir, target.resolve("classes"));
            names.add(dir.getFileName().toString());
            // Only libraries with a res folder go to aapt and libraryR.
            if (Files.isDirectory(dir.resolve("res"))) libRes.add(dir);
        }
        for (Path aar : testAars) names.add(extract(aar, aarDir, target.resolve("test-classes")).getFileName().toString());
        dropStale(aarDir, names);
        aapt(libRes);
        // Must follow aapt, whose R.txt supplies the final ids.
        libraryR(libRes);
        testConfig();
    }

    // ---- sources ----------------------------------------------------------------------------

    static void copySources() throws IOException {
        // Entries are paths relative to either source root with forward slashes, e.g.
        // com/x/Foo.java; blank lines and lines starting with # are ignored.
        Set<String> leftOut = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) leftOut.add(l);
            }
        }
        Path out = target.resolve("src-main");
        // Wiped first so files deleted from the sources, or newly left out, do not linger.
        deleteTree(out);
        // Roots are copied in this order with REPLACE_EXISTING, so a stubs file at the same
        // relative path as a main file overwrites it.
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/java"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    // Separators are normalized to '/' so left-out entries also match on Windows.
                    String rel = root.relativize(p).toString().replace('\\', '/');
                    if (leftOut.contains(rel)) continue;
                    Path dest = out.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---- AARs -------------------------------------------------------------------------------

    static List<Path> aars(String file) throws IOException {
        List<Path> r = new ArrayList<>();
        Path f = target.resolve(file);
        // A missing list yields an empty list, so no AARs of that kind are processed.
        if (!Files.exists(f)) return r;
        // The file holds a class path joined by the platform separator; jars and other entries are
        // skipped, only .aar paths are kept.
        for (String e : Files.readString(f).trim().split(File.pathSeparator)) {
            if (e.endsWith(".aar")) r.add(Paths.get(e));
        }
        return r;
    }

    /**
     * Rewrites the named AARs from android.support to AndroidX names, as Gradle's Jetifier does
     * (the processor's own default config gives the mapping), into target/jetified.
     */
    static List<Path> jetify(List<Path> aars) throws IOException {
        List<String> libs = new ArrayList<>();
        for (String ga : arg.getOrDefault("jetify", "").split(",")) {
            // Turns groupId:artifactId into a path fragment: com.foo:bar becomes com.foo.bar, then
            // com/foo/bar, then /com/foo/bar/, which is matched against the AAR's path.
            if (!ga.isBlank()) libs.add("/" + ga.trim().replace(':', '.').replace('.', '/') + "/");
        }
        Path outDir = target.resolve("jetified");
        Processor processor = null;
        List<Path> r = new ArrayList<>();
        for (Path aar : aars) {
            String path = aar.toString().replace('\\', '/');
            // AARs not named in jetify pass through unchanged.
            if (libs.stream().noneMatch(path::contains)) {
                r.add(aar);
                continue;
            }
            Path out = outDir.resolve(aar.getFileName());
            // Re-run only when the output is missing or older than the input, so an unchanged AAR
            // is not transformed again on each build.
            if (!Files.exists(out) || Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                Files.createDirectories(outDir);
                // Built lazily and once, so a build with nothing to transform never loads the
                // default config.
                if (processor == null) {
                    processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
                }
                processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
                System.out.println("jetified " + aar.getFileName());
            }
            // The copy in target/jetified is returned even when it was already up to date.
            r.add(out);
        }
        return r;
    }

    /** Unpacks one AAR unless its stamp says it is already unpacked; returns its folder. */
    static Path extract(Path aar, Path aarDir, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve(name);
        // The stamp covers the AAR's path, its modification time and the classes folder, so a
        // changed AAR or a move between main and test forces a fresh unpack.
        String stamp = aar + " " + Files.getLastModifiedTime(aar) + " " + classesDir + " with kotlin_module";
        Path stampFile = dir.resolve("stamp");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)) return dir;
        // Cleared first so res files of an earlier version do not remain.
        deleteTree(dir);
        Files.createDirectories(dir);
        List<String> written = new ArrayList<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and jars under libs/ are read as nested zips; only their class and
                // kotlin_module entries are copied.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            // Kotlin finds the top-level functions of a library through its META-INF/*.kotlin_module.
                            if (c.isDirectory() || !(c.getName().endsWith(".class") || c.getName().endsWith(".kotlin_module"))) continue;
                            Path dest = classesDir.resolve(c.getName());
                            Files.createDirectories(dest.getParent());
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                            // Recorded so dropStale can later delete exactly these files.
                            written.add(dest.toString());
                        }
                    }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path dest = dir.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                    // Only XML under res/ is rewritten; files in res/values get the values
                    // rewrites, all others the @id rewrite.
                    if (n.startsWith("res/") && n.endsWith(".xml")) rewrite(dest, n.startsWith("res/values"));
                }
            }
        }
        Files.write(dir.resolve("classes.list"), written);
        // The stamp is written last, so an unpack that stopped early has none and is redone on the
        // next run.
        Files.writeString(stampFile, stamp);
        return dir;
    }

    /** Deletes the classes of AARs that are no longer on the class path. */
    static void dropStale(Path aarDir, Set<String> names) throws IOException {
        // Each folder not in names is removed, together with the class files its classes.list
        // recorded.
        try (Stream<Path> s = Files.list(aarDir)) {
            for (Path dir : s.collect(Collectors.toList())) {
                if (names.contains(dir.getFileName().toString())) continue;
                Path list = dir.resolve("classes.list");
                if (Files.exists(list)) for (String c : Files.readAllLines(list)) Files.deleteIfExists(Paths.get(c));
                deleteTree(dir);
            }
        }
    }

    // ---- resources --------------------------------------------------------------------------

    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=)");
    /**
     * Matches an attr that names a framework attribute, with format before or after the name:
     * <attr name="android:text" format="string"> becomes <attr name="android:text">, group 1
     * keeping the name.
     */
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");

    /** The three rewrites aapt v1 needs. */
    static void rewrite(Path xml, boolean values) throws IOException {
        String s = Files.readString(xml, StandardCharsets.UTF_8), r = s;
        if (values) {
            // <id name="x"/> becomes <item type="id" name="x"/>; group 1 keeps the whitespace and
            // name= as written.
            r = ID_TAG.matcher(r).replaceAll("<item type=\"id\"$1");
            r = ANDROID_ATTR_FORMAT.matcher(r).replaceAll("<attr $1");
        } else {
            // Outside values, id references become declarations, e.g. "@id/title" becomes
            // "@+id/title".
            r = r.replace("\"@id/", "\"@+id/");
        }
        // Written only when something changed, so untouched files keep their timestamps.
        if (!r.equals(s)) Files.writeString(xml, r, StandardCharsets.UTF_8);
    }

    static void aapt(List<Path> libRes) throws Exception {
        // App resources are copied into target so the rewrites never touch src/main/res.
        Path appRes = target.resolve("android/app-res");
        deleteTree(appRes);
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path dest = appRes.resolve(res.relativize(p).toString());
                    Files.createDirectories(dest.getParent());
                    // No replace option is needed because appRes was deleted above.
                    Files.copy(p, dest);
                    // The folder name decides the rewrite kind, e.g. values-de gets the values
                    // rewrites, layout the @id one.
                    if (p.toString().endsWith(".xml")) rewrite(dest, p.getParent().getFileName().toString().startsWith("values"));
                }
            }
        }
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java in package folders under the -J output, and --auto-add-overlay lets later
        // -S folders add resources, not only override existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", arg.get("framework")));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path l : libRes) cmd.addAll(List.of("-S", l.resolve("res").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        String extra = arg.getOrDefault("extraPackages", "");
        // extraPackages is passed colon separated as given, so aapt also writes an R for each of
        // those packages.
        if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", extra));
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("android/resources.ap_").toString(),
                "--output-text-symbols", target.resolve("android").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the Maven log; a non-zero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** One R per library package, with only that library's symbols and the app's final ids. */
    static void libraryR(List<Path> libRes) throws IOException {
        Map<String, String> ids = new HashMap<>();
        // R.txt lines read 'type class name value', e.g. 'int string app_name 0x7f0a0001' maps key
        // 'string app_name' to 0x7f0a0001; with the limit of 4, a styleable's whole '{ ... }'
        // stays in the value.
        for (String l : Files.readAllLines(target.resolve("android/R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // aapt has already written R for these packages, so libraries declaring one of them are
        // skipped.
        Set<String> own = new HashSet<>(List.of(arg.get("package")));
        own.addAll(Arrays.asList(arg.getOrDefault("extraPackages", "").split(":")));
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path dir : libRes) {
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // A manifest without a package attribute gives no R; only the first package= match
            // counts.
            if (!m.find() || own.contains(m.group(1))) continue;
            // Libraries sharing a package merge their lines; the TreeSet sorts them and drops
            // duplicates.
            byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>()).addAll(Files.readAllLines(rtxt));
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String l : e.getValue()) {
                String[] f = l.split(" ", 4);
                if (f.length < 3) continue;
                String v = ids.get(f[1] + " " + f[2]);
                // Symbols absent from the app's R.txt are left out instead of getting an id.
                if (v == null) continue;
                types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ")
                        .append(f[0].equals("int[]") ? "final int[] " : "final int ").append(f[2]).append(" = ")
                        .append(v).append(";\n");
            }
            // A package whose symbols all went missing gets no R.java.
            if (types.isEmpty()) continue;
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n")
                    .append(body).append("  }\n"));
            java.append("}\n");
            // Written beside aapt's R classes in generated-sources/r so both compile together.
            Path out = target.resolve("generated-sources/r/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java);
        }
    }

    /** What Robolectric reads to find the manifest and the resources apk. */
    static void testConfig() throws IOException {
        // Robolectric loads this as the class path resource
        // com/android/tools/test_config.properties.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=" + arg.get("package") + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op.
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order places children before their parents, so each folder is empty when
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
