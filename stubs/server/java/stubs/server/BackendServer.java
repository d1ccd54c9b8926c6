/*
 * Stand-in for the app's backend API (not the real service). A small HTTP server on 127.0.0.1
 * that answers the app's `v1/...` endpoints (see /work/shared/maps/SERVER-STANDIN.md and
 * stubs/server/README.md) from the data files in stubs/server/data, and keeps users, tokens,
 * balances, purchases, shelf, history, comments, check-ins and orders in memory while it runs.
 * Wire rules: bare JSON bodies; errors are non-2xx with {code, desc}; `Authorization: Bearer <token>`;
 * paging by offset/next_offset (readlog.pull and charge.task_list take next_id); times in Unix seconds.
 * It never completes a payment by itself: tests call markOrderPaid / acceptPurchaseToken / grantCoins.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Wire.ApiError;
import stubs.server.Wire.Req;

import static stubs.server.Wire.asInt;
import static stubs.server.Wire.m;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BackendServer {

    // ------------------------------------------------------------------ state types
    /** A user account held in memory. */
    public static final class User {
        public final int id;
        public String nick = "";
        public String avatar = "";
        public String mobile = "";
        public String email = "";
        public int emailVerify;
        public String password;
        public int coin;
        public int premium;
        public int dedicatedPremium;
        public long regTime;
        public long vipExpiry;          // Unix seconds; 0 = no membership
        public boolean firstLogin = true;
        final Set<String> sns = new LinkedHashSet<>();
        final Map<Integer, Set<Integer>> bought = new HashMap<>();
        final Set<Integer> wholeBooks = new HashSet<>();
        final List<Map<String, Object>> costLog = new ArrayList<>();
        final List<Map<String, Object>> premiumLog = new ArrayList<>();
        final List<Map<String, Object>> chargeLog = new ArrayList<>();
        final List<Map<String, Object>> rewardLog = new ArrayList<>();
        final List<Map<String, Object>> fuelLog = new ArrayList<>();
        final LinkedHashMap<Integer, Long> shelf = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Map<String, Object>> history = new LinkedHashMap<>();
        final List<String> signDays = new ArrayList<>();
        final Map<Integer, Integer> taskProgress = new HashMap<>();   // today's progress
        final Set<Integer> tasksReceived = new HashSet<>();
        String taskDay = "";
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final Set<String> redeemed = new HashSet<>();
        long fuelUntil;
        String fuelDay = "";
        int readSeconds;
        User(int id) { this.id = id; }
    }

    static final class Order {
        String id; int userId; String productId; String channel; int orderType; int bookId;
        long created; boolean paid; boolean credited; String purchaseToken; Map<String, Object> product;
    }

    // ------------------------------------------------------------------ fields
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService executor;
    private final String base;
    private final Path dataDir;
    private final Map<Integer, Map<String, Object>> books = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> chapters = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> chapterById = new HashMap<>();
    private final Map<String, Object> data = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();     // "sms:<mobile>" / "email:<email>" -> code
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Set<String> commentVotes = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> acceptedTokens = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<byte[]> analyticsUploads = new ArrayList<>();
    private final List<String> requestsSeen = new ArrayList<>();
    private final Map<String, String> pushIds = new HashMap<>();   // "firebase:<userId>" / "huawei:<userId>" -> push id
    private final Map<Integer, Integer> extraVotes = new HashMap<>();
    private final AtomicInteger nextUserId = new AtomicInteger(1000);
    private final AtomicInteger nextId = new AtomicInteger(100);
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();

    interface Handler { Object handle(Req r); }

    // ------------------------------------------------------------------ life cycle
    private BackendServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        loadData();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(executor);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("listening on " + base + " (data " + dataDir + ")");
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port), data from stubs/server/data or -Dbackend.data.dir. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, findDataDir());
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    public String url() { return base; }

    public void stop() { http.stop(0); executor.shutdownNow(); log("stopped"); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Backend stand-in at " + s.url() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    private static Path findDataDir() {
        String prop = System.getProperty("backend.data.dir");
        if (prop != null) return Paths.get(prop);
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server/data");
            if (Files.isDirectory(p)) return p;
        }
        throw new IllegalStateException("stubs/server/data not found from " + dir + "; set -Dbackend.data.dir");
    }

    private static void log(String s) { System.out.println("[backend-stand-in] " + s); }

    // ------------------------------------------------------------------ methods for tests
    public synchronized void grantCoins(int userId, int n) { user(userId).coin += n; }

    public synchronized void grantPremium(int userId, int n) { addPremium(user(userId), n, "grant", "Test grant"); }

    /** Marks an order paid (as a payment provider would) and credits its coins or membership once. */
    public synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.paid = true;
        credit(o);
    }

    /** Lets charge.google / charge.huawei accept this purchase token (and so pay its order). */
    public synchronized void acceptPurchaseToken(String purchaseToken) { acceptedTokens.add(purchaseToken); }

    /** Test hook: marks a welfare task of a user as done today, as the app's task.finish does. */
    public synchronized void finishTask(int userId, int taskId) { User u = user(userId); resetTasks(u); u.taskProgress.put(taskId, asInt(task(taskId).get("max"), 1)); }

    /** Test hook: lets every coupon of a user run out, as time would. */
    public synchronized void expireCoupons(int userId) { for (Map<String, Object> c : user(userId).coupons) c.put("expiry_time", now() - 60); }

    public synchronized String lastSmsCode(String mobile) { return codes.get("sms:" + mobile); }

    public synchronized String lastEmailCode(String email) { return codes.get("email:" + email); }

    public synchronized int coins(int userId) { return user(userId).coin; }

    public synchronized int premium(int userId) { return user(userId).premium; }

    public synchronized List<String> orderIds() { return new ArrayList<>(orders.keySet()); }

    /** The book ids on the user's cloud shelf, oldest first. */
    public synchronized List<Integer> shelfIds(int userId) { return new ArrayList<>(user(userId).shelf.keySet()); }

    /** Puts a book on the user's cloud shelf (as another device's sync would). */
    public synchronized void putOnShelf(int userId, int bookId) { user(userId).shelf.put(bookId, now()); }

    /** Puts a book in the user's cloud reading history at its first chapter, read now. */
    public synchronized void putInHistory(int userId, int bookId) { saveHistory(user(userId), bookId, 0, now(), 0); }

    /** The user id a token belongs to, or 0. */
    public synchronized int userIdOf(String token) { Integer id = tokens.get(token); return id == null ? 0 : id; }

    /** Drops every session token of the user, so its next call gets 5003 (login expired). */
    public synchronized void expireSessions(int userId) { tokens.values().removeIf(id -> id == userId); }

    /** Adds a server-driven popup (popup.all) for a page and event, e.g. "store" / "enter". */
    public synchronized void putUserActionPop(String page, String event, Map<String, Object> action) {
        Map<String, Object> pops = (Map<String, Object>) obj("popups").get("user_action_pops");
        Map<String, Object> pop = (Map<String, Object>) pops.computeIfAbsent(page, k -> m("runtime", false, "actions", new LinkedHashMap<>()));
        ((Map<String, Object>) pop.get("actions")).put(event, action);
    }

    public synchronized void clearUserActionPops() { ((Map<String, Object>) obj("popups").get("user_action_pops")).clear(); }

    private volatile Map<String, Object> latestVersion;

    /** The app version that version.tips announces from now on (AppVersionModel fields). */
    public void setLatestVersion(int code, String name, String content) {
        latestVersion = m("content", content, "version_code", code, "version", name, "title", "");
    }

    /** The paths of all requests answered so far, oldest first, e.g. "/v1/user.info". */
    public synchronized List<String> requestsSeen() { return new ArrayList<>(requestsSeen); }

    /** Test hook: the push id a user last uploaded through v1/firebase.upload_id or v1/huawei.upload_id. */
    public synchronized String pushId(String service, int userId) { return pushIds.get(service + ":" + userId); }

    /** Test hook: a user's progress on a welfare task today. */
    public synchronized int taskProgress(int userId, int taskId) { User u = user(userId); resetTasks(u); return u.taskProgress.getOrDefault(taskId, 0); }

    /** The analytics uploads received so far (protobuf LogInfo bodies), oldest first. */
    public synchronized List<byte[]> analyticsUploads() { return new ArrayList<>(analyticsUploads); }

    /** Creates an account (as user.register would) and returns {user_id, token}. */
    public synchronized Map<String, Object> createUser(String mobile, String password, String nick) {
        User u = newUser(nick);
        u.mobile = mobile;
        u.password = password;
        return authModel(u);
    }

    private User user(int id) {
        User u = users.get(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    // ------------------------------------------------------------------ data
    private Object readData(String name) throws IOException {
        return Wire.parse(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    private void loadData() throws IOException {
        for (String n : new String[]{"sections", "genres", "rankings", "topics", "store", "products", "welfare", "coupons", "messages", "popups"}) {
            data.put(n, readData(n + ".json"));
        }
        for (Object o : (List<Object>) readData("books.json")) {
            Map<String, Object> b = (Map<String, Object>) o;
            books.put(asInt(b.get("book_id"), 0), b);
        }
        Map<String, Object> ch = (Map<String, Object>) readData("chapters.json");
        for (Map.Entry<String, Object> e : ch.entrySet()) {
            int bookId = Integer.parseInt(e.getKey());
            List<Map<String, Object>> list = new ArrayList<>();
            int order = 0;
            for (Object o : (List<Object>) e.getValue()) {
                Map<String, Object> c = (Map<String, Object>) o;
                c.put("book_id", bookId);
                c.put("order", ++order);
                list.add(c);
                chapterById.put(asInt(c.get("id"), 0), c);
            }
            chapters.put(bookId, list);
        }
        for (Object o : (List<Object>) readData("comments.json")) {
            Map<String, Object> c = (Map<String, Object>) o;
            c.put("user_id", 0);
            comments.add(c);
        }
    }

    private List<Map<String, Object>> list(String name) { return (List<Map<String, Object>>) data.get(name); }

    private Map<String, Object> obj(String name) { return (Map<String, Object>) data.get(name); }
    /** The title that store.json's list_names gives a list (by app page or endpoint), else the key. */
    private Object listName(String key) { return ((Map<String, Object>) obj("store").getOrDefault("list_names", Map.of())).getOrDefault(key, key); }

    private String abs(Object rel) {
        String s = rel == null ? "" : rel.toString();
        if (s.isEmpty() || s.startsWith("http://") || s.startsWith("https://")) return s;
        return base + (s.startsWith("/") ? s.substring(1) : s);
    }

    private Map<String, Object> cover(int bookId) { return m("vert", base + "img/cover/" + bookId + ".png"); }

    private Map<String, Object> book(int bookId) {
        Map<String, Object> b = books.get(bookId);
        if (b == null) throw new ApiError(404, 6001, "Book not found");
        return b;
    }

    private List<Map<String, Object>> chaptersOf(int bookId) {
        List<Map<String, Object>> l = chapters.get(bookId);
        return l == null ? Collections.emptyList() : l;
    }

    private int words(int bookId) {
        int n = 0;
        for (Map<String, Object> c : chaptersOf(bookId)) for (Object p : (List<Object>) c.get("paragraphs")) n += p.toString().replaceAll("\\s", "").length();
        return n;
    }

    private Map<String, Object> lastChapter(int bookId) {
        List<Map<String, Object>> l = chaptersOf(bookId);
        return l.isEmpty() ? m("id", 0, "title", "") : l.get(l.size() - 1);
    }

    private long bookUpdate(int bookId) {
        return asInt(lastChapter(bookId).get("utime"), asInt(book(bookId).get("book_create_time"), 0));
    }

    private int votes(int bookId) { return asInt(book(bookId).get("vote_number"), 0) + extraVotes.getOrDefault(bookId, 0); }

    /** BookModel. */
    private Map<String, Object> bookModel(int bookId) {
        Map<String, Object> b = book(bookId);
        Map<String, Object> last = lastChapter(bookId);
        return m("book_id", bookId, "section_id", b.get("section_id"), "user_id", 0,
                "book_name", b.get("book_name"), "author_name", b.get("author_name"), "book_label", b.get("book_label"),
                "book_intro", b.get("book_intro"), "book_short_intro", b.get("book_short_intro"), "book_tags", b.get("book_tags"),
                "book_update", bookUpdate(bookId), "book_chapters", chaptersOf(bookId).size(),
                "last_chapter_id", last.get("id"), "last_chapter_title", last.get("title"), "book_words", words(bookId),
                "book_status", b.get("book_status"), "class_name", b.get("class_name"), "subclass_name", b.get("subclass_name"),
                "whole_subscribe", b.get("whole_subscribe"), "vote_number", votes(bookId), "read_num", b.get("read_num"),
                "user_num", b.get("user_num"), "badge_text", "", "evaluation", "", "book_cover", cover(bookId),
                "book_score", b.get("book_score"), "book_addon_icon", "", "book_create_time", b.get("book_create_time"),
                "copyright", b.get("copyright"), "isOriginal", 1, "age_class", b.get("age_class"),
                "author_info", m("author_avatar", base + "img/author/" + Math.abs(String.valueOf(b.get("author_name")).hashCode()) + ".png",
                        "author_name", b.get("author_name"), "user_id", 0, "fans_number", 0, "author_home_link", ""),
                "limit_end_time", 0,
                // union fields used by RecommendBookModel / EndPageBookModel / RankBookModel
                "read_book_text", "Read now", "subclass_id", asInt(b.get("class_id"), 0), "recommend_text", b.get("book_short_intro"));
    }

    /** SearchBookModel (also fits RankBookModel and TopicBookModel's book part). */
    private Map<String, Object> searchBook(int bookId) {
        Map<String, Object> b = book(bookId);
        return m("book_id", bookId, "section_id", b.get("section_id"), "book_name", b.get("book_name"),
                "author_name", b.get("author_name"), "book_label", b.get("book_label"), "book_intro", b.get("book_intro"),
                "book_words", words(bookId), "book_status", b.get("book_status"), "class_name", b.get("class_name"),
                "subclass_name", b.get("subclass_name"), "book_cover", cover(bookId), "book_score", b.get("book_score"),
                "book_tags", b.get("book_tags"), "read_num", b.get("read_num"));
    }

    private List<Map<String, Object>> bookModels(List<?> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : ids) if (books.containsKey(asInt(id, 0))) out.add(bookModel(asInt(id, 0)));
        return out;
    }

    private List<Integer> sectionBooks(int section) {
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> b : books.values()) if (section <= 0 || asInt(b.get("section_id"), 1) == section) out.add(asInt(b.get("book_id"), 0));
        return out;
    }

    // ------------------------------------------------------------------ helpers
    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String today() { return LocalDate.now(ZoneOffset.UTC).toString(); }

    private User currentUser(Req r) {
        if (r.token == null) return null;
        Integer id = tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    /** The signed-in user; 5002 without a token, 5003 for an unknown (expired) token. */
    private User need(Req r) {
        if (r.token == null) throw new ApiError(401, 5002, "Please sign in");
        User u = currentUser(r);
        if (u == null) throw new ApiError(401, 5003, "Login expired, please sign in again");
        return u;
    }

    private static Map<String, Object> msg(String desc) { return m("code", 200, "desc", desc, "message", desc); }

    private static <T> List<T> slice(List<T> all, int offset, int limit) {
        if (offset < 0) offset = 0;
        if (limit <= 0) limit = 15;
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** PaginationModel {data, total, next_offset} (next_offset -1 at the end). */
    private static Map<String, Object> page(List<?> all, int offset, int limit) {
        if (limit <= 0) limit = 15;
        List<?> data = slice(all, offset, limit);
        int next = Math.max(offset, 0) + data.size();
        return m("data", data, "total", all.size(), "next_offset", next < all.size() ? next : -1);
    }

    /** TotalPaginationModel {data, total:{relation,value}, next_offset}. */
    private static Map<String, Object> totalPage(List<?> all, int offset, int limit) {
        Map<String, Object> p = page(all, offset, limit);
        p.put("total", m("relation", "eq", "value", all.size()));
        return p;
    }

    private String newCode(String key) {
        // The app's e-mail code field (PinField) takes 4 digits; SMS codes have 6.
        String code = key.startsWith("email:") ? String.format(Locale.ROOT, "%04d", random.nextInt(10_000))
                : String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(key, code);
        return code;
    }

    private void checkCode(String key, String given) {
        String code = codes.get(key);
        if (code == null || given == null || !code.equals(given.trim())) throw new ApiError(400, 1003, "Wrong or expired verification code");
        codes.remove(key);
    }

    private User newUser(String nick) {
        User u = new User(nextUserId.incrementAndGet());
        u.nick = nick == null || nick.isBlank() ? "Reader" + u.id : nick;
        u.regTime = now();
        for (Map<String, Object> c : list("coupons")) {
            Map<String, Object> coupon = new LinkedHashMap<>(c);
            coupon.put("id", nextId.incrementAndGet());
            coupon.put("user_id", u.id);
            coupon.put("start_time", now());
            coupon.put("expiry_time", now() + 86400L * asInt(c.get("valid_day"), 7));
            coupon.put("status", 1);   // the app's coupon states: 1 usable, 2 in use, 3 expired, 4 used
            coupon.put("prize_status", 0);
            coupon.put("img", abs(c.get("img")));
            coupon.put("title", c.get("prize_name"));
            coupon.put("url", "");
            coupons(u).add(coupon);
        }
        users.put(u.id, u);
        log("new user " + u.id + " (" + u.nick + ")");
        return u;
    }

    private static List<Map<String, Object>> coupons(User u) { return u.coupons; }

    private User findUser(java.util.function.Predicate<User> p) {
        for (User u : users.values()) if (p.test(u)) return u;
        return null;
    }

    private Map<String, Object> userModel(User u) {
        boolean vip = u.vipExpiry > now();
        return m("user_id", u.id, "user_nick", u.nick, "user_avatar", u.avatar, "user_mobile", u.mobile,
                "user_email", u.email, "user_email_verify", u.emailVerify, "user_reg_time", u.regTime,
                "user_vip_level", vip ? 1 : 0, "user_vip_time", 0, "user_vip_expiry", u.vipExpiry * 1000L,
                "user_coin", u.coin, "user_premium", u.premium, "dedicated_premium", u.dedicatedPremium,
                "sign_in", u.signDays.contains(today()), "vip_state", vip, "follow_author_number", 0, "first_login", u.firstLogin);
    }

    private Map<String, Object> authModel(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> a = m("user", userModel(u), "token", token);
        u.firstLogin = false;
        return a;
    }

    private Map<String, Object> balance(User u) {
        return m("coin", u.coin, "premium", u.premium, "dedicated_premium", u.dedicatedPremium,
                "gold_total", 0, "gold_remain", 0, "cash_total", 0, "cash_remain", 0);
    }

    private void addPremium(User u, int n, String type, String desc) {
        u.premium += n;
        u.premiumLog.add(0, m("id", nextId.incrementAndGet(), "premium_coin", n, "premium_remain", n, "premium_create", now(),
                "premium_end", now() + 30L * 86400, "type", type, "status", 1, "desc", desc, "action_name", "", "action", "", "book_name", ""));
    }

    /** Spends bonus (premium) first, then coins; 9006 when both together are short. Returns {coin, premium} spent. */
    private int[] spend(User u, int price) {
        if (u.premium + u.coin < price) throw new ApiError(400, 9006, "Not enough coins");
        int fromPremium = Math.min(u.premium, price);
        u.premium -= fromPremium;
        u.coin -= price - fromPremium;
        return new int[]{price - fromPremium, fromPremium};
    }

    private boolean owns(User u, int bookId, int chapterId) {
        if (u == null) return false;
        if (u.wholeBooks.contains(bookId)) return true;
        Set<Integer> s = u.bought.get(bookId);
        return s != null && s.contains(chapterId);
    }

    private boolean locked(Map<String, Object> c) { return asInt(c.get("vip"), 0) == 1 && asInt(c.get("price"), 0) > 0; }

    private void recordPurchase(User u, Map<String, Object> c, int[] spent, int isBatch) {
        int bookId = asInt(c.get("book_id"), 0);
        u.bought.computeIfAbsent(bookId, k -> new LinkedHashSet<>()).add(asInt(c.get("id"), 0));
        u.costLog.add(0, m("id", nextId.incrementAndGet(), "book_id", bookId, "chapter_id", c.get("id"), "coin", spent[0],
                "premium", spent[1], "cost_time", now(), "chapter_title", c.get("title"), "reduction_coin", 0, "is_batch", isBatch));
    }

    private Map<String, Object> chapterRef(Map<String, Object> c) {
        if (c == null) return null;
        return m("id", c.get("id"), "name", c.get("title"), "vip", c.get("vip"), "utime", c.get("utime"), "chapter_code", c.get("order"), "content", "");
    }

    private Map<String, Object> neighbour(Map<String, Object> c, int delta) {
        List<Map<String, Object>> l = chaptersOf(asInt(c.get("book_id"), 0));
        int i = l.indexOf(c) + delta;
        return i >= 0 && i < l.size() ? l.get(i) : null;
    }

    // ------------------------------------------------------------------ HTTP
    private static final Pattern CHAPTER2 = Pattern.compile("/v1/chapter2/(-?\\d+)/(-?\\d+)/?");
    private static final Pattern SIMPLE_CHAPTERS = Pattern.compile("/v1/book/(-?\\d+)/simple_chapters/?");
    private static final Pattern IMAGE = Pattern.compile("/img/(.+)\\.png");

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            Matcher im = IMAGE.matcher(path);
            if (im.matches()) {
                type = "image/png";
                body = image(im.group(1));
            } else if (H5Pages.isPage(path)) {
                type = "text/html; charset=utf-8";
                body = H5Pages.page(base, path);
            } else if (path.startsWith(H5Pages.OFFLINE)) {
                body = H5Pages.offlineFile(dataDir, path);
                type = H5Pages.type(path);
            } else {
                Req r = new Req(ex);
                Object result;
                synchronized (this) { result = dispatch(r); }
                body = Wire.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = Wire.toJson(m("code", e.code, "desc", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            log("error on " + path + ": " + e);
            body = Wire.toJson(m("code", 500, "desc", "Server error: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        synchronized (this) { requestsSeen.add(path); }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Object dispatch(Req r) {
        String p = r.path;
        Matcher mc = CHAPTER2.matcher(p);
        if (mc.matches()) return chapter2(r, Integer.parseInt(mc.group(1)), Integer.parseInt(mc.group(2)));
        Matcher ms = SIMPLE_CHAPTERS.matcher(p);
        if (ms.matches()) return simpleChapters(r, Integer.parseInt(ms.group(1)));
        String key = p.startsWith("/") ? p.substring(1) : p;
        if (key.endsWith("/")) key = key.substring(0, key.length() - 1);
        Handler h = routes.get(key);
        if (h == null) throw new ApiError(404, 404, "not implemented");
        return h.handle(r);
    }

    private byte[] image(String name) {
        byte[] up = uploads.get(name);
        if (up != null) return up;
        int rgb;
        Matcher cm = Pattern.compile("cover/(\\d+)").matcher(name);
        if (cm.matches() && books.containsKey(Integer.parseInt(cm.group(1)))) {
            String c = String.valueOf(books.get(Integer.parseInt(cm.group(1))).get("cover_color"));
            rgb = c.startsWith("#") ? Integer.parseInt(c.substring(1), 16) : 0x808080;
            return Wire.solidPng(60, 80, rgb);
        }
        rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        return Wire.solidPng(16, 16, rgb);
    }

    private void route(String path, Handler h) { routes.put(path, h); }

    // ------------------------------------------------------------------ routes
    private void registerRoutes() {
        authRoutes();
        userRoutes();
        storeRoutes();
        bookRoutes();
        chapterRoutes();
        shelfRoutes();
        searchRoutes();
        commentRoutes();
        paymentRoutes();
        welfareRoutes();
        miscRoutes();
    }

    private void authRoutes() {
        route("v1/sms.send", r -> {
            String mobile = r.str("mobile", "");
            if (mobile.isBlank()) throw new ApiError(400, 1001, "Mobile number required");
            log("SMS code for " + mobile + ": " + newCode("sms:" + mobile));
            return msg("Code sent");
        });
        route("v1/user.send_email", r -> {
            String email = r.str("email", "");
            if (email.isBlank()) throw new ApiError(400, 1001, "E-mail required");
            log("E-mail code for " + email + ": " + newCode("email:" + email));
            return msg("Code sent");
        });
        route("v1/user.checkmobile", r -> {
            String mobile = r.str("mobile", "");
            return m("exists", findUser(u -> mobile.equals(u.mobile)) != null);
        });
        route("v1/user.register", r -> {
            String mobile = r.str("mobile", "");
            if (findUser(u -> mobile.equals(u.mobile)) != null) throw new ApiError(400, 1002, "This mobile number is already registered");
            checkCode("sms:" + mobile, r.str("smscode", null));
            User u = newUser(r.str("nickname", null));
            u.mobile = mobile;
            u.password = r.str("password", "");
            return authModel(u);
        });
        route("v1/user.login", r -> {
            String mobile = r.str("mobile", "");
            User u = findUser(x -> mobile.equals(x.mobile));
            if (u == null || u.password == null || !u.password.equals(r.str("password", ""))) throw new ApiError(400, 1004, "Wrong mobile number or password");
            return authModel(u);
        });
        route("v1/user.login_by_sms", r -> {
            String mobile = r.str("mobile", "");
            checkCode("sms:" + mobile, r.str("smscode", null));
            User u = findUser(x -> mobile.equals(x.mobile));
            if (u == null) { u = newUser(null); u.mobile = mobile; }
            return authModel(u);
        });
        route("v1/user.emailCodeLogin", r -> {
            String email = r.str("email", "");
            checkCode("email:" + email, r.str("email_code", null));
            User u = findUser(x -> email.equalsIgnoreCase(x.email));
            if (u == null) { u = newUser(null); u.email = email; u.emailVerify = 1; }
            return authModel(u);
        });
        route("v1/user.set_email", r -> {
            User u = need(r);
            String email = r.str("user_email", "");
            checkCode("email:" + email, r.str("email_code", null));
            u.email = email;
            u.emailVerify = 1;
            u.taskProgress.put(30, 1);
            return msg("E-mail saved");
        });
        route("v1/user.resetpass", r -> {
            String mobile = r.str("mobile", "");
            User u = findUser(x -> mobile.equals(x.mobile));
            if (u == null) throw new ApiError(400, 1005, "No account with this mobile number");
            checkCode("sms:" + mobile, r.str("smscode", null));
            u.password = r.str("password", "");
            return msg("Password changed");
        });
        route("v1/user.bindmobile", r -> {
            User u = need(r);
            String mobile = r.str("mobile", "");
            checkCode("sms:" + mobile, r.str("smscode", null));
            if (findUser(x -> x != u && mobile.equals(x.mobile)) != null) throw new ApiError(400, 1002, "This mobile number is already bound");
            u.mobile = mobile;
            return msg("Mobile bound");
        });
        route("v1/user.sns", r -> {
            String platform = r.str("sns_platform", "");
            String id = r.str("code", r.str("openid", ""));
            if (platform.isBlank() || id.isBlank()) throw new ApiError(400, 1001, "sns_platform and code/openid required");
            String key = platform + ":" + id;
            User u = findUser(x -> x.sns.contains(key));
            if (u == null) { u = newUser(null); u.sns.add(key); }
            return authModel(u);
        });
        route("v1/user.bindsns", r -> {
            User u = need(r);
            u.sns.add(r.str("sns_platform", "") + ":" + r.str("code", ""));
            return m();
        });
        route("v1/user.snscancel", r -> {
            User u = need(r);
            String platform = r.str("sns_platform", "");
            u.sns.removeIf(s -> s.startsWith(platform + ":"));
            return m();
        });
        route("v1/user.snsdetail", r -> {
            User u = need(r);
            List<Map<String, Object>> acc = new ArrayList<>();
            for (String s : u.sns) acc.add(m("other_site", s.substring(0, s.indexOf(':')), "other_user_nick", u.nick));
            return m("accounts", acc);
        });
        route("v1/user.cancelled", r -> {
            User u = need(r);
            users.remove(u.id);
            tokens.values().removeIf(id -> id == u.id);
            return msg("Account cancelled");
        });
    }

    private void userRoutes() {
        route("v1/user.info", r -> userModel(need(r)));
        route("v1/user.nick", r -> {
            User u = need(r);
            String nick = r.str("nickname", "").trim();
            if (nick.isEmpty()) throw new ApiError(400, 1001, "Nickname required");
            u.nick = nick;
            return m();
        });
        route("v1/user.upload_avatar", r -> {
            User u = need(r);
            byte[] img = r.files.get("avatar");
            if (img == null || img.length == 0) throw new ApiError(400, 1001, "No avatar image");
            String name = "avatar/" + u.id + "_" + nextId.incrementAndGet();
            uploads.put(name, img);
            u.avatar = base + "img/" + name + ".png";
            return m("code", 200, "desc", "Avatar saved", "data", m("avatar_url", u.avatar));
        });
        route("v1/notification.usercenter", r -> {
            User u = currentUser(r);
            if (u == null) return m();
            int unread = ((List<?>) obj("messages").get("list")).size();
            Map<String, Object> off = m("show", false, "message", "", "multiparty", false, "unread_num", 0);
            return m("pay", off, "feedback", off, "task_daily", m("show", !u.signDays.contains(today()), "message", "", "multiparty", false, "unread_num", 0),
                    "message_center", m("show", unread > 0, "message", "", "multiparty", false, "unread_num", unread),
                    "event_center", off, "prize_center", off);
        });
        route("v1/user.surplus", r -> balance(need(r)));
        route("v1/user.charge", r -> page(need(r).chargeLog, r.integer("offset", 0), r.integer("limit", 15)).get("data"));
        route("v1/user.premium", r -> {
            List<Map<String, Object>> active = new ArrayList<>();
            for (Map<String, Object> p : need(r).premiumLog) if (asInt(p.get("premium_end"), 0) > now()) active.add(p);
            return slice(active, r.integer("offset", 0), r.integer("limit", 15));
        });
        route("v1/user.premium_more", r -> slice(need(r).premiumLog, r.integer("offset", 0), r.integer("limit", 15)));
        route("v1/user.cost_detail", r -> {
            User u = need(r);
            int bookId = r.integer("book_id", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : u.costLog) if (bookId <= 0 || asInt(c.get("book_id"), 0) == bookId) l.add(c);
            return slice(l, r.integer("offset", 0), r.integer("limit", 16));
        });
        route("v1/user.cost_list", r -> {
            User u = need(r);
            Map<Integer, Map<String, Object>> byBook = new LinkedHashMap<>();
            for (Map<String, Object> c : u.costLog) {
                int bookId = asInt(c.get("book_id"), 0);
                Map<String, Object> b = byBook.get(bookId);
                if (b == null) {
                    Map<String, Object> bk = book(bookId);
                    b = m("coin", 0, "premium", 0, "cost_num", 0, "book_id", bookId, "book_name", bk.get("book_name"),
                            "author_name", bk.get("author_name"), "is_discount", false, "book_cover", cover(bookId),
                            "whole_subscribe", u.wholeBooks.contains(bookId), "cost_time", c.get("cost_time"));
                    byBook.put(bookId, b);
                }
                b.put("coin", asInt(b.get("coin"), 0) + asInt(c.get("coin"), 0));
                b.put("premium", asInt(b.get("premium"), 0) + asInt(c.get("premium"), 0));
                b.put("cost_num", asInt(b.get("cost_num"), 0) + 1);
            }
            return slice(new ArrayList<>(byBook.values()), r.integer("offset", 0), r.integer("limit", 16));
        });
        route("v1/user.reward", r -> slice(need(r).rewardLog, r.integer("offset", 0), r.integer("limit", 15)));
        route("v1/user.batch_detail", r -> {
            User u = need(r);
            int bookId = r.integer("book_id", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : u.costLog)
                if (asInt(c.get("is_batch"), 0) == 1 && (bookId <= 0 || asInt(c.get("book_id"), 0) == bookId))
                    l.add(m("book_id", c.get("book_id"), "chapter_id", c.get("chapter_id"), "cost_time", c.get("cost_time"), "chapter_title", c.get("chapter_title")));
            return slice(l, r.integer("offset", 0), 15);
        });
        route("v1/messagecenter.listByType", r -> {
            Map<String, Object> msgs = obj("messages");
            int type = r.integer("type", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : (List<Map<String, Object>>) msgs.get("list"))
                if (type <= 0 || asInt(x.get("type"), 0) == type) { Map<String, Object> c = new LinkedHashMap<>(x); c.put("status", 1); l.add(c); }
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) msgs.get("types")) {
                int n = 0;
                for (Map<String, Object> x : (List<Map<String, Object>>) msgs.get("list")) if (asInt(x.get("type"), 0) == asInt(t.get("type"), 0)) n++;
                types.add(m("type", t.get("type"), "name", t.get("name"), "show", true, "unread_num", n, "checked", asInt(t.get("type"), 0) == type ? 1 : 0));
            }
            return m("type_list", types, "list", slice(l, r.integer("offset", 0), r.integer("limit", 15)));
        });
    }

    private Map<String, Object> storeBlock(Map<String, Object> blk, int section) {
        Map<String, Object> out = m("name", blk.get("name"), "title", blk.get("title"), "type", blk.get("type"),
                "limit_time", 0, "pos_id", blk.get("pos_id"), "action_name", "", "action", "", "discount_time", 0, "next_id", 0,
                "books", bookModels((List<?>) blk.getOrDefault("book_ids", List.of())), "topics", List.of(), "banners", List.of(),
                "channels", List.of(), "top_tags", List.of(), "bookclass", List.of());
        int type = asInt(blk.get("type"), 0);
        if (type == 129) out.put("bookclass", genres(section));
        if (type == 133) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Object t : (List<Object>) obj("store").get("top_tags")) tags.add(m("tag_name", t, "app_link", ""));
            out.put("top_tags", tags);
        }
        return out;
    }

    private List<Map<String, Object>> genres(int section) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list("genres"))
            if (section <= 0 || asInt(g.get("section"), 1) == section)
                out.add(m("name", g.get("name"), "target_class_id", g.get("target_class_id"), "class_type", g.get("class_type"), "image_url", abs(g.get("image_url"))));
        return out;
    }

    private List<Map<String, Object>> blocks(String key, int section) {
        Map<String, Object> bySection = (Map<String, Object>) obj("store").get(key);
        List<Map<String, Object>> l = (List<Map<String, Object>>) bySection.get(String.valueOf(section));
        if (l == null) l = (List<Map<String, Object>>) bySection.get("1");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : l) out.add(storeBlock(b, section));
        return out;
    }

    private Map<String, Object> bookTopic(Map<String, Object> t) {
        return m("id", t.get("id"), "topic_name", t.get("topic_name"), "short_name", t.get("short_name"), "intro", t.get("intro"),
                "add_time", "2025-12-01", "add_timeseconds", 1764547200, "topic_cover", base + "img/topic/" + t.get("id") + ".png",
                "book_num", ((List<?>) t.get("book_ids")).size(), "read_num", 100, "user_num", 10);
    }

    private void storeRoutes() {
        route("v1/recommend.index2", r -> blocks("blocks", r.integer("section", 1)));
        route("v1/new_book.index", r -> blocks("new_books", r.integer("section", 1)));
        route("v1/recommend.get_vip_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : (List<Map<String, Object>>) obj("store").get("vip_list")) out.add(storeBlock(b, 1));
            return out;
        });
        route("v1/index.guessyoulike", r -> {
            List<Integer> ids = sectionBooks(r.integer("section", 1));
            return bookModels(slice(ids, r.integer("offset", 0), r.integer("limit", 12)));
        });
        route("v1/index.navigation", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : (List<Map<String, Object>>) obj("store").get("navigation")) {
                Map<String, Object> c = new LinkedHashMap<>(n);
                c.put("icon", abs(n.get("icon")));
                out.add(c);
            }
            return out;
        });
        route("v1/banner.indexV2", r -> {
            Map<String, Object> bySection = (Map<String, Object>) obj("store").get("banners");
            List<Map<String, Object>> l = (List<Map<String, Object>>) bySection.getOrDefault(String.valueOf(r.integer("section", 1)), List.of());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : l) {
                Map<String, Object> c = new LinkedHashMap<>(b);
                c.put("cover", base + "img/banner/" + b.get("banner_id") + ".png");
                c.put("pop_position", "");
                out.add(c);
            }
            return out;
        });
        route("v1/recommend.get_more", r -> {
            String id = r.str("tj_id", "");
            Map<String, Object> more = (Map<String, Object>) obj("store").get("more");
            Map<String, Object> blk = (Map<String, Object>) more.get(id);
            if (blk == null) {
                for (Map<String, Object> b : (List<Map<String, Object>>) ((Map<String, Object>) obj("store").get("blocks")).get("1"))
                    if (id.equals(String.valueOf(b.get("name"))) || id.equals(String.valueOf(b.get("pos_id")))) blk = b;
            }
            if (blk == null) blk = m("name", id, "title", "Recommended", "type", 2, "book_ids", sectionBooks(r.integer("section", 1)));
            Map<String, Object> copy = new LinkedHashMap<>(blk);
            copy.putIfAbsent("name", id);
            return storeBlock(copy, r.integer("section", 1));
        });
        route("v1/recommend.get", r -> {
            String page = r.str("app_page", "");
            List<Integer> ids = sectionBooks(r.integer("section", 1));
            int num = r.integer("num", ids.size());
            return m("name", listName(page), "data", bookModels(slice(ids, 0, num)), "type", 2, "limit_time", 0, "pos_id", 0);
        });
        route("v1/recommend.get_with_content", r -> {
            int bookId = r.integer("book_id", 0);
            Map<String, Object> b0 = books.get(bookId);
            int section = b0 == null ? 1 : asInt(b0.get("section_id"), 1);
            List<Integer> ids = sectionBooks(section);
            ids.remove(Integer.valueOf(bookId));
            if (ids.isEmpty()) ids = new ArrayList<>(books.keySet());
            int pick = ids.get(Math.floorMod(r.integer("offset", 0), ids.size()));
            Map<String, Object> out = bookModel(pick);
            List<Map<String, Object>> chs = new ArrayList<>();
            for (Map<String, Object> c : slice(chaptersOf(pick), 0, r.integer("chapter_limit", 1)))
                if (!locked(c)) chs.add(m("chapter_id", c.get("id"), "chapter_title", c.get("title"), "content", String.join("\n", (List<String>) (List<?>) c.get("paragraphs"))));
            out.put("chapters", chs);
            out.put("total_rows", ids.size());
            out.put("pos_id", 0);
            out.put("continue_chapter_id", chs.isEmpty() ? 0 : asInt(chs.get(chs.size() - 1).get("chapter_id"), 0));
            return out;
        });
        route("v1/index.quickentry", r -> m("list", m()));
        route("v1/recommend.splash", r -> {
            Map<String, Object> s = new LinkedHashMap<>((Map<String, Object>) obj("store").get("splash"));
            s.put("image", abs(s.get("image")));
            return s;
        });
        route("v1/book.classlist", r -> genres(r.integer("section_id", 1)));
        route("v1/book.list", r -> {
            String cls = r.str("target_class_id", "");
            int section = r.integer("section_id", 0);
            int status = r.integer("status", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : books.values()) {
                if (!cls.isEmpty() && !cls.equals("0") && !cls.equals(String.valueOf(b.get("class_id")))) continue;
                if (section > 0 && asInt(b.get("section_id"), 1) != section && cls.isEmpty()) continue;
                if (status > 0 && asInt(b.get("book_status"), 1) != status) continue;
                l.add(searchBook(asInt(b.get("book_id"), 0)));
            }
            return totalPage(l, r.integer("offset", 0), r.integer("limit", 15));
        });
        route("v1/topic.topic_book_list", r -> {
            int section = r.integer("section", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : list("topics")) if (section <= 0 || asInt(t.get("section"), 1) == section) l.add(bookTopic(t));
            return slice(l, r.integer("offset", 0), r.integer("limit", 15));
        });
        route("v1/topic.relevant_list", r -> {
            int bookId = r.integer("book_id", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> t : list("topics"))
                for (Object id : (List<?>) t.get("book_ids")) if (asInt(id, 0) == bookId) { l.add(bookTopic(t)); break; }
            return l;
        });
        route("v1/topic.get_book_list", r -> {
            int id = r.integer("id", 0);
            for (Map<String, Object> t : list("topics")) {
                if (asInt(t.get("id"), 0) != id) continue;
                List<Map<String, Object>> bl = new ArrayList<>();
                int seq = 0;
                for (Object bid : (List<?>) t.get("book_ids")) {
                    int b = asInt(bid, 0);
                    Map<String, Object> sb = searchBook(b);
                    sb.put("id", ++seq); sb.put("topic_id", id); sb.put("topic_book_name", sb.get("book_name"));
                    sb.put("class_id", asInt(book(b).get("class_id"), 0)); sb.put("book_short_intro", book(b).get("book_short_intro"));
                    sb.put("sequence", seq); sb.put("label", sb.get("book_label")); sb.put("book_subclass", sb.get("subclass_name"));
                    sb.put("wordCount", sb.get("book_words")); sb.put("vote_number", votes(b)); sb.put("user_num", book(b).get("user_num"));
                    bl.add(sb);
                }
                return m("topic_info", bookTopic(t), "book_list", bl);
            }
            throw new ApiError(404, 6002, "Topic not found");
        });
        route("v1/rank.name", r -> {
            int section = r.integer("section_id", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : list("rankings")) if (asInt(k.get("section"), 1) == section) out.add(m("type", k.get("type"), "name", k.get("name")));
            return out;
        });
        route("v1/rank.list", r -> {
            int section = r.integer("section", 1);
            String type = r.str("type", "");
            for (Map<String, Object> k : list("rankings")) {
                if (asInt(k.get("section"), 1) != section || !type.equals(String.valueOf(k.get("type")))) continue;
                List<Map<String, Object>> out = new ArrayList<>();
                for (Object id : (List<?>) k.get("book_ids")) out.add(searchBook(asInt(id, 0)));
                return out;
            }
            return List.of();
        });
    }

    private void bookRoutes() {
        route("v1/book.show", r -> bookModel(r.integer("book_id", 0)));
        route("v1/book.batch", r -> bookModels(r.intList("book_id")));
        route("v1/book.extention", r -> {
            int id = r.integer("book_id", 0);
            Map<String, Object> b = book(id);
            int rewards = 0;
            for (User u : users.values()) for (Map<String, Object> x : u.rewardLog) if (asInt(x.get("book_id"), 0) == id) rewards++;
            boolean isNew = asInt(b.get("book_create_time"), 0) > now() - 30L * 86400;
            return m("is_new_book", isNew, "new_book_limit_time", 0, "vote_number", votes(id), "fuzzy_vote_number", String.valueOf(votes(id)),
                    "reward_num", rewards, "fuzzy_reward_num", String.valueOf(rewards), "book_month_ticket", "0");
        });
        route("v1/book.vote", r -> {
            User u = need(r);
            int id = r.integer("book_id", 0);
            book(id);
            int n = Math.max(1, r.integer("vote_num", 1));
            extraVotes.merge(id, n, Integer::sum);
            log("user " + u.id + " voted " + n + " for book " + id);
            return msg("Voted");
        });
        route("v1/book.reward2", r -> {
            User u = need(r);
            int id = r.integer("book_id", 0);
            book(id);
            int prize = Math.max(1, r.integer("prize_id", 1));
            int price = new int[]{100, 200, 500, 1000, 2000, 5000}[Math.min(prize, 6) - 1]; // the gift dialog's prices
            int[] spent = spend(u, price);
            u.rewardLog.add(0, m("id", nextId.incrementAndGet(), "cost_time", now(), "cost_coin", spent[0], "cost_premium", spent[1],
                    "book_id", id, "book_name", book(id).get("book_name"), "prize_desc", "Gift x" + prize, "book_cover", cover(id)));
            return msg("Thank you for the gift");
        });
        route("v1/reward.reward_rank", r -> {
            List<Map<String, Object>> fans = fanRanks(r.integer("book_id", 0));
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> f : slice(fans, 0, 3)) top.add(m("num", f.get("num"), "user_id", f.get("user_id"), "avatar_url", f.get("avatar_url"), "name", f.get("name")));
            return m("list", top, "reward_num", fans.size(), "fuzzy_reward_num", String.valueOf(fans.size()));
        });
        route("v1/reward.ranking", r -> {
            List<Map<String, Object>> fans = fanRanks(r.integer("book_id", 0));
            return m("list", slice(fans, 0, r.integer("limit", 20)), "reward_num", fans.size(), "fuzzy_reward_num", String.valueOf(fans.size()));
        });
        route("v1/search.same_author", r -> {
            int id = r.integer("book_id", 0);
            Object author = book(id).get("author_name");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : books.values())
                if (asInt(b.get("book_id"), 0) != id && author.equals(b.get("author_name"))) l.add(searchBook(asInt(b.get("book_id"), 0)));
            return l;
        });
        route("v1/book.hot_list", r -> {
            int id = r.integer("book_id", 0);
            List<Integer> ids = sectionBooks(asInt(book(id).get("section_id"), 1));
            ids.remove(Integer.valueOf(id));
            return m("name", listName("hot_list"), "data", bookModels(ids), "type", 2, "limit_time", 0, "pos_id", 0);
        });
        route("v1/tag.add", r -> { book(r.integer("book_id", 0)); return msg("Thanks for the feedback"); });
        route("v1/readlog.get", r -> {
            User u = currentUser(r);
            int id = r.integer("book_id", 0);
            Map<String, Object> h = u == null ? null : u.history.get(id);
            if (h == null) return m("book_id", id, "chapter_id", 0, "chapter_title", "", "position", 0, "readtime", 0);
            return m("book_id", id, "chapter_id", h.get("chapter_id"), "chapter_title", h.get("chapter_title"), "position", h.get("position"), "readtime", h.get("readtime"));
        });
    }

    private List<Map<String, Object>> fanRanks(int bookId) {
        Map<Integer, Integer> sum = new LinkedHashMap<>();
        for (User u : users.values()) for (Map<String, Object> x : u.rewardLog)
            if (asInt(x.get("book_id"), 0) == bookId) sum.merge(u.id, asInt(x.get("cost_coin"), 0) + asInt(x.get("cost_premium"), 0), Integer::sum);
        List<Map.Entry<Integer, Integer>> es = new ArrayList<>(sum.entrySet());
        es.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> out = new ArrayList<>();
        int rank = 0;
        for (Map.Entry<Integer, Integer> e : es) {
            User u = users.get(e.getKey());
            out.add(m("user_id", u.id, "num", e.getValue(), "cost_time", now(), "avatar_url", u.avatar, "prize_desc", "",
                    "name", u.nick, "ranking", ++rank, "user_vip_level", u.vipExpiry > now() ? 1 : 0, "user_vip_type", 0));
        }
        return out;
    }

    // ------------------------------------------------------------------ chapters and purchases
    private Map<String, Object> findChapter(int bookId, int chapterId) {
        book(bookId);
        List<Map<String, Object>> l = chaptersOf(bookId);
        if (chapterId == 0 && !l.isEmpty()) return l.get(0);   // book detail asks for chapter 0 = the first chapter
        Map<String, Object> c = chapterById.get(chapterId);
        if (c == null || asInt(c.get("book_id"), 0) != bookId) return null;
        return c;
    }

    private Object chapter2(Req r, int bookId, int chapterId) {
        Map<String, Object> c = findChapter(bookId, chapterId);
        if (c == null) return m("success", 0, "code", 6003, "desc", "Chapter does not exist");
        User u = currentUser(r);
        int thisSubscribe = 0;
        if (locked(c) && !owns(u, bookId, asInt(c.get("id"), 0))) {
            if (u == null) return m("success", 0, "code", 5002, "desc", "Please sign in to read this chapter");
            if (r.integer("auto_subscribe", 0) != 1) return m("success", 0, "code", 9008, "desc", "This chapter has not been bought", "balance", balance(u));
            int price = asInt(c.get("price"), 0);
            if (u.coin + u.premium < price) return m("success", 0, "code", 9006, "desc", "Not enough coins", "balance", balance(u));
            recordPurchase(u, c, spend(u, price), 0);
            thisSubscribe = 1;
        }
        int id = asInt(c.get("id"), 0);
        String markup = Wire.paragraphMarkup((List<?>) c.get("paragraphs"));
        Map<String, Object> ch = m("id", id, "name", c.get("title"), "vip", c.get("vip"),
                "prev_chapter", chapterRef(neighbour(c, -1)), "next_chapter", chapterRef(neighbour(c, 1)),
                "content", Wire.encodeContent(bookId, id, markup), "utime", c.get("utime"), "chapter_code", c.get("order"));
        return m("success", 1, "code", 200, "desc", "ok", "chapter", ch, "balance", u == null ? null : balance(u), "this_subscribe", thisSubscribe);
    }

    private Object simpleChapters(Req r, int bookId) {
        book(bookId);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : chaptersOf(bookId))
            l.add(m("id", c.get("id"), "title", c.get("title"), "vip", c.get("vip"), "price", c.get("price"), "utime", c.get("utime")));
        return m("data", l, "total", l.size());
    }

    /** The chapters a batch names: the listed chapter ids of the book, or the whole book when none of them is a chapter of it. */
    private List<Map<String, Object>> batchChapters(Req r, int bookId, boolean[] whole) {
        book(bookId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : r.intList("chapter_id")) {
            Map<String, Object> c = chapterById.get(id);
            if (c != null && asInt(c.get("book_id"), 0) == bookId && !out.contains(c)) out.add(c);
        }
        if (out.isEmpty()) { whole[0] = true; out.addAll(chaptersOf(bookId)); }
        return out;
    }

    private void chapterRoutes() {
        route("v1/chapter.ordered", r -> {
            User u = currentUser(r);
            int bookId = r.integer("book_id", 0);
            book(bookId);
            List<Integer> ids = new ArrayList<>();
            if (u != null) {
                if (u.wholeBooks.contains(bookId)) for (Map<String, Object> c : chaptersOf(bookId)) { if (locked(c)) ids.add(asInt(c.get("id"), 0)); }
                else ids.addAll(u.bought.getOrDefault(bookId, Set.of()));
            }
            Collections.sort(ids);
            return m("chapter_ids", ids, "free_limit_time", 0, "discount_time", 0, "discount_relief", "", "whole_subscribe", u != null && u.wholeBooks.contains(bookId));
        });
        route("v1/chapter.subscribe_tips2", r -> {
            int bookId = r.integer("book_id", 0);
            Map<String, Object> c = findChapter(bookId, r.integer("chapter_id", 0));
            if (c == null) throw new ApiError(404, 6003, "Chapter does not exist");
            int price = locked(c) ? asInt(c.get("price"), 0) : 0;
            User u = currentUser(r);
            String tips = u == null ? "Sign in to buy this chapter" : (u.coin + u.premium >= price ? "Buy this chapter for " + price + " coins" : "Not enough coins, top up to continue");
            return m("chapter_id", c.get("id"), "chapter_title", c.get("title"), "chapter_price", price,
                    "chapter_content", ((List<?>) c.get("paragraphs")).get(0), "read_tips", tips, "cost_type", 1, "is_new_book", false,
                    "original_price", price, "if_discount_price", 0, "dedicated_premium", u == null ? 0 : u.dedicatedPremium, "discount", 1.0, "discount_relief", "");
        });
        route("v1/chapter.batch_list", r -> m("data", List.of(
                m("count", 5, "discount", 100, "discount_desc", ""),
                m("count", 10, "discount", 100, "discount_desc", ""),
                m("count", 50, "discount", 100, "discount_desc", "")), "total", 3));
        route("v1/chapter.batch_tips", r -> {
            User u = currentUser(r);
            int bookId = r.integer("book_id", 0);
            boolean[] whole = {false};
            List<Map<String, Object>> cs = batchChapters(r, bookId, whole);
            int price = 0, count = 0;
            String first = "", last = "";
            for (Map<String, Object> c : cs) {
                if (!locked(c) || owns(u, bookId, asInt(c.get("id"), 0))) continue;
                if (count++ == 0) first = String.valueOf(c.get("title"));
                last = String.valueOf(c.get("title"));
                price += asInt(c.get("price"), 0);
            }
            return m("start_chapter_title", first, "end_chapter_title", last, "count", count, "origin_price", price, "real_price", price,
                    "dedicated_premium", u == null ? 0 : u.dedicatedPremium, "discount", 1.0, "discount_relief", "");
        });
        route("v1/chapter.batch2", r -> {
            User u = need(r);
            int bookId = r.integer("book_id", 0);
            boolean[] whole = {false};
            List<Map<String, Object>> toBuy = new ArrayList<>();
            int price = 0;
            for (Map<String, Object> c : batchChapters(r, bookId, whole)) {
                if (!locked(c) || owns(u, bookId, asInt(c.get("id"), 0))) continue;
                toBuy.add(c);
                price += asInt(c.get("price"), 0);
            }
            if (u.coin + u.premium < price) throw new ApiError(400, 9006, "Not enough coins");
            for (Map<String, Object> c : toBuy) recordPurchase(u, c, spend(u, asInt(c.get("price"), 0)), 1);
            if (whole[0]) u.wholeBooks.add(bookId);
            log("user " + u.id + " bought " + toBuy.size() + " chapters of book " + bookId + " for " + price);
            return msg("Bought " + toBuy.size() + " chapters");
        });
        route("v1/report.reading", r -> {
            User u = currentUser(r);
            int during = Math.max(0, r.integer("during", 0));
            List<Integer> finished = new ArrayList<>();
            if (u != null) {
                resetTasks(u);
                u.readSeconds += during;
                int minutes = Math.min(10, u.readSeconds / 60);
                int before = u.taskProgress.getOrDefault(18, 0);
                u.taskProgress.put(18, Math.max(before, minutes));
                if (before < 10 && minutes >= 10) finished.add(18);
            }
            return m("next_time", 300, "premium", 0, "message", "", "new_remind", false, "finish_ids", finished);
        });
    }

    // ------------------------------------------------------------------ shelf and history
    private Map<String, Object> cloudShelf(int bookId, long favTime) {
        Map<String, Object> last = lastChapter(bookId);
        return m("book_id", bookId, "fav_time", favTime, "book_name", book(bookId).get("book_name"), "book_update", bookUpdate(bookId),
                "last_chapter_id", last.get("id"), "last_chapter_title", last.get("title"), "book_cover", cover(bookId),
                "isGive", 0, "badge_text", "", "badge_color", "");
    }

    private List<Map<String, Object>> shelfList(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : u.shelf.entrySet()) if (books.containsKey(e.getKey())) out.add(cloudShelf(e.getKey(), e.getValue()));
        return out;
    }

    private List<Map<String, Object>> cloudBookShelf(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        int order = 0;
        for (int bookId : u.shelf.keySet()) {
            if (!books.containsKey(bookId)) continue;
            Map<String, Object> last = lastChapter(bookId);
            Map<String, Object> b = book(bookId);
            out.add(m("tid", String.valueOf(bookId), "name", b.get("book_name"), "section_id", b.get("section_id"), "book_status", b.get("book_status"),
                    "book_update", bookUpdate(bookId), "book_chapters", chaptersOf(bookId).size(), "last_chapter_id", last.get("id"),
                    "last_chapter_title", last.get("title"), "isGive", 0, "book_cover", cover(bookId), "book_score", String.valueOf(b.get("book_score")),
                    "badge_text", "", "badge_color", "", "order", ++order, "order_file", 0, "top", 0));
        }
        return out;
    }

    private void saveHistory(User u, int bookId, int chapterId, long readTime, int position) {
        if (!books.containsKey(bookId)) return;
        Map<String, Object> c = chapterById.get(chapterId);
        if (c == null || asInt(c.get("book_id"), 0) != bookId) c = chaptersOf(bookId).isEmpty() ? m("id", 0, "title", "") : chaptersOf(bookId).get(0);
        u.history.remove(bookId);
        u.history.put(bookId, m("chapter_id", c.get("id"), "chapter_title", c.get("title"), "chapter_code", c.get("order"),
                "position", position, "readtime", readTime > 0 ? readTime : now()));
    }

    private void shelfRoutes() {
        route("v1/shelf.sync", r -> {
            User u = need(r);
            List<Integer> save = r.intList("save"), del = r.intList("del");
            save.addAll(r.intList("add"));          // lenient: argument names BookRepository uses
            del.addAll(r.intList("delete"));
            for (int id : save) if (books.containsKey(id) && !u.shelf.containsKey(id)) u.shelf.put(id, now());
            for (int id : del) u.shelf.remove(id);
            return shelfList(u);
        });
        route("v1/readlog.batchsave", r -> {
            User u = need(r);
            for (String s : r.strList("books")) {
                String[] p = s.split("_");
                if (p.length >= 2) saveHistory(u, asInt(p[0], 0), asInt(p[1], 0), p.length > 2 ? asInt(p[2], 0) : now(), 0);
            }
            return msg("Saved");
        });
        route("v1/readlog.save", r -> {
            User u = need(r);
            saveHistory(u, r.integer("book_id", 0), r.integer("chapter_id", 0), r.integer("readtime", 0), r.integer("position", 0));
            return m();
        });
        route("v1/readlog.delete", r -> {
            User u = need(r);
            for (String s : r.strList("book_id")) u.history.remove(asInt(s, 0));
            return msg("Deleted");
        });
        route("v1/readlog.pull", r -> {
            User u = need(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.history.keySet());
            Collections.reverse(ids);   // latest first
            for (int id : ids) {
                Map<String, Object> h = u.history.get(id);
                Map<String, Object> b = book(id);
                all.add(m("book_id", id, "book_name", b.get("book_name"), "chapter_id", h.get("chapter_id"), "chapter_title", h.get("chapter_title"),
                        "chapter_code", h.get("chapter_code"), "position", h.get("position"), "readtime", h.get("readtime"),
                        "book_status", b.get("book_status"), "book_cover", cover(id)));
            }
            int offset = asInt(r.str("next_id", ""), 0);
            int limit = r.integer("limit", 50);
            List<Map<String, Object>> data = slice(all, offset, limit);
            int next = offset + data.size();
            return m("data", data, "total", all.size(), "next_offset", next < all.size() ? next : -1);
        });
        route("v1/bookshelf.pull", r -> m("is_first_pull", false, "list", cloudBookShelf(need(r))));
        route("v1/bookshelf.sync", r -> {
            User u = need(r);
            Object l = r.raw("list");
            if (l instanceof List) {
                for (Object o : (List<Object>) l) {
                    Map<String, Object> item = (Map<String, Object>) o;
                    List<Object> inner = item.containsKey("items") ? (List<Object>) item.get("items") : List.of(item);
                    for (Object x : inner) {
                        int id = asInt(((Map<String, Object>) x).get("tid"), 0);
                        if (books.containsKey(id) && !u.shelf.containsKey(id)) u.shelf.put(id, now());
                    }
                }
            }
            return cloudBookShelf(u);
        });
        route("v1/bookshelf.save", r -> {
            User u = need(r);
            int id = r.integer("tid", 0);
            if (r.integer("status", 1) == 1) { if (books.containsKey(id)) u.shelf.putIfAbsent(id, now()); }
            else u.shelf.remove(id);
            return msg("Saved");
        });
    }

    private void searchRoutes() {
        route("v1/search.multi", r -> {
            String kw = r.str("keyword", "").trim().toLowerCase(Locale.ROOT);
            int section = r.integer("section", 0);
            int status = r.integer("status", 0);
            String cls = r.str("class_id", "");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> b : books.values()) {
                String hay = (b.get("book_name") + " " + b.get("author_name") + " " + b.get("book_tags") + " " + b.get("book_intro")).toLowerCase(Locale.ROOT);
                if (!kw.isEmpty() && !hay.contains(kw)) continue;
                if (kw.isEmpty() && section > 0 && asInt(b.get("section_id"), 1) != section) continue;
                if (status > 0 && asInt(b.get("book_status"), 1) != status) continue;
                if (!cls.isEmpty() && !cls.equals("0") && !cls.equals(String.valueOf(b.get("class_id")))) continue;
                l.add(searchBook(asInt(b.get("book_id"), 0)));
            }
            return totalPage(l, r.integer("offset", 0), r.integer("limit", 15));
        });
        route("v1/search.hot_keyword", r -> {
            Map<String, Object> hk = (Map<String, Object>) obj("store").get("hot_keywords");
            return hk.getOrDefault(String.valueOf(r.integer("section", 1)), hk.get("1"));
        });
    }

    // ------------------------------------------------------------------ comments
    private Map<String, Object> commentModel(Map<String, Object> c, User viewer) {
        int uid = asInt(c.get("user_id"), 0);
        User author = users.get(uid);
        int id = asInt(c.get("comment_id"), 0);
        int target = asInt(c.get("comment_target"), 0);
        long t = asInt(c.get("comment_timeseconds"), 0);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> x : comments) if (asInt(x.get("parent_id"), 0) == id) replies.add(commentModel(x, viewer));
        Map<String, Object> out = m("comment_id", id, "comment_type", c.get("comment_type"), "comment_target", target,
                "comment_top", 0, "comment_good", asInt(c.get("comment_good"), 0), "parent_id", asInt(c.get("parent_id"), 0), "user_id", uid,
                "comment_title", "", "comment_content", c.get("comment_content"), "comment_timeseconds", t,
                "comment_time", java.time.Instant.ofEpochSecond(t).toString().substring(0, 10), "comment_sender", 0,
                "vote_num", asInt(c.get("vote_num"), 0), "is_vote", viewer != null && commentVotes.contains(viewer.id + ":" + id) ? 1 : 0,
                "user_nick", author != null ? author.nick : c.get("user_nick"), "user_avatar", author != null ? author.avatar : "",
                "is_vip", false, "is_author", false, "discount_vip", false, "reply", replies, "user_vip_level", 0, "user_vip_type", 0);
        int chapterId = asInt(c.get("chapter_id"), 0);
        Map<String, Object> ch = chapterById.get(chapterId);
        if (ch != null) out.put("chapter", m("chapter_id", chapterId, "book_id", target, "chapter_title", ch.get("title")));
        if (books.containsKey(target)) {
            Map<String, Object> b = book(target);
            out.put("books", m("book_id", target, "book_name", b.get("book_name"), "book_status", b.get("book_status"),
                    "class_name", b.get("class_name"), "book_words", words(target), "book_cover", cover(target)));
        }
        return out;
    }

    private List<Map<String, Object>> findComments(Req r) {
        int target = r.integer("comment_target", 0);
        int type = r.integer("comment_type", 0);
        int chapterId = r.integer("chapter_id", 0);
        int para = r.integer("what_paragraph", -1);
        int listType = r.integer("list_type", 2);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (asInt(c.get("parent_id"), 0) != 0 || asInt(c.get("comment_target"), 0) != target) continue;
            if (type > 0 && asInt(c.get("comment_type"), 1) != type) continue;
            if (chapterId > 0 && asInt(c.get("chapter_id"), 0) != chapterId) continue;
            if (para >= 0 && r.raw("what_paragraph") != null && asInt(c.get("what_paragraph"), 0) != para) continue;
            l.add(c);
        }
        if (listType == 1) l.sort((a, b) -> asInt(b.get("vote_num"), 0) - asInt(a.get("vote_num"), 0));
        else l.sort((a, b) -> asInt(b.get("comment_timeseconds"), 0) - asInt(a.get("comment_timeseconds"), 0));
        User viewer = null;
        Integer vid = r.token == null ? null : tokens.get(r.token);
        if (vid != null) viewer = users.get(vid);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : l) out.add(commentModel(c, viewer));
        return out;
    }

    private Map<String, Object> comment(int id) {
        for (Map<String, Object> c : comments) if (asInt(c.get("comment_id"), 0) == id) return c;
        throw new ApiError(404, 7001, "Comment not found");
    }

    private void vote(User u, int commentId, boolean give) {
        Map<String, Object> c = comment(commentId);
        String key = u.id + ":" + commentId;
        if (give && commentVotes.add(key)) c.put("vote_num", asInt(c.get("vote_num"), 0) + 1);
        if (!give && commentVotes.remove(key)) c.put("vote_num", Math.max(0, asInt(c.get("vote_num"), 0) - 1));
    }

    private void commentRoutes() {
        route("v1/comment.whatParagraph", r -> {
            int target = r.integer("comment_target", 0);
            int chapterId = r.integer("chapter_id", 0);
            Map<String, Object> counts = new LinkedHashMap<>();
            for (Map<String, Object> c : comments)
                if (asInt(c.get("comment_target"), 0) == target && asInt(c.get("chapter_id"), 0) == chapterId && asInt(c.get("parent_id"), 0) == 0
                        && asInt(c.get("comment_type"), 1) == 5)
                    counts.merge(String.valueOf(asInt(c.get("what_paragraph"), 0)), 1, (a, b) -> asInt(a, 0) + asInt(b, 0));
            return counts;
        });
        route("v1/comment.list", r -> {
            List<Map<String, Object>> l = findComments(r);
            if (r.raw("isTotal") != null) return page(l, r.integer("offset", 0), r.integer("limit", 15));
            return slice(l, r.integer("offset", 0), r.integer("limit", 15));
        });
        route("v1/comment.book_detail_list", r -> {
            int target = r.integer("comment_target", 0);
            User viewer = currentUser(r);
            List<Map<String, Object>> good = new ArrayList<>(), latest = new ArrayList<>();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : comments)
                if (asInt(c.get("comment_target"), 0) == target && asInt(c.get("parent_id"), 0) == 0 && asInt(c.get("comment_type"), 1) == 1) l.add(c);
            l.sort((a, b) -> asInt(b.get("comment_timeseconds"), 0) - asInt(a.get("comment_timeseconds"), 0));
            for (Map<String, Object> c : l) {
                if (asInt(c.get("comment_good"), 0) == 1) good.add(commentModel(c, viewer));
                if (latest.size() < 5) latest.add(commentModel(c, viewer));
            }
            return m("jx_list", good, "zx_list", latest);
        });
        route("v1/comment.post", r -> {
            User u = need(r);
            int target = r.integer("comment_target", 0);
            String text = r.str("comment_content", "").trim();
            if (text.isEmpty()) throw new ApiError(400, 7002, "Comment is empty");
            book(target);
            int id = nextId.incrementAndGet();
            comments.add(m("comment_id", id, "comment_type", r.integer("comment_type", 1), "comment_target", target,
                    "chapter_id", r.integer("chapter_id", 0), "what_paragraph", r.integer("what_paragraph", 0), "parent_id", r.integer("parent_id", 0),
                    "user_id", u.id, "comment_content", text, "comment_timeseconds", now(), "vote_num", 0, "comment_good", 0));
            return m("code", 200, "desc", "Comment posted", "data", m("comment_id", String.valueOf(id)));
        });
        route("v1/comment.vote", r -> {
            vote(need(r), r.integer("comment_id", 0), true);
            return msg("Voted");
        });
        route("v1/comment.vote2", r -> {
            String type = r.str("type", "give");
            vote(need(r), r.integer("comment_id", 0), !"cancel".equalsIgnoreCase(type));
            return msg("cancel".equalsIgnoreCase(type) ? "Vote cancelled" : "Voted");
        });
    }

    // ------------------------------------------------------------------ payment and VIP
    private Map<String, Object> product(String id) {
        Map<String, Object> p = obj("products");
        for (String k : new String[]{"coins", "vip_plans", "fuel_cards"})
            for (Map<String, Object> x : (List<Map<String, Object>>) p.get(k)) {
                Object pid = x.containsKey("id") ? x.get("id") : x.get("product_id");
                if (id.equals(String.valueOf(pid))) { Map<String, Object> c = new LinkedHashMap<>(x); c.put("kind", k); return c; }
            }
        throw new ApiError(400, 9101, "Unknown product " + id);
    }

    private Map<String, Object> orderModel(Order o) {
        Map<String, Object> p = o.product;
        int fee = asInt(p.containsKey("priceValue") ? p.get("priceValue") : p.get("price_value"), 0);
        if (p.get("price") != null) fee = (int) Math.round(Double.parseDouble(String.valueOf(p.get("price"))) * 100);
        return m("order_coin", asInt(p.get("coin"), 0), "order_premium", asInt(p.get("premium"), 0), "order_fee", fee / 100.0,
                "order_create", o.created, "order_id", o.id, "order_status", o.paid ? 1 : 0, "order_status_desc", o.paid ? "paid" : "unpaid",
                "expiry_time", o.created + 3600, "product_id", o.productId, "channel_code", o.channel, "paypal_url", "");
    }

    private Order newOrder(User u, String productId, String channel, int orderType, int bookId) {
        Order o = new Order();
        o.id = "SO" + System.currentTimeMillis() + nextId.incrementAndGet();
        o.userId = u.id; o.productId = productId; o.channel = channel; o.orderType = orderType; o.bookId = bookId;
        o.created = now(); o.product = product(productId);
        orders.put(o.id, o);
        log("order " + o.id + " for user " + u.id + ": " + productId + " via " + channel + " (unpaid)");
        return o;
    }

    /** Credits a paid order once: coins and bonus, a membership or a fuel pack. */
    private void credit(Order o) {
        if (!o.paid || o.credited) return;
        o.credited = true;
        User u = user(o.userId);
        Map<String, Object> p = o.product;
        String kind = String.valueOf(p.get("kind"));
        if ("vip_plans".equals(kind)) {
            u.vipExpiry = Math.max(u.vipExpiry, now()) + 86400L * asInt(p.get("days"), 30);
        } else if ("fuel_cards".equals(kind)) {
            u.fuelUntil = Math.max(u.fuelUntil, now()) + 7L * 86400;
        } else {
            u.coin += asInt(p.get("coin"), 0);
            if (asInt(p.get("premium"), 0) > 0) addPremium(u, asInt(p.get("premium"), 0), "charge", "Top-up bonus");
        }
        Map<String, Object> om = orderModel(o);
        u.chargeLog.add(0, m("order_fee", om.get("order_fee"), "order_coin", om.get("order_coin"), "order_premium", om.get("order_premium"),
                "order_modify", o.created, "product_name", p.containsKey("name") ? p.get("name") : p.get("title"),
                "channel_name", o.channel, "currency_code", p.getOrDefault("currency", "USD")));
        log("order " + o.id + " paid and credited to user " + u.id);
    }

    private Object completeStorePurchase(Req r) {
        User u = need(r);
        String orderId = r.str("order_id", "");
        String token = r.str("purchase_token", "");
        Order o = orders.get(orderId);
        if (o == null || o.userId != u.id) throw new ApiError(400, 9102, "Unknown order");
        o.purchaseToken = token;
        if (!o.paid && !token.isEmpty() && acceptedTokens.contains(token)) o.paid = true;
        if (!o.paid) throw new ApiError(400, 9103, "Payment not verified");
        credit(o);
        Map<String, Object> om = orderModel(o);
        return m("code", 200, "desc", "Top-up successful", "data", m("result", m("code", 200, "desc", "ok", "message", "Top-up successful",
                "coin", om.get("order_coin"), "premium", om.get("order_premium"), "order_type", o.orderType, "order_fee", String.valueOf(om.get("order_fee"))),
                "is_first", false, "prize_list", List.of()));
    }

    private Map<String, Object> purchaseProduct(Map<String, Object> x) {
        return m("id", x.get("id"), "name", x.get("name"), "premium", String.valueOf(x.get("premium")), "priceValue", x.get("priceValue"),
                "first", false, "currency", x.get("currency"), "type", "coin", "badge_text", x.get("badge_text"), "badge_color", x.get("badge_color"),
                "is_open_vip", false, "vip_premium", "0", "prize", "", "coin_num", String.valueOf(x.get("coin")), "premium_num", String.valueOf(x.get("premium")), "product_type", 1);
    }

    private void paymentRoutes() {
        route("v1/channel.list", r -> m("data", obj("products").get("channels"), "is_review", false));
        route("v1/charge.list3", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : (List<Map<String, Object>>) obj("products").get("coins")) l.add(purchaseProduct(x));
            Map<String, Object> b = (Map<String, Object>) obj("products").get("top_up_banner");
            return m("data", l, "year_vip", List.of(), "banner", m("url", b.get("url"), "image", abs(b.get("image")), "float_image", ""));
        });
        route("v1/charge.chapterItem", r -> purchaseProduct(((List<Map<String, Object>>) obj("products").get("coins")).get(0)));
        route("v1/order.create", r -> {
            User u = need(r);
            return orderModel(newOrder(u, r.str("product_id", ""), r.str("channel_code", "googleplay"), r.integer("order_type", 1), r.integer("book_id", 0)));
        });
        route("v1/charge.google", this::completeStorePurchase);
        route("v1/charge.huawei", this::completeStorePurchase);
        route("v1/charge.weixin", r -> {
            // The payload uses the field names that WeChat Pay's app SDK takes: appid, partnerid,
            // prepayid, package Sign=WXPay, noncestr, timestamp and sign. Here, though, appid,
            // partnerid and sign are fixed strings, and prepayid is this server's own order id
            // rather than a prepay id issued by WeChat Pay. The WeChat SDK therefore cannot
            // complete a payment with it, and the order stays unpaid until markOrderPaid is
            // called.
            Order o = newOrder(need(r), r.str("product_id", ""), "weixin", r.integer("type", 1), 0);
            return m("payload", m("appid", "stand-in", "partnerid", "stand-in", "prepayid", o.id, "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(now()), "sign", "unsigned-stand-in"));
        });
        route("v1/charge.alipay", r -> {
            Order o = newOrder(need(r), r.str("product_id", ""), "alipay", r.integer("type", 1), 0);
            // An Alipay app payment string normally holds the signed order parameters (including
            // sign and sign_type) that Alipay's SDK checks. This one carries only out_trade_no and
            // one extra flag, with no signature, so Alipay's SDK cannot pay with it and the order
            // stays unpaid until markOrderPaid is called.
            return m("payload", "out_trade_no=" + o.id + "&stand_in=1");
        });
        route("v1/myvip.simple", r -> {
            User u = currentUser(r);
            boolean open = u != null && u.vipExpiry > now();
            return m("is_open", open, "desc", open ? "Member until " + java.time.Instant.ofEpochSecond(u.vipExpiry).toString().substring(0, 10) : "Become a member",
                    "expiry_time", u == null ? 0 : u.vipExpiry, "member_h5", "", "member_privilege_h5", "", "member_desc", "Member reading");
        });
        route("v1/myvip.detail", r -> {
            User u = need(r);
            boolean open = u.vipExpiry > now();
            return m("desc", open ? "Active membership" : "No membership", "is_open", open, "expiry_time", u.vipExpiry, "is_auto_subscribe", 0,
                    "product_id", "", "purchase_token", "", "platform", "", "member_h5", "", "member_privilege_h5", "", "member_desc", "Member reading",
                    "vip_type", 1, "is_has_active", open, "subscript", "");
        });
        route("v1/charge.vip_list", r -> {
            User u = currentUser(r);
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> x : (List<Map<String, Object>>) obj("products").get("vip_plans"))
                plans.add(m("id", x.get("id"), "title", x.get("title"), "desc", x.get("desc"), "desc2", x.get("desc2"), "first_month_price", x.get("first_month_price"),
                        "is_first_month", u == null || u.chargeLog.isEmpty(), "is_open", u != null && u.vipExpiry > now(), "badge_text", "", "badge_color", "",
                        "price", x.get("price"), "currency", x.get("currency"), "save_money", asInt(x.get("save_money"), 0)));
            List<Map<String, Object>> privileges = new ArrayList<>();
            for (Map<String, Object> x : (List<Map<String, Object>>) obj("products").get("member_privileges")) privileges.add(m("desc", x.get("desc"), "icon", abs(x.get("icon"))));
            return m("data", plans, "privilege_info", m("first_buy", List.of(), "first_buy_status", 0, "member_privilege", privileges,
                    "premium_book", List.of(), "premium_book_h5", "", "dedicated_premium", "0", "month_dedicated_premium", "0"));
        });
        route("v1/product.vip", r -> m("cards", obj("products").get("fuel_cards")));
        route("v1/fuel.info", r -> {
            User u = currentUser(r);
            Map<String, Object> fuel = (Map<String, Object>) obj("welfare").get("fuel");
            String status = u == null || u.fuelUntil <= now() ? "not_bought" : (today().equals(u.fuelDay) ? "received" : "can_receive");
            return m("expired", u == null ? 0 : u.fuelUntil, "desc", fuel.get("desc"), "daily_receive", fuel.get("daily_receive"), "status", status);
        });
        route("v1/fuel.receive", r -> {
            User u = need(r);
            if (u.fuelUntil <= now() || today().equals(u.fuelDay)) return false;
            int n = asInt(((Map<String, Object>) obj("welfare").get("fuel")).get("daily_receive"), 0);
            u.fuelDay = today();
            addPremium(u, n, "fuel", "Fuel pack");
            u.fuelLog.add(0, m("dateline", now(), "premium", n, "status", "received"));
            return true;
        });
        route("v1/fuel.logs", r -> page(need(r).fuelLog, r.integer("offset", 0), r.integer("limit", 15)));
    }

    // ------------------------------------------------------------------ welfare, coupons, events
    private void resetTasks(User u) {
        if (!today().equals(u.taskDay)) {
            u.taskDay = today();
            Integer once = u.taskProgress.get(30);
            u.taskProgress.clear();
            if (once != null) u.taskProgress.put(30, once);
            u.tasksReceived.removeIf(id -> id != 30);
            u.readSeconds = 0;
        }
    }

    private Map<String, Object> task(int id) {
        Map<String, Object> w = obj("welfare");
        for (String k : new String[]{"tasks", "once_tasks"})
            for (Map<String, Object> t : (List<Map<String, Object>>) w.get(k)) if (asInt(t.get("id"), 0) == id) return t;
        return null;
    }

    private Map<String, Object> benefit(User u, Map<String, Object> t) {
        int id = asInt(t.get("id"), 0);
        int max = asInt(t.get("max"), 1);
        int progress = u == null ? 0 : Math.min(max, u.taskProgress.getOrDefault(id, 0));
        String status = u != null && u.tasksReceived.contains(id) ? "already_received" : (progress >= max ? "receive" : "hang_in_the_air");
        return m("id", id, "unit", t.get("unit"), "reward_value", t.get("reward_value"), "status_code", status, "task_name", t.get("task_name"),
                "desc", t.get("desc"), "icon", base + "img/task/" + id + ".png", "max", max, "progress", progress, "progress_unit", "",
                "action_name", t.get("action_name"), "action", t.get("action"), "ad_type", 0, "ad_id", "", "url", "");
    }

    private Map<String, Object> signList(User u) {
        List<Integer> rewards = new ArrayList<>();
        for (Object o : (List<Object>) obj("welfare").get("sign_rewards")) rewards.add(asInt(o, 0));
        int streak = streak(u);
        boolean signedToday = u != null && u.signDays.contains(today());
        int doneInCycle = streak == 0 ? 0 : ((streak - 1) % rewards.size()) + 1;
        int startIndex = signedToday ? doneInCycle - 1 : doneInCycle % rewards.size();
        if (!signedToday && doneInCycle == rewards.size()) startIndex = 0;
        LocalDate start = LocalDate.now(ZoneOffset.UTC).minusDays(Math.max(0, startIndex));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < rewards.size(); i++) {
            LocalDate d = start.plusDays(i);
            boolean signed = u != null && u.signDays.contains(d.toString()) && (i < doneInCycle || signedToday);
            days.add(m("signed_day", i + 1, "premium", rewards.get(i), "final_premium", rewards.get(i), "status", signed ? "signed" : (d.equals(LocalDate.now(ZoneOffset.UTC)) ? "today" : "unsigned"),
                    "icon_url", base + "img/sign/" + (i + 1) + ".png", "isActivity", false, "date", d.toString()));
        }
        int todayIdx = Math.max(0, startIndex) % rewards.size();
        return m("list", days, "background_url", base + "img/sign/bg.png", "today_premium", String.valueOf(rewards.get(todayIdx)),
                "tomorrow_premium", String.valueOf(rewards.get((todayIdx + 1) % rewards.size())), "today_date", today());
    }

    private int streak(User u) {
        if (u == null) return 0;
        int n = 0;
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        if (!u.signDays.contains(d.toString())) d = d.minusDays(1);
        while (u.signDays.contains(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }

    private void welfareRoutes() {
        route("v1/sign.continued_list", r -> signList(currentUser(r)));
        route("v1/sign.continued2", r -> {
            User u = need(r);
            if (u.signDays.contains(today())) throw new ApiError(400, 8001, "Already checked in today");
            List<Object> rewards = (List<Object>) obj("welfare").get("sign_rewards");
            int idx = streak(u) % rewards.size();
            int n = asInt(rewards.get(idx), 0);
            u.signDays.add(today());
            addPremium(u, n, "sign", "Daily check-in");
            String text = "Checked in: +" + n + " bonus";
            return m("result", m("code", 200, "desc", text, "message", text, "coin", 0, "premium", n, "order_type", 0, "order_fee", ""),
                    "first_open", "", "open", "", "upgrade_success", "", "is_first", u.signDays.size() == 1, "sign_tips", text,
                    "prize_list", List.of(m("icon", base + "img/sign/prize.png", "number", n, "type", "premium", "valid_day", 30)));
        });
        route("v1/welfare.daily", r -> {
            User u = currentUser(r);
            if (u != null) resetTasks(u);
            List<Map<String, Object>> daily = new ArrayList<>(), once = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) obj("welfare").get("tasks")) daily.add(benefit(u, t));
            for (Map<String, Object> t : (List<Map<String, Object>>) obj("welfare").get("once_tasks")) once.add(benefit(u, t));
            return m("welfare_list", daily, "once_welfare_list", once);
        });
        route("v1/task.finish", r -> {
            User u = need(r);
            resetTasks(u);
            int id = r.integer("id", 0);
            Map<String, Object> t = task(id);
            if (t == null) throw new ApiError(400, 8002, "Unknown task");
            u.taskProgress.put(id, asInt(t.get("max"), 1));
            return msg("Task finished");
        });
        route("v1/welfare.receive", r -> {
            User u = need(r);
            resetTasks(u);
            int total = 0;
            for (int id : r.intList("id")) {
                Map<String, Object> t = task(id);
                if (t == null || u.tasksReceived.contains(id)) continue;
                if (u.taskProgress.getOrDefault(id, 0) < asInt(t.get("max"), 1)) throw new ApiError(400, 8003, "Task not finished yet");
                u.tasksReceived.add(id);
                int n = asInt(t.get("reward_value"), 0);
                addPremium(u, n, "task", String.valueOf(t.get("task_name")));
                total += n;
            }
            return msg("Received " + total + " bonus");
        });
        route("v1/charge.task_list", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> e : (List<Map<String, Object>>) obj("welfare").get("events")) {
                Map<String, Object> c = new LinkedHashMap<>(e);
                c.put("img", abs(e.get("img")));
                c.put("is_need_login", 1);
                all.add(c);
            }
            int offset = asInt(r.str("next_id", ""), 0);
            List<Map<String, Object>> d = slice(all, offset, r.integer("limit", 10));
            int next = offset + d.size();
            return m("data", d, "next_id", next);   // next_id 0 is the first page: past the last one an empty page ends the list
        });
        route("v1/prize.use_prize_list", r -> {
            User u = need(r);
            List<Map<String, Object>> notUsed = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
            for (Map<String, Object> c : u.coupons) {
                Map<String, Object> x = new LinkedHashMap<>(c);
                boolean exp = asInt(c.get("expiry_time"), 0) < now();
                x.put("isExpire", exp);
                if (asInt(c.get("status"), 0) == 4) used.add(x);
                else if (exp) { x.put("status", 3); expired.add(x); }
                else notUsed.add(x);
            }
            return m("not_used", notUsed, "used", used, "not_expire", expired);
        });
        route("v1/prize.use_prize", r -> {
            User u = need(r);
            int id = r.integer("id", 0);
            for (Map<String, Object> c : u.coupons) {
                if (asInt(c.get("id"), 0) != id) continue;
                if (asInt(c.get("status"), 0) == 4) throw new ApiError(400, 8101, "Coupon already used");
                if (asInt(c.get("expiry_time"), 0) < now()) throw new ApiError(400, 8102, "Coupon expired");
                c.put("status", 4);
                c.put("prize_status", 1);
                int n = asInt(c.get("reward_value"), 0);
                addPremium(u, n, "prize", String.valueOf(c.get("prize_name")));
                return m("code", 200, "desc", "Coupon used", "message", "+" + n + " bonus", "data", m("title", c.get("prize_name"),
                        "prize_desc", "+" + n + " bonus", "prize_end_time", c.get("expiry_time"), "action_name", "", "action", ""));
            }
            throw new ApiError(404, 8100, "Coupon not found");
        });
        route("v1/redeem.exchange", r -> {
            User u = need(r);
            String code = r.str("redeem_code", "").trim().toUpperCase(Locale.ROOT);
            Map<String, Object> codes = (Map<String, Object>) obj("welfare").get("redeem_codes");
            if (!codes.containsKey(code)) throw new ApiError(400, 8201, "Invalid redeem code");
            if (!u.redeemed.add(code)) throw new ApiError(400, 8202, "Code already redeemed");
            int n = asInt(codes.get(code), 0);
            addPremium(u, n, "redeem", "Redeem code " + code);
            return msg("Redeemed " + n + " bonus");
        });
    }

    // ------------------------------------------------------------------ popups, ads, config, share
    private void miscRoutes() {
        route("v1/popup.list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : (List<Map<String, Object>>) obj("popups").get("acts")) {
                Map<String, Object> c = new LinkedHashMap<>(a);
                c.put("image", abs(a.get("image")));
                c.put("icon", abs(a.get("icon")));
                l.add(c);
            }
            return m("list", l, "total", l.size());
        });
        route("v1/popup.adsense", r -> {
            int pos = r.integer("pop_position", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : (List<Map<String, Object>>) obj("popups").get("adsense"))
                if (pos <= 0 || asInt(a.get("pop_position"), 0) == pos) { Map<String, Object> c = new LinkedHashMap<>(a); c.put("image", abs(a.get("image"))); l.add(c); }
            return m("data", l, "total", l.size());
        });
        route("v1/popup.all", r -> m("expire_time", now() + 3600, "pops", obj("popups").get("user_action_pops")));
        route("v1/popup.report", r -> m());
        route("v1/ads.list_new", r -> m("update_time", 0, "list", m()));
        route("v1/ads.unlogin_list_new", r -> m("update_time", 0, "list", m()));
        route("v1/ads.config", r -> m("advertis_id", "", "platform", "", "advertis_page", "", "advertis_page_title", "", "advertis_desc", "",
                "reward", 0, "show_num", 0, "loop_time", 0, "origin_show_num", 0, "version_id", 0, "id", 0));
        route("v1/notification.background_icon", r -> obj("popups").get("themes"));
        route("v1/firebase.upload_id", r -> { pushIds.put("firebase:" + need(r).id, r.str("push_id", "")); return m(); });
        route("v1/huawei.upload_id", r -> { pushIds.put("huawei:" + need(r).id, r.str("push_id", "")); return m(); });
        route("v1/version.review", r -> m("result", false));
        route("v1/version.tips", r -> latestVersion != null ? latestVersion : m("content", "", "version_code", 1, "version", "1.0", "title", ""));
        route("v1/tokenizer.url", r -> m("url", base + "share/" + r.str("key", "")));
        route("v1/deeplink.info", r -> m("deeplink", ""));
        route("analytics", r -> { analyticsUploads.add(r.bytes); return m(); });
        route("v1/offline_package.top_resource", r -> m("code", 200, "desc", "ok", "data", m("enable", 1, "items", H5Pages.packages(dataDir, base))));
    }
}
