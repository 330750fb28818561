// Build helper, run by exec-maven-plugin in generate-sources as `java build/AarResources.java key=value...`
// (JDK 11+ source-file mode, no dependencies). Input: the .aar files that maven-dependency-plugin's
// build-classpath goal listed (Maven itself puts no AAR on a class path). With Debian's aapt (v1) it:
//   1. copies each AAR's classes.jar and libs/*.jar contents into target/classes (test-only AARs such as
//      androidx.test:monitor into target/test-classes), so javac and surefire see them without more plumbing;
//   2. copies each AAR's res/ (and the app's src/main/res) under target/aapt/, rewriting what aapt v1 can't
//      read: <id> and <macro> tags, fraction <dimen>s, format= on android: attrs in a declare-styleable,
//      repeated attrs in a declare-styleable, and forward @id/ references in XML files;
//   3. builds target/aapt/android-ext.apk: a package "android" (id 0x01) declaring the public framework
//      resources newer than API 29 (android:lStar, windowSplashScreen*, system_accent* ...) with their real
//      ids read from android-all's android.R, so aapt links against framework-res.apk (API 29) plus this;
//   4. writes target/aapt/pinned/values/public.xml from the hand-written R classes of the packages named in
//      pinned=, so aapt gives those resources exactly the ids the hand-written R holds;
//   5. runs aapt package -> target/aapt/resources.ap_ (read by Robolectric) and the app's R.java;
//   6. writes one R.java per library package from that library's R.txt (names) and aapt's R.txt (ids).
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarResources {
    static Map<String, String> opt = new HashMap<>();

    static String opt(String k, String def) { String v = opt.get(k); return v == null || v.isEmpty() ? def : v; }

    public static void main(String[] args) throws Exception {
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.nanoTime();
        List<Path> mainAars = pathList(opt("aars", "")), testOnly = pathList(opt("testAars", ""));
        Path classes = Paths.get(opt("classes", "target/classes"));
        Path testClasses = Paths.get(opt("testClasses", "target/test-classes"));
        Path manifest = Paths.get(opt("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = Paths.get(opt("res", "src/main/res"));
        Path assets = Paths.get(opt("assets", "src/main/assets"));
        Path src = Paths.get(opt("src", "src/main/java"));
        Path work = Paths.get(opt("work", "target/aapt"));
        Path gen = Paths.get(opt("gen", "target/generated-sources/aapt"));
        String aapt = opt("aapt", "aapt");
        Path frameworkRes = Paths.get(opt("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        String androidAll = opt("androidAll", null);
        Set<String> pinned = new LinkedHashSet<>(Arrays.asList(opt("pinned", "").split("[,:\\s]+")));
        pinned.remove("");

        if (!Files.isRegularFile(frameworkRes))
            fail(frameworkRes + " is missing: apt-get install -y aapt android-framework-res");
        try { new ProcessBuilder(aapt, "version").redirectErrorStream(true).start().waitFor(); }
        catch (IOException e) { fail("cannot run " + aapt + ": apt-get install -y aapt android-framework-res"); }
        Files.createDirectories(work);

        // 1. unpack: classes (stamped, so an unchanged AAR is not unpacked again), res/, manifest, R.txt
        List<Path> unpacked = new ArrayList<>();
        for (Path a : mainAars) unpacked.add(unpack(a, classes, work.resolve("aar"), true));
        for (Path a : testOnly) unpack(a, testClasses, work.resolve("aar"), false);

        // 2. library resources
        Path libResRoot = work.resolve("res");
        Map<String, String> macros = new HashMap<>();
        List<Path> valueFiles = new ArrayList<>();
        for (Path a : unpacked) if (Files.isDirectory(a.resolve("res"))) valueFiles.addAll(files(a.resolve("res"), p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")));
        Pattern macroP = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : valueFiles) { Matcher m = macroP.matcher(read(f)); while (m.find()) macros.put(m.group(1), m.group(2).trim()); }
        List<Path> libResDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new LinkedHashMap<>();
        String appPackage = attr(read(manifest), "package");
        for (Path a : unpacked) {
            Path res = a.resolve("res");
            String pkg = Files.isRegularFile(a.resolve("AndroidManifest.xml")) ? attr(read(a.resolve("AndroidManifest.xml")), "package") : null;
            Path rtxt = a.resolve("R.txt");
            if (pkg != null && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0 && !pinned.contains(pkg) && !pkg.equals(appPackage))
                rTxtByPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
            if (!Files.isDirectory(res) || files(res, p -> true).isEmpty()) continue;
            Path out = libResRoot.resolve(a.getFileName().toString());
            copyFixed(res, out, macros);
            libResDirs.add(out);
        }

        // the app's own res/ gets the same fix-ups (layouts written for aapt2 use forward @id/ references)
        Path appResFixed = work.resolve("app-res");
        if (Files.isDirectory(appRes)) copyFixed(appRes, appResFixed, macros);

        // 3. framework extension package
        List<String> includes = new ArrayList<>(List.of("-I", frameworkRes.toString()));
        if (androidAll != null) {
            Path ext = work.resolve("android-ext.apk");
            if (!Files.exists(ext) || Files.getLastModifiedTime(ext).toMillis() < new File(androidAll).lastModified())
                buildFrameworkExtension(aapt, frameworkRes, Paths.get(androidAll), work.resolve("android-ext"), ext);
            includes.addAll(List.of("-I", ext.toString()));
        }

        // 4. ids pinned by hand-written R classes
        Path pinnedRes = work.resolve("pinned");
        deleteTree(pinnedRes);
        if (!pinned.isEmpty()) {
            List<Path> allRes = new ArrayList<>(); if (Files.isDirectory(appRes)) allRes.add(appResFixed); allRes.addAll(libResDirs);
            writePublicXml(src, pinned, allRes, pinnedRes.resolve("values/public.xml"));
        }

        // 5. aapt (R.java for the app package goes to work/r first: sources are only rewritten when they change)
        Path rApp = work.resolve("r");
        deleteTree(rApp);
        Files.createDirectories(rApp);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-m", "-J", rApp.toString(), "--output-text-symbols", work.toString(),
                "-F", work.resolve("resources.ap_").toString()));
        cmd.addAll(includes);
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appResFixed.toString()); }
        if (Files.isDirectory(pinnedRes)) { cmd.add("-S"); cmd.add(pinnedRes.toString()); }
        for (Path d : libResDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // packages of the app's own source that import an R of their own get it from the same table
        if (!opt("extraPackages", "").isEmpty()) { cmd.add("--extra-packages"); cmd.add(opt("extraPackages", "")); }
        run(cmd);

        // 6. per-library R classes
        Map<String, String> ids = readSymbols(work.resolve("R.txt"));
        Set<String> missing = new TreeSet<>();
        Map<Path, String> sources = new HashMap<>();
        for (Path f : files(rApp, p -> p.toString().endsWith(".java"))) sources.put(rApp.relativize(f), read(f));
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet())
            sources.put(Paths.get(e.getKey().replace('.', '/'), "R.java"), libraryR(e.getKey(), e.getValue(), ids, missing));
        syncSources(sources, gen);
        if (!missing.isEmpty())
            System.out.println("[aar-resources] " + missing.size() + " symbols named in libraries' R.txt are in no resource (R field = 0): "
                    + missing.stream().limit(8).collect(Collectors.joining(", ")) + (missing.size() > 8 ? ", ..." : ""));
        System.out.printf("[aar-resources] %d AARs, %d with resources, %d library R classes, %.1fs%n",
                mainAars.size() + testOnly.size(), libResDirs.size(), rTxtByPackage.size(), (System.nanoTime() - t0) / 1e9);
    }

    // ---------------------------------------------------------------- AARs
    /** Copies classes.jar and libs/*.jar contents to classesDir; for main AARs also unpacks res/, manifest, R.txt. */
    static Path unpack(Path aar, Path classesDir, Path unpackRoot, boolean withResources) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = unpackRoot.resolve(name), stamp = unpackRoot.resolve(name + ".stamp");
        String sig = aar.toAbsolutePath() + ":" + Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis() + " -> " + classesDir.toAbsolutePath();
        if (Files.isRegularFile(stamp) && read(stamp).equals(sig) && Files.isDirectory(classesDir)) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { copyJarContents(in, classesDir); }
                } else if (withResources && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                    Path out = safe(dir, n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        Files.writeString(stamp, sig);
        return dir;
    }

    static void copyJarContents(InputStream jar, Path dest) throws IOException {
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(jar));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            Path out = safe(dest, n);
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static Path safe(Path root, String entry) throws IOException {
        Path out = root.resolve(entry).normalize();
        if (!out.startsWith(root.normalize())) throw new IOException("bad zip entry " + entry);
        return out;
    }

    static List<Path> pathList(String s) {
        List<Path> l = new ArrayList<>();
        for (String p : s.split(File.pathSeparator)) if (!p.isBlank() && p.endsWith(".aar")) l.add(Paths.get(p.trim()));
        return l;
    }

    // ---------------------------------------------------------------- resource fix-ups for aapt v1
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_TAG_BODY = Pattern.compile("<id name=\"([^\"]+)\"\\s*>(.*?)</id>", Pattern.DOTALL);
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"[^\"]+\">.*?</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr (?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\b[^>]*?/>|<attr\\b[^>]*?>.*?</attr>", Pattern.DOTALL);

    static void copyFixed(Path res, Path out, Map<String, String> macros) throws IOException {
        deleteTree(out);
        for (Path f : files(res, p -> true)) {
            Path to = out.resolve(res.relativize(f).toString());
            Files.createDirectories(to.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, to); continue; }
            String s = read(f);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = MACRO_DEF.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = ID_TAG_BODY.matcher(s).replaceAll("<item type=\"id\" name=\"$1\">$2</item>");
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = replace(ANDROID_ATTR_FORMAT, s, m -> "<attr name=\"" + (m.group(1) != null ? m.group(1) : m.group(2)) + "\"/>");
                s = replace(STYLEABLE, s, m -> m.group(1) + dedupeAttrs(m.group(2)) + m.group(3));
            } else {
                s = s.replace("\"@id/", "\"@+id/"); // aapt v1 wants ids declared before use
            }
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group()));
            Files.writeString(to, s);
        }
    }

    static String dedupeAttrs(String body) {
        Set<String> seen = new HashSet<>();
        return replace(STYLEABLE_ATTR, body, m -> {
            String name = attr(m.group(), "name");
            return seen.add(name) ? m.group() : "";
        });
    }

    // ---------------------------------------------------------------- framework resources newer than API 29
    static void buildFrameworkExtension(String aapt, Path frameworkRes, Path androidAll, Path dir, Path apk) throws Exception {
        Set<String> known = new HashSet<>(); // "type/name" (name as in R: dots -> underscores)
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+):");
        for (String line : capture(List.of(aapt, "dump", "resources", frameworkRes.toString())).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
        }
        StringBuilder pub = new StringBuilder("<resources>\n"), defs = new StringBuilder("<resources>\n");
        int n = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "array", "drawable", "bool", "integer")) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers()) || known.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    if ((id >>> 24) != 0x01 || ((id >> 16) & 0xff) > 0x20) continue; // skip staged ids (0x01b7....)
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    defs.append("  ").append(switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\"/>";
                        case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                        case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
                        case "string" -> "<string name=\"" + name + "\"></string>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "color" -> "<color name=\"" + name + "\">#00000000</color>";
                        case "array" -> "<array name=\"" + name + "\"/>";
                        case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        default -> "<integer name=\"" + name + "\">0</integer>";
                    }).append('\n');
                    n++;
                }
            }
        }
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/defs.xml"), defs.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        System.out.println("[aar-resources] android-ext.apk: " + n + " framework resources newer than " + frameworkRes.getFileName());
    }

    // ---------------------------------------------------------------- public.xml from hand-written R classes
    // aapt v1 honours <public> in any -S directory. It also insists that type id 1 is "attr" unless no type
    // at all has id 1 ("First type is not attr!"), while R classes written by an aapt2 build have attr at
    // 0x7f03 or so. So once anything is pinned, every resource type is pinned: the types the hand-written
    // R classes use get their ids from there, every other type gets a free id >= 2 (through one of its
    // resources), and id 1 stays empty.
    static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{(.*?)\\}", Pattern.DOTALL);
    static final Pattern R_FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    static void writePublicXml(Path src, Set<String> packages, List<Path> resDirs, Path out) throws IOException {
        Map<String, Set<String>> defined = definedResources(resDirs);
        Map<String, String> publics = new TreeMap<>();   // "type/name" -> id
        Map<Integer, String> byId = new HashMap<>();
        Map<String, Integer> typeIds = new TreeMap<>();
        for (String pkg : packages) {
            Path r = src.resolve(pkg.replace('.', '/')).resolve("R.java");
            if (!Files.isRegularFile(r)) fail("pinned package " + pkg + " has no " + r);
            String body = read(r).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "")
                    .replaceAll("\\w+\\(\\)\\s*\\{\\s*\\}", ""); // private constructors: their braces would end a class body early
            body = body.substring(body.indexOf('{') + 1);
            Matcher c = R_CLASS.matcher(body);
            while (c.find()) {
                String type = c.group(1);
                if (type.equals("styleable")) continue;
                Matcher f = R_FIELD.matcher(c.group(2));
                while (f.find()) {
                    String v = f.group(2);
                    int id = v.startsWith("0x") ? Integer.parseUnsignedInt(v.substring(2), 16) : Integer.parseInt(v);
                    String name = defined.getOrDefault(type, Set.of()).stream()
                            .filter(x -> x.replace('.', '_').equals(f.group(1))).findFirst().orElse(null);
                    if (name == null) { System.out.println("[aar-resources] WARNING " + pkg + ".R." + type + "." + f.group(1) + " matches no resource; not pinned"); continue; }
                    String key = type + "/" + name;
                    String prev = byId.put(id, key);
                    if (prev != null && !prev.equals(key)) fail(String.format("0x%08x is pinned to both %s and %s", id, prev, key));
                    Integer t = typeIds.put(type, (id >> 16) & 0xff);
                    if (t != null && t != ((id >> 16) & 0xff)) fail(pkg + ".R." + type + " uses two type ids");
                    publics.put(key, String.format("0x%08x", id));
                }
            }
        }
        if (new HashSet<>(typeIds.values()).size() != typeIds.size()) fail("two resource types share a type id in " + typeIds);
        if (typeIds.containsValue(1)) fail("aapt v1 cannot pin " + typeIds + ": type id 1 is reserved for attr");
        StringBuilder extra = new StringBuilder();
        int next = 2;
        for (String type : new TreeSet<>(defined.keySet())) {
            if (typeIds.containsKey(type)) continue;
            while (typeIds.containsValue(next)) next++;
            String name = defined.get(type).stream().sorted().findFirst().orElse(null);
            if (type.equals("id")) { name = "aapt_type_pin"; extra.append("  <item type=\"id\" name=\"aapt_type_pin\"/>\n"); }
            typeIds.put(type, next);
            publics.put(type + "/" + name, String.format("0x7f%02x0000", next));
        }
        StringBuilder sb = new StringBuilder("<resources>\n").append(extra);
        for (Map.Entry<String, String> e : publics.entrySet()) {
            String[] tn = e.getKey().split("/", 2);
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>%n", tn[0], tn[1], e.getValue()));
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("</resources>\n"));
        System.out.println("[aar-resources] pinned " + publics.size() + " ids; type ids " + typeIds);
    }

    // names that public.xml may refer to: defined in values (incl. enum/flag ids) or as files; not @+id/
    static final Pattern VALUE_DEF = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|fraction|drawable|plurals|array|string-array|integer-array)\\s[^>]*?name=\"([^\"]+)\"|<item\\s[^>]*?(?:type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\")|<(?:enum|flag)\\s[^>]*?name=\"([^\"]+)\"");

    static Map<String, Set<String>> definedResources(List<Path> resDirs) throws IOException {
        Map<String, Set<String>> d = new HashMap<>();
        for (Path res : resDirs) for (Path f : files(res, p -> true)) {
            String type = f.getParent().getFileName().toString().split("-")[0];
            if (type.equals("values")) {
                Matcher m = VALUE_DEF.matcher(read(f));
                while (m.find()) {
                    String t, n;
                    if (m.group(1) != null) { t = m.group(1); n = m.group(2); }
                    else if (m.group(3) != null) { t = m.group(3); n = m.group(4); }
                    else if (m.group(6) != null) { t = m.group(6); n = m.group(5); }
                    else { t = "id"; n = m.group(7); }
                    if (t.endsWith("-array")) t = "array";
                    if (n.startsWith("android:")) continue;
                    d.computeIfAbsent(t, k -> new HashSet<>()).add(n);
                }
            } else {
                String n = f.getFileName().toString();
                d.computeIfAbsent(type, k -> new HashSet<>()).add(n.contains(".") ? n.substring(0, n.indexOf('.')) : n);
                if (f.toString().endsWith(".xml") && read(f).contains("@+id/")) d.computeIfAbsent("id", k -> new HashSet<>());
            }
        }
        return d;
    }

    // ---------------------------------------------------------------- library R classes
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[1] + " " + p[2], p[3]);
        }
        return m;
    }

    static String libraryR(String pkg, List<Path> rtxts, Map<String, String> ids, Set<String> missing) throws IOException {
        Map<String, Map<String, String>> byType = new TreeMap<>(); // type -> name -> "int"/"int[]"
        for (Path r : rtxts) for (String line : Files.readAllLines(r)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0]);
        }
        StringBuilder sb = new StringBuilder("/* Generated by build/AarResources.java from R.txt; ids from aapt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                String v = ids.get(t.getKey() + " " + f.getKey());
                boolean array = f.getValue().equals("int[]");
                if (v == null) { // aapt writes no line for an empty <declare-styleable>; anything else is really absent
                    if (!array) missing.add(t.getKey() + "/" + f.getKey());
                    v = array ? "{ }" : "0";
                }
                sb.append("        public static final ").append(array ? "int[] " : "int ").append(f.getKey()).append(" = ").append(v).append(";\n");
            }
            sb.append("    }\n");
        }
        return sb.append("}\n").toString();
    }

    /** Makes dir hold exactly these files, touching only those whose text changed (keeps javac's staleness check useful). */
    static void syncSources(Map<Path, String> sources, Path dir) throws IOException {
        if (Files.isDirectory(dir))
            for (Path f : files(dir, p -> true)) if (!sources.containsKey(dir.relativize(f))) Files.delete(f);
        for (Map.Entry<Path, String> e : sources.entrySet()) {
            Path out = dir.resolve(e.getKey());
            if (Files.isRegularFile(out) && read(out).equals(e.getValue())) continue;
            Files.createDirectories(out.getParent());
            Files.writeString(out, e.getValue());
        }
    }

    // ---------------------------------------------------------------- utilities
    static String replace(Pattern p, String s, java.util.function.Function<MatchResult, String> f) {
        return p.matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + Pattern.quote(name) + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static List<Path> files(Path d, java.util.function.Predicate<Path> keep) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).filter(keep).sorted().collect(Collectors.toList()); }
    }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }

    static String capture(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) fail(String.join(" ", cmd) + " failed:\n" + out);
        return out;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt v1 is noisy about the two "android" packages (framework-res + android-ext); drop that noise
        String shown = Arrays.stream(out.split("\n"))
                .filter(l -> !l.isBlank() && !l.contains("ResourceType W") && !l.startsWith("warning: Package not found for resource #01"))
                .collect(Collectors.joining("\n"));
        if (!shown.isEmpty()) System.out.println(shown);
        if (rc != 0) fail("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
    }

    static void fail(String msg) { System.err.println("[aar-resources] ERROR " + msg); System.exit(1); }
}
