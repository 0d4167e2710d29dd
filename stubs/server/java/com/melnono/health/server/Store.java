package com.melnono.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The server's in-memory state, seeded from stubs/server/seed.json. Per-user state is keyed by the
 * user's id ("uid"), so a changed mobile keeps it. URLs hold "{base}", replaced by the server's base
 * URL when an answer is sent.
 */
public class Store {
    public static final String BASE = "{base}";
    public final JsonObject seed;
    public final Map<String, JsonObject> users = new LinkedHashMap<>();        // mobile -> UserBean fields + id
    public final Map<String, JsonObject> tokens = new HashMap<>();             // access_token -> user
    public final Map<String, String> passwords = new HashMap<>();              // uid -> sha-256
    public final Map<String, String> smsCodes = new HashMap<>();               // mobile -> last code
    public final Map<String, String> tickets = new HashMap<>();                // forgot-password ticket -> mobile
    public final Map<String, BigDecimal> balances = new HashMap<>();           // uid -> coins
    /** "uid|kind|id": kinds fav-course, fav-live, fav-meeting, fav-share, read, ignore, like, live (joined). */
    public final Set<String> flags = new HashSet<>();
    public final Map<String, JsonObject> userCourses = new LinkedHashMap<>();  // "uid|courseId" -> UserCourseBean
    public final Map<String, JsonObject> userMeetings = new LinkedHashMap<>(); // "uid|meetingId" -> UserMeetingBean
    public final Map<String, JsonObject> memberships = new HashMap<>();        // uid -> {hospitalId, type 1 applied / 3 member}
    /** "uid|kind": kinds orders, recharges, invoices, credentials, contacts; newest first. */
    public final Map<String, List<JsonObject>> owned = new HashMap<>();
    public final Map<String, Long> studySeconds = new HashMap<>();             // "uid|yyyy-MM-dd" -> seconds
    public final Map<String, Long> sessions = new HashMap<>();                 // "uid|beginTime" -> seconds counted
    public final Map<String, byte[]> uploads = new HashMap<>();                // file name under files/ -> bytes
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store(File seedFile) throws Exception {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject l : list("lives")) {
            l.addProperty("beginTimeS", secs(l.get("beginTime").getAsString()));
            l.addProperty("endTimeS", secs(l.get("endTime").getAsString()));
        }
        for (JsonObject m : list("meetings")) {
            m.addProperty("startTimeTs", secs(m.get("startTime").getAsString()));
            m.addProperty("endTimeTs", secs(m.get("endTime").getAsString()));
            // Hotels and their rooms can be booked from the day the server starts.
            if (m.has("hotels")) for (JsonElement h : m.getAsJsonArray("hotels")) {
                bookable(h.getAsJsonObject());
                for (JsonElement room : h.getAsJsonObject().getAsJsonArray("rooms")) bookable(room.getAsJsonObject());
            }
        }
        for (JsonObject u : list("users")) {
            JsonObject user = createUser(u.get("mobile").getAsString(), u.get("password").getAsString());
            for (String k : u.keySet()) if (!k.equals("password") && !k.equals("hospitalId")) user.add(k, u.get(k));
            if (u.has("hospitalId")) memberships.put(uid(user), obj("hospitalId", u.get("hospitalId").getAsString(), "type", 3));
        }
    }

    // ---- calls for tests (and the routes) ----

    public synchronized JsonObject user(String mobile) { return users.get(mobile); }

    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    public synchronized JsonObject createUser(String mobile, String password) {
        JsonObject u = obj("id", nextId++, "mobile", mobile, "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "avatar", BASE + "files/avatar-default.png", "gender", 0, "isGrassroots", false, "createTime", now());
        users.put(mobile, u);
        if (password != null) passwords.put(uid(u), hash(password));
        return u;
    }

    /** Logs the user in (creating it without a password if new) and returns a fresh access_token. */
    public synchronized String login(String mobile) {
        JsonObject u = users.containsKey(mobile) ? users.get(mobile) : createUser(mobile, null);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        u.addProperty("udpateTime", now());
        return token;
    }

    public synchronized void credit(String mobile, double amount) {
        String uid = uid(users.get(mobile));
        balances.put(uid, balance(uid).add(BigDecimal.valueOf(amount)));
    }

    public synchronized void subscribe(String mobile, int courseId) {
        LessonRoutes.subscribe(this, uid(users.get(mobile)), find("courses", "courseId", courseId));
    }

    public synchronized String balanceOf(String mobile) { return money(balance(uid(users.get(mobile)))); }

    public synchronized List<JsonObject> owned(String mobile, String kind) { return mine(uid(users.get(mobile)), kind); }

    public synchronized boolean flag(String mobile, String kind, Object id) { return flags.contains(uid(users.get(mobile)) + "|" + kind + "|" + id); }

    // ---- helpers ----

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String name, String idKey, Object id) {
        for (JsonObject o : list(name)) if (o.has(idKey) && o.get(idKey).getAsString().equals(String.valueOf(id))) return o;
        return null;
    }

    JsonObject need(String name, String idKey, Object id, String what) {
        JsonObject o = id == null ? null : find(name, idKey, id);
        if (o == null) throw new Router.Fail(what + "不存在");
        return o;
    }

    List<JsonObject> mine(String uid, String kind) { return owned.computeIfAbsent(uid + "|" + kind, k -> new ArrayList<>()); }

    boolean flagged(String uid, String kind, Object id) { return flags.contains(uid + "|" + kind + "|" + id); }

    /** Sets or clears a flag; actionId 1 sets, 0 clears (as the favourite calls send). */
    void flag(String uid, String kind, Object id, boolean on) {
        if (on) flags.add(uid + "|" + kind + "|" + id); else flags.remove(uid + "|" + kind + "|" + id);
    }

    int count(String kind, Object id) {
        int n = 0;
        for (String f : flags) if (f.endsWith("|" + kind + "|" + id)) n++;
        return n;
    }

    int newId() { return nextId++; }

    String code() { return String.format("%06d", random.nextInt(1000000)); }

    String ticket() { return Long.toHexString(random.nextLong()); }

    /** Checks and uses up the SMS code sent to this mobile. */
    void checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) throw new Router.Fail("验证码错误");
        smsCodes.remove(mobile);
    }

    static String uid(JsonObject user) { return user.get("id").getAsString(); }

    static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    BigDecimal balance(String uid) { return balances.getOrDefault(uid, BigDecimal.ZERO); }

    static String money(BigDecimal b) { return b.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }

    static BigDecimal price(JsonObject item) {
        if (item.has("isFree") && item.get("isFree").getAsBoolean()) return BigDecimal.ZERO;
        return item.has("price") ? new BigDecimal(item.get("price").getAsString()) : BigDecimal.ZERO;
    }

    /**
     * Pays an item from the balance (refusing when short) and records the order: OrderBean with one
     * sub-order of the given type (0 course, 1 hotel, 2 meeting, 3 live) whose goodsInfo holds the item
     * under infoKey; an invoice asked for a paid order is recorded and issued at once.
     */
    JsonObject pay(Router.Req r, int type, BigDecimal amount, String goodsId, String name, String infoKey, JsonObject info) {
        String uid = r.uid();
        if (balance(uid).compareTo(amount) < 0) throw new Router.Fail("余额不足，请先充值");
        balances.put(uid, balance(uid).subtract(amount));
        String id = String.valueOf(newId());
        JsonObject goods = obj("name", name, "type", type);
        goods.add(infoKey, info);
        JsonObject sub = obj("orderId", id, "subOrderId", id + "-1", "goodsId", goodsId, "type", type, "num", 1,
                "amount", money(amount), "createTime", now());
        sub.add("goodsInfo", goods);
        JsonObject order = obj("id", id, "userId", uid, "amount", money(amount), "status", 1, "paymentStatus", 1, "createTime", now());
        JsonArray subs = new JsonArray();
        subs.add(sub);
        order.add("subOrderList", subs);
        JsonObject invoice = r.obj("invoice");
        if (invoice != null && amount.signum() > 0) {
            order.add("orderInvoice", invoice);
            JsonObject inv = invoice.deepCopy();
            String invoiceId = String.valueOf(newId());
            inv.addProperty("invoiceId", invoiceId);
            inv.addProperty("orderId", id);
            inv.addProperty("userId", uid);
            inv.addProperty("price", money(amount));
            inv.addProperty("invoiceContent", name);
            inv.addProperty("invoiceNo", "NO" + invoiceId);
            inv.addProperty("status", 1);
            inv.addProperty("createTime", now());
            inv.addProperty("invoiceTime", now());
            inv.addProperty("sellerName", seed.getAsJsonObject("config").get("sellerName").getAsString());
            inv.addProperty("invoiceUrl", BASE + "files/invoice-" + invoiceId + ".png");
            inv.addProperty("pdf", BASE + "files/invoice-" + invoiceId + ".pdf");
            mine(uid, "invoices").add(0, inv);
        }
        mine(uid, "orders").add(0, order);
        return order;
    }

    JsonObject notice(String recipient, int type, int objectType, String objectId, String sender, String title, String content) {
        JsonObject n = obj("id", newId(), "recipientId", recipient, "senderId", sender, "type", type, "objectType", objectType,
                "objectId", objectId, "title", title, "summary", content, "content", content, "createTime", now());
        mine(recipient, "notices").add(0, n);
        return n;
    }

    /** Notices the user sees: the seeded ones for everybody and its own, with its read/ignore flags. */
    List<JsonObject> notices(String uid) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(mine(uid, "notices"));
        all.addAll(list("notices"));
        for (JsonObject n : all) {
            JsonObject v = n.deepCopy();
            v.addProperty("isRead", flagged(uid, "read", n.get("id").getAsString()));
            v.addProperty("isIgnore", flagged(uid, "ignore", n.get("id").getAsString()));
            out.add(v);
        }
        return out;
    }

    int hospitalType(String uid) { JsonObject m = memberships.get(uid); return m == null ? 0 : m.get("type").getAsInt(); }

    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.addProperty("myHospitalType", hospitalType(uid(u)));
        return v;
    }

    JsonObject courseView(JsonObject c, String uid) {
        JsonObject v = c.deepCopy();
        v.remove("chapters");
        String id = c.get("courseId").getAsString();
        v.addProperty("sectionCount", c.getAsJsonArray("chapters").size());
        int subs = 0;
        for (String k : userCourses.keySet()) if (k.endsWith("|" + id)) subs++;
        v.addProperty("subscriptionCount", c.get("subscriptionCount").getAsInt() + subs);
        v.addProperty("favoriteCount", c.get("favoriteCount").getAsInt() + count("fav-course", id));
        JsonObject uc = userCourses.get(uid + "|" + id);
        v.addProperty("subscriptionStatus", uc == null ? 0 : 1);
        if (uc != null) v.add("userCourse", userCourse(uc));
        v.addProperty("favorite", flagged(uid, "fav-course", id));
        return v;
    }

    static JsonObject userCourse(JsonObject uc) {
        JsonObject v = uc.deepCopy();
        v.remove("chapterSeconds");
        v.addProperty("learnedSectionCount", uc.getAsJsonObject("chapterSeconds").size());
        return v;
    }

    JsonObject liveView(JsonObject l, String uid) {
        JsonObject v = l.deepCopy();
        v.remove("pullStreamUrl");
        v.remove("videoUrlList");
        String id = l.get("id").getAsString();
        v.addProperty("favorite", flagged(uid, "fav-live", id));
        v.addProperty("favoriteCount", count("fav-live", id));
        v.addProperty("isJoin", flagged(uid, "live", id));
        return v;
    }

    JsonObject meetingView(JsonObject m, String uid) {
        JsonObject v = m.deepCopy();
        v.remove("hotels");
        String id = m.get("id").getAsString();
        v.addProperty("favorite", flagged(uid, "fav-meeting", id));
        v.addProperty("favoriteCount", count("fav-meeting", id));
        JsonObject um = userMeetings.get(uid + "|" + id);
        v.addProperty("signed", um != null);
        if (um != null) v.add("userMeeting", um);
        v.addProperty("isHotel", m.has("hotels") && m.getAsJsonArray("hotels").size() > 0);
        if (m.has("liveId")) v.add("liveInfo", liveView(need("lives", "id", m.get("liveId").getAsString(), "直播"), uid));
        return v;
    }

    /** MyBatis-Plus style page {records,total,size,current,pages} from current/size; pages is at least 1. */
    static JsonObject page(List<JsonObject> all, Router.Req r) {
        int current = Math.max(1, r.num("current", 1)), size = r.num("size", 10);
        if (size <= 0) size = 10;
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        // An empty list reports 1 page here, whereas a MyBatis-Plus page computes 0 pages when the
        // total is 0.
        return obj("records", records, "total", all.size(), "size", size, "current", current,
                "pages", Math.max(1, (all.size() + size - 1) / size));
    }

    static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String f : fields) if (o.has(f) && !o.get(f).isJsonNull() && o.get(f).getAsString().contains(keyword.trim())) return true;
        return false;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Router.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    static String now() { return format("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return format("yyyy-MM-dd").format(new Date()); }

    /** Bookable from the server's start day (in the JVM's zone, as the app reads dates) for eight weeks. */
    static void bookable(JsonObject o) {
        o.addProperty("startTime", LocalDate.now().toString());
        o.addProperty("endTime", LocalDate.now().plusWeeks(8).toString());
    }

    static long secs(String time) {
        try { return format("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000; } catch (Exception e) { throw new IllegalArgumentException(time); }
    }

    /** "yyyy-MM-dd", "yyyy-M-d" or with a time after it -> days since the epoch. */
    static long day(String date) {
        String[] p = date == null ? new String[0] : date.trim().split("[^0-9]+");
        if (p.length < 3) throw new Router.Fail("日期格式错误");
        try {
            SimpleDateFormat f = format("yyyy-M-d");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(p[0] + "-" + p[1] + "-" + p[2]).getTime() / 86400000L;
        } catch (Exception e) { throw new Router.Fail("日期格式错误"); }
    }

    static String urls(String json, String base) { return json.replace(BASE, base); }
}
