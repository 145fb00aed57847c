// Stand-in for the vendor's REST backend behind app.network.api.ApiService: keeps its state in memory, serves on loopback.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class BackendServer {
    interface Route {
        JsonArray run(JsonObject p, User u) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String id, mobile, password, email = "", nickname = "", avatar = "", openId = "", unionId = "";
        final List<JsonObject> devices = new ArrayList<>();
        long verifiedAt;
    }

    static class Car {
        String id, plateNo, terminalNo, macAddress = "", signature = "", digitalKeyId, timeZone = "0";
        User owner;
        JsonObject gps, config, state;
        LocalDateTime startedAt;
        final List<JsonObject> clocks = new ArrayList<>(), fences = new ArrayList<>(), shares = new ArrayList<>(), track = new ArrayList<>();
    }

    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String DEVICE_CATE = "1";
    static final Object NOW = new Object();

    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, JsonObject> captchas = new HashMap<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final List<JsonObject> auths = new ArrayList<>(), operateLogs = new ArrayList<>();
    final Map<String, JsonObject> orders = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final JsonArray packages = new JsonArray();
    final Random random = new Random();
    final File dir;
    HttpServer server;
    byte[] raw;
    int seq;

    public static BackendServer start(int port) throws IOException {
        return start(port, null);
    }

    /** dir holds firmware/&lt;deviceCateId&gt;/, app/, cars/ and qr/ files; null serves none. */
    public static BackendServer start(int port, File dir) throws IOException {
        BackendServer b = new BackendServer(dir);
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", x -> {
            try {
                b.handle(x);
            } finally {
                x.close();
            }
        });
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? new File(args[1]) : null);
        System.out.println("[backend] listening on http://127.0.0.1:" + b.port() + "/");
    }

    /** A test's own call: the payment of this order went through. */
    public synchronized boolean markPaid(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || o.get("paid").getAsBoolean()) return false;
        o.addProperty("paid", true);
        for (Car c : cars.values())
            if (c.gps != null && s(c.gps, "gpsId").equals(s(o, "deviceId"))) {
                LocalDateTime from = LocalDateTime.parse(s(c.gps, "serviceExpireTime"), EXPIRY);
                if (from.isBefore(LocalDateTime.now())) from = LocalDateTime.now();
                c.gps.addProperty("serviceExpireTime", from.plusMonths(o.get("months").getAsInt()).format(EXPIRY));
            }
        return true;
    }

    /** A test's own call standing in for the car's GPS terminal reporting a fix (gpsTime "yyyy-MM-dd HH:mm:ss"). */
    public synchronized void addTrackPoint(String carId, String gpsTime, double lat, double lng, int speed, int direct) {
        Car c = cars.get(carId);
        JsonObject pt = obj("direct", direct, "lat", lat, "lng", lng, "gpsTime", gpsTime, "speed", String.valueOf(speed));
        if (!c.track.isEmpty()) {
            double total = Double.parseDouble(s(c.state, "totalMileage")) + km(c.track.get(c.track.size() - 1), pt);
            c.state.addProperty("totalMileage", String.format("%.2f", total));
            c.state.addProperty("mileage", String.format("%.2f", total));
        }
        c.track.add(pt);
        c.track.sort((a, b) -> s(a, "gpsTime").compareTo(s(b, "gpsTime")));
        for (String k : new String[]{"lat", "lng", "gpsTime", "speed", "direct"}) c.state.addProperty(k, s(pt, k));
        c.state.addProperty("isLocate", true);
    }

    BackendServer(File dir) {
        this.dir = dir;
        packages.add(obj("packageId", "1", "name", "1 year", "price", 120.0, "isSelected", false, "isRecommend", true, "months", 12));
        packages.add(obj("packageId", "2", "name", "2 years", "price", 220.0, "isSelected", false, "isRecommend", false, "months", 24));

        // accounts
        open("POST api/User/SendCaptcha", send(true));
        open("POST api/foreign/User/SendCaptcha", send(true));
        open("POST api/Common/SendCaptcha", send(false));
        open("POST api/Sms/SendCaptcha", send(false));
        open("POST api/foreign/SendCaptcha", send(false));
        open("POST api/User/register", this::register);
        open("POST api/foreign/User/Register", this::register);
        open("POST api/User/ResetPassword", (p, u) -> {
            User x = account(need(p, "mobile"));
            String pwd = need(p, "password");
            captcha(p);
            x.password = pwd;
            return ok();
        });
        open("POST api/User/login", this::login);
        open("POST api/User/VerifyLoginDevice", (p, u) -> {
            User x = account(need(p, "mobile"));
            captcha(p);
            trust(x, need(p, "serialNo"), s(p, "version"), s(p, "modelNo"));
            return ok();
        });
        open("POST api/Weixin/Login", (p, u) -> {
            for (User x : users)
                if (!s(p, "openId").isEmpty() && s(p, "openId").equals(x.openId) || !s(p, "unionId").isEmpty() && s(p, "unionId").equals(x.unionId))
                    return list(userInfo(x));
            throw new Fail(120200, "This WeChat account is not bound to an account yet");
        });
        open("POST api/Weixin/Bind", (p, u) -> {
            String m = need(p, "mobile"), openId = need(p, "openId");
            captcha(p);
            User x = find(m);
            if (x == null) x = newUser(m, "");
            x.openId = openId;
            x.unionId = s(p, "unionId");
            if (x.nickname.isEmpty()) x.nickname = s(p, "nickname");
            if (x.avatar.isEmpty()) x.avatar = s(p, "avatar");
            trust(x, s(p, "phoneSerialNo"), s(p, "appVersion"), s(p, "phoneModel"));
            return list(userInfo(x));
        });
        route("GET api/User/GetInfo", (p, u) -> list(obj("userId", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar, "gender", 0, "email", u.email)));
        route("POST api/User/UploadAvatar", (p, u) -> {
            String id = UUID.randomUUID() + ".png";
            avatars.put(id, part(raw));
            return list(obj("avatar", "http://127.0.0.1:" + port() + "/avatar/" + id));
        });
        route("POST api/User/ChangeAvatar", (p, u) -> {
            u.avatar = need(p, "avatar");
            return ok();
        });
        route("POST api/User/ChangeNickname", (p, u) -> {
            u.nickname = need(p, "nickname");
            return ok();
        });
        route("POST api/User/ChangeEmail", (p, u) -> {
            String e = need(p, "email");
            if (!e.contains("@")) throw new Fail(100040, "Invalid e-mail address");
            if (find(e) != null && find(e) != u) throw new Fail(100020, "This e-mail is used by another account");
            u.email = e;
            return ok();
        });
        route("POST api/User/ChangeMobile", (p, u) -> {
            String m = need(p, "mobile");
            if (find(m) != null) throw new Fail(100020, "This account already exists");
            captcha(p);
            for (JsonObject a : auths) if (s(a, "grantMobile").equals(u.mobile)) a.addProperty("grantMobile", m);
            u.mobile = m;
            return ok();
        });
        route("POST api/User/VerifyPassword", (p, u) -> {
            if (!u.password.equals(s(p, "password"))) throw new Fail(100010, "Incorrect password");
            u.verifiedAt = System.currentTimeMillis();
            return ok();
        });
        route("GET api/User/GetLoginDeviceList", (p, u) -> arr(u.devices));
        route("POST api/User/DeleteLoginDevice", (p, u) -> {
            if (!u.devices.removeIf(d -> s(d, "id").equals(s(p, "id")))) throw new Fail(100070, "Login device not found");
            return ok();
        });
        route("POST api/User/Quit", (p, u) -> {
            if (!need(p, "mobile").equals(u.mobile)) throw new Fail(100040, "The account does not match");
            for (Car c : new ArrayList<>(cars.values())) if (c.owner == u) removeCar(c);
            auths.removeIf(a -> s(a, "grantMobile").equals(u.mobile));
            tokens.values().removeIf(t -> t == u);
            users.remove(u);
            return ok();
        });
        route("GET api/User/ServiceQrCodes", (p, u) -> files("qr", "serviceQrCode"));
        route("GET api/App/CarImages", (p, u) -> files("cars", "url"));
        open("GET api/App/GetUpgradeVersion", (p, u) -> {
            JsonArray r = new JsonArray();
            for (File f : files("app")) {
                String n = f.getName();
                r.add(obj("isForce", false, "revision", r.size() + 1, "size", f.length(), "version", n.replaceAll("\\.[^.]*$", ""),
                        "url", url("app/" + n), "remark", "", "md5sum", md5(f),
                        "releaseTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(f.lastModified()), ZoneId.systemDefault()).format(F)));
            }
            return r;
        });

        // cars and keys
        route("GET api/DigitalKey/List", (p, u) -> {
            JsonArray r = new JsonArray();
            for (Car c : cars.values()) if (c.owner == u) r.add(keyInfo(c, null));
            for (JsonObject a : auths) if (s(a, "grantMobile").equals(u.mobile)) r.add(keyInfo(cars.get(s(a, "carId")), a));
            return r;
        });
        route("POST api/DigitalKey/ScanBind", (p, u) -> bind(u, need(p, "plateNo"), need(p, "terminalNo"), String.join(":", need(p, "terminalNo").toUpperCase().split("(?<=\\G..)")), ""));
        route("POST api/DigitalKey/Bind", (p, u) -> bind(u, need(p, "plateNo"), need(p, "terminalNo"), s(p, "macAddress"), need(p, "signature")));
        route("POST api/DigitalKey/Unbind", (p, u) -> {
            Car c = car(p, u, true);
            if (!c.digitalKeyId.equals(s(p, "digitalKeyId"))) throw new Fail(100070, "Digital key not found");
            removeCar(c);
            return ok();
        });
        route("POST api/DigitalKey/BindGps", (p, u) -> {
            Car c = car(p, u, true);
            String t = need(p, "terminalNo");
            for (Car x : cars.values())
                if (x.gps != null && s(x.gps, "terminalNo").equals(t)) throw new Fail(125002, "The GPS terminal is already bound");
            c.gps = obj("gpsId", id(), "terminalNo", t, "serviceExpireTime", LocalDateTime.now().plusYears(1).format(EXPIRY), "serviceState", 0);
            return ok();
        });
        route("POST api/DigitalKey/UnbindGps", (p, u) -> {
            Car c = car(p, u, true);
            if (c.gps == null || !s(c.gps, "gpsId").equals(s(p, "gpsId"))) throw new Fail(100070, "GPS terminal not found");
            c.gps = null;
            return ok();
        });
        route("POST api/DigitalKey/AddOperateLog", (p, u) -> {
            for (JsonElement e : p.getAsJsonArray("list")) operateLogs.add(e.getAsJsonObject());
            return ok();
        });
        route("GET api/DigitalKey/GetConfig", (p, u) -> {
            Car c = keyCar(need(p, "digitalKeyId"), u);
            if (c.config == null) throw new Fail(100070, "No configuration stored for this key");
            return list(c.config);
        });
        route("POST api/DigitalKey/PutConfig", (p, u) -> {
            keyCar(need(p, "digitalKeyId"), u).config = p;
            return ok();
        });
        route("GET api/Device/Versions", (p, u) -> {
            String cate = need(p, "deviceCateId");
            JsonArray r = new JsonArray();
            for (File f : files("firmware/" + cate))
                r.add(obj("url", url("firmware/" + cate + "/" + f.getName()), "name", f.getName(), "type", 0, "checked", false,
                        "description", f.length() + " bytes", "id", cate + "/" + f.getName(), "deviceCateId", cate));
            return r;
        });
        route("POST api/Car/ChangePlateNo", (p, u) -> {
            car(p, u, true).plateNo = need(p, "plateNo");
            return ok();
        });
        route("GET api/Car/GetOptionInfo/", (p, u) -> list(obj("timeZone", car(p, u, false).timeZone)));
        route("POST api/Car/Control/SetTimeZone", (p, u) -> {
            car(p, u, true).timeZone = need(p, "value");
            return ok();
        });
        route("POST api/Car/ChangeUser", this::changeUser);
        route("POST api/User/ChangeTransfer", this::changeUser);

        // sharing
        route("GET api/User/GetCarAuthorizeList", (p, u) -> {
            JsonArray r = new JsonArray();
            for (JsonObject a : auths) {
                Car c = cars.get(s(a, "carId"));
                if (c.owner == u) {
                    a.addProperty("plateNo", c.plateNo);
                    r.add(a);
                }
            }
            return r;
        });
        route("POST api/Car/AddAuthorize", (p, u) -> authorize(p, u, 0));
        route("POST api/Car/UpdateAuthorize", (p, u) -> authorize(p, u, 1));
        route("POST api/foreign/car/authorize/add", (p, u) -> authorize(p, u, 2));
        route("POST api/Car/DeleteAuthorize", (p, u) -> {
            for (Iterator<JsonObject> it = auths.iterator(); it.hasNext(); ) {
                JsonObject a = it.next();
                if (s(a, "id").equals(s(p, "id")) && (cars.get(s(a, "carId")).owner == u || s(a, "grantMobile").equals(u.mobile))) {
                    it.remove();
                    return ok();
                }
            }
            throw new Fail(100070, "Authorization not found");
        });
        route("POST api/Car/Share/Add", (p, u) -> {
            Car c = car(p, u, true);
            JsonObject o = obj("shareId", id(), "carId", c.id, "plateNo", c.plateNo, "beginTime", need(p, "beginTime"),
                    "endTime", need(p, "endTime"), "createTime", now());
            c.shares.add(o);
            return list(o);
        });
        route("GET api/Car/Share", (p, u) -> arr(car(p, u, true).shares));
        route("POST api/Car/Share/Delete", (p, u) -> {
            item(u, true, c -> c.shares, "shareId", need(p, "shareId"), true);
            return ok();
        });

        // network control: recorded in the car's state, reported by GetGpsData
        control("Lock", "isLock", true);
        control("Unlock", "isLock", false);
        control("Tailbox", "isTailbox", true);
        control("Start", "isEngine", true);
        control("Stop", "isEngine", false);
        control("Horn", "horn", NOW);
        control("UpWindow", "window", "up");
        control("DownWindow", "window", "down");
        control("LeftAutoDoor", "leftDoor", null);
        control("RightAutoDoor", "rightDoor", null);
        control("SetOilCircuit", "isOilCircuit", null);
        control("SetDeployDefence", "isDeployDefence", null);
        control("RollCall", "rollCall", NOW);
        route("GET api/Car/GetGpsData", (p, u) -> {
            Car c = car(p, u, false);
            JsonObject st = c.state.deepCopy();
            st.addProperty("isOnline", c.gps != null);
            return list(st);
        });
        route("GET api/car/GetstartTime", (p, u) -> {
            Car c = car(p, u, false);
            return list(obj("startTime", c.startedAt == null ? "" : c.startedAt.format(F),
                    "startSecond", c.startedAt == null ? 0 : ChronoUnit.SECONDS.between(c.startedAt, LocalDateTime.now())));
        });

        // trips
        route("GET api/Car/GetGpsTrackList", (p, u) -> arr(points(car(p, u, false), need(p, "beginTime"), need(p, "endTime"))));
        route("GET api/Car/GetTravelStatistics", (p, u) -> {
            Car c = car(p, u, false);
            JsonArray r = new JsonArray();
            LocalDate end = LocalDate.parse(need(p, "endTime").substring(0, 10));
            for (LocalDate d = LocalDate.parse(need(p, "beginTime").substring(0, 10)); !d.isAfter(end); d = d.plusDays(1)) {
                JsonObject o = record(trips(c, d + " 00:00:00", d + " 23:59:59"));
                r.add(obj("totalMileage", o.get("totalMileage"), "totalSecond", o.get("totalSecond"), "avgSpeed", o.get("avgSpeed"),
                        "maxSpeed", o.get("maxSpeed"), "date", d.toString()));
            }
            return r;
        });
        route("GET api/Car/GetTravelList", (p, u) -> {
            JsonArray r = new JsonArray();
            String d = need(p, "date");
            for (List<JsonObject> t : trips(car(p, u, false), d + " 00:00:00", d + " 23:59:59")) r.add(record(List.of(t)));
            return r;
        });
        route("POST api/Car/ParseTravelAddress", (p, u) -> {
            List<List<JsonObject>> t = trips(car(p, u, false), need(p, "beginTime"), need(p, "endTime"));
            if (t.isEmpty()) throw new Fail(100070, "Trip not found");
            JsonObject o = record(t.subList(0, 1)), a = t.get(0).get(0), b = t.get(0).get(t.get(0).size() - 1);
            o.addProperty("beginAddress", s(a, "lat") + "," + s(a, "lng"));
            o.addProperty("endAddress", s(b, "lat") + "," + s(b, "lng"));
            return list(o);
        });
        route("POST api/Car/DeleteTravel", (p, u) -> {
            Car c = car(p, u, true);
            if (!c.track.removeAll(points(c, need(p, "beginTime"), need(p, "endTime")))) throw new Fail(100070, "Trip not found");
            return ok();
        });

        // fences and clocks
        route("GET api/Car/GetFenceList", (p, u) -> arr(car(p, u, false).fences));
        route("POST api/Car/AddFence", (p, u) -> fence(p, u, true));
        route("POST api/Car/UpdateFence", (p, u) -> fence(p, u, false));
        route("POST api/Car/DeleteFence", (p, u) -> {
            item(u, true, c -> c.fences, "fenceId", need(p, "fenceId"), true);
            return ok();
        });
        route("GET api/Car/GetClockList/", (p, u) -> arr(car(p, u, false).clocks));
        route("POST api/Car/AddClock", this::clock);
        route("POST api/Car/UpdateClock", this::clock);
        route("POST api/Car/DeleteClock", (p, u) -> {
            item(u, false, c -> c.clocks, "clockId", need(p, "clockId"), true);
            return ok();
        });
        route("POST api/Car/EnableClock", (p, u) -> {
            item(u, false, c -> c.clocks, "clockId", need(p, "clockId"), false).addProperty("isEnable", 1);
            return ok();
        });
        route("POST api/Car/DisableClock", (p, u) -> {
            item(u, false, c -> c.clocks, "clockId", need(p, "clockId"), false).addProperty("isEnable", 0);
            return ok();
        });

        // service packages and orders
        route("GET api/Device/GetServicePackageList", (p, u) -> payItem(need(p, "deviceId"), u, false));
        route("GET api/foreign/Device/GetServicePackageList", (p, u) -> payItem(need(p, "deviceId"), u, true));
        route("POST api/Device/ServiceOrder/Add", (p, u) -> order(p, u, false));
        route("POST api/foreign/DeviceRenewalOrder/Add", (p, u) -> order(p, u, true));
        route("GET api/Order/CarService/Query", (p, u) -> orderState(need(p, "orderNo"), null));
        route("GET api/foreign/DeviceRenewalOrder/Query", (p, u) -> orderState(need(p, "orderNo"), need(p, "orderId")));
        open("GET pay", (p, u) -> orderState(need(p, "orderNo"), null));
    }

    void route(String key, Route r) {
        routes.put(key, r);
    }

    void open(String key, Route r) {
        routes.put(key, r);
        open.add(key);
    }

    synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1), key = x.getRequestMethod() + " " + path;
        try (InputStream in = x.getRequestBody()) {
            raw = in.readAllBytes();
        }
        byte[] out = null;
        if (key.startsWith("GET avatar/")) out = avatars.get(path.substring(7));
        if (key.startsWith("GET files/") && dir != null) {
            File f = new File(dir, path.substring(6));
            if (f.isFile() && f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) out = Files.readAllBytes(f.toPath());
        }
        if (out != null) {
            send(x, 200, "application/octet-stream", out);
            return;
        }
        Route r = routes.get(key);
        // a route ending in "/" takes the car id from the path's last segment
        String prefix = key.substring(0, key.lastIndexOf('/') + 1), carId = null;
        if (r == null && (r = routes.get(prefix)) != null) carId = key.substring(prefix.length());
        String auth = x.getRequestHeaders().getFirst("Authorization");
        User u = tokens.get(auth == null ? "" : auth.substring(auth.lastIndexOf(' ') + 1));
        int status = 200, code = 0;
        String message = "success";
        JsonArray result = new JsonArray();
        if (r == null) {
            status = 404;
            code = 404;
            message = "Not found: " + key;
        } else if (u == null && !open.contains(key)) {
            status = 401;
            code = 401;
            message = "Unauthorized";
        } else {
            try {
                JsonObject p = params(x);
                if (carId != null) p.addProperty("carId", carId);
                result = r.run(p, u);
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (Exception e) {
                code = 100040;
                message = "Bad request: " + e;
            }
        }
        send(x, status, "application/json; charset=utf-8",
                G.toJson(obj("errcode", code, "message", message, "result", result)).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, int status, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    JsonObject params(HttpExchange x) {
        JsonObject p = new JsonObject();
        form(p, x.getRequestURI().getRawQuery());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart")) return p;
        if (type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
            if (body.isEmpty()) return p;
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonArray()) p.add("list", e);
            else for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) p.add(en.getKey(), en.getValue());
        } else form(p, body);
        return p;
    }

    static void form(JsonObject p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // the first part of a multipart body
    static byte[] part(byte[] raw) {
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int a = s.indexOf("\r\n\r\n"), b = a < 0 ? -1 : s.indexOf("\r\n" + s.substring(0, s.indexOf("\r\n")), a);
        if (b < 0) throw new Fail(100040, "file is required");
        return Arrays.copyOfRange(raw, a + 4, b);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String need(JsonObject p, String k) {
        String v = s(p, k);
        if (v.isEmpty()) throw new Fail(100040, k + " is required");
        return v;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray list(JsonElement... es) {
        JsonArray r = new JsonArray();
        for (JsonElement e : es) r.add(e);
        return r;
    }

    static JsonArray arr(List<JsonObject> l) {
        return list(l.toArray(new JsonElement[0]));
    }

    static JsonArray ok() {
        return new JsonArray();
    }

    static String now() {
        return LocalDateTime.now().format(F);
    }

    String id() {
        return String.valueOf(++seq);
    }

    String url(String rel) {
        return "http://127.0.0.1:" + port() + "/files/" + rel;
    }

    File[] files(String sub) {
        File[] fs = dir == null ? null : new File(dir, sub).listFiles(File::isFile);
        if (fs == null) return new File[0];
        Arrays.sort(fs);
        return fs;
    }

    JsonArray files(String sub, String urlField) {
        JsonArray r = new JsonArray();
        for (File f : files(sub)) r.add(obj("name", f.getName().replaceAll("\\.[^.]*$", ""), urlField, url(sub + "/" + f.getName())));
        return r;
    }

    static String md5(File f) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))));
    }

    // accounts

    User find(String account) {
        for (User x : users) if (!account.isEmpty() && (account.equals(x.mobile) || account.equals(x.email))) return x;
        return null;
    }

    User account(String account) {
        User x = find(account);
        if (x == null) throw new Fail(100021, "The account does not exist");
        return x;
    }

    User newUser(String mobile, String password) {
        User x = new User();
        x.id = id();
        x.mobile = mobile;
        x.password = password;
        users.add(x);
        return x;
    }

    Route send(boolean registered) {
        return (p, u) -> {
            String m = need(p, "mobile");
            if (registered) account(m);
            String smsId = UUID.randomUUID().toString(), code = String.format("%06d", random.nextInt(1000000));
            captchas.put(smsId, obj("mobile", m, "code", code, "at", System.currentTimeMillis()));
            System.out.println("[backend] captcha for " + m + ": " + code + " (smsId " + smsId + ")");
            return list(obj("smsId", smsId));
        };
    }

    void captcha(JsonObject p) {
        JsonObject c = captchas.get(s(p, "smsId"));
        if (c == null || !s(c, "code").equals(s(p, "captcha")) || !s(c, "mobile").equals(s(p, "mobile"))
                || c.get("at").getAsLong() < System.currentTimeMillis() - 600_000)
            throw new Fail(100030, "Wrong or expired captcha");
        captchas.remove(s(p, "smsId"));
    }

    JsonArray register(JsonObject p, User u) {
        String m = need(p, "mobile"), pwd = need(p, "password");
        if (find(m) != null || find(s(p, "email")) != null) throw new Fail(100020, "This account already exists");
        captcha(p);
        newUser(m, pwd).email = s(p, "email");
        return ok();
    }

    JsonArray login(JsonObject p, User u) {
        User x = account(need(p, "mobile"));
        if (x.password.isEmpty() || !x.password.equals(s(p, "password"))) throw new Fail(100010, "Incorrect account or password");
        String serial = s(p, "serialNo");
        if (!x.devices.isEmpty() && x.devices.stream().noneMatch(d -> s(d, "serialNo").equals(serial)))
            throw new Fail(5002, "Login from a new device: verify it with a captcha");
        trust(x, serial, s(p, "version"), s(p, "modelNo"));
        return list(userInfo(x));
    }

    void trust(User x, String serial, String version, String model) {
        JsonObject d = null;
        for (JsonObject o : x.devices) if (s(o, "serialNo").equals(serial)) d = o;
        if (d == null) x.devices.add(d = obj("id", id(), "serialNo", serial));
        d.addProperty("loginTime", now());
        d.addProperty("version", version);
        d.addProperty("modelNo", model);
    }

    JsonObject userInfo(User x) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, x);
        return obj("token_type", "Bearer", "access_token", t, "avatar", x.avatar, "nickname", x.nickname, "email", x.email,
                "mobile", x.mobile, "actionType", 0);
    }

    // cars

    JsonObject activeAuth(Car c, User u) {
        for (JsonObject a : auths) if (s(a, "carId").equals(c.id) && s(a, "grantMobile").equals(u.mobile) && valid(a)) return a;
        return null;
    }

    static boolean valid(JsonObject a) {
        String n = now();
        return s(a, "beginTime").compareTo(n) <= 0 && (s(a, "endTime").isEmpty() || s(a, "endTime").compareTo(n) >= 0);
    }

    Car car(JsonObject p, User u, boolean owner) {
        Car c = cars.get(need(p, "carId"));
        if (c != null && (c.owner == u || !owner && activeAuth(c, u) != null)) return c;
        throw new Fail(100050, owner ? "Only the car's owner can do this" : "Car not found");
    }

    Car keyCar(String digitalKeyId, User u) {
        for (Car c : cars.values()) if (c.digitalKeyId.equals(digitalKeyId) && c.owner == u) return c;
        throw new Fail(100070, "Digital key not found");
    }

    JsonObject item(User u, boolean owner, Function<Car, List<JsonObject>> f, String key, String id, boolean remove) {
        for (Car c : cars.values())
            if (c.owner == u || !owner && activeAuth(c, u) != null)
                for (Iterator<JsonObject> it = f.apply(c).iterator(); it.hasNext(); ) {
                    JsonObject o = it.next();
                    if (s(o, key).equals(id)) {
                        if (remove) it.remove();
                        return o;
                    }
                }
        throw new Fail(100070, "Not found: " + key + " " + id);
    }

    JsonObject keyInfo(Car c, JsonObject a) {
        boolean ok = a == null || valid(a);
        return obj("carId", c.id, "plateNo", c.plateNo, "deviceCateId", DEVICE_CATE, "isAuthorizeCar", a == null ? 0 : 1,
                "carAuthorizeId", a == null ? "" : s(a, "id"), "digitalKeyId", c.digitalKeyId, "terminalNo", c.terminalNo,
                "secretKey", c.signature, "macAddress", c.macAddress, "state", ok ? 0 : 1, "stateReason", ok ? 0 : 1,
                "stateReasonText", ok ? "" : "The authorization is not valid at this time", "gps", c.gps);
    }

    JsonArray bind(User u, String plateNo, String terminalNo, String mac, String signature) {
        for (Car x : new ArrayList<>(cars.values()))
            if (x.terminalNo.equals(terminalNo)) {
                if (x.owner == u || signature.isEmpty()) throw new Fail(125002, "The terminal is already bound");
                removeCar(x);  // registered over BLE by the holder of the key: it changes hands
            }
        Car c = new Car();
        c.id = id();
        c.digitalKeyId = id();
        c.owner = u;
        c.plateNo = plateNo;
        c.terminalNo = terminalNo;
        c.macAddress = mac;
        c.signature = signature;
        c.state = obj("carId", c.id, "gpsTime", "", "lng", "0", "lat", "0", "direct", "0", "mileage", "0", "signal", "0",
                "isOnline", false, "isLocate", false, "isTailbox", false, "isLock", true, "isEngine", false, "speed", "0",
                "totalMileage", "0", "voltage", "", "isDeployDefence", "0", "isOilCircuit", "0");
        cars.put(c.id, c);
        return ok();
    }

    void removeCar(Car c) {
        cars.remove(c.id);
        auths.removeIf(a -> s(a, "carId").equals(c.id));
    }

    JsonArray changeUser(JsonObject p, User u) {
        if (u.verifiedAt < System.currentTimeMillis() - 600_000) throw new Fail(100010, "Verify your password first");
        Car c = car(p, u, true);
        User to = account(need(p, "mobile"));
        if (to == u) throw new Fail(100040, "The car already belongs to this account");
        u.verifiedAt = 0;
        c.owner = to;
        auths.removeIf(a -> s(a, "carId").equals(c.id) && s(a, "grantMobile").equals(to.mobile));
        return ok();
    }

    // mode 0 add, 1 update, 2 add and create the account if it does not exist
    JsonArray authorize(JsonObject p, User u, int mode) {
        Car c = car(p, u, true);
        String m = need(p, "grantMobile"), id = s(p, "id");
        User g = find(m);
        if (g == null && mode == 2) {
            g = newUser(m, m);
            g.nickname = s(p, "grantName");
            if (m.contains("@")) g.email = m;
        }
        if (g == null) throw new Fail(100021, "The account does not exist");
        if (g == u) throw new Fail(100040, "You cannot authorize yourself");
        JsonObject a = null;
        for (JsonObject x : auths) {
            if (s(x, "carId").equals(c.id) && s(x, "id").equals(id) && mode == 1) a = x;
            if (s(x, "carId").equals(c.id) && s(x, "grantMobile").equals(g.mobile) && !s(x, "id").equals(id))
                throw new Fail(100022, "This account is already authorized for the car");
        }
        if (a == null && mode == 1) throw new Fail(100070, "Authorization not found");
        if (a == null) auths.add(a = obj("id", id()));
        for (Object[] kv : new Object[][]{{"plateNo", c.plateNo}, {"beginTime", s(p, "beginTime")}, {"endTime", s(p, "endTime")},
                {"grantName", s(p, "grantName")}, {"grantMobile", g.mobile}, {"carId", c.id}})
            a.addProperty((String) kv[0], (String) kv[1]);
        return ok();
    }

    void control(String name, String field, Object value) {
        route("POST api/Car/Control/" + name, (p, u) -> {
            Car c = car(p, u, false);
            if (c.gps == null) throw new Fail(100060, "No GPS terminal is bound to this car");
            Object v = value == null ? need(p, "value") : value == NOW ? now() : value;
            c.state.add(field, G.toJsonTree(v));
            c.state.addProperty("lastCommand", name);
            if (field.equals("isEngine")) c.startedAt = Boolean.TRUE.equals(v) ? LocalDateTime.now() : null;
            System.out.println("[backend] car " + c.id + " " + name + ": " + field + "=" + v);
            return ok();
        });
    }

    JsonArray fence(JsonObject p, User u, boolean add) {
        Car c = car(p, u, true);
        JsonObject f = null;
        if (!add) for (JsonObject x : c.fences) if (s(x, "fenceId").equals(need(p, "fenceId"))) f = x;
        if (f == null && !add) throw new Fail(100070, "Fence not found");
        if (f == null) c.fences.add(f = obj("fenceId", id()));
        f.addProperty("name", need(p, "name"));
        f.addProperty("lat", p.get("lat").getAsDouble());
        f.addProperty("lng", p.get("lng").getAsDouble());
        f.addProperty("radius", p.get("radius").getAsInt());
        f.addProperty("carId", c.id);
        return ok();
    }

    JsonArray clock(JsonObject p, User u) {
        Car c = car(p, u, false);
        JsonObject k = null;
        for (JsonObject x : c.clocks) if (s(x, "clockId").equals(s(p, "clockId"))) k = x;
        if (k == null && !s(p, "clockId").isEmpty()) throw new Fail(100070, "Clock not found");
        if (k == null) c.clocks.add(k = obj("clockId", id()));
        for (String f : new String[]{"hour", "minute", "isEnable", "isRepeat", "name", "weekday", "timeZone"})
            if (p.has(f)) k.add(f, p.get(f));
        k.addProperty("carId", c.id);
        return ok();
    }

    // trips: a track splits into trips where fixes are more than 10 minutes apart

    static List<JsonObject> points(Car c, String from, String to) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : c.track) if (s(o, "gpsTime").compareTo(from) >= 0 && s(o, "gpsTime").compareTo(to) <= 0) r.add(o);
        return r;
    }

    static List<List<JsonObject>> trips(Car c, String from, String to) {
        List<List<JsonObject>> r = new ArrayList<>();
        JsonObject last = null;
        for (JsonObject o : points(c, from, to)) {
            if (last == null || seconds(last, o) > 600) r.add(new ArrayList<>());
            r.get(r.size() - 1).add(o);
            last = o;
        }
        return r;
    }

    static long seconds(JsonObject a, JsonObject b) {
        return ChronoUnit.SECONDS.between(LocalDateTime.parse(s(a, "gpsTime"), F), LocalDateTime.parse(s(b, "gpsTime"), F));
    }

    static double km(JsonObject a, JsonObject b) {
        double la = Math.toRadians(a.get("lat").getAsDouble()), lb = Math.toRadians(b.get("lat").getAsDouble());
        double dl = Math.toRadians(b.get("lng").getAsDouble() - a.get("lng").getAsDouble());
        double h = Math.pow(Math.sin((lb - la) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dl / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    // DriveRecordBean of the given trips taken together
    static JsonObject record(List<List<JsonObject>> trips) {
        double mileage = 0, max = 0;
        long sec = 0;
        for (List<JsonObject> t : trips)
            for (int i = 0; i < t.size(); i++) {
                max = Math.max(max, t.get(i).get("speed").getAsDouble());
                if (i > 0) mileage += km(t.get(i - 1), t.get(i));
            }
        for (List<JsonObject> t : trips) sec += seconds(t.get(0), t.get(t.size() - 1));
        List<JsonObject> first = trips.isEmpty() ? List.of(new JsonObject()) : trips.get(0), end = trips.isEmpty() ? first : trips.get(trips.size() - 1);
        mileage = Math.round(mileage * 100) / 100.0;
        return obj("id", s(first.get(0), "gpsTime"), "beginTime", s(first.get(0), "gpsTime"), "endTime", s(end.get(end.size() - 1), "gpsTime"),
                "beginAddress", "", "endAddress", "", "avgSpeed", String.format("%.1f", sec == 0 ? 0 : mileage * 3600 / sec),
                "maxSpeed", String.format("%.0f", max), "totalMileage", mileage, "totalSecond", sec);
    }

    // service packages and orders

    Car gpsCar(String deviceId, User u) {
        for (Car c : cars.values()) if (c.owner == u && c.gps != null && s(c.gps, "gpsId").equals(deviceId)) return c;
        throw new Fail(100070, "GPS device not found");
    }

    JsonArray payments(boolean foreign) {
        return foreign ? list(obj("paymentId", 3, "name", "PayPal")) : list(obj("paymentId", 1, "name", "Alipay"), obj("paymentId", 2, "name", "WeChat Pay"));
    }

    JsonArray payItem(String deviceId, User u, boolean foreign) {
        Car c = gpsCar(deviceId, u);
        String expiry = s(c.gps, "serviceExpireTime");
        return list(obj("carId", c.id, "plateNo", c.plateNo, "deviceId", deviceId, "terminalNo", s(c.gps, "terminalNo"),
                "serviceExpireTime", expiry, "servicePackages", packages, "payments", payments(foreign),
                "renewalTip", "The service runs until " + expiry, "wlkStateTip", "", "wlkState", 0));
    }

    JsonArray order(JsonObject p, User u, boolean foreign) {
        String deviceId = need(p, "deviceId"), packageId = need(p, "packageId");
        gpsCar(deviceId, u);
        int paymentId = p.get("paymentId").getAsInt();
        JsonObject pack = null;
        for (JsonElement e : packages) if (s(e.getAsJsonObject(), "packageId").equals(packageId)) pack = e.getAsJsonObject();
        if (pack == null || !payments(foreign).toString().contains("\"paymentId\":" + paymentId + ","))
            throw new Fail(100040, "Unknown package or payment");
        String orderId = id(), orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + orderId;
        orders.put(orderNo, obj("orderNo", orderNo, "orderId", orderId, "deviceId", deviceId, "months", pack.get("months"), "paid", false));
        String amount = s(pack, "price"), orderString = paymentId == 1 ? "out_trade_no=" + orderNo + "&total_amount=" + amount
                : paymentId == 2 ? G.toJson(obj("appid", "", "partnerid", "", "prepayid", orderNo, "package", "Sign=WXPay",
                "noncestr", orderId, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "")) : "";
        return list(obj("paymentId", paymentId, "orderNo", orderNo, "orderId", orderId, "orderString", orderString,
                "paymentUrl", paymentId == 3 ? "http://127.0.0.1:" + port() + "/pay?orderNo=" + orderNo : ""));
    }

    JsonArray orderState(String orderNo, String orderId) {
        JsonObject o = orders.get(orderNo);
        if (o == null || orderId != null && !orderId.equals(s(o, "orderId"))) throw new Fail(100070, "Order not found");
        boolean paid = o.get("paid").getAsBoolean();
        return list(obj("orderNo", orderNo, "orderId", s(o, "orderId"), "orderState", paid ? 2 : 0, "tradeSuccess", paid ? "1" : "0"));
    }
}
