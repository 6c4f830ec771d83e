/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * HTTP server on 127.0.0.1 (ephemeral port). The app reaches it as an HTTP proxy, so requests
 * carry absolute URIs; endpoints are found by the URL path (e.g. "/mobile_interface/sys/login").
 * Every endpoint is a POST whose form field or JSON member {@code cipher} holds
 * Base64(AES/ECB/PKCS5Padding("k=v&...&uuid=..&token=..")). GET of any *.png path answers a
 * placeholder image (QR codes, menu icons).
 *
 * <p>Tests: {@code Server s = new Server().start(); s.port(); ... s.markPaid(orderNo); s.stop();}
 */
public final class Server {

    /** The areas the server starts with; a new area adds its class here. */
    private static Area[] areas() {
        return new Area[]{new AccountArea(), new HomeArea(), new CreditArea(), new DebitArea(), new AntCashierArea(), new MobilePlanArea(), new PreAuthArea(), new LoanWalletArea(), new UserArea(), new HuabeiArea()};
    }

    /** Path prefixes of the three hosts: BASE_URL, BASE_URL_QR, BASE_URL_DEBIT (and Retrofit). */
    public static final String APP = "/mobile_interface";
    public static final String PAY = "/payment_interface";
    public static final String BOOT = "";

    public static final String AES_KEY = "AES_KEY_16_CHARS";

    /** An endpoint: the decoded pairs and the caller's session (null on open endpoints before login). */
    public interface Handler {
        JSONObject handle(Map<String, String> p, Session s) throws Exception;
    }

    /** A logged-in session; {@code user} is the account object from the seed (mutable). */
    public static final class Session {
        public final String uuid;
        public final String token;
        public final JSONObject user;

        Session(String uuid, String token, JSONObject user) {
            this.uuid = uuid;
            this.token = token;
            this.user = user;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final JSONObject seed;
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<Order>> orders = new HashMap<>();
    private final Map<String, Consumer<Order>> onPaid = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private HttpServer http;
    private byte[] png;

    public Server() {
        seed = loadSeed();
        JSONArray list = seed.getJSONArray("accounts");
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            accounts.put(a.getString("account"), a);
        }
        for (Area a : areas()) {
            a.register(this);
        }
    }

    // ---------------------------------------------------------------- lifecycle

    public Server start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    // ---------------------------------------------------------------- registry

    /** An endpoint that needs a valid uuid+token. */
    public void add(String path, Handler h) {
        routes.put(path, new Route(h, false));
    }

    /** A pre-login endpoint (login, SMS codes, registration, forgot password, account recovery). */
    public void addOpen(String path, Handler h) {
        routes.put(path, new Route(h, true));
    }

    // ---------------------------------------------------------------- envelope

    public static JSONObject msg(String result, String rstcode, String rsttext) {
        JSONObject m = new JSONObject(true);
        m.put("result", result);
        m.put("rstcode", rstcode);
        m.put("rsttext", rsttext);
        m.put("rsterror", "");
        JSONObject o = new JSONObject(true);
        o.put("msg", m);
        return o;
    }

    /** Success: result "100" and rstcode "100". */
    public static JSONObject ok() {
        return msg("100", "100", "操作成功");
    }

    /** Success for endpoints that test their own rstcode ("12", "0", "90"...); result stays "100". */
    public static JSONObject ok(String rstcode) {
        return msg("100", rstcode, "操作成功");
    }

    public static JSONObject fail(String code, String text) {
        return msg(code, code, text);
    }

    public static JSONObject expired() {
        return fail("-1", "登录已过期，请重新登录");
    }

    /** null -> "" (the app wants "" rather than null). */
    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    // ---------------------------------------------------------------- data

    /** The whole seed file (accounts, menus, and whatever catalogues later areas add). */
    public JSONObject seed() {
        return seed;
    }

    /** Accounts by login name; registration adds to it. */
    public Map<String, JSONObject> accounts() {
        return accounts;
    }

    /** Opens a session for the user; any earlier session of the same user goes stale. */
    public Session newSession(JSONObject user) {
        String uuid = user.getString("uuid");
        dropSessions(uuid);
        Session s = new Session(uuid, UUID.randomUUID().toString().replace("-", ""), user);
        sessions.put(s.token, s);
        return s;
    }

    public void dropSessions(String uuid) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().uuid.equals(uuid)) {
                it.remove();
            }
        }
    }

    private Session session(Map<String, String> p) {
        Session s = sessions.get(str(p.get("token")));
        return s != null && s.uuid.equals(p.get("uuid")) ? s : null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Issues a fresh 6-digit code for the phone (the latest one counts); nothing is sent. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last issued for the phone, or null: tests read it here. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code matches the one issued for the phone; a matched code is used up. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- orders

    /** The order table of one product line, in creation order. */
    public synchronized List<Order> orders(String product) {
        List<Order> l = orders.get(product);
        if (l == null) {
            l = new ArrayList<>();
            orders.put(product, l);
        }
        return l;
    }

    /** Creates an order in the product's table with a fresh order number. */
    public synchronized Order newOrder(String product) {
        Order o = new Order(product);
        orders(product).add(o);
        return o;
    }

    /** Finds an order by number across all tables, or null. */
    public synchronized Order order(String orderNo) {
        for (List<Order> l : orders.values()) {
            for (Order o : l) {
                if (o.orderNo.equals(orderNo)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** What markPaid does to a product's orders besides setting paid (status, history). */
    public void onPaid(String product, Consumer<Order> hook) {
        onPaid.put(product, hook);
    }

    /** Test hook: the customer has paid this order. No HTTP route calls it. */
    public synchronized void markPaid(String orderNo) {
        Order o = order(orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        o.paid = true;
        Consumer<Order> hook = onPaid.get(o.product);
        if (hook != null) {
            hook.accept(o);
        }
    }

    /** URL of the order's QR image, served by this server. */
    public static String qrUrl(String orderNo) {
        return "http://payment.example" + PAY + "/qr/" + orderNo + ".png";
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---------------------------------------------------------------- cipher

    /** Decrypts a cipher and splits it into pairs (split on "&", then the first "="; last wins). */
    public static Map<String, String> decode(String cipher) throws Exception {
        Map<String, String> p = new LinkedHashMap<>();
        if (cipher == null || cipher.trim().isEmpty()) {
            return p;
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] raw = Base64.getDecoder().decode(cipher.replaceAll("\\s", ""));
        String plain = new String(aes.doFinal(raw), StandardCharsets.UTF_8);
        for (String pair : plain.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                p.put(pair, "");
            } else {
                p.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return p;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.endsWith(".png")) {
                send(ex, 200, "image/png", png());
                return;
            }
            Route r = routes.get(path);
            JSONObject out;
            int code = 200;
            if (r == null) {
                code = 404;
                out = fail("404", "接口不存在");
            } else {
                Map<String, String> p = null;
                try {
                    p = decode(cipherOf(read(ex.getRequestBody())));
                } catch (Exception e) {
                    out = fail("-9999", "系统异常");
                }
                if (p == null) {
                    out = fail("-9999", "系统异常");
                } else {
                    synchronized (this) {
                        Session s = session(p);
                        out = s == null && !r.open ? expired() : r.handler.handle(p, s);
                    }
                }
            }
            send(ex, code, "application/json;charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    JSON.toJSONString(fail("-9999", "系统异常")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The cipher from a JSON body {"cipher":..} or a urlencoded form. */
    private static String cipherOf(String body) throws Exception {
        if (body.trim().startsWith("{")) {
            return JSON.parseObject(body).getString("cipher");
        }
        for (String pair : body.split("&")) {
            if (pair.startsWith("cipher=")) {
                return URLDecoder.decode(pair.substring(7), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A plain 64x64 dark square, made once. */
    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, 0x202020);
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            png = b.toByteArray();
        }
        return png;
    }

    private static JSONObject loadSeed() {
        try (InputStream in = Server.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("com/bravezo/server/seed.json not on the class path");
            }
            return JSON.parseObject(read(in), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
