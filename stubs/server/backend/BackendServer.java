/*
 * Stand-in for the app's backend server (which is not part of this code):
 * serves the API the app calls from a JSON data file, for tests and the
 * start command only. It is not the real server and keeps its state in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> rooms = new ArrayList<>();
    private final List<String> refusals = new ArrayList<>();
    private final Map<String, Integer> reports = new HashMap<>();

    private BackendServer(JsonObject data) throws IOException {
        addAll(data, "users", users);
        addAll(data, "banners", banners);
        addAll(data, "rooms", rooms);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Loads the data file (UTF-8) and serves it on 127.0.0.1 on a free port. */
    public static BackendServer start(String dataFile) throws IOException {
        BackendServer backend = new BackendServer(JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject());
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<String> refusals() {
        return new ArrayList<>(refusals);
    }

    public synchronized int reportCount(String gameId) {
        return reports.getOrDefault(gameId, 0);
    }

    private static void addAll(JsonObject data, String key, List<JsonObject> into) {
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) into.add(e.getAsJsonObject());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            JsonObject answer = answer(path, params);
            int status = answer == null ? 404 : 200;
            if (answer == null) answer = result("404", "unknown path: " + path, JsonNull.INSTANCE);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject result(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) { return result("0", "ok", data); }

    /** Returns the answer for a path, or null when the path is unknown. */
    private synchronized JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "api/User.Info/getInfo": {
                JsonObject user = user(p.get("to_uid"));
                return user == null ? result("1001", "user not found", null) : ok(withUrls(user));
            }
            case "api/Room.Live/refuseRecommendVideo": {
                String toUid = p.getOrDefault("to_uid", "");
                if (toUid.isEmpty()) return result("1001", "to_uid is required", null);
                refusals.add(toUid);
                return ok(null);
            }
            case "game/Room/lists":
                return ok(page(rooms, p));
            case "api/Home.banner/lists":
                return ok(page(banners, p));
            case "api/Room.Live/applyMatch": {
                JsonObject caller = user(p.get("uid"));
                if (caller == null) return result("1001", "user not found", null);
                if (caller.get("coins").getAsLong() < 100) return result("1004", "not enough coins", null);
                boolean vip = caller.has("vip") && caller.get("vip").getAsBoolean();
                if ("1".equals(p.get("match_type")) && !vip) return result("1010", "open VIP to match an anchor", null);
                JsonObject data = new JsonObject();
                data.addProperty("can_cancel", vip ? "1" : "0");
                return ok(data);
            }
            case "game/Room/create":
                return createRoom(p);
            case "game/Room/report": {
                String gameId = p.getOrDefault("game_id", "");
                if (gameId.isEmpty()) return result("1001", "game_id is required", null);
                reports.merge(gameId, 1, Integer::sum);
                return ok(null);
            }
            default:
                return null;
        }
    }

    private JsonObject createRoom(Map<String, String> p) {
        JsonObject caller = user(p.get("uid"));
        if (caller == null || !"2".equals(str(caller, "user_type"))) {
            return result("1002", "only anchors can open a room", null);
        }
        long max = 0;
        for (JsonObject room : rooms) {
            max = Math.max(max, Long.parseLong(str(room, "room_id")));
        }
        String id = String.valueOf(max + 1);
        String roomType = p.getOrDefault("room_type", "");
        if (roomType.isEmpty()) roomType = "0";
        JsonObject room = new JsonObject();
        room.addProperty("room_id", id);
        room.addProperty("uid", str(caller, "uid"));
        room.addProperty("room_type", roomType);
        room.addProperty("page_cover", str(caller, "avatar"));
        room.addProperty("push_url", "/live/push/" + id);
        room.addProperty("pull_url", "/live/pull/" + id);
        rooms.add(room);
        return ok(withUrls(room));
    }

    private JsonObject user(String uid) {
        if (uid == null || uid.isEmpty()) return null;
        for (JsonObject u : users) {
            if (uid.equals(str(u, "uid"))) return u;
        }
        return null;
    }

    /** The items after the cursor `_request_id`, at most `_rows` of them (default 20). */
    private JsonObject page(List<JsonObject> items, Map<String, String> p) {
        int cursor = number(p.get("_request_id"), 0);
        int rows = number(p.get("_rows"), 20);
        if (rows <= 0) rows = 20;
        JsonArray list = new JsonArray();
        for (int i = Math.max(cursor, 0); i < items.size() && list.size() < rows; i++) {
            JsonObject item = items.get(i).deepCopy();
            item.addProperty("_request_id", String.valueOf(i + 1));
            list.add(withUrls(item));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static int number(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The fields as strings; server-relative URLs ("/...") get the server's address in front. */
    private JsonObject withUrls(JsonObject src) {
        JsonObject out = new JsonObject();
        for (String f : src.keySet()) {
            String v = str(src, f);
            out.addProperty(f, v.startsWith("/") ? url() + v : v);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
