/*
 * Stands in for the backend the app talks to, which can't be had: the PVS API (the 16 POST paths
 * of PvsApiService, JSON body in, {"code":0,"msg":...,"data":...} out, code 0 = success, code 1 with
 * a message for wrong input) and the update server (GET or POST /app/update answers the latest
 * version as a plain JSON object; GET /app/download/<apk> serves that APK). It runs on the JDK's
 * HttpServer on 127.0.0.1 only and computes every answer from a JSON data file (default: the
 * resource stubserver/pvs-data.json; see PvsModel) and the request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static stubserver.PvsModel.obj;
import static stubserver.PvsModel.str;

public class PvsStubServer {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final JsonObject data;
    private final PvsModel model;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Issued token -> user name. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public PvsStubServer(JsonObject data) {
        this.data = data;
        this.model = new PvsModel(data);
    }

    public static JsonObject loadDefaultData() {
        try (InputStream in = PvsStubServer.class.getClassLoader().getResourceAsStream("stubserver/pvs-data.json")) {
            if (in == null) throw new IllegalStateException("stubserver/pvs-data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live model: edits show in the next answer. */
    public JsonObject data() {
        return data;
    }

    /** Binds 127.0.0.1 on the port (0 = any free one) and returns the bound port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pvs-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        model.baseUrl = baseUrl();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            boolean get = "GET".equals(method), post = "POST".equals(method);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/app/update") && (get || post)) {
                JsonObject v = data.getAsJsonObject("appVersion").deepCopy();
                v.addProperty("apkUrl", baseUrl() + "app/download/" + str(v, "apkName"));
                v.remove("apkName");
                v.remove("apkSize");
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(v).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/download/") && get
                    && path.substring("/app/download/".length()).equals(str(data.getAsJsonObject("appVersion"), "apkName"))) {
                send(ex, 200, APK_TYPE, apk(str(data.getAsJsonObject("appVersion"), "apkName"),
                        data.getAsJsonObject("appVersion").get("apkSize").getAsInt()));
            } else if (path.startsWith("/pvs/app/") && post) {
                JsonObject req;
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    req = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    req = new JsonObject();
                }
                JsonObject answer;
                synchronized (data) {
                    model.tick();
                    answer = api(path.substring(1), req);
                }
                if (answer == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small file of the given size: a zip signature, then bytes from a generator seeded by the name. */
    private static byte[] apk(String name, int size) {
        byte[] b = new byte[size];
        long x = name.hashCode();
        for (int i = 0; i < size; i++) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            b[i] = (byte) (x >>> 56);
        }
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, b, 0, Math.min(4, size));
        return b;
    }

    /** The envelope for one PVS path, or null when the path is unknown. */
    private JsonObject api(String path, JsonObject req) {
        try {
            switch (path) {
                case "pvs/app/user/login":
                    return login(req);
                case "pvs/app/user/logout":
                    String token = str(req, "token");
                    if (token == null || tokens.remove(token) == null) throw new PvsModel.Fail("登录状态已失效");
                    return obj("code", 0, "msg", "退出成功");
                case "pvs/app/station/getInverterDataList":
                    return ok(inverterList(req));
                case "pvs/app/station/getInverterDetail": {
                    JsonObject st = model.station(str(req, "stationId"));
                    return ok(model.inverterDetail(st, model.inverter(st, str(req, "inverterId")), model.list(data, "alarms")));
                }
                case "pvs/app/station/getInverterStatus": {
                    int[] counts = model.statusCounts(model.stationsFor(str(req, "stationId")));
                    JsonArray list = new JsonArray();
                    for (int id = 0; id < counts.length; id++) {
                        list.add(obj("id", id, "name", PvsModel.STATUS_NAMES[id], "count", counts[id]));
                    }
                    return ok(list);
                }
                case "pvs/app/home/getHomePageInfo":
                    return ok(model.homePage(openAlarms().size() + model.list(data, "announcements").size()));
                case "pvs/app/station/getStationNameList": {
                    JsonArray list = new JsonArray();
                    model.stations().forEach(st -> list.add(obj("stationId", str(st, "stationId"), "stationName", str(st, "stationName"))));
                    return ok(list);
                }
                case "pvs/app/announce/getAnnounceMessage":
                    return ok(obj("newAlarmMessageCount", openAlarms().size(), "stationAnnounce", model.list(data, "announcements").size()));
                case "pvs/app/announce/getAnnounceList": {
                    JsonArray list = new JsonArray();
                    byTimeDesc(model.list(data, "announcements"), "announceTime").forEach(a -> list.add(obj(
                            "announceContent", str(a, "announceContent"), "announceId", str(a, "announceId"),
                            "announceTime", str(a, "announceTime"), "typeName", str(a, "typeName"))));
                    return ok(list);
                }
                case "pvs/app/announce/getAnnounceInfo":
                    return ok(announceInfo(str(req, "announceId")));
                case "pvs/app/announce/getAlarmList": {
                    JsonArray list = new JsonArray();
                    for (JsonObject a : byTimeDesc(model.list(data, "alarms"), "alarmTime")) {
                        JsonObject st = model.stationOf(str(a, "inverterId"));
                        JsonObject inv = st == null ? null : model.inverter(st, str(a, "inverterId"));
                        list.add(obj("inverterId", str(a, "inverterId"), "inverterName", str(inv, "inverterName"),
                                "stationId", str(st, "stationId"), "stationName", str(st, "stationName"),
                                "alarmTime", str(a, "alarmTime"), "alarmContent", str(a, "alarmContent"),
                                "inverterStatus", str(a, "recoverTime") == null ? "未恢复" : "已恢复",
                                "recoverTime", str(a, "recoverTime")));
                    }
                    return ok(list);
                }
                case "pvs/app/station/getWeatherStationInfo":
                    return ok(model.weatherStation(model.station(str(req, "stationId"))));
                case "pvs/app/station/getStationInfo":
                    return ok(model.stationInfo(model.station(str(req, "stationId"))));
                case "pvs/app/station/getStationEquipmentData":
                    return ok(model.deviceMonitor(model.station(str(req, "stationId"))));
                case "pvs/app/station/getStationRunData":
                    return ok(model.runData(model.station(str(req, "stationId"))));
                case "pvs/app/station/getStationRunDataPowerList":
                    return ok(model.powerList(model.station(str(req, "stationId")), str(req, "queryTime")));
                default:
                    return null;
            }
        } catch (PvsModel.Fail e) {
            return obj("code", 1, "msg", e.getMessage());
        }
    }

    private static JsonObject ok(JsonElement payload) {
        return obj("code", 0, "msg", "成功", "data", payload);
    }

    private JsonObject login(JsonObject req) {
        for (JsonObject user : model.list(data, "users")) {
            if (str(user, "userName").equals(str(req, "userName")) && str(user, "password").equals(str(req, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(user, "userName"));
                return obj("code", 0, "msg", "登录成功", "data", obj("token", token, "userName", str(user, "userName"),
                        "userNo", str(user, "userNo"), "roleName", str(user, "roleName")));
            }
        }
        throw new PvsModel.Fail("用户名或密码错误");
    }

    /** Filters by station (null or empty = all), name (contains, any case) and status (0 = all); pages from 1. */
    private JsonObject inverterList(JsonObject req) {
        String name = str(req, "inverterName");
        String needle = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        int status = intArg(req, "inverterStatusId", 0), pageNo = Math.max(1, intArg(req, "pageNo", 1));
        int pageSize = intArg(req, "pageSize", 10) > 0 ? intArg(req, "pageSize", 10) : 10;
        JsonArray matches = new JsonArray();
        for (JsonObject st : model.stationsFor(str(req, "stationId"))) {
            for (JsonObject inv : model.list(st, "inverters")) {
                if ((status == 0 || PvsModel.status(inv) == status)
                        && str(inv, "inverterName").toLowerCase(Locale.ROOT).contains(needle)) {
                    matches.add(obj("station", st, "inverter", inv));
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matches.size(), pageNo * pageSize); i++) {
            JsonObject m = matches.get(i).getAsJsonObject();
            page.add(model.inverterRow(m.getAsJsonObject("station"), m.getAsJsonObject("inverter")));
        }
        return obj("pageCount", (matches.size() + pageSize - 1) / pageSize, "inverterDataList", page);
    }

    private static int intArg(JsonObject req, String key, int fallback) {
        try {
            String v = str(req, key);
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject announceInfo(String announceId) {
        for (JsonObject a : model.list(data, "announcements")) {
            if (str(a, "announceId").equals(announceId)) {
                String stationId = str(a, "stationId");
                JsonObject st = stationId == null ? null : model.station(stationId);
                return obj("announceContent", str(a, "announceContent"),
                        "announceLogoURL", model.baseUrl + (st == null ? "img/announce/system.png" : str(st, "logo")),
                        "stationLocation", st == null ? "" : str(st, "location"),
                        "stationName", st == null ? "全部电站" : str(st, "stationName"));
            }
        }
        throw new PvsModel.Fail("公告不存在");
    }

    private List<JsonObject> openAlarms() {
        return model.list(data, "alarms").stream().filter(a -> str(a, "recoverTime") == null).collect(Collectors.toList());
    }

    private static List<JsonObject> byTimeDesc(List<JsonObject> items, String key) {
        items.sort(Comparator.comparing((JsonObject o) -> str(o, key)).reversed());
        return items;
    }
}
