package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server (test-side only, never shipped inside the app).
 * <p>
 * A small HTTP server (JDK com.sun.net.httpserver + fastjson) that answers every path the app posts
 * to (com.galvolin.baoyitong.manager.API) from an in-memory store loaded at start from seed.json
 * (class path resource "/seed.json", else the file stubs/server/resources/seed.json). Requests are
 * xUtils form posts (urlencoded or multipart); every answer is
 * {"success":bool,"login":bool,"message":"...","data":...}. Where a field comes more than once, the
 * last value counts.
 * <ul>
 * <li>Session: /api/account/applogin sets cookie JSESSIONID; "my" customers and orders are those of
 * the agent whose session comes with the request. Customer, order, user update and phone change
 * paths without it answer success false, login false.</li>
 * <li>Verification codes: /api/app/user/vcode makes a 6-digit code, prints it to System.out
 * (no SMS) and keeps it for {@link #code(String)}; a code is used up by a successful check.</li>
 * <li>Images: banners, the QR placeholder and any seed image path are plain solid PNGs made in
 * code; uploads are kept in memory; all are served back by GET at their path.</li>
 * <li>Quotes: order add/update prices each chosen insurer at once from the seed's price table
 * (cover option text -> base price, times the insurer's rate; texts in "noCover" cost 0, unknown
 * texts take the "*" price). totalPrice = sum of the covers + cheShui (car tax, only with
 * jiaoQiang).</li>
 * <li>Order status: 1 quote asked, 4 confirmed (payLink /pay/{id}/qr.png), 6 paid, 10 complete
 * (seed only).</li>
 * </ul>
 * Public members for tests:
 * <pre>
 *   StubServer s = new StubServer().start(0);   // 0 = free port; binds 127.0.0.1 only
 *   s.getUrl();                // "http://127.0.0.1:PORT" (set it as system property baoyitong.url)
 *   s.code("13800000000");     // last verification code made for a phone, or null
 *   s.user("13800000000");     // the user as answered by login (no pwd), or null
 *   s.customers(agentPhone);   // that agent's customers with their cars, store order
 *   s.orders(agentPhone);      // that agent's orders (with car, insured, offerIntention), store order
 *   s.store();                 // the live in-memory store (users, insurers, customers, orders, ...);
 *                              // synchronize on it when reading while requests may run
 *   s.stop();
 * </pre>
 * Run alone: java -cp fastjson-1.2.83.jar:stubs/server/resources
 * stubs/server/java/stubserver/StubServer.java [port] [seed.json]
 */
public class StubServer {
    private static final String COOKIE = "JSESSIONID";
    private static final String[] COVERS = {"jiCheSun", "jiSanZe", "jiCheDao", "jiSiWei", "jiKeWei",
            "fuChuang", "fuShen", "fuHuo", "fuShui", "teSan", "teChang"};
    private static final String[] MIANS = {"jiCheSunMian", "jiSanZeMian", "jiCheDaoMian", "jiSiWeiMian", "jiKeWeiMian"};
    private static final String[] CONFIRM_FIELDS = {"payMode", "deliverMode", "deliverName", "deliverTel",
            "deliverAddr", "netName", "netAddr"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JSONObject store;          // also the lock for all state below
    private final Map<String, byte[]> files = new HashMap<>();      // served path -> bytes
    private final Map<String, String> codes = new HashMap<>();      // phone -> pending code
    private final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code made
    private final Map<String, String> sessions = new HashMap<>();   // cookie token -> user id
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;
    private String url;

    public StubServer() {
        store = JSON.parseObject(readSeed(), Feature.OrderedField);
        load();
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1:port (0 = a free port) and returns this. */
    public StubServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        log("listening at " + url);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** The last verification code made for this phone (null if none). */
    public String code(String phone) {
        synchronized (store) {
            return lastCodes.get(phone);
        }
    }

    /** The live store; synchronize on it while requests may run. */
    public JSONObject store() {
        return store;
    }

    public JSONObject user(String phone) {
        synchronized (store) {
            JSONObject u = userByPhone(phone);
            return u == null ? null : userView(u);
        }
    }

    public List<JSONObject> customers(String agentPhone) {
        synchronized (store) {
            List<JSONObject> out = new ArrayList<>();
            JSONObject u = userByPhone(agentPhone);
            if (u != null) for (JSONObject c : myCustomers(u)) out.add(customerView(c));
            return out;
        }
    }

    public List<JSONObject> orders(String agentPhone) {
        synchronized (store) {
            List<JSONObject> out = new ArrayList<>();
            JSONObject u = userByPhone(agentPhone);
            if (u != null) for (JSONObject o : myOrders(u)) out.add(orderView(o));
            return out;
        }
    }

    public static void main(String[] args) {
        if (args.length > 1) System.setProperty("stubserver.seed", args[1]);
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer running at " + s.getUrl() + " (run the app with -Dbaoyitong.url=" + s.getUrl() + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
            s.stop();
        }
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        try {
            String file = System.getProperty("stubserver.seed");
            if (file == null) {
                try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
                    if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                for (String p : new String[]{"stubs/server/resources/seed.json", "resources/seed.json", "seed.json"}) {
                    if (Files.exists(Paths.get(p))) file = p;
                    if (file != null) break;
                }
            }
            if (file == null) throw new IllegalStateException("seed.json not found (class path /seed.json or stubs/server/resources)");
            Path path = Paths.get(file);
            return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills defaults, makes the images and works out the seed orders' offers. */
    private void load() {
        for (String k : new String[]{"users", "customers", "orders", "insurers", "banners", "images"})
            if (store.getJSONArray(k) == null) store.put(k, new JSONArray());
        for (JSONObject img : list(store, "images"))
            files.put(img.getString("path"), png(img.getString("color"), img.getIntValue("width"), img.getIntValue("height")));
        if (!files.containsKey(qrPath())) files.put(qrPath(), png("#222222", 300, 300));
        for (JSONObject u : list(store, "users")) {
            u.putIfAbsent("del", false);
            grey(u.getString("avatar"));
            grey(u.getString("idCard"));
        }
        for (JSONObject c : list(store, "customers")) {
            c.putIfAbsent("del", false);
            c.putIfAbsent("vip", "0");
            c.putIfAbsent("updDt", c.getString("insDt"));
            if (c.getJSONArray("cars") == null || c.getJSONArray("cars").isEmpty())
                c.put("cars", new JSONArray(new ArrayList<>(List.of(newCar(c.getString("id"))))));
            grey(c.getString("idCardA"));
            grey(c.getString("idCardB"));
            for (JSONObject car : list(c, "cars")) {
                car.put("insuredId", c.getString("id"));
                car.putIfAbsent("del", false);
                car.putIfAbsent("hasCarPlate", 1);
                car.putIfAbsent("updDt", car.getString("insDt"));
                grey(car.getString("driverLicenseA"));
                grey(car.getString("driverLicenseB"));
            }
        }
        for (JSONObject o : list(store, "orders")) {
            o.putIfAbsent("del", false);
            o.putIfAbsent("updDt", o.getString("insDt"));
            o.putIfAbsent("quoteDt", o.getString("insDt"));
            JSONObject agent = byId("users", o.getString("agentId"));
            if (agent != null) o.putIfAbsent("agentName", agent.getString("nick"));
            for (String m : MIANS) o.put(m, o.getIntValue(m));
            if (o.getJSONArray("insurIntention") == null) o.put("insurIntention", new JSONArray());
            o.put("offerIntention", quote(o, o.getJSONArray("insurIntention").toJavaList(String.class), o.getString("insDt")));
            int status = o.getIntValue("orderStatus");
            if (status >= 4 && o.getString("insurCompany") != null) chooseOffer(o, o.getString("insurCompany"));
            if (status >= 4) o.putIfAbsent("payLink", "/pay/" + o.getString("id") + "/qr.png");
            o.put("orderStatusText", statusText(status));
        }
    }

    private String qrPath() {
        return store.getString("qrImage") == null ? "/img/qr.png" : store.getString("qrImage");
    }

    private void grey(String path) {
        if (path != null && path.startsWith("/") && !files.containsKey(path)) files.put(path, png("#C8D6E5", 320, 200));
    }

    private static byte[] png(String color, int w, int h) {
        BufferedImage img = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        int[] px = new int[img.getWidth() * img.getHeight()];
        Arrays.fill(px, Integer.parseInt(color.replace("#", ""), 16));
        img.setRGB(0, 0, img.getWidth(), img.getHeight(), px, 0, img.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    /** One parsed request. */
    private static class Req {
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JSONObject user;              // agent of the session cookie, or null
        String setCookie;

        String get(String name) {     // last value counts
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
        }

        String get(String... names) {
            for (String n : names) if (get(n) != null) return get(n);
            return null;
        }

        boolean has(String name) {
            return get(name) != null;
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private record Part(String filename, String contentType, byte[] bytes) {
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (!path.startsWith("/api/")) {
                byte[] file;
                synchronized (store) {
                    file = fileAt(path);
                }
                if (file == null || !(method.equals("GET") || method.equals("HEAD"))) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    ex.getResponseHeaders().set("Content-Type", imageType(path));
                    send(ex, 200, imageType(path), method.equals("HEAD") ? null : file);
                }
                return;
            }
            Req r = new Req();
            r.path = path;
            JSONObject answer;
            int status = 200;
            try {
                parse(ex, r);
                synchronized (store) {
                    r.user = sessionUser(ex);
                    answer = route(r);
                }
                if (answer == null) {
                    status = 404;
                    answer = fail(r, "未知接口: " + path);
                }
            } catch (Exception e) {
                answer = fail(r, "请求处理失败: " + e);
                e.printStackTrace();
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            byte[] body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            send(ex, status, "application/json;charset=UTF-8", body);
        } catch (Exception e) {
            log("failed to answer " + ex.getRequestURI() + ": " + e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] fileAt(String path) {
        Matcher m = Pattern.compile("/pay/([^/]+)/qr\\.png").matcher(path);
        if (m.matches()) {
            JSONObject o = byId("orders", m.group(1));
            return o != null && path.equals(o.getString("payLink")) ? files.get(qrPath()) : null;
        }
        return files.get(path);
    }

    private static String imageType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private JSONObject sessionUser(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1]))
                    return byId("users", sessions.get(kv[1]));
            }
        return null;
    }

    /** Query string, then the urlencoded or multipart body. */
    private static void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseUrlEncoded(query, r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static void parseUrlEncoded(String s, Req r) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            r.add(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;   // strip the CRLF before the delimiter
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(end, headEnd + 4));
            Matcher name = Pattern.compile("(?i)[; ]name=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name.find()) {
                String n = name.group(1).replace("\\\"", "\"");
                if (file.find()) {
                    r.files.put(n, new Part(file.group(1), type.find() ? type.group(1).trim() : null, content));
                } else {
                    r.add(n, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- routing

    private JSONObject route(Req r) {
        String p = r.path;
        if (p.startsWith("/api/upload/")) return upload(r, p.substring("/api/upload/".length()));
        switch (p) {
            case "/api/app/user/vcode": return vcode(r);
            case "/api/app/user/add": return register(r);
            case "/api/app/user/password/change": return changePassword(r);
            case "/api/account/applogin": return login(r);
            case "/api/app/user/logo": return ok(r, store.getJSONArray("banners"));
            case "/api/app/insurs/all": return insurers(r);
            case "/api/app/insurs/get-pays": return pays(r);
            case "/api/app/nets/get-city": return cities(r);
            case "/api/app/nets/get-nets": return nets(r);
            default: break;
        }
        Function<Req, JSONObject> action;
        switch (p) {
            case "/api/app/user/update": action = this::updateUser; break;
            case "/api/app/user/tel/change": action = this::changeTel; break;
            case "/api/app/insured/add": action = this::addCustomer; break;
            case "/api/app/insured/update": action = this::updateCustomer; break;
            case "/api/app/insured/find": action = this::findCustomer; break;
            case "/api/app/insured/vip": action = this::setVip; break;
            case "/api/app/insured/count": action = this::countCustomers; break;
            case "/api/app/insured/insured-group": action = this::customerPage; break;
            case "/api/app/cars/add": action = this::addCar; break;
            case "/api/app/cars/update": action = this::updateCar; break;
            case "/api/app/order/add": action = req -> saveOrder(req, null); break;
            case "/api/app/order/update": action = this::updateOrder; break;
            case "/api/app/order/select": action = this::orderPage; break;
            case "/api/app/order/confirm": action = this::confirmOrder; break;
            case "/api/app/order/paid": action = this::paidOrder; break;
            default: return null;
        }
        if (r.user == null) return answer(false, false, "请先登录", null);
        return action.apply(r);
    }

    private static JSONObject answer(boolean success, boolean login, String message, Object data) {
        JSONObject a = new JSONObject(true);
        a.put("success", success);
        a.put("login", login);
        a.put("message", message);
        if (data != null) a.put("data", data);
        return a;
    }

    private static JSONObject ok(Req r, Object data) {
        return answer(true, r.user != null, "操作成功", data);
    }

    private static JSONObject fail(Req r, String message) {
        return answer(false, r.user != null, message, null);
    }

    // ---------------------------------------------------------------- accounts

    private JSONObject vcode(Req r) {
        String phone = r.get("name", "tel", "phone", "mobile");
        if (blank(phone)) return fail(r, "请输入手机号码");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        log("verification code for " + phone + ": " + code);
        return answer(true, r.user != null, "验证码已发送", null);
    }

    /** Checks and uses up the code sent to the phone; null when fine, else the failure message. */
    private String checkCode(String phone, String code) {
        if (blank(code)) return "请输入验证码";
        if (!code.equals(codes.get(phone))) return "验证码错误";
        codes.remove(phone);
        return null;
    }

    private JSONObject register(Req r) {
        String phone = r.get("name"), pwd = r.get("pwd");
        if (blank(phone)) return fail(r, "请输入手机号码");
        if (blank(pwd)) return fail(r, "请输入密码");
        if (userByPhone(phone) != null) return fail(r, "该手机号已注册");
        String bad = checkCode(phone, r.get("vcode"));
        if (bad != null) return fail(r, bad);
        JSONObject u = new JSONObject(true);
        u.put("id", nextId("u"));
        u.put("insDt", now());
        u.put("updDt", now());
        u.put("del", false);
        u.put("name", phone);
        u.put("tel", phone);
        u.put("pwd", pwd);
        u.put("nick", blank(r.get("nick")) ? phone : r.get("nick"));
        u.put("address", r.get("address"));
        u.put("idCard", r.get("idCard"));
        u.put("bankCard", r.get("bankCard"));
        u.put("role", 1);
        u.put("roleName", "代理人");
        u.put("enabled", "1");
        store.getJSONArray("users").add(u);
        return answer(true, r.user != null, "注册成功", userView(u));
    }

    private JSONObject changePassword(Req r) {
        String phone = r.get("name"), pwd = r.get("pwd");
        if (blank(phone)) return fail(r, "请输入手机号码");
        if (blank(pwd)) return fail(r, "请输入密码");
        JSONObject u = userByPhone(phone);
        if (u == null) return fail(r, "该手机号未注册");
        String bad = checkCode(phone, r.get("vcode"));
        if (bad != null) return fail(r, bad);
        u.put("pwd", pwd);
        u.put("updDt", now());
        return answer(true, r.user != null, "密码修改成功", null);
    }

    private JSONObject login(Req r) {
        String phone = r.get("name", "tel", "phone", "mobile", "username");
        String pwd = r.get("pwd", "password");
        JSONObject u = blank(phone) ? null : userByPhone(phone);
        if (u == null || pwd == null || !pwd.equals(u.getString("pwd")))
            return answer(false, false, "用户名或密码错误", null);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.getString("id"));
        r.setCookie = COOKIE + "=" + token + "; Path=/; HttpOnly";
        return answer(true, true, "登录成功", userView(u));
    }

    private JSONObject updateUser(Req r) {
        if (!blank(r.get("nick"))) r.user.put("nick", r.get("nick"));
        if (!blank(r.get("avatar"))) r.user.put("avatar", r.get("avatar"));
        r.user.put("updDt", now());
        return ok(r, userView(r.user));
    }

    private JSONObject changeTel(Req r) {
        String tel = r.get("newTel");
        if (blank(tel)) return fail(r, "请输入新手机号码");
        JSONObject other = userByPhone(tel);
        if (other != null && other != r.user) return fail(r, "该手机号已注册");
        String bad = checkCode(tel, r.get("vcode"));
        if (bad != null) return fail(r, bad);
        r.user.put("name", tel);
        r.user.put("tel", tel);
        r.user.put("updDt", now());
        return ok(r, userView(r.user));
    }

    private JSONObject upload(Req r, String name) {
        Part part = r.files.get("file");
        if (part == null) return fail(r, "缺少上传文件 file");
        String ext = "jpg";
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(part.filename() == null ? "" : part.filename());
        if (m.find()) ext = m.group(1).toLowerCase();
        else if (part.contentType() != null && part.contentType().contains("png")) ext = "png";
        String safe = name.replaceAll("[^A-Za-z0-9_-]", "");
        String path = "/upload/" + (safe.isEmpty() ? "file" : safe) + "-" + seq.incrementAndGet() + "." + ext;
        files.put(path, part.bytes());
        JSONObject data = new JSONObject(true);
        data.put("path", path);
        return answer(true, r.user != null, "上传成功", data);
    }

    // ---------------------------------------------------------------- insurers, pay modes, outlets

    private JSONObject insurers(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject i : list(store, "insurers")) out.add(new JSONObject(true).fluentPut("name", i.getString("name")));
        return ok(r, out);
    }

    private JSONObject insurer(String name) {
        for (JSONObject i : list(store, "insurers")) if (i.getString("name").equals(name)) return i;
        return null;
    }

    private JSONObject pays(Req r) {
        JSONObject i = insurer(r.get("insur"));
        return i == null ? fail(r, "未知保险公司: " + r.get("insur")) : ok(r, i.getJSONArray("pays"));
    }

    private JSONObject cities(Req r) {
        JSONObject i = insurer(r.get("insur"));
        if (i == null) return fail(r, "未知保险公司: " + r.get("insur"));
        JSONArray out = new JSONArray();
        for (JSONObject c : list(i, "cities")) out.add(c.getString("name"));
        return ok(r, out);
    }

    private JSONObject nets(Req r) {
        JSONObject i = insurer(r.get("insur"));
        if (i == null) return fail(r, "未知保险公司: " + r.get("insur"));
        for (JSONObject c : list(i, "cities"))
            if (c.getString("name").equals(r.get("city"))) return ok(r, c.getJSONArray("nets"));
        return fail(r, i.getString("name") + "在" + r.get("city") + "没有网点");
    }

    // ---------------------------------------------------------------- customers and cars

    private JSONObject addCustomer(Req r) {
        String name = r.get("name");
        if (blank(name)) return fail(r, "请输入客户姓名");
        JSONObject c = new JSONObject(true);
        String id = nextId("c");
        c.put("id", id);
        c.put("insDt", now());
        c.put("updDt", now());
        c.put("del", false);
        c.put("agentId", r.user.getString("id"));
        c.put("name", name);
        c.put("mobile", r.get("mobile"));
        for (String f : new String[]{"idCardA", "idCardB", "note", "cardType", "cardCode", "birthday"})
            if (r.has(f)) c.put(f, r.get(f));
        c.put("vip", "1".equals(r.get("vip")) ? "1" : "0");
        JSONObject car = newCar(id);
        setCarFields(car, r);   // optional car fields sent with the customer fill its first car
        c.put("cars", new JSONArray(new ArrayList<>(List.of(car))));
        store.getJSONArray("customers").add(c);
        return ok(r, customerView(c));
    }

    private JSONObject updateCustomer(Req r) {
        JSONObject c = myCustomer(r, r.get("id"));
        if (c == null) return fail(r, "客户不存在: " + r.get("id"));
        if (r.has("name") && blank(r.get("name"))) return fail(r, "客户姓名不能为空");
        for (String f : new String[]{"name", "mobile", "idCardA", "idCardB", "note", "cardType", "cardCode", "birthday"})
            if (r.has(f)) c.put(f, r.get(f));
        c.put("updDt", now());
        return ok(r, customerView(c));
    }

    private JSONObject findCustomer(Req r) {
        JSONObject c = myCustomer(r, r.get("insuredId", "id"));
        return c == null ? fail(r, "客户不存在: " + r.get("insuredId", "id")) : ok(r, customerView(c));
    }

    private JSONObject setVip(Req r) {
        JSONObject c = myCustomer(r, r.get("id", "insuredId"));
        if (c == null) return fail(r, "客户不存在: " + r.get("id", "insuredId"));
        String vip = r.get("vip");
        if (!"1".equals(vip) && !"0".equals(vip)) return fail(r, "vip 只能是 1 或 0");
        c.put("vip", vip);
        c.put("updDt", now());
        return ok(r, customerView(c));
    }

    private JSONObject countCustomers(Req r) {
        int total = 0, valid = 0, vip = 0;
        for (JSONObject c : myCustomers(r.user)) {
            total++;
            if (insurable(c)) valid++;
            if ("1".equals(c.getString("vip"))) vip++;
        }
        return ok(r, new JSONObject(true).fluentPut("total", total).fluentPut("valid", valid).fluentPut("vip", vip));
    }

    /** ID photo set and a car with plate, address and driving licence photo. */
    private static boolean insurable(JSONObject c) {
        if (blank(c.getString("idCardA"))) return false;
        for (JSONObject car : list(c, "cars"))
            if (!blank(car.getString("carPlate")) && !blank(car.getString("address")) && !blank(car.getString("driverLicenseA")))
                return true;
        return false;
    }

    private JSONObject customerPage(Req r) {
        int type = intParam(r, "insuredType", 0), sort = intParam(r, "sortType", 1);
        String name = r.get("name");
        List<JSONObject> all = myCustomers(r.user), found = new ArrayList<>();
        for (JSONObject c : all) {
            if (type == 1 && !insurable(c)) continue;
            if (type == 2 && !"1".equals(c.getString("vip"))) continue;
            if (!blank(name) && (c.getString("name") == null || !c.getString("name").contains(name))) continue;
            found.add(c);
        }
        Comparator<JSONObject> newest = Comparator.comparing((JSONObject c) -> str(c.getString("insDt")))
                .thenComparing(all::indexOf).reversed();
        Comparator<JSONObject> order;
        if (sort == 2) {   // soonest expiry first, customers without one last
            order = Comparator.comparing((JSONObject c) -> expiry(c) == null)
                    .thenComparing(c -> str(expiry(c))).thenComparing(newest);
        } else if (sort == 3) {   // newest quote first, customers without one last
            order = Comparator.comparing((JSONObject c) -> lastQuote(c) == null)
                    .thenComparing(Comparator.comparing((JSONObject c) -> str(lastQuote(c))).reversed())
                    .thenComparing(newest);
        } else {
            order = newest;
        }
        found.sort(order);
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject c : found) views.add(customerView(c));
        return ok(r, page(r, views));
    }

    private static String expiry(JSONObject c) {
        String min = null;
        for (JSONObject car : list(c, "cars")) {
            String e = car.getString("expireTime");
            if (!blank(e) && (min == null || e.compareTo(min) < 0)) min = e;
        }
        return min;
    }

    private String lastQuote(JSONObject c) {
        String max = null;
        for (JSONObject o : list(store, "orders")) {
            String q = o.getString("quoteDt");
            if (c.getString("id").equals(o.getString("insuredId")) && q != null && (max == null || q.compareTo(max) > 0)) max = q;
        }
        return max;
    }

    private JSONObject addCar(Req r) {
        JSONObject c = myCustomer(r, r.get("insuredId"));
        if (c == null) return fail(r, "客户不存在: " + r.get("insuredId"));
        JSONObject car = null;
        for (JSONObject x : list(c, "cars")) if (emptyCar(x)) car = x;   // fill the placeholder car first
        if (car == null) {
            car = newCar(c.getString("id"));
            c.getJSONArray("cars").add(car);
        }
        setCarFields(car, r);
        c.put("updDt", now());
        return ok(r, customerView(c));
    }

    private JSONObject updateCar(Req r) {
        JSONObject owner = null, car = null;
        for (JSONObject c : myCustomers(r.user))
            for (JSONObject x : list(c, "cars"))
                if (x.getString("id").equals(r.get("id"))) {
                    owner = c;
                    car = x;
                }
        if (car == null) return fail(r, "车辆不存在: " + r.get("id"));
        setCarFields(car, r);
        return ok(r, customerView(owner));
    }

    private JSONObject newCar(String insuredId) {
        JSONObject car = new JSONObject(true);
        car.put("id", nextId("car"));
        car.put("insDt", now());
        car.put("updDt", now());
        car.put("del", false);
        car.put("insuredId", insuredId);
        car.put("hasCarPlate", 1);
        return car;
    }

    private static boolean emptyCar(JSONObject car) {
        for (String f : new String[]{"carPlate", "address", "driverLicenseA", "driverLicenseB", "expireTime"})
            if (!blank(car.getString(f))) return false;
        return true;
    }

    /** Fields not sent keep their value. */
    private void setCarFields(JSONObject car, Req r) {
        for (String f : new String[]{"carPlate", "address", "driverLicenseA", "driverLicenseB", "expireTime"})
            if (r.has(f)) car.put(f, r.get(f));
        if (r.has("hasCarPlate")) car.put("hasCarPlate", intParam(r, "hasCarPlate", 1));
        car.put("updDt", now());
    }

    // ---------------------------------------------------------------- orders

    private JSONObject updateOrder(Req r) {
        JSONObject o = myOrder(r, r.get("id"));
        if (o == null) return fail(r, "订单不存在: " + r.get("id"));
        if (o.getIntValue("orderStatus") >= 4) return fail(r, "订单已确认,不能再修改报价");
        return saveOrder(r, o);
    }

    /** order/add (o == null) and order/update: stores the sent fields and quotes at once. */
    private JSONObject saveOrder(Req r, JSONObject o) {
        JSONObject c = myCustomer(r, o == null ? r.get("insuredId") : o.getString("insuredId"));
        if (c == null) return fail(r, "客户不存在: " + r.get("insuredId"));
        String carId = r.get("carId");
        if (blank(carId)) carId = o != null ? o.getString("carId") : list(c, "cars").get(0).getString("id");
        JSONObject car = null;
        for (JSONObject x : list(c, "cars")) if (x.getString("id").equals(carId)) car = x;
        if (car == null) return fail(r, "车辆不存在: " + carId);
        List<String> insurs = new ArrayList<>();
        if (r.has("insurs")) {
            for (String s : new LinkedHashSet<>(Arrays.asList(r.get("insurs").trim().split("\\s+"))))
                if (!s.isEmpty()) insurs.add(s);
        } else if (o != null) {
            insurs = o.getJSONArray("insurIntention").toJavaList(String.class);
        }
        if (insurs.isEmpty()) return fail(r, "请选择意向保险公司");
        for (String s : insurs) if (insurer(s) == null) return fail(r, "未知保险公司: " + s);

        boolean isNew = o == null;
        if (isNew) {
            o = new JSONObject(true);
            o.put("id", nextId("o"));
            o.put("insDt", now());
            o.put("del", false);
            o.put("agentId", r.user.getString("id"));
            o.put("agentName", r.user.getString("nick"));
            o.put("insuredId", c.getString("id"));
        }
        o.put("carId", car.getString("id"));
        String city = r.get("insurCity");
        if (!blank(city)) o.put("insurCity", city);
        else if (isNew || o.getString("insurCity") == null) o.put("insurCity", car.getString("address"));
        for (String f : COVERS) if (r.has(f) || isNew) o.put(f, r.get(f));
        if (r.has("jiaoQiang") || isNew) o.put("jiaoQiang", r.get("jiaoQiang"));
        for (String m : MIANS) if (r.has(m) || isNew) o.put(m, intParam(r, m, 0));
        if (r.has("orderMark") || isNew) o.put("orderMark", r.get("orderMark"));
        o.put("insurIntention", new JSONArray(new ArrayList<>(insurs)));
        o.put("updDt", now());
        o.put("quoteDt", now());
        o.put("offerIntention", quote(o, insurs, now()));
        o.put("orderStatus", 1);
        o.put("orderStatusText", statusText(1));
        if (isNew) store.getJSONArray("orders").add(o);
        return ok(r, orderView(o));
    }

    /** One offer per insurer: each cover's price by its option text times the insurer's rate. */
    private JSONArray quote(JSONObject o, List<String> insurs, String time) {
        JSONObject prices = store.getJSONObject("prices");
        JSONArray noCover = store.getJSONArray("noCover");
        JSONArray offers = new JSONArray();
        for (String name : insurs) {
            JSONObject i = insurer(name);
            double rate = i == null || i.get("rate") == null ? 1.0 : i.getDoubleValue("rate");
            JSONObject offer = new JSONObject(true);
            offer.put("id", nextId("of"));
            offer.put("insDt", time);
            offer.put("updDt", time);
            offer.put("del", "0");
            offer.put("insurCompany", name);
            double total = 0;
            for (String f : COVERS) {
                double p = price(prices, noCover, f, o.getString(f), rate);
                offer.put(f + "Price", p);
                total += p;
            }
            double jq = price(prices, noCover, "jiaoQiang", o.getString("jiaoQiang"), rate);
            double tax = jq > 0 ? store.getDoubleValue("cheShui") : 0;
            offer.put("jiaoQiangPrice", plain(jq));
            offer.put("cheShuiPrice", plain(tax));
            offer.put("totalPrice", round(total + jq + tax));
            offer.put("offerNote", name + "报价,费率" + rate);
            offer.put("recommend", "0");
            offers.add(offer);
        }
        return offers;
    }

    private static double price(JSONObject prices, JSONArray noCover, String cover, String text, double rate) {
        String t = text == null ? "" : text.trim();
        if (noCover != null && noCover.contains(t)) return 0;
        JSONObject table = prices == null ? null : prices.getJSONObject(cover);
        if (table == null) return 0;
        Double base = table.getDouble(t);
        if (base == null) base = table.getDouble("*");
        return base == null ? 0 : round(base * rate);
    }

    /** Takes that insurer's offer: its total becomes the price and it moves to the front. */
    private static boolean chooseOffer(JSONObject o, String insurCompany) {
        JSONArray offers = o.getJSONArray("offerIntention");
        for (int k = 0; k < offers.size(); k++) {
            JSONObject offer = offers.getJSONObject(k);
            if (insurCompany.equals(offer.getString("insurCompany"))) {
                offers.remove(k);
                offers.add(0, offer);
                o.put("insurCompany", insurCompany);
                o.put("price", plain(offer.getDoubleValue("totalPrice")));
                return true;
            }
        }
        return false;
    }

    private JSONObject orderPage(Req r) {
        List<JSONObject> all = myOrders(r.user), found = new ArrayList<>();
        Integer status = r.has("orderStatus") ? intParam(r, "orderStatus", -1) : null;
        int begin = intParam(r, "orderStatusBegin", Integer.MIN_VALUE), end = intParam(r, "orderStatusEnd", Integer.MAX_VALUE);
        String insuredId = r.get("insuredId");
        for (JSONObject o : all) {
            int s = o.getIntValue("orderStatus");
            if (status != null && s != status) continue;
            if (s < begin || s > end) continue;
            if (!blank(insuredId) && !insuredId.equals(o.getString("insuredId"))) continue;
            found.add(o);
        }
        Comparator<JSONObject> newest = Comparator.comparing((JSONObject o) -> str(o.getString("insDt")))
                .thenComparing(all::indexOf).reversed();
        String sortBy = blank(r.get("sortBy")) ? "-insDt" : r.get("sortBy").trim();
        boolean desc = sortBy.startsWith("-");
        String field = desc ? sortBy.substring(1) : sortBy;
        Comparator<JSONObject> byField = (a, b) -> compareValues(a.get(field), b.get(field));
        found.sort((desc ? byField.reversed() : byField).thenComparing(newest));
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject o : found) views.add(orderView(o));
        return ok(r, page(r, views));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;   // missing values last
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    private JSONObject confirmOrder(Req r) {
        JSONObject o = myOrder(r, r.get("id"));
        if (o == null) return fail(r, "订单不存在: " + r.get("id"));
        int s = o.getIntValue("orderStatus");
        if (s >= 6) return fail(r, "订单已支付,不能再确认");
        String company = r.get("insurCompany");
        if (blank(company)) return fail(r, "请选择保险公司");
        if (!chooseOffer(o, company)) return fail(r, company + "没有此订单的报价");
        for (String f : CONFIRM_FIELDS) if (r.has(f)) o.put(f, r.get(f));
        o.put("orderStatus", 4);
        o.put("orderStatusText", statusText(4));
        o.put("payLink", "/pay/" + o.getString("id") + "/qr.png");
        o.put("updDt", now());
        return ok(r, orderView(o));
    }

    private JSONObject paidOrder(Req r) {
        JSONObject o = myOrder(r, r.get("id"));
        if (o == null) return fail(r, "订单不存在: " + r.get("id"));
        int s = o.getIntValue("orderStatus");
        if (s < 4) return fail(r, "订单尚未确认,不能支付");
        if (s > 6) return fail(r, "订单已完成");
        o.put("orderStatus", 6);
        o.put("orderStatusText", statusText(6));
        o.put("updDt", now());
        return ok(r, orderView(o));
    }

    private static String statusText(int s) {
        switch (s) {
            case 1: return "已报价";
            case 2: return "报价中";
            case 3: return "报价失败";
            case 4: return "待支付";
            case 6: return "已支付";
            case 10: return "已完成";
            default: return "状态" + s;
        }
    }

    // ---------------------------------------------------------------- store look-ups and views

    private JSONObject byId(String table, String id) {
        if (id == null) return null;
        for (JSONObject x : list(store, table)) if (id.equals(x.getString("id"))) return x;
        return null;
    }

    private JSONObject userByPhone(String phone) {
        if (phone == null) return null;
        for (JSONObject u : list(store, "users"))
            if (phone.equals(u.getString("name")) || phone.equals(u.getString("tel"))) return u;
        return null;
    }

    private List<JSONObject> myCustomers(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(store, "customers"))
            if (user.getString("id").equals(c.getString("agentId")) && !c.getBooleanValue("del")) out.add(c);
        return out;
    }

    private JSONObject myCustomer(Req r, String id) {
        for (JSONObject c : myCustomers(r.user)) if (c.getString("id").equals(id)) return c;
        return null;
    }

    private List<JSONObject> myOrders(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(store, "orders"))
            if (user.getString("id").equals(o.getString("agentId")) && !o.getBooleanValue("del")) out.add(o);
        return out;
    }

    private JSONObject myOrder(Req r, String id) {
        for (JSONObject o : myOrders(r.user)) if (o.getString("id").equals(id)) return o;
        return null;
    }

    /** The user as answered (UserBen.UserInfo): everything but the password. */
    private static JSONObject userView(JSONObject u) {
        JSONObject v = copy(u);
        v.remove("pwd");
        return v;
    }

    private static JSONObject customerView(JSONObject c) {
        return copy(c);
    }

    /** An order (ContentBean) with its car, insured and offers. */
    private JSONObject orderView(JSONObject o) {
        JSONObject v = copy(o);
        v.remove("quoteDt");
        JSONObject c = byId("customers", o.getString("insuredId"));
        if (c != null) {
            v.put("insured", new JSONObject(true).fluentPut("id", c.getString("id"))
                    .fluentPut("name", c.getString("name")).fluentPut("mobile", c.getString("mobile")));
            for (JSONObject car : list(c, "cars"))
                if (car.getString("id").equals(o.getString("carId"))) v.put("car", copy(car));
        }
        return v;
    }

    private static JSONObject page(Req r, List<JSONObject> items) {
        int page = Math.max(1, intParam(r, "page", 1));
        int size = intParam(r, "pageSize", 20);
        if (size < 1) size = 20;
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        JSONObject data = new JSONObject(true);
        data.put("totalPages", (items.size() + size - 1) / size);
        data.put("totalElements", items.size());
        data.put("number", page);
        data.put("size", size);
        data.put("content", new JSONArray(new ArrayList<>(items.subList(from, to))));
        return data;
    }

    // ---------------------------------------------------------------- small helpers

    private static List<JSONObject> list(JSONObject parent, String key) {
        JSONArray a = parent.getJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static int intParam(Req r, String name, int dflt) {
        try {
            return Integer.parseInt(r.get(name).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
    }

    private String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static void log(String s) {
        System.out.println("[StubServer] " + s);
    }
}
