// A stand-in of the app's server (REST API, chat and location WebSockets, site pages) for tests and the start runner.
package backend;

import com.google.gson.*;
import com.google.zxing.*;
import com.google.zxing.client.j2se.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.logging.*;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import okio.Buffer;

public final class Backend {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final String SEED = "stubs/backend/seed.json";
    static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    final State st;
    final MockWebServer server = new MockWebServer();
    final Map<String, H> routes = new HashMap<>();
    /** open chat sockets by chat name; open location sockets with the snid each one watches. */
    final Map<String, List<WebSocket>> chat = new HashMap<>();
    final Map<WebSocket, String> gps = new HashMap<>();

    interface H { Object on(Call c) throws Exception; }

    static final class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    static Err bad(String m) { return new Err(400, m); }

    static Err none(String m) { return new Err(404, m); }

    static JsonObject found(JsonObject o, String m) { if (o == null) throw none(m); return o; }

    private Backend(State st) {
        this.st = st;
        new Routes(this).install();
    }

    public static Backend start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        QUIET.setLevel(Level.WARNING);
        Path seed = Paths.get(SEED).toAbsolutePath();
        for (Path d = seed.getParent(); !Files.exists(seed) && d.getParent() != null; d = d.getParent())
            seed = d.getParent().resolve(SEED);
        Backend b = new Backend(State.load(seed));
        b.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return b.handle(r); }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("carclub.server", b.url());
        return b;
    }

    public String url() { return "http://127.0.0.1:" + server.getPort() + "/"; }

    public void shutdown() {
        try { server.shutdown(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public State state() { return st; }

    public String lastSmsCode(String phone) { synchronized (st) { return st.smsCodes.get(phone); } }

    public String captchaText(String uuid) { synchronized (st) { return st.captchas.get(uuid); } }

    /** uuid of the captcha issued last (by cauth/code or cauth/smscode). */
    public String lastCaptchaUuid() { synchronized (st) { return st.lastCaptchaUuid; } }

    /** Issues a token for a member (by phone) or staff user (by username), as a login would. */
    public String tokenFor(String account) {
        synchronized (st) {
            JsonObject a = st.find("members", "phone", account);
            return token(a != null ? a : Objects.requireNonNull(st.find("users", "username", account), account));
        }
    }

    /** Sends a frame to every chat socket of an account (chat name = member phone or staff username); returns how many got it. */
    public int push(String chatName, JsonObject frame) {
        synchronized (st) {
            List<WebSocket> l = chat.getOrDefault(chatName, Collections.emptyList());
            for (WebSocket w : l) w.send(G.toJson(out(frame)));
            return l.size();
        }
    }

    /** Closes an account's chat sockets with a code the app handles (4000/4001: logged out). */
    public void kick(String chatName, int code) {
        synchronized (st) { for (WebSocket w : new ArrayList<>(chat.getOrDefault(chatName, Collections.emptyList()))) w.close(code, "kicked"); }
    }

    /** Moves a service car and sends its LOCATION to the location sockets watching it. */
    public void moveCar(String snid, double lat, double lon) {
        synchronized (st) {
            JsonObject car = st.find("allianceCars", "snid", snid);
            car.addProperty("_lat", lat);
            car.addProperty("_lon", lon);
            gps.forEach((w, s) -> { if (snid.equals(s)) w.send(G.toJson(location(car))); });
        }
    }

    // ---- dispatch ----

    MockResponse handle(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        // a form's fields are read as the query's
        if (String.valueOf(r.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded"))
            u = u.newBuilder().encodedQuery(r.getBody().clone().readUtf8()).build();
        String path = String.join("/", u.pathSegments());
        if ((path.equals("webSocket") || path.equals("gps")) && "websocket".equalsIgnoreCase(r.getHeader("Upgrade")))
            return new MockResponse().withWebSocketUpgrade(socket(path.equals("webSocket"), u.queryParameter("Authorization")));
        synchronized (st) {
            try {
                H h = routes.get(r.getMethod() + " " + path);
                if (h == null && r.getMethod().equals("GET")) h = c -> page(path, c);
                if (h == null) throw none("接口不存在: " + r.getMethod() + " " + path);
                Object res = h.on(new Call(r, u));
                return res instanceof MockResponse ? (MockResponse) res : json(200, res);
            } catch (Err e) {
                return json(e.code, obj("status", e.code, "message", e.getMessage()));
            } catch (Exception e) {
                return json(500, obj("status", 500, "message", String.valueOf(e)));
            }
        }
    }

    /** The JSON answer; "{url}" in seeded values becomes this server's url, for links the app loads as given. */
    MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(G.toJson(body instanceof JsonElement ? out((JsonElement) body) : G.toJsonTree(body)).replace("{url}", url()));
    }

    final class Call {
        final RecordedRequest r;
        final HttpUrl u;
        private JsonObject body;

        Call(RecordedRequest r, HttpUrl u) { this.r = r; this.u = u; }

        String q(String k) { return u.queryParameter(k); }

        String str(String k) { return q(k) == null ? "" : q(k); }

        List<String> qs(String k) { return u.queryParameterValues(k); }

        long ql(String k, long d) {
            String v = q(k);
            if (v == null || v.isEmpty() || v.equals("null")) return d;
            try { return Long.parseLong(v); } catch (NumberFormatException e) { throw bad("参数错误: " + k); }
        }

        int qi(String k, int d) { return (int) ql(k, d); }

        String need(String k) {
            String v = q(k);
            if (v == null || v.isEmpty()) throw bad("缺少参数: " + k);
            return v;
        }

        JsonObject body() {
            if (body == null) {
                String t = r.getBody().clone().readUtf8().trim();
                try { body = t.isEmpty() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject(); }
                catch (RuntimeException e) { throw bad("请求体不是JSON对象"); }
            }
            return body;
        }

        JsonObject account() {
            String t = r.getHeader("Authorization");
            JsonObject a = t == null ? null : st.tokens.get(t);
            if (a == null) throw new Err(401, "登录已失效，请重新登录");
            return a;
        }

        JsonObject member() { return as(false); }

        JsonObject staff() { return as(true); }

        private JsonObject as(boolean staff) {
            if (State.isStaff(account()) != staff) throw new Err(403, staff ? "仅业务员可用" : "仅会员可用");
            return account();
        }

        /** The bytes of a multipart form part by field name. */
        byte[] part(String name) {
            String ct = r.getHeader("Content-Type");
            int i = ct == null ? -1 : ct.indexOf("boundary=");
            if (i < 0) throw bad("需要multipart请求");
            String all = new String(r.getBody().clone().readByteArray(), StandardCharsets.ISO_8859_1);
            for (String p : all.split("--" + ct.substring(i + 9).replace("\"", ""))) {
                int h = p.indexOf("\r\n\r\n");
                if (h > 0 && p.substring(0, h).contains("name=\"" + name + "\""))
                    return p.substring(h + 4, p.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
            }
            throw bad("缺少文件: " + name);
        }
    }

    // ---- JSON helpers ----

    static String S(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long L(JsonObject o, String k) {
        String s = S(o, k);
        try { return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static String T(JsonObject o, String k) { String s = S(o, k); return s == null ? "" : s; }

    static int I(JsonObject o, String k) { return (int) L(o, k); }

    static double D(JsonObject o, String k) { String s = S(o, k); return s == null ? 0 : Double.parseDouble(s); }

    static boolean B(JsonObject o, String k) { return "true".equals(S(o, k)); }

    static JsonObject O(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static boolean has(JsonObject o, String k, String v) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() && e.getAsJsonArray().contains(new JsonPrimitive(v));
    }

    /** A copy without internal ("_") keys. */
    static JsonElement out(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        e.getAsJsonObject().entrySet().forEach(x -> { if (!x.getKey().startsWith("_")) o.add(x.getKey(), out(x.getValue())); });
        return o;
    }

    /** Orders by Spring-style "field,asc|desc" values. */
    static void sort(List<JsonObject> l, List<String> sorts) {
        Comparator<JsonObject> c = null;
        for (String s : sorts) {
            String[] p = s.split(",");
            Comparator<JsonObject> k = (a, b) -> {
                String x = S(a, p[0]), y = S(b, p[0]);
                if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                try { return Double.compare(Double.parseDouble(x), Double.parseDouble(y)); } catch (NumberFormatException e) { return x.compareTo(y); }
            };
            if (p.length > 1 && p[1].equalsIgnoreCase("desc")) k = k.reversed();
            c = c == null ? k : c.thenComparing(k);
        }
        if (c != null) l.sort(c);
    }

    static JsonArray map(List<JsonObject> l, java.util.function.Function<JsonObject, ? extends JsonElement> f) {
        JsonArray a = new JsonArray();
        l.forEach(x -> a.add(f.apply(x)));
        return a;
    }

    static JsonObject pageOf(List<JsonObject> all, Call c) { return pageOf(arr(all), c); }

    static JsonObject pageOf(JsonArray all, Call c) {
        int page = Math.max(0, c.qi("page", 0)), size = Math.max(1, c.qi("size", 10));
        JsonArray l = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), page * size + size); i++) l.add(all.get(i));
        return obj("content", l, "totalElements", all.size());
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    String token(JsonObject account) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(t, account);
        return t;
    }

    JsonObject captcha() {
        String uuid = UUID.randomUUID().toString(), text = digits(4);
        st.captchas.put(uuid, text);
        st.lastCaptchaUuid = uuid;
        return obj("img", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png(text, 120, 40)), "uuid", uuid);
    }

    void checkCaptcha(String uuid, String code) {
        String want = uuid == null ? null : st.captchas.remove(uuid);
        if (want == null) throw bad("验证码已过期");
        if (!want.equalsIgnoreCase(code == null ? "" : code.trim())) throw bad("验证码错误");
    }

    // ---- messages and sockets ----

    /** Who speaks for a store in messages to members: its first staff user, else the store name. */
    public String staffName(JsonObject store) {
        for (JsonObject u : st.list("users")) if (L(u, "_allianceId") == L(store, "allianceId")) return S(u, "username");
        return S(store, "name");
    }

    /** Stores a notice from one chat name to an account (shown to the receiver only) and delivers it to that account's sockets. */
    public JsonObject notice(String from, JsonObject to, String msgType, String text, JsonObject store) {
        JsonObject m = obj("messageId", st.nextId("messages", "messageId"), "sendUsername", from, "accepterUsername", State.chatName(to),
                "messageTxt", text, "msgType", msgType, "type", 1, "allianceId", store == null ? null : S(store, "allianceId"),
                "allianceName", store == null ? null : S(store, "name"), "createTime", now(), "state", 0, "top", 0, "_hidden", Collections.singletonList(from));
        st.list("messages").add(m);
        push(State.chatName(to), m);
        return m;
    }

    WebSocketListener socket(boolean isChat, String token) {
        return new WebSocketListener() {
            String who;

            @Override public void onOpen(WebSocket w, Response resp) {
                synchronized (st) {
                    JsonObject a = token == null ? null : st.tokens.get(token);
                    if (a == null) { w.close(4001, "invalid token"); return; }
                    who = State.chatName(a);
                    if (isChat) chat.computeIfAbsent(who, k -> new ArrayList<>()).add(w);
                    else gps.put(w, "");
                }
            }

            @Override public void onMessage(WebSocket w, String text) {
                synchronized (st) {
                    if (who == null) return;
                    JsonObject f;
                    try { f = JsonParser.parseString(text).getAsJsonObject(); }
                    catch (RuntimeException e) { w.send(G.toJson(obj("msgType", "ERROR", "messageTxt", "not JSON"))); return; }
                    String type = String.valueOf(S(f, "msgType"));
                    if (!isChat) {
                        JsonObject car = st.find("allianceCars", "snid", S(f, "snid"));
                        if (car == null) { w.send(G.toJson(obj("msgType", "HEARTBEAT", "active", System.currentTimeMillis()))); return; }
                        gps.put(w, S(car, "snid"));
                        w.send(G.toJson(location(car)));
                    } else if (type.equals("MEMBER") || type.equals("ALLIANCE")) {
                        f.addProperty("messageId", st.nextId("messages", "messageId"));
                        f.addProperty("sendUsername", who);
                        f.addProperty("state", 0);
                        f.addProperty("top", 0);
                        if (S(f, "createTime") == null) f.addProperty("createTime", now());
                        st.list("messages").add(f);
                        push(S(f, "accepterUsername"), f);
                    } else {
                        w.send(G.toJson(obj("msgType", "HEARTBEAT".equals(type) ? "HEARTBEAT" : "ERROR", "active", System.currentTimeMillis())));
                    }
                }
            }

            @Override public void onClosing(WebSocket w, int code, String reason) { w.close(code, null); gone(w); }

            @Override public void onClosed(WebSocket w, int code, String reason) { gone(w); }

            @Override public void onFailure(WebSocket w, Throwable t, Response r) { gone(w); }

            void gone(WebSocket w) {
                synchronized (st) {
                    gps.remove(w);
                    if (who != null && chat.containsKey(who)) chat.get(who).remove(w);
                }
            }
        };
    }

    static JsonObject location(JsonObject car) {
        return obj("msgType", "LOCATION", "data", obj("carPoint", obj("latitude", D(car, "_lat"), "longitude", D(car, "_lon"), "direction", 0),
                "gpsLocation", obj("lpNumber", S(car, "lpNumber"), "snid", S(car, "snid"))));
    }

    // ---- site pages, files, generated images and PDF ----

    Object page(String path, Call c) throws IOException {
        if (path.equals("agreement.html")) {
            JsonObject p = found(st.find("pages", "param", c.q("param")), "协议不存在");
            return html(S(p, "title"), S(p, "content"));
        }
        if (path.equals("article.html")) {
            JsonObject a = st.find("articles", "id", c.ql("id", 0));
            if (a == null) throw none("文章不存在");
            return html(S(a, "title"), S(a, "content"));
        }
        byte[] f = st.files.get(path);
        if (f == null && (path.startsWith("files/") || path.startsWith("avatar/")) && path.matches(".*\\.(png|jpg|jpeg)$"))
            f = png("", 64, 64);
        if (f == null && path.matches("files/.*\\.(apk|wgt)")) f = ("package " + path).getBytes(StandardCharsets.UTF_8);
        if (f == null) throw none("文件不存在: " + path);
        return new MockResponse().setHeader("Content-Type", path.endsWith(".pdf") ? "application/pdf" : "image/png").setBody(new Buffer().write(f));
    }

    static MockResponse html(String title, String body) {
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private static final int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] r = {{2, 0, 14, 3}, {15, 1, 3, 10}, {15, 11, 3, 10}, {2, 19, 14, 3}, {0, 11, 3, 10}, {0, 1, 3, 10}, {2, 10, 14, 2}};

    /** A PNG showing the given digits as seven-segment figures (no fonts needed). */
    public static byte[] png(String text, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x2B4C7E));
        for (int i = 0; i < text.length(); i++) {
            int bits = seg[text.charAt(i) - '0'], x0 = 14 + i * 26, y0 = (h - 22) / 2;
            for (int s = 0; s < 7; s++) if ((bits >> s & 1) != 0) g.fillRect(x0 + r[s][0], y0 + r[s][1], r[s][2], r[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", o); } catch (IOException e) { throw new UncheckedIOException(e); }
        return o.toByteArray();
    }

    /** The figures that png drew on a photo of it (the stand-in's plate reader); "" when there are none. */
    static String figures(byte[] photo) {
        BufferedImage img;
        try { img = ImageIO.read(new ByteArrayInputStream(photo)); } catch (IOException e) { return ""; }
        StringBuilder t = new StringBuilder();
        for (int i = 0, y0 = img == null ? 0 : (img.getHeight() - 22) / 2; img != null && 32 + i * 26 <= img.getWidth(); i++) {
            int bits = 0;
            for (int s = 0; s < 7; s++) if ((img.getRGB(14 + i * 26 + r[s][0] + r[s][2] / 2, y0 + r[s][1] + r[s][3] / 2) >> 8 & 0xFF) < 0xA0) bits |= 1 << s;
            int d = 0;
            while (d < 10 && seg[d] != bits) d++;
            if (d == 10) break;
            t.append(d);
        }
        return t.toString();
    }

    /** A PNG of the text in a QR code: a member card's number, or a document photo (ID card, driving licence) showing its fields as JSON. */
    public static byte[] qrCode(String text, int size) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8")), "PNG", o);
        return o.toByteArray();
    }

    /** The fields that a document photo shows (the stand-in's OCR); null when it shows none. */
    static JsonObject fields(byte[] photo) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(photo));
            return JsonParser.parseString(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(img)))).getText()).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** A one-page PDF with the given lines (ASCII; other characters are dropped). */
    static byte[] pdf(String... lines) {
        StringBuilder t = new StringBuilder("BT /F1 14 Tf 72 770 Td");
        for (String l : lines) t.append(" (").append(l.replaceAll("[^\\x20-\\x7E]", "").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -22 Td");
        t.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + t.length() + " >>\nstream\n" + t + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int x = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(x).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
