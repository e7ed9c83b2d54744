/*
 * Stand-in for the app's backend server (the shop's app API that the string resource base_url points
 * at), which is not part of this project. It answers only the requests the app makes: the ApiList
 * routes that app.net.ServerApi and app.net.AppVersionChecker call, and the images the app fetches by
 * URLs taken from these answers (the close-goods image CloseGoodsDialog loads through Volley, the
 * splash and popup banner images). Content comes from stubs/server/backend-data.json, read from the
 * working directory (the project root); "${base}" in it stands for this server's own address. State
 * lives in memory for the life of one server: devices registered by push token with their push and
 * night-push flags, login sessions with their media code, each member's points, attendance day, cart
 * count and linked device, and the devices' first accesses.
 *
 * Login session: the shop's web login page (not part of this stand-in) leaves the cookie
 * LSC=<memId> (or LSC=<memId>:<anything>, so one member can log in again) in the WebView, and ServerApi
 * sends the WebView's cookies. A request carrying such a cookie for a member of the data file is in
 * that session until POST /app/logout ends it; the logout answer also tells the client to drop it
 * (com.sun.net.httpserver writes that header's name as "Set-cookie").
 *
 * Requests it cannot serve get what the app's error paths read: the answers with a result flag
 * (regDeviceYn, updatePush, updateNightPush, logoutYn, code) carry 0, with errorMsg or message; the
 * others get an HTTP error status (400 missing parameter, 401 no session, 404 unknown path, 405
 * wrong method), which Retrofit reports to the callback's failure().
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class BackendServer {

    private static final String DATA_FILE = "stubs/server/backend-data.json";
    private static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> images = new HashSet<>();

    private final Map<String, Member> members = new HashMap<>();    // memId -> member
    private final Map<String, Session> sessions = new HashMap<>();  // LSC cookie value -> session
    private final Map<String, Device> devices = new HashMap<>();    // push token -> device
    private final Set<String> firstAccesses = new HashSet<>();      // X-DEVICE ids

    /**
     * Starts the server on the loopback address; port 0 takes any free port (see getPort).
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        String base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort();
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
        for (JsonElement member : data.getAsJsonArray("members")) {
            Member m = new Member(member.getAsJsonObject());
            members.put(m.user.get("memId").getAsString(), m);
        }
        JsonObject goods = data.getAsJsonObject("closeAppGoods");
        images.add(goods.get("imageUrl").getAsString() + goods.get("imageL").getAsString());
        for (Map.Entry<String, JsonElement> area : data.getAsJsonObject("banners").entrySet()) {
            for (Map.Entry<String, JsonElement> list : area.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement banner : list.getValue().getAsJsonArray()) {
                    for (String key : new String[] {"imagePath", "imagePathOver"}) {
                        JsonElement url = banner.getAsJsonObject().get(key);
                        if (url != null && url.getAsString().startsWith(base)) {
                            images.add(url.getAsString().substring(base.length()));
                        }
                    }
                }
            }
        }

        route("POST", "/app/regdevice", this::registerDevice);
        route("POST", "/app/update-push-state", r -> setPush(r, r.param("cust_no")));
        route("POST", "/app/setpush", r -> setPush(r, null));
        route("GET", "/app/setNightPush", this::setNightPush);
        route("POST", "/app/logincheck", this::loginCheck);
        route("POST", "/app/logout", this::logout);
        route("GET", "/app/cart-cnt", this::cartCount);
        route("GET", "/app/appNotiInfo", this::attendance);
        route("POST", "/app/common/setMediaCode", this::setMediaCode);
        route("GET", "/app/insertCustAdid", this::insertAdid);
        route("POST", "/app/appFirstAccess", this::firstAccess);
        route("GET", "/ds_web", r -> log(r, "uparam"));
        route("GET", "/app/appRequestToLog", r -> log(r, "Datetime", "UUID", "FileName", "Function", "Message"));
        route("GET", "/app/version", r -> json(data.get("storeVersion")));
        route("GET", "/app/appUrlControlInfo", r -> json(object("appUrlControlInfoList", data.get("urlControl"))));
        route("GET", "/cp/main/gnbMenuInfo", this::gnbMenu);
        route("GET", "/app/banner/80000008", r -> json(object("areaBanner", data.getAsJsonObject("banners").get("80000008"))));
        route("GET", "/app/banner/80000018", r -> json(object("areaBanner", data.getAsJsonObject("banners").get("80000018"))));
        route("GET", "/app/closeAppGoods", r -> json(object("closeAppGoods", data.get("closeAppGoods"))));
        route("GET", "/app/nativeStart", r -> json(data.get("nativeStart")));
        route("GET", "/vod/vodPickAppBottomMenu", r -> json(data.get("shorts")));
        route("GET", "/app-broadcast/api/sideBar", this::sideBar);
        http.createContext("/", this::serve);
    }

    // ---- devices and push flags ----

    private Answer registerDevice(Request r) {
        String token = r.param("device_token");
        String type = r.param("device_type");
        if (isEmpty(token) || isEmpty(type)) {
            return flag("regDeviceYn", "device_token and device_type are required");
        }
        devices.putIfAbsent(token, new Device());
        return flag("regDeviceYn", null);
    }

    /** /app/update-push-state sends cust_no, /app/setpush does not; both send mem_id. */
    private Answer setPush(Request r, String custNo) {
        Answer refused = refuse(r, "updatePush", "activeYn", "1", "0");
        if (refused != null) {
            return refused;
        }
        devices.get(r.param("device_token")).push = "1".equals(r.param("activeYn"));
        link(r.param("device_token"), r.param("mem_id"), custNo);
        return flag("updatePush", null);
    }

    private Answer setNightPush(Request r) {
        Answer refused = refuse(r, "updateNightPush", "nightPushYn", "true", "false");
        if (refused != null) {
            return refused;
        }
        devices.get(r.param("device_token")).nightPush = "true".equals(r.param("nightPushYn"));
        link(r.param("device_token"), null, r.param("cust_no"));
        return flag("updateNightPush", null);
    }

    /** The failure answer when device_token is not registered or the flag is neither value, else null. */
    private Answer refuse(Request r, String result, String flag, String on, String off) {
        if (!devices.containsKey(r.param("device_token"))) {
            return flag(result, "unknown device");
        }
        if (!on.equals(r.param(flag)) && !off.equals(r.param(flag))) {
            return flag(result, flag + " must be " + on + " or " + off);
        }
        return null;
    }

    /** The member named by memId or custNo gets this device; logincheck reads its flags back. */
    private void link(String token, String memId, String custNo) {
        for (Member m : members.values()) {
            if ((!isEmpty(memId) && memId.equals(m.user.get("memId").getAsString()))
                    || (!isEmpty(custNo) && custNo.equals(m.user.get("custNo").getAsString()))) {
                m.pushToken = token;
            }
        }
    }

    private Answer firstAccess(Request r) {
        String deviceId = r.header("X-DEVICE");
        JsonObject answer = new JsonObject();
        if (isEmpty(deviceId)) {
            answer.addProperty("code", "0");
            answer.addProperty("message", "X-DEVICE header is required");
        } else {
            answer.addProperty("code", "200");
            answer.addProperty("message", firstAccesses.add(deviceId) ? "first access saved" : "first access already saved");
        }
        return json(answer);
    }

    // ---- login session and member data ----

    private Session session(Request r) {
        String key = r.cookies.get("LSC");
        if (isEmpty(key)) {
            return null;
        }
        Member member = members.get(key.split(":", 2)[0]);
        if (member == null) {
            return null;
        }
        Session session = sessions.computeIfAbsent(key, k -> new Session(member));
        return session.ended ? null : session;
    }

    private Answer loginCheck(Request r) {
        Session session = session(r);
        JsonObject user = new JsonObject();
        if (session != null) {
            user = session.member.user.deepCopy();
            user.addProperty("mediaCode", session.mediaCode);
            Device device = devices.get(session.member.pushToken);
            user.addProperty("pushYn", device != null && device.push ? 1 : 0);
            user.addProperty("nightPushYn", device != null && device.nightPush ? 1 : 0);
        }
        user.addProperty("loginYn", session != null ? 1 : 0);
        return json(user);
    }

    private Answer logout(Request r) {
        Session session = session(r);
        if (session == null) {
            return json(object("logoutYn", new JsonPrimitive(0)));
        }
        session.ended = true;
        Answer answer = json(object("logoutYn", new JsonPrimitive(1)));
        answer.cookies.add("LSC=; Path=/; Max-Age=0");
        answer.cookies.add("SEQ=; Path=/; Max-Age=0");
        answer.cookies.add("JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/; HttpOnly");
        return answer;
    }

    private Answer cartCount(Request r) {
        Session session = session(r);
        if (session == null) {
            return error(401, "login required");
        }
        return json(object("cartDbCnt", new JsonPrimitive(session.member.cartCount)));
    }

    /** The first check of a day records the member's attendance and adds the attendance points. */
    private Answer attendance(Request r) {
        Session session = session(r);
        if (session == null) {
            return error(401, "login required");
        }
        Member m = session.member;
        JsonObject rules = data.getAsJsonObject("attendance");
        String today = LocalDate.now().toString();
        boolean first = !today.equals(m.attendDay);
        if (first) {
            m.attendDay = today;
            m.points += rules.get("point").getAsInt();
        }
        JsonObject info = new JsonObject();
        info.addProperty("code", "200");
        info.addProperty("status", 1);
        info.addProperty("message", rules.get("message").getAsString());
        info.addProperty("todayAttendYn", "Y");
        info.addProperty("todayAttendMsg", first
                ? String.format(rules.get("firstCheckMsg").getAsString(), rules.get("point").getAsInt())
                : rules.get("againMsg").getAsString());
        info.addProperty("usableSaveamt", m.points);
        info.add("custNotificationList", data.get("notices").deepCopy());
        return json(info);
    }

    /** updateYn "Y" when the session's media code changed, so the app refreshes its menu. */
    private Answer setMediaCode(Request r) {
        String code = r.param("mediaCode");
        if (code == null) {
            return error(400, "mediaCode is required");
        }
        Session session = session(r);
        if (session == null) {
            return error(401, "login required");
        }
        boolean changed = !code.equals(session.mediaCode);
        session.mediaCode = code;
        return json(object("updateYn", new JsonPrimitive(changed ? "Y" : "N")));
    }

    private Answer insertAdid(Request r) {
        String adid = r.param("adId");
        if (isEmpty(adid)) {
            return error(400, "adId is required");
        }
        Session session = session(r);
        if (session == null) {
            return error(401, "login required");
        }
        return json(object("code", new JsonPrimitive("200")));
    }

    private Answer sideBar(Request r) {
        Session session = session(r);
        Member m = session != null ? session.member : null;
        JsonObject bar = data.getAsJsonObject("sideBar").deepCopy();
        String grade = m != null ? m.data.get("grade").getAsString() : "";
        bar.addProperty("userSessionYn", m != null ? "Y" : "N");
        bar.addProperty("type", grade);
        bar.addProperty("custName", m != null ? m.user.get("custName").getAsString() : "");
        bar.addProperty("membGbNm", m != null ? m.data.get("membGbNm").getAsString() : "");
        bar.addProperty("usableSaveamt", String.valueOf(m != null ? m.points : 0));
        bar.addProperty("couponCnt", String.valueOf(m != null ? m.coupons : 0));
        bar.addProperty("empShowYn", m != null ? m.data.get("employee").getAsString() : "N");
        JsonObject answer = object("sideBar", bar);
        answer.addProperty("displayMembYn", grade.isEmpty() ? "N" : "Y");
        return json(answer);
    }

    // ---- content ----

    /** todayGnb=true keeps only the items whose display window holds the current time. */
    private Answer gnbMenu(Request r) {
        if (isEmpty(r.param("osType"))) {
            return error(400, "osType is required");
        }
        boolean today = "true".equals(r.param("todayGnb"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray list = new JsonArray();
        for (JsonElement item : data.getAsJsonArray("gnb")) {
            JsonObject gnb = item.getAsJsonObject();
            if (!today || (!now.isBefore(LocalDateTime.parse(gnb.get("displayStartDate").getAsString(), DISPLAY_DATE))
                    && !now.isAfter(LocalDateTime.parse(gnb.get("displayEndDate").getAsString(), DISPLAY_DATE)))) {
                list.add(gnb.deepCopy());
            }
        }
        return json(object("gnbList", list));
    }

    /** Checks the log request's parameters; the log itself is not kept. */
    private Answer log(Request r, String... required) {
        for (String name : required) {
            if (r.param(name) == null) {
                return error(400, name + " is required");
            }
        }
        return json(object("code", new JsonPrimitive("200")));
    }

    /** A plain square PNG whose colour follows from the path. */
    private Answer image(Request r) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(r.path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Answer(200, "image/png", png.toByteArray());
    }

    // ---- HTTP plumbing ----

    private void route(String method, String path, Handler handler) {
        routes.put(path, new Route(method, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.path);
            if (route == null && images.contains(request.path)) {
                route = new Route("GET", this::image);
            }
            if (route == null) {
                answer = error(404, "no such endpoint: " + request.path);
            } else if (!route.method.equals(request.method)) {
                answer = error(405, request.method + " not allowed, use " + route.method);
            } else {
                answer = route.handler.handle(request);
            }
        } catch (RuntimeException e) {
            answer = error(500, e.toString());
        }
        for (String cookie : answer.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        exchange.getResponseBody().write(answer.body);
        exchange.close();
    }

    private static Answer flag(String name, String errorMsg) {
        JsonObject answer = object(name, new JsonPrimitive(errorMsg == null ? 1 : 0));
        if (errorMsg != null) {
            answer.addProperty("errorMsg", errorMsg);
        }
        return json(answer);
    }

    private static Answer error(int status, String message) {
        JsonObject body = object("code", new JsonPrimitive(String.valueOf(status)));
        body.addProperty("message", message);
        Answer answer = json(body);
        answer.status = status;
        return answer;
    }

    private static Answer json(JsonElement body) {
        return new Answer(200, "application/json; charset=UTF-8", new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        if (value != null) {
            object.add(name, value.deepCopy());
        }
        return object;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private interface Handler {
        Answer handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    private static final class Answer {
        int status;
        final String type;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Query parameters, and for a form POST the form fields too. */
    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    cookies.put(pair[0], pair.length > 1 ? pair[1] : "");
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void parse(String text) {
            if (isEmpty(text)) {
                return;
            }
            for (String pair : text.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
            }
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    private static final class Member {
        final JsonObject data;
        final JsonObject user;
        int points;
        final int coupons;
        final int cartCount;
        String attendDay;
        String pushToken;

        Member(JsonObject data) {
            this.data = data;
            user = data.getAsJsonObject("user");
            points = data.get("usableSaveamt").getAsInt();
            coupons = data.get("couponCnt").getAsInt();
            cartCount = data.get("cartCount").getAsInt();
        }
    }

    private static final class Session {
        final Member member;
        String mediaCode;
        boolean ended;

        Session(Member member) {
            this.member = member;
            mediaCode = member.user.get("mediaCode").getAsString();
        }
    }

    private static final class Device {
        boolean push;
        boolean nightPush;
    }
}
