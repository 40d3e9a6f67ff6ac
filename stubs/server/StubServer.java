/*
 * Stand-in for the charging backend: the server that keeps accounts and commands the charging
 * piles. It speaks no pile protocol; a charge simply moves on in time (computed on each request and
 * each WebSocket tick). It answers the app's Retrofit paths (JSON envelope {result, message, data},
 * "0" = success), the older Volley screens' titan1 GET paths, the URL-settings path, static pages,
 * image upload, and the charging WebSocket. Everything is kept in memory (see Store); the fixed
 * stations, piles, prices, cities and car brands come from seed.json. Binds to 127.0.0.1 only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.security.KeyStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class StubServer {
    public static final String API = "/evcharge-as2.0/api/";
    public static final String TITAN = "/titan1/api/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A 1x1 PNG served for unknown file names under /files/. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Prints each request line when set (main sets it). */
    public static volatile boolean verbose;

    interface Handler {
        Object on(Req r) throws Exception;
    }

    final Store store;
    final Map<String, Handler> api = new HashMap<>();
    final Map<String, Handler> titan = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;
    /** Port 80: the older screens' pages (http://www.charging-app.example/mobile/*.html) name no port; null when not allowed. */
    private HttpServer web;
    private final Ws ws;
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();

    private StubServer(int httpPort, int wsPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        int wp = wsPort != 0 ? wsPort : freePort();
        store = new Store(http.getAddress().getPort(), wp);
        for (Map<String, Object> x : store.stations) { // the pictures the seed names, where the app asks for them (UPLOAD_TARGET)
            for (Object pic : (List<Object>) x.get("pics")) {
                files.put("/upload/" + pic, picture(0x4A8EB5));
            }
        }
        for (Map<String, Object> act : store.activities) {
            files.put("/upload/" + act.get("pic"), picture(0xF7A231));
        }
        Api.register(this);
        Legacy.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        try {
            web = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            web.createContext("/", this::serve);
            web.setExecutor(http.getExecutor());
        } catch (IOException e) { // binding port 80 needs root
            System.err.println("stand-in: no port 80 (" + e + "): the older screens' pages won't load");
        }
        ws = new Ws(new InetSocketAddress("127.0.0.1", wp));
        String keystore = System.getProperty("stub.keystore");
        if (keystore != null && new java.io.File(keystore).exists()) {
            // TLS 1.2 only: this socket library's TLS channel stalls on TLS 1.3 records after the handshake.
            ws.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls(keystore)) {
                @Override
                public java.nio.channels.ByteChannel wrapChannel(java.nio.channels.SocketChannel channel,
                        java.nio.channels.SelectionKey key) throws IOException {
                    javax.net.ssl.SSLEngine e = sslcontext.createSSLEngine();
                    e.setUseClientMode(false);
                    e.setEnabledProtocols(new String[]{"TLSv1.2"});
                    return new org.java_websocket.SSLSocketChannel2(channel, e, exec, key);
                }
            });
        }
    }

    /** A plain placeholder for a seed picture: one solid colour (kept exactly in RGB_565), 16:9. */
    private static byte[] picture(int rgb) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(480, 270, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 480, 270);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The app opens its charging socket over TLS (wss://): the key made by the build serves it. */
    private static SSLContext tls(String keystore) throws IOException {
        try (InputStream in = new java.io.FileInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts both servers on 127.0.0.1; port 0 picks a free port (see httpPort()/wsPort()). */
    public static StubServer start(int httpPort, int wsPort) {
        try {
            StubServer s = new StubServer(httpPort, wsPort);
            s.http.start();
            if (s.web != null) {
                s.web.start();
            }
            s.ws.start();
            if (!s.ws.started.await(10, TimeUnit.SECONDS) || s.ws.failure != null) {
                s.http.stop(0);
                throw new IllegalStateException("WebSocket port " + wsPort + ": " + s.ws.failure);
            }
            s.ticker.scheduleWithFixedDelay(s.ws::tick, 1, 1, TimeUnit.SECONDS);
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        ticker.shutdownNow();
        if (web != null) {
            web.stop(0);
        }
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int httpPort() {
        return store.httpPort;
    }

    public int wsPort() {
        return store.wsPort;
    }

    /** Base URL of the Retrofit paths, e.g. http://127.0.0.1:4380/evcharge-as2.0/api/ */
    public String apiUrl() {
        return store.host + API;
    }

    /** The last SMS code made for a phone number (what the server printed). */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** Charges run this many times faster than the clock (default 1). */
    public void setTimeScale(double scale) {
        store.timeScale = scale;
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        int hp = args.length > 0 ? Integer.parseInt(args[0]) : 4380;
        int wp = args.length > 1 ? Integer.parseInt(args[1]) : 4381;
        StubServer s = start(hp, wp);
        if (System.getProperty("stub.timeScale") != null) {
            s.setTimeScale(Double.parseDouble(System.getProperty("stub.timeScale")));
        }
        System.out.println("stand-in backend: " + s.apiUrl() + "  ws://127.0.0.1:" + s.wsPort() + "/  (Ctrl-C ends)");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    static int freePort() throws IOException {
        try (ServerSocket ss = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return ss.getLocalPort();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            String p = r.path;
            int a = p.indexOf(API);
            int t = p.indexOf(TITAN);
            if (p.startsWith("/files/")) {
                byte[] b = files.get(p.substring(7));
                send(ex, 200, p.endsWith(".html") ? "text/html" : "image/png", b != null ? b : PNG);
            } else if (a >= 0 && api.containsKey(p.substring(a + API.length()))) {
                json(ex, flat(call(api.get(p.substring(a + API.length())), r)));
            } else if (t >= 0 && titan.containsKey(p.substring(t + TITAN.length()))) {
                json(ex, flat(call(titan.get(p.substring(t + TITAN.length())), r)));
            } else if (r.method.equals("GET") && files.containsKey(p)) {
                send(ex, 200, p.endsWith(".png") ? "image/png" : "image/jpeg", files.get(p)); // a seed picture, or one PUT to its own address
            } else if (p.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", page(p, r).getBytes(StandardCharsets.UTF_8));
            } else if (r.file != null || p.contains("upload")) {
                json(ex, flat(call(this::upload, r)));
            } else {
                send(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(err("404", "unknown path " + p)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(err("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Handlers run one at a time under the store's lock; a store error becomes its envelope. */
    private Object call(Handler h, Req r) throws Exception {
        synchronized (store) {
            try {
                return h.on(r);
            } catch (Fail f) {
                return err(f.code, f.getMessage(), f.data);
            }
        }
    }

    private static void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /**
     * The older screens (and a few shared response classes such as GunStatusResp) read the payload
     * at the top level, the newer ones under "data": the data keys are copied up as well.
     */
    @SuppressWarnings("unchecked")
    static Object flat(Object o) {
        if (o instanceof Map && ((Map<String, Object>) o).get("data") instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) ((Map<String, Object>) o).get("data"));
            m.putAll((Map<String, Object>) o);
            return m;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private Object upload(Req r) {
        if (r.file == null && r.raw.length == 0) {
            return err("-1", "没有上传文件");
        }
        byte[] b = r.file != null ? r.file : r.raw;
        String name = "u" + store.seq() + (r.fileName != null && r.fileName.contains(".")
                ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg");
        files.put(name, b);
        if (r.method.equals("PUT")) {
            files.put(r.path, b); // served again at the address it was PUT to (UploadManager)
        }
        String url = store.host + "/files/" + name;
        Map<String, Object> u = r.user();
        if (u != null && r.path.contains("uploadPictureUser")) {
            u.put("headPicUrl", url);
            u.put("picUrl", url);
        }
        if (u != null && r.path.contains("uploadPictureJoinIn") && u.get("joinIn") != null) { // the older join screen's photos
            ((List<Object>) ((Map<String, Object>) u.get("joinIn")).get("pics")).add(M("picUrl", url));
        }
        return ok("上传成功", M("url", url, "imgUrl", url, "picUrl", url, "fileName", name, "size", b.length));
    }

    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        String[] t = {"licensingAgreement", "用户服务协议", "privacyPolicy", "隐私政策", "help", "帮助中心",
                "batteryServiceAgreement", "电池检测服务协议", "batteryQuestion", "电池检测常见问题",
                "companyIntroduction", "公司介绍", "versionIntroduction", "版本介绍", "joinAgreement", "加盟协议",
                "entiyCardApplyAgreement", "实体卡申请协议", "realNameCertification", "实名认证说明",
                "refundTips", "退款须知", "personalInfoList", "个人信息收集清单", "sharedPersonalInfoList", "第三方共享清单",
                "business", "商务合作",
                "index", "充电站"};
        for (int i = 0; i < t.length; i += 2) {
            TITLES.put(t[i], t[i + 1]);
        }
    }

    private String page(String path, Req r) {
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
        String title = TITLES.containsKey(name) ? TITLES.get(name) : name;
        String body = "<p>本页由测试用后台生成（" + name + "）。</p>";
        if (name.equals("index") && r.s("stationId") != null) {
            Map<String, Object> st = store.station(r.s("stationId"));
            body = st == null ? "<p>未知站点</p>" : "<p>" + st.get("stationName") + "<br>" + st.get("address") + "</p>";
        }
        if (name.startsWith("battery")) {
            body += "<button onclick=\"if(window.android)android.callBack()\">关闭</button>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------ envelope helpers

    static Map<String, Object> M(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return M("result", "0", "message", msg, "data", data == null ? M() : data);
    }

    /** Failures still carry a data object: several callers read getData() before the check. */
    static Map<String, Object> err(String code, String msg) {
        return err(code, msg, M());
    }

    static Map<String, Object> err(String code, String msg, Object data) {
        return M("result", code, "message", msg, "data", data);
    }

    /** Thrown by handlers to answer a store error. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final Object data;

        Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data == null ? M() : data;
        }
    }

    // ------------------------------------------------------------------ request

    final class Req {
        final String path;
        final String method;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> h = new HashMap<>();
        JsonObject body;
        byte[] raw = new byte[0];
        byte[] file;
        String fileName;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            method = ex.getRequestMethod();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                h.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            query(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bo.write(buf, 0, n);
                }
                raw = bo.toByteArray();
            }
            String ct = h.containsKey("content-type") ? h.get("content-type") : "";
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ct.contains("multipart/")) {
                multipart(ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (ct.contains("urlencoded")) {
                query(text);
            } else if (text.startsWith("{")) {
                JsonElement e = JsonParser.parseString(text);
                body = e.getAsJsonObject();
                body.remove("nameValuePairs");
                for (Map.Entry<String, JsonElement> en : body.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) {
                        p.put(en.getKey(), en.getValue().getAsString());
                    }
                }
            } else if (raw.length > 0 && (ct.startsWith("image/") || ct.contains("octet-stream"))) {
                file = raw;
            }
        }

        private void query(String q) throws IOException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }

        private void multipart(String boundary) {
            String s = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : s.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) {
                    continue;
                }
                String head = part.substring(0, he);
                String content = part.substring(he + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                    fileName = f.group(1);
                } else if (n.find()) {
                    p.put(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        /** First non-empty value of the given keys (body or query), else null. */
        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.isEmpty() && !v.equals("null")) {
                    return v;
                }
            }
            return null;
        }

        String s0(String key, String def) {
            String v = s(key);
            return v == null ? def : v;
        }

        int i(String key, int def) {
            try {
                return s(key) == null ? def : (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key, double def) {
            try {
                return s(key) == null ? def : Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Copies the given parameters that are present into m ("from>to" renames); returns m. */
        Map<String, Object> copy(Map<String, Object> m, String... keys) {
            for (String k : keys) {
                String[] ft = k.split(">");
                if (s(ft[0]) != null) {
                    m.put(ft[ft.length - 1], s(ft[0]));
                }
            }
            return m;
        }

        /** The session user: headers userId+token, or (older screens, no token) the userId parameter. */
        Map<String, Object> user() {
            return store.session(h.get("userid"), h.get("token"), s("userId", "userI", "customerId"));
        }

        /** The session user, or Fail("-1") when there is none. */
        Map<String, Object> need() {
            Map<String, Object> u = user();
            Store.failIf(u == null, "-1", "请先登录");
            return u;
        }
    }

    // ------------------------------------------------------------------ WebSocket

    /** Charging pushes: a client subscribes with {dataType:"a|b", param:{gunStr, orderNo}}. */
    final class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;
        final Map<WebSocket, Sub> subs = new ConcurrentHashMap<>();

        Ws(InetSocketAddress a) {
            super(a);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket c, ClientHandshake hs) {
            Map<String, String> q = new HashMap<>();
            String d = hs.getResourceDescriptor();
            if (d.contains("?")) {
                for (String kv : d.substring(d.indexOf('?') + 1).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        q.put(kv.substring(0, i), kv.substring(i + 1));
                    }
                }
            }
            Sub s = new Sub();
            s.user = store.session(q.get("userId"), q.get("token"), null);
            subs.put(c, s);
            if (verbose) {
                System.out.println("WS open " + d.replaceAll("token=[^&]*", "token=..."));
            }
            if (s.user == null) {
                c.send(GSON.toJson(M("dataType", "auth", "result", "400", "message", "userId/token not valid")));
            }
        }

        @Override
        public void onMessage(WebSocket c, String msg) {
            Sub s = subs.get(c);
            if (s == null) {
                return;
            }
            JsonObject o;
            try {
                o = JsonParser.parseString(msg).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            if (s.user == null && o.has("userId") && o.has("token")) {
                s.user = store.session(o.get("userId").getAsString(), o.get("token").getAsString(), null);
            }
            String types = o.has("dataType") && !o.get("dataType").isJsonNull() ? o.get("dataType").getAsString() : "";
            if (types.equals("cleanAll")) {
                s.types = new String[0];
                return;
            }
            JsonObject param = o.has("param") && o.get("param").isJsonObject() ? o.getAsJsonObject("param") : new JsonObject();
            s.types = types.isEmpty() ? new String[0] : types.split("\\|");
            s.gun = param.has("gunStr") && !param.get("gunStr").isJsonNull() ? param.get("gunStr").getAsString() : null;
            s.orderNo = param.has("orderNo") && !param.get("orderNo").isJsonNull() ? param.get("orderNo").getAsString() : null;
            s.last.clear();
            if (s.user == null) {
                c.send(GSON.toJson(M("dataType", types, "result", "400", "message", "未登录")));
                return;
            }
            push(c, s);
        }

        void tick() {
            for (Map.Entry<WebSocket, Sub> e : subs.entrySet()) {
                try {
                    if (e.getKey().isOpen() && e.getValue().user != null) {
                        push(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        }

        /** Sends each subscribed type whose state differs from what this client last got. */
        void push(WebSocket c, Sub s) {
            for (String t : s.types) {
                Map<String, Object> data;
                synchronized (store) {
                    data = store.wsState(t, s.user, s.gun, s.orderNo);
                }
                if (data == null) {
                    continue;
                }
                String js = GSON.toJson(data);
                if (js.equals(s.last.get(t))) {
                    continue;
                }
                s.last.put(t, js);
                c.send(GSON.toJson(M("dataType", t, "result", "1", "message", "ok", "data", data)));
            }
        }

        @Override
        public void onClose(WebSocket c, int code, String reason, boolean remote) {
            subs.remove(c);
        }

        @Override
        public void onError(WebSocket c, Exception e) {
            if (c == null) {
                failure = e;
                started.countDown();
            }
        }
    }

    static final class Sub {
        volatile Map<String, Object> user;
        volatile String[] types = new String[0];
        volatile String gun;
        volatile String orderNo;
        final Map<String, String> last = new ConcurrentHashMap<>();
    }
}
