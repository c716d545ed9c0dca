/*
 * Stands in for the car-share server behind NetClient.BASE_URL (the api/*.do endpoints of NetService),
 * which cannot be had here. A small working server (com.sun.net.httpserver, Gson) with in-memory state
 * seeded from seed.json: parking stops, cars, brands, packages and prices, the app's current version;
 * users created at first login, SMS codes (written to the log), tokens, identity review, deposit
 * orders, car orders with their photo reports, and uploads. Replies carry error_code "1" on success,
 * another code and a message otherwise; an unknown token gets "-99". Identity approval is the admin's
 * own call (approveIdentity) and payments are confirmed only by the billing calls (setDepositPaid,
 * settleOrder). Start it from the command line (port, 0 = free one; optional seed path) or a test.
 */
package com.meltavel.sharecar.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareCarServer {
    private static final Logger LOG = Logger.getLogger(ShareCarServer.class.getName());
    private static final String FAIL = "0";
    private static final String TOKEN_EXPIRED = "-99";
    private static final String BRANDS = "105013"; // the code list (pid) of car brands

    /** A refused request: its code and message become the reply. */
    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class User {
        String phone, token, isRenzheng = "0", isBaozhengjin = "0", isZhima = "0";
        Map<String, String> identity;
        int unread;
    }

    /** kind "car" for a car order; "bzj" (cash deposit) or "zhima" (credit freeze) for a deposit. */
    private static class Order {
        int id, status; // car order: 0 waiting for photos, 1 photos done, 2 in use, 3 ended, 4 settled, -1 cancelled
        User user;
        String kind, amount, packageId, endParking;
        JsonObject car;
        boolean paid, insurance;
        long begin, end;
        final Set<String> reports = new HashSet<>(); // "type:carPosition"
    }

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, JsonObject> stops = new LinkedHashMap<>();
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private JsonObject version;
    private final File files;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private ShareCarServer(int port, InputStream seedIn) throws IOException {
        try (Reader r = new InputStreamReader(seedIn, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        }
        for (JsonElement e : seed.getAsJsonArray("stops")) stops.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("cars")) cars.put(str(e, "id"), e.getAsJsonObject());
        version = seed.getAsJsonObject("appVersion");
        files = Files.createTempDirectory("sharecar-files").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        LOG.info("ShareCarServer listening at " + getBaseUrl());
    }

    /** Starts on the port (0 = a free one) with the seed.json next to this class on the classpath. */
    public static ShareCarServer start(int port) throws IOException {
        InputStream in = ShareCarServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json is not on the classpath; pass its path");
        return new ShareCarServer(port, in);
    }

    public static ShareCarServer start(int port, File seedFile) throws IOException {
        return new ShareCarServer(port, new FileInputStream(seedFile));
    }

    /** Arguments: [port (0 = free one, default 8080)] [seed.json path]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShareCarServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("ShareCarServer running: -Dsharecar.baseUrl=" + server.getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- the admin's and the billing side's own calls ----

    /** The SMS code last sent to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Admin review: an identity under review ("1") becomes verified ("2"). */
    public synchronized void approveIdentity(String phone) {
        User u = users.get(phone);
        if (u == null || !"1".equals(u.isRenzheng)) throw new IllegalStateException("no identity under review for " + phone);
        u.isRenzheng = "2";
    }

    /** Billing: the user's last deposit order is paid (cash deposit or credit freeze). */
    public synchronized void setDepositPaid(String phone) {
        Order o = lastDeposit(users.get(phone));
        if (o == null) throw new IllegalStateException("no deposit order for " + phone);
        o.paid = true;
        if ("bzj".equals(o.kind)) o.user.isBaozhengjin = "1";
        else o.user.isZhima = "1";
    }

    /** Billing: the user's ended car order (status 3) is paid and closed. */
    public synchronized void settleOrder(String phone) {
        Order o = openOrder(users.get(phone));
        if (o == null || o.status != 3) throw new IllegalStateException("no ended order for " + phone);
        o.paid = true;
        o.status = 4;
    }

    /** Publishes a new app version whose package is served by this server. */
    public synchronized void publishVersion(String versionCode, byte[] apk) throws IOException {
        File f = new File(files, "sharecar-" + versionCode.replaceAll("\\W", "_") + ".apk");
        Files.write(f.toPath(), apk);
        version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("downloadUrl", getBaseUrl() + "files/" + f.getName());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            JsonObject reply = null;
            if (path.startsWith("/api/") && path.endsWith(".do")) {
                Map<String, String> p = params(ex);
                try {
                    synchronized (this) {
                        reply = api(path.substring(5), p);
                    }
                } catch (Refusal r) {
                    reply = reply(r.code, r.getMessage());
                }
            }
            Matcher img = Pattern.compile("/img/car/(\\w+)\\.png").matcher(path);
            File file = new File(files, path.replaceFirst("^/files/", ""));
            if (reply != null) {
                send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (img.matches() && cars.containsKey(img.group(1))) {
                send(ex, 200, "image/png", carImage(cars.get(img.group(1))));
            } else if (path.matches("/files/[\\w-]+\\.\\w+") && file.isFile()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            LOG.log(Level.WARNING, "request " + path + " failed", e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query parameters, plus the form fields or the JSON fields of a POST body. */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !text.trim().isEmpty()) {
            for (Map.Entry<String, JsonElement> e : gson.fromJson(text, JsonObject.class).entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            parseForm(text, p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the API ----

    private JsonObject api(String name, Map<String, String> p) throws IOException {
        switch (name) {
            case "sendShortMessage.do":
                return sendSms(p.get("phone"));
            case "appLogin.do":
                return login(p.get("phone"), p.get("shortCode"));
            case "getSysUserInfo.do":
                return userInfo(user(p));
            case "getNoReadMessageCount.do":
                return with(ok("成功"), "id", String.valueOf(user(p).unread));
            case "loadParkingInfoList.do":
                return stopList();
            case "loadParkingCarList.do":
                return carList(p.get("id"), null, null);
            case "searchCarList.do":
                return carList(null, p.get("sysCodeInfoByCarBrand.id"), p.get("searchLicheng"));
            case "getCodePidList.do": {
                JsonArray codes = seed.getAsJsonObject("codes").getAsJsonArray(String.valueOf(p.get("pid")));
                return with(ok("成功"), "data", codes == null ? new JsonArray() : codes);
            }
            case "loadPackageInfoList.do":
                return with(with(ok("成功"), "basicMap", seed.get("basicMap")), "data", seed.get("packages"));
            case "loadAppVersion.do": {
                JsonObject r = ok("成功");
                for (Map.Entry<String, JsonElement> e : version.entrySet()) r.add(e.getKey(), e.getValue());
                return r;
            }
            case "base64Upload.do":
                return upload(p.get("base64String"));
            case "sysUserInfoRenzheng.do":
                return identity(user(p), p);
            case "submitBZJOrder.do":
                return depositOrder(user(p), "bzj");
            case "fundAuthOrderAppFreeze.do":
                return depositOrder(user(p), "zhima");
            case "appToAlipay.do":
                return with(ok("成功"), "payStr", alipay("alipay.trade.app.pay", unpaidDeposit(user(p), p.get("id"))));
            case "appToWXpay.do":
                return with(ok("成功"), "wxPay", wxPay(unpaidDeposit(user(p), p.get("id"))));
            case "getOrderPayStatus.do": {
                Order o = lastDeposit(user(p));
                if (o == null) throw new Refusal(FAIL, "没有保证金订单");
                if (!o.paid) throw new Refusal(FAIL, "订单尚未支付");
                return ok("支付成功");
            }
            case "submitCarOrder.do":
                return submitCarOrder(user(p), p);
            case "orderCarReportEdit.do":
                return report(user(p), p);
            case "orderReportEnd.do":
                return reportEnd(carOrder(user(p), p.get("id")));
            case "orderBegin.do": {
                Order o = carOrder(user(p), p.get("id"));
                if (o.status != 1) throw new Refusal(FAIL, "请先完成用车前车况上报");
                o.status = 2;
                o.begin = System.currentTimeMillis();
                return idReply("开始用车", o);
            }
            case "chooseEndParking.do": {
                Order o = carOrder(user(p), p.get("id"));
                if (o.status != 2) throw new Refusal(FAIL, "订单不在用车中");
                o.endParking = str(o.car, "parkingId"); // cars go back to the stop they were taken from
                return with(ok("请将车辆停回" + str(stops.get(o.endParking), "name")), "parkingId", o.endParking);
            }
            case "cancelOrder.do": {
                Order o = carOrder(user(p), p.get("id"));
                if (o.status != 0 && o.status != 1) throw new Refusal(FAIL, "该订单不能取消");
                o.status = -1;
                return idReply("订单已取消", o);
            }
            case "loadOrderNoEnd.do": {
                Order o = openOrder(user(p));
                if (o == null) throw new Refusal(FAIL, "没有未完成的订单");
                JsonObject r = idReply("成功", o);
                r.addProperty("status", o.status);
                return r;
            }
            case "getOrderFee.do":
                return fee(carOrder(user(p), p.get("id")));
            case "carOperation.do":
                return carOperation(user(p), p.get("id"), p.get("operation"));
            default:
                return null;
        }
    }

    private JsonObject sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal(FAIL, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        LOG.info("SMS to " + phone + ": verification code " + code);
        return ok("验证码已发送");
    }

    private JsonObject login(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null) throw new Refusal(FAIL, "请先获取验证码");
        if (!sent.equals(code)) throw new Refusal(FAIL, "验证码错误");
        smsCodes.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.unread = seed.getAsJsonArray("messages").size();
            users.put(phone, u);
        }
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return userInfo(u);
    }

    private JsonObject userInfo(User u) {
        JsonObject data = new JsonObject();
        data.addProperty("phone", u.phone);
        data.addProperty("isRenzheng", u.isRenzheng);
        data.addProperty("isBaozhengjin", u.isBaozhengjin);
        data.addProperty("isZhima", u.isZhima);
        return with(with(ok("登录成功"), "token", u.token), "data", data);
    }

    private User user(Map<String, String> p) {
        User u = tokens.get(p.get("token"));
        if (u == null) throw new Refusal(TOKEN_EXPIRED, "登录已失效，请重新登录");
        return u;
    }

    private JsonObject stopList() {
        JsonArray data = new JsonArray();
        for (JsonObject stop : stops.values()) {
            int count = 0;
            for (JsonObject car : cars.values()) if (str(stop, "id").equals(str(car, "parkingId")) && !busy(car)) count++;
            data.add(with(stop.deepCopy(), "nowCount", String.valueOf(count)));
        }
        return with(ok("成功"), "data", data);
    }

    /** Free cars, at one stop or of one brand within a range "a-b" (km the car can still drive). */
    private JsonObject carList(String stopId, String brandId, String range) {
        double min = 0, max = Double.MAX_VALUE;
        if (range != null) {
            Matcher m = Pattern.compile("(\\d+)-(\\d+)").matcher(range);
            if (!m.matches()) throw new Refusal(FAIL, "筛选条件不正确");
            min = Double.parseDouble(m.group(1));
            max = Double.parseDouble(m.group(2));
        }
        JsonArray data = new JsonArray();
        for (JsonObject car : cars.values()) {
            double km = Double.parseDouble(str(car, "xvhanglicheng"));
            if (busy(car) || (stopId != null && !stopId.equals(str(car, "parkingId")))
                    || (brandId != null && !brandId.equals(str(car, "brandId"))) || km < min || km > max) continue;
            data.add(carJson(car));
        }
        return with(ok("成功"), "data", data);
    }

    private JsonObject carJson(JsonObject car) {
        JsonObject o = car.deepCopy();
        JsonObject stop = stops.get(str(car, "parkingId")), info = new JsonObject();
        for (String key : new String[]{"id", "name", "address"}) info.addProperty(key, str(stop, key));
        o.add("parkingInfo", info);
        for (JsonElement brand : seed.getAsJsonObject("codes").getAsJsonArray(BRANDS)) {
            if (str(brand, "id").equals(str(car, "brandId"))) o.addProperty("brandName", str(brand, "name"));
        }
        o.addProperty("image", getBaseUrl() + "img/car/" + str(car, "id") + ".png");
        return o;
    }

    private boolean busy(JsonObject car) {
        for (Order o : orders) if (o.car == car && o.status >= 0 && o.status <= 2) return true;
        return false;
    }

    /** The body is the data URI, URL-encoded once more by the app before the form encoding. */
    private JsonObject upload(String body) throws IOException {
        String s = body == null ? "" : body;
        if (s.startsWith("data%3A")) s = URLDecoder.decode(s, "UTF-8");
        Matcher m = Pattern.compile("data:image/(\\w+);base64,(.+)", Pattern.DOTALL).matcher(s);
        if (!m.matches()) throw new Refusal(FAIL, "图片格式不正确");
        byte[] bytes = Base64.getMimeDecoder().decode(m.group(2).replace(' ', '+'));
        if (bytes.length == 0) throw new Refusal(FAIL, "图片内容为空");
        File f = File.createTempFile("upload", "." + m.group(1), files);
        Files.write(f.toPath(), bytes);
        return with(ok("上传成功"), "imgUrl", getBaseUrl() + "files/" + f.getName());
    }

    private JsonObject identity(User u, Map<String, String> p) {
        if ("1".equals(u.isRenzheng)) throw new Refusal(FAIL, "认证审核中，请耐心等待");
        if ("2".equals(u.isRenzheng)) throw new Refusal(FAIL, "您已完成实名认证");
        String[] required = {"cardImage1", "cardImage2", "cardImage3", "name", "cardNo", "driverImage1", "driverImage2", "driverNo"};
        for (String key : required) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) throw new Refusal(FAIL, "认证资料不完整：" + key);
        }
        if (!p.get("cardNo").matches("\\d{17}[\\dXx]")) throw new Refusal(FAIL, "身份证号码格式不正确");
        u.identity = new HashMap<>(p);
        u.identity.remove("token");
        u.isRenzheng = "1";
        LOG.info("identity of " + u.phone + " waits for review");
        return ok("提交成功，请等待审核");
    }

    private JsonObject depositOrder(User u, String kind) {
        if ("1".equals(u.isBaozhengjin) || "1".equals(u.isZhima)) throw new Refusal(FAIL, "您已缴纳保证金");
        if ("zhima".equals(kind) && !"2".equals(u.isRenzheng)) throw new Refusal(FAIL, "请先完成实名认证");
        Order o = newOrder(u, kind);
        o.amount = str(seed.get("basicMap"), "baozhengjin");
        JsonObject r = idReply("下单成功", o);
        if ("zhima".equals(kind)) r.addProperty("returnUrl", alipay("alipay.fund.auth.order.app.freeze", o));
        return r;
    }

    private Order unpaidDeposit(User u, String id) {
        Order o = order(u, id);
        if ("car".equals(o.kind)) throw new Refusal(FAIL, "订单类型不正确");
        if (o.paid) throw new Refusal(FAIL, "订单已支付");
        return o;
    }

    private Order lastDeposit(User u) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).user == u && !"car".equals(orders.get(i).kind)) return orders.get(i);
        }
        return null;
    }

    /** An order string for the Alipay SDK. */
    private String alipay(String method, Order o) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", String.valueOf(o.id));
        biz.addProperty("total_amount", o.amount);
        biz.addProperty("subject", "用车保证金");
        String s = "app_id=" + str(seed.get("merchant"), "alipayAppId") + "&biz_content=" + biz + "&charset=utf-8&method=" + method
                + "&timestamp=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return s + "&sign=" + sign(s);
    }

    /** The WeChat Pay request as a JSON string, its keys in sign order. */
    private String wxPay(Order o) {
        JsonObject merchant = seed.getAsJsonObject("merchant"), w = new JsonObject();
        w.addProperty("appid", str(merchant, "wxAppId"));
        w.addProperty("noncestr", Long.toHexString(random.nextLong()));
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("partnerid", str(merchant, "wxPartnerId"));
        // The prepay id is made up here from the clock and the order id, whereas WeChat Pay issues
        // it through its unified-order call.
        w.addProperty("prepayid", "wx" + System.currentTimeMillis() + o.id);
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : w.entrySet()) s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue().getAsString());
        w.addProperty("sign", sign(s.toString()));
        return w.toString();
    }

    private String sign(String s) {
        try {
            // The MD5 over the string plus "&key=" and the seed's signKey, in upper-case hex,
            // matches WeChat Pay's version-2 app signature. Alipay's open API instead signs with
            // RSA2 or RSA and expects sign_type and version in the string, which alipay() does not
            // add.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((s + "&key=" + str(seed.get("merchant"), "signKey")).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject submitCarOrder(User u, Map<String, String> p) {
        if (!"2".equals(u.isRenzheng)) throw new Refusal(FAIL, "请先完成实名认证");
        if (!"1".equals(u.isBaozhengjin) && !"1".equals(u.isZhima)) throw new Refusal(FAIL, "请先缴纳保证金");
        if (openOrder(u) != null) throw new Refusal(FAIL, "您有未完成的订单");
        JsonObject car = cars.get(p.get("carInfo.id"));
        if (car == null || busy(car)) throw new Refusal(FAIL, "该车辆已被预订");
        String packageId = p.get("packageInfo.id");
        if (packageId != null && !packageId.isEmpty() && findPackage(packageId) == null) throw new Refusal(FAIL, "套餐不存在");
        Order o = newOrder(u, "car");
        o.car = car;
        o.packageId = packageId;
        o.insurance = "1".equals(p.get("isHavebaoxian"));
        return idReply("预订成功", o);
    }

    /** type "1" = before use (order waiting for photos), "0" = after use (car in use). */
    private JsonObject report(User u, Map<String, String> p) {
        Order o = carOrder(u, p.get("orderInfo.id"));
        // The order knows its car: an app restarted mid-order no longer has the car id and sends 0.
        if (!"0".equals(p.get("carInfo.id")) && !str(o.car, "id").equals(p.get("carInfo.id"))) throw new Refusal(FAIL, "车辆与订单不符");
        boolean before = "1".equals(p.get("type"));
        if (before ? o.status != 0 : o.status != 2) throw new Refusal(FAIL, "当前订单不能上报车况");
        String images = p.get("images");
        if (images == null || images.replace(",", "").trim().isEmpty()) throw new Refusal(FAIL, "请上传车况照片");
        o.reports.add(p.get("type") + ":" + p.get("carPosition"));
        return ok("上报成功");
    }

    /** Before use: photos done (0 → 1). After use: the car is back at the end stop, the order ends (2 → 3). */
    private JsonObject reportEnd(Order o) {
        if (o.status != 0 && o.status != 2) throw new Refusal(FAIL, "当前订单不能结束车况上报");
        String type = o.status == 0 ? "1" : "0";
        for (int side = 1; side <= 3; side++) {
            if (!o.reports.contains(type + ":" + side)) throw new Refusal(FAIL, "请上传车辆四周的车况照片");
        }
        if (o.status == 0) {
            o.status = 1;
        } else {
            if (o.endParking == null) throw new Refusal(FAIL, "请先选择还车网点");
            o.car.addProperty("parkingId", o.endParking);
            o.end = System.currentTimeMillis();
            o.status = 3;
        }
        return idReply("提交成功", o);
    }

    /** Minutes beyond the package's hours at the minute price, plus base fee, package and insurance. */
    private JsonObject fee(Order o) {
        JsonElement basic = seed.get("basicMap");
        JsonObject pkg = findPackage(o.packageId);
        long minutes = o.begin == 0 ? 0 : (long) Math.ceil(((o.end > 0 ? o.end : System.currentTimeMillis()) - o.begin) / 60000.0);
        double packageFee = pkg == null ? 0 : num(pkg, "price");
        double timeFee = Math.max(0, minutes - (pkg == null ? 0 : num(pkg, "times") * 60)) * num(basic, "minutesPrice");
        double baseFee = num(basic, "basicFee"), insurance = o.insurance ? num(basic, "baoxianFee") : 0;
        JsonObject data = new JsonObject();
        data.addProperty("orderTime", minutes + "分钟");
        data.addProperty("orderLicheng", "0"); // no mileage reaches this server, so no mileage fee
        data.addProperty("beginDate", o.begin == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.begin)));
        data.addProperty("jichuFee", money(baseFee));
        data.addProperty("packageFee", money(packageFee));
        data.addProperty("shichangFee", money(timeFee));
        data.addProperty("lichengFee", money(0));
        data.addProperty("baoxianFee", money(insurance));
        data.addProperty("allFee", money(baseFee + packageFee + timeFee + insurance));
        JsonObject car = new JsonObject();
        car.addProperty("id", str(o.car, "id"));
        car.addProperty("plates", str(o.car, "licensePlates"));
        car.addProperty("xvhang", str(o.car, "xvhanglicheng"));
        car.addProperty("image", getBaseUrl() + "img/car/" + str(o.car, "id") + ".png");
        return with(with(ok("成功"), "data", data), "carInfo", car);
    }

    private JsonObject carOperation(User u, String carId, String operation) {
        Order o = openOrder(u);
        if (o == null || o.status != 2 || !str(o.car, "id").equals(carId)) throw new Refusal(FAIL, "只能操作您正在使用的车辆");
        String[][] names = {{"unlock", "开锁"}, {"start", "启动"}, {"lock", "锁车"}, {"honk", "鸣笛"}, {"flash", "闪灯"}, {"find", "寻车"}};
        for (String[] n : names) {
            if (n[0].equals(operation)) {
                LOG.info("car " + carId + ": " + operation);
                JsonArray data = new JsonArray();
                data.add(carJson(o.car));
                return with(ok(n[1] + "指令已发送"), "data", data);
            }
        }
        throw new Refusal(FAIL, "不支持的操作");
    }

    // ---- orders ----

    private Order newOrder(User u, String kind) {
        Order o = new Order();
        o.id = 1000 + orders.size();
        o.user = u;
        o.kind = kind;
        orders.add(o);
        return o;
    }

    private Order order(User u, String id) {
        for (Order o : orders) if (o.user == u && String.valueOf(o.id).equals(id)) return o;
        throw new Refusal(FAIL, "订单不存在");
    }

    private Order carOrder(User u, String id) {
        Order o = order(u, id);
        if (!"car".equals(o.kind)) throw new Refusal(FAIL, "订单不存在");
        return o;
    }

    /** The user's car order not yet settled or cancelled (status 0 to 3). */
    private Order openOrder(User u) {
        for (Order o : orders) if (o.user == u && "car".equals(o.kind) && o.status >= 0 && o.status <= 3) return o;
        return null;
    }

    private JsonObject findPackage(String id) {
        for (JsonElement e : seed.getAsJsonArray("packages")) if (str(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- a plain picture of a car in its colour ----

    private static byte[] carImage(JsonObject car) throws IOException {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(str(car, "rgb")));
        g.fillRoundRect(20, 30, 280, 100, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- JSON helpers ----

    private static JsonObject reply(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error_code", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject ok(String message) {
        return reply("1", message);
    }

    private static JsonObject idReply(String message, Order o) {
        return with(ok(message), "id", String.valueOf(o.id));
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double num(JsonElement o, String key) {
        return Double.parseDouble(str(o, key));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
