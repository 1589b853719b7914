/*
 * Stand-in for the app's backend server (the one api.ApiService talks to through
 * api.RetrofitClient), which cannot be had here. Plain JDK (com.sun.net.httpserver), one file:
 *
 *     java stubs/server/standin/StandInServer.java [port]      (default port 8686, 0 = any free one)
 *
 * It serves every ApiService call from the data files in stubs/server/data (catalogues,
 * wallpapers, widgets, VIP packages, version info, explanation videos) and the placeholder
 * images and video in stubs/server/data/files under /files/. State (users, collects, orders,
 * recorded events) lives in memory for the life of the process. No user is ever a member and
 * nothing ever marks an order paid.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {
    static final int WALLPAPER_PAGE_SIZE = 6;
    static final int COLLECT_PAGE_SIZE = 10;
    static final int WIDGET_RES_TYPE = 1;

    private final Path dataDir;
    private final HttpServer http;
    private final List<String[]> catalogs, wallpapers, widgets, prices, videos;
    private final Properties settings = new Properties();

    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** uid -> the device registration it came from */
    private final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    /** uid -> collected items, newest first */
    private final Map<String, List<Map<String, Object>>> collects = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> codeEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> reportEvents = Collections.synchronizedList(new ArrayList<>());
    /** mobile + "/" + code type -> {code, expiry millis}; a newer code replaces the earlier one */
    private final Map<String, String[]> verifyCodes = new ConcurrentHashMap<>();
    /** every verification code sent, as an SMS gateway would deliver it (mobile, type, code) */
    private final List<Map<String, Object>> sentSms = Collections.synchronizedList(new ArrayList<>());
    /** login token -> uid */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    static final long CODE_VALID_MILLIS = 5 * 60_000;
    private final List<Map<String, Object>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis() % 1_000_000 * 1000);
    private final SecureRandom random = new SecureRandom();

    public StandInServer(int port) throws IOException {
        dataDir = findDataDir();
        catalogs = readTsv("catalogs.tsv");
        wallpapers = readTsv("wallpapers.tsv");
        widgets = readTsv("widgets.tsv");
        prices = readTsv("vip_prices.tsv");
        videos = readTsv("explain_videos.tsv");
        try (InputStream in = Files.newInputStream(dataDir.resolve("settings.properties"))) {
            settings.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's RetrofitClient setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public List<Map<String, Object>> codeEvents() {
        return codeEvents;
    }

    public List<Map<String, Object>> reportEvents() {
        return reportEvents;
    }

    /** Feedback texts the app sent (feedback/add), oldest first. */
    public List<Map<String, Object>> feedbacks() {
        return feedbacks;
    }

    public Map<String, Map<String, Object>> orders() {
        return orders;
    }

    /** The SMS outbox: each verification code sent (also printed on the console). */
    public List<Map<String, Object>> sentSms() {
        return sentSms;
    }

    /** The user records, live (for tests). */
    public Map<String, Map<String, Object>> users() {
        return users;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8686).start();
        System.out.println("Stand-in server on " + server.baseUrl() + " (data: " + server.dataDir + ")");
    }

    // ---- data files ----

    private static Path findDataDir() {
        String prop = System.getProperty("standin.data");
        if (prop != null) return Paths.get(prop);
        for (String p : new String[]{"stubs/server/data", "../stubs/server/data"}) {
            if (Files.isDirectory(Paths.get(p))) return Paths.get(p).toAbsolutePath().normalize();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstandin.data");
    }

    private List<String[]> readTsv(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t", -1));
        }
        return rows;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Map<String, Object> body = "POST".equals(ex.getRequestMethod())
                    ? Json.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    : Collections.emptyMap();
            String files = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
            Map<String, Object> answer = route(path, q, body, files);
            if (answer == null) answer = fail(404, "no such call: " + path);
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8",
                    Json.write(fail(400, "bad request: " + e.getMessage())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("files").resolve(name).normalize();
        if (!file.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Map<String, Object> route(String path, Map<String, String> q, Map<String, Object> b, String files) {
        switch (path) {
            case "/code/insertCode": codeEvents.add(b); return ok(null);
            case "/event/report": reportEvents.add(b); return ok(null);
            case "/user/visitor": return visitor(b);
            case "/user/info": {
                Map<String, Object> user = users.get(q.getOrDefault("uid", ""));
                return user == null ? fail(404, "用户不存在") : ok(user);
            }
            // The carrier behind one-key login cannot be reached from here, so no token verifies.
            case "/user/oneKeyLogin": return fail(400, "一键登录不可用，请使用验证码登录");
            case "/user/sendCode": return sendCode(b);
            case "/user/codeLogin": return codeLogin(b);
            case "/user/deleteAccount": return deleteAccount(b);
            case "/catalog/list": return catalog(q.get("code"), files);
            case "/widget/list": return widgetList(q.get("catalogId"), files);
            case "/widget/invalidList": return invalidWidgets(q.get("type"), files);
            case "/wallpaper/list": return wallpaperList(q.get("catalogId"), q.get("uid"), intOf(q.get("page"), 1), files);
            case "/res/details": return resDetails(intOf(q.get("resType"), 0), q.get("id"), q.get("uid"), files);
            case "/collect/add": return addCollect(b, files);
            case "/collect/cancel": return cancelCollect(b);
            case "/collect/list": return collectList(q.get("uid"), intOf(q.get("dataType"), 3), intOf(q.get("page"), 1));
            case "/vip/priceList": return priceList();
            case "/order/create": return createOrder(b);
            case "/vip/showTopic": return ok(Map.of("mainTopic", intOf(settings.getProperty("mainTopic"), 1)));
            case "/explain/videoList": return explainVideos(q.get("brand"), files);
            case "/feedback/add": return addFeedback(b);
            case "/app/version": return version(intOf(q.get("versionCode"), 0), files);
            default: return null;
        }
    }

    // ---- calls ----

    private Map<String, Object> visitor(Map<String, Object> b) {
        String uid = String.valueOf(nextId.incrementAndGet());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", uid);
        user.put("mobile", null);
        user.put("loginType", 0);
        user.put("userType", "VISITOR");
        user.put("membershipStatus", 0);
        user.put("membershipType", 0);
        user.put("membershipForeverStatus", 0);
        user.put("membershipExpiryTime", null);
        users.put(uid, user);
        devices.put(uid, b);
        Map<String, Object> r = ok(null);
        r.put("message", uid);
        return r;
    }

    /** Issues a 6-digit code for a phone and purpose (1 login, 10 account deletion), valid 5 minutes. */
    private Map<String, Object> sendCode(Map<String, Object> b) {
        String mobile = str(b.get("mobile"));
        int type = intOf(str(b.get("type")), 0);
        if (!mobile.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
        if (type != 1 && type != 10) return fail(400, "验证码类型不正确");
        if (type == 10 && userByMobile(mobile) == null) return fail(404, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        verifyCodes.put(mobile + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_VALID_MILLIS)});
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("mobile", mobile);
        sms.put("type", type);
        sms.put("code", code);
        sentSms.add(sms);
        System.out.println("[SMS] to " + mobile + ": 验证码 " + code + " (type " + type + ")");
        return ok(null);
    }

    /** A code is good once: the right one, unexpired, for this phone and purpose. */
    private boolean useCode(String mobile, int type, String code) {
        String[] issued = verifyCodes.get(mobile + "/" + type);
        if (issued == null || !issued[0].equals(code) || System.currentTimeMillis() > Long.parseLong(issued[1])) return false;
        return verifyCodes.remove(mobile + "/" + type, issued);
    }

    private Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : users.values()) if (mobile.equals(u.get("mobile"))) return u;
        return null;
    }

    /** Logs in by phone and code; a phone seen for the first time becomes a new, non-member user. */
    private Map<String, Object> codeLogin(Map<String, Object> b) {
        String mobile = str(b.get("mobile"));
        if (!useCode(mobile, 1, str(b.get("code")))) return fail(400, "验证码错误或已过期");
        Map<String, Object> user;
        synchronized (users) {
            user = userByMobile(mobile);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("id", String.valueOf(nextId.incrementAndGet()));
                user.put("mobile", mobile);
                user.put("loginType", 2);
                user.put("userType", "MOBILE_USER");
                user.put("membershipStatus", 0);
                user.put("membershipType", 0);
                user.put("membershipForeverStatus", 0);
                user.put("membershipExpiryTime", null);
                users.put(str(user.get("id")), user);
            }
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, str(user.get("id")));
        Map<String, Object> r = ok(user);
        r.put("token", token);
        return r;
    }

    /** Deletes a user, with a deletion code sent to the user's own phone. */
    private Map<String, Object> deleteAccount(Map<String, Object> b) {
        String uid = str(b.get("uid"));
        String mobile = str(b.get("mobile"));
        Map<String, Object> user = users.get(uid);
        if (user == null) return fail(401, "用户不存在");
        if (!mobile.equals(user.get("mobile"))) return fail(400, "手机号与账号不符");
        if (!useCode(mobile, 10, str(b.get("code")))) return fail(400, "验证码错误或已过期");
        users.remove(uid);
        devices.remove(uid);
        collects.remove(uid);
        tokens.values().removeIf(uid::equals);
        return ok(null);
    }

    private Map<String, Object> catalog(String code, String files) {
        List<Object> items = new ArrayList<>();
        for (String[] c : catalogs) {
            if (!c[0].equals(code)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", c[1]);
            item.put("name", c[2]);
            item.put("coverUrl", files + c[3]);
            item.put("jumpUrl", c[4].isEmpty() ? null : c[4]);
            items.add(item);
        }
        return items.isEmpty() ? fail(404, "目录不存在") : ok(Map.of("subList", items));
    }

    private Map<String, Object> widgetBean(String[] w, String files) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w[0]);
        m.put("name", w[2]);
        m.put("componentStyleCode", w[3]);
        m.put("coverUrl", files + w[5]);
        m.put("userRange", Integer.parseInt(w[4]));
        m.put("jumpUrl", null);
        m.put("cornerUrl", w[6].isEmpty() ? null : files + w[6]);
        return m;
    }

    private Map<String, Object> widgetList(String catalogId, String files) {
        List<Object> list = new ArrayList<>();
        for (String[] w : widgets) if (w[1].equals(catalogId) && "1".equals(w[7])) list.add(widgetBean(w, files));
        return ok(Map.of("subList", list));
    }

    private Map<String, Object> invalidWidgets(String status, String files) {
        List<Object> list = new ArrayList<>();
        for (String[] w : widgets) if (w[7].equals(status)) list.add(widgetBean(w, files));
        return ok(list);
    }

    private boolean isCollected(String uid, String id) {
        if (uid == null) return false;
        for (Map<String, Object> r : collects.getOrDefault(uid, List.of())) if (r.get("dataId").equals(id)) return true;
        return false;
    }

    private Map<String, Object> wallpaperBean(String[] w, String uid, String files) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w[0]);
        m.put("coverUrl", files + w[5]);
        m.put("videoUrl", w[6].isEmpty() ? null : files + w[6]);
        m.put("name", w[2]);
        m.put("userRange", Integer.parseInt(w[4]));
        m.put("resType", Integer.parseInt(w[3]));
        m.put("collectStatus", isCollected(uid, w[0]) ? 1 : 0);
        m.put("functionType", 0);
        m.put("appStyleCode", null);
        return m;
    }

    private Map<String, Object> wallpaperList(String catalogId, String uid, int page, String files) {
        String name = null;
        for (String[] c : catalogs) if (c[1].equals(catalogId) && c[0].matches("wallpaperHouse_[12]")) name = c[2];
        if (name == null) return fail(404, "分类不存在");
        List<Object> all = new ArrayList<>();
        for (String[] w : wallpapers) if (w[1].equals(catalogId)) all.add(wallpaperBean(w, uid, files));
        Map<String, Object> r = page(all, page, WALLPAPER_PAGE_SIZE, "subList");
        r.put("id", catalogId);
        r.put("name", name);
        return ok(r);
    }

    private static Map<String, Object> page(List<Object> all, int page, int size, String key) {
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(key, new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        r.put("pages", (all.size() + size - 1) / size);
        r.put("current", page);
        r.put("size", size);
        r.put("total", all.size());
        return r;
    }

    private Map<String, Object> resDetails(int resType, String id, String uid, String files) {
        if (resType == WIDGET_RES_TYPE) {
            for (String[] w : widgets) {
                if (!w[0].equals(id)) continue;
                Map<String, Object> m = widgetBean(w, files);
                m.put("resType", WIDGET_RES_TYPE);
                m.put("videoUrl", null);
                m.put("collectStatus", 0);
                m.put("functionType", 0);
                m.put("appStyleCode", null);
                return ok(m);
            }
        } else {
            for (String[] w : wallpapers) {
                if (!w[0].equals(id) || Integer.parseInt(w[3]) != resType) continue;
                Map<String, Object> m = wallpaperBean(w, uid, files);
                m.put("componentStyleCode", "");
                m.put("jumpUrl", null);
                m.put("cornerUrl", null);
                return ok(m);
            }
        }
        return fail(404, "资源不存在");
    }

    private String[] wallpaper(String id) {
        for (String[] w : wallpapers) if (w[0].equals(id)) return w;
        return null;
    }

    private Map<String, Object> addCollect(Map<String, Object> b, String files) {
        String uid = str(b.get("uid"));
        String[] w = wallpaper(str(b.get("dataId")));
        if (!users.containsKey(uid)) return fail(401, "用户不存在");
        if (w == null || Integer.parseInt(w[3]) != intOf(str(b.get("dataType")), 0)) return fail(404, "资源不存在");
        List<Map<String, Object>> list = collects.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            if (isCollected(uid, w[0])) return ok(null);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("dataId", w[0]);
            r.put("dataName", w[2]);
            r.put("dataType", Integer.parseInt(w[3]));
            r.put("coverUrl", files + w[5]);
            r.put("userRange", Integer.parseInt(w[4]));
            r.put("status", 1);
            list.add(0, r);
        }
        return ok(null);
    }

    private Map<String, Object> cancelCollect(Map<String, Object> b) {
        String uid = str(b.get("uid"));
        if (!users.containsKey(uid)) return fail(401, "用户不存在");
        List<Map<String, Object>> list = collects.getOrDefault(uid, new ArrayList<>());
        String dataId = str(b.get("dataId"));
        int dataType = intOf(str(b.get("dataType")), 0);
        boolean removed;
        synchronized (list) {
            removed = list.removeIf(r -> r.get("dataId").equals(dataId) && r.get("dataType").equals(dataType));
        }
        return removed ? ok(null) : fail(404, "未收藏");
    }

    private Map<String, Object> collectList(String uid, int dataType, int page) {
        if (!users.containsKey(uid)) return fail(401, "用户不存在");
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> r : collects.getOrDefault(uid, List.of())) if (r.get("dataType").equals(dataType)) mine.add(r);
        return ok(page(mine, page, COLLECT_PAGE_SIZE, "records"));
    }

    private Map<String, Object> priceBean(String[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p[0]);
        m.put("productName", p[1]);
        m.put("originalPrice", p[2]);
        m.put("actualPrice", p[3]);
        m.put("serviceType", Integer.parseInt(p[4]));
        m.put("serviceDays", Integer.parseInt(p[5]));
        m.put("availableCount", Integer.parseInt(p[6]));
        m.put("productBadgeText", p[7].isEmpty() ? null : p[7]);
        return m;
    }

    private Map<String, Object> priceList() {
        List<Object> list = new ArrayList<>();
        for (String[] p : prices) list.add(priceBean(p));
        return ok(list);
    }

    /** Records the order as unpaid and answers with pay parameters; no call ever marks it paid. */
    private Map<String, Object> createOrder(Map<String, Object> b) {
        String uid = str(b.get("uid"));
        int payway = intOf(str(b.get("payway")), 0);
        String[] product = null;
        for (String[] p : prices) if (p[0].equals(str(b.get("productId")))) product = p;
        if (!users.containsKey(uid)) return fail(401, "用户不存在");
        if (product == null) return fail(404, "套餐不存在");
        if (!product[3].equals(str(b.get("actualPrice")))) return fail(400, "金额不符");
        if (payway != 1 && payway != 2) return fail(400, "不支持的支付方式");
        String orderId = "O" + nextId.incrementAndGet();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        order.put("uid", uid);
        order.put("productId", product[0]);
        order.put("amount", product[3]);
        order.put("payway", payway);
        order.put("status", "UNPAID");
        orders.put(orderId, order);

        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", orderId);
        r.put("payType", payway);
        if (payway == 1) {
            // Alipay's app payment takes these order fields inside a biz_content JSON, alongside
            // charset, timestamp, version and sign_type, and signs them with RSA. This string
            // carries them as plain pairs with a SHA-256 hex digest instead.
            String content = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + product[3] + "&subject=" + product[1];
            r.put("alipayParam", content + "&sign=" + sign(content));
            r.put("wechatPayParam", null);
        } else {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "standin");
            wx.put("partnerId", "standin");
            wx.put("prepayId", "wx" + orderId);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", Long.toHexString(random.nextLong()));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay signs its app parameters over the sorted key=value pairs together with
            // the merchant key. Here the sign is a SHA-256 hex digest of the map's toString, which
            // does not follow that scheme.
            wx.put("sign", sign(wx.toString()));
            r.put("alipayParam", null);
            r.put("wechatPayParam", wx);
        }
        return ok(r);
    }

    private Map<String, Object> addFeedback(Map<String, Object> b) {
        String uid = str(b.get("uid"));
        String content = str(b.get("content")).trim();
        if (!users.containsKey(uid)) return fail(401, "用户不存在");
        if (content.isEmpty()) return fail(400, "反馈内容为空");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", uid);
        f.put("content", content);
        f.put("time", System.currentTimeMillis());
        feedbacks.add(f);
        return ok(null);
    }

    private Map<String, Object> explainVideos(String brand, String files) {
        List<Object> list = new ArrayList<>();
        for (String[] v : videos) if (v[0].equalsIgnoreCase(brand)) list.add(Map.of("videoUrl", files + v[1]));
        return ok(list);
    }

    private Map<String, Object> version(int versionCode, String files) {
        boolean newer = versionCode < intOf(settings.getProperty("latestVersionCode"), 0);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("appUrl", files + settings.getProperty("appFile"));
        v.put("upgradeStrategy", newer ? intOf(settings.getProperty("upgradeStrategy"), 0) : -1);
        v.put("upgradeCopywriting", settings.getProperty("upgradeCopywriting", ""));
        return ok(v);
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 200);
        r.put("success", true);
        r.put("message", "操作成功");
        r.put("result", result);
        return r;
    }

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("success", false);
        r.put("message", message);
        r.put("result", null);
        return r;
    }

    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : o.toString();
    }

    private static int intOf(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String sign(String content) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Just enough JSON: objects, arrays, strings, numbers (as Double), booleans and null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> parseObject(String text) {
            if (text.isBlank()) return new HashMap<>();
            Object v = new Json(text).value();
            if (!(v instanceof Map)) throw new IllegalArgumentException("a JSON object is expected");
            return (Map<String, Object>) v;
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("bad object at " + i);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("bad array at " + i);
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("unexpected '" + c + "' at " + i);
            return Double.parseDouble(s.substring(start, i));
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else sb.append(c);
            }
            i++;
            return sb.toString();
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("'" + c + "' expected at " + (i - 1));
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null) sb.append("null");
            else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(e.getKey().toString(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) sb.append(',');
                    first = false;
                    write(o, sb);
                }
                sb.append(']');
            } else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
