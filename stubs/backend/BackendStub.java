/*
 * Stand-in for the app's server (it cannot be had here): a small HTTP server on this machine that
 * answers every call of api.ApiService, and serves the app's plain web pages, from the data files
 * in its folder. Each answer is computed from the request. Sign-in checks users.txt; payment is a
 * billing stand-in that answers unpaid, and nothing here makes a user subscribed. It answers the
 * analytics library too (engagement events, SDK config with the server's time, attribution, crash
 * reports, trackers), printing each call it records.
 *
 * Run: java stubs/backend/BackendStub.java PORT DATA_FOLDER
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStub {
    static final int PAGE = 10;
    static final Pattern CHOICE = Pattern.compile("\\{\\s*\"id\"\\s*:\\s*(\\d+)\\s*,\\s*\"text\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"votes\"\\s*:\\s*(\\d+)\\s*}");

    final Path data;
    final Map<String, Integer> votes = new ConcurrentHashMap<>();

    BackendStub(Path data) throws IOException {
        this.data = data;
        Matcher m = CHOICE.matcher(read("home.json"));
        while (m.find()) {
            votes.put(m.group(1), Integer.parseInt(m.group(3)));
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(Path.of(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("backend stub on http://127.0.0.1:" + args[0] + "/api/");
    }

    String read(String name) throws IOException {
        return Files.readString(data.resolve(name), StandardCharsets.UTF_8);
    }

    List<String> lines(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) lines.add(line.trim());
        }
        return lines;
    }

    Properties properties(String name) throws IOException {
        Properties properties = new Properties();
        try (var reader = Files.newBufferedReader(data.resolve(name), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Whether the JSON row holds the field with this value (a number, or a quoted string), whatever the spacing. */
    static boolean has(String row, String field, String value) {
        return Pattern.compile("\"" + field + "\"\\s*:\\s*" + Pattern.quote(value) + "\\s*[,}]").matcher(row).find();
    }

    static String answer(int code, String message, Map<String, String> items) {
        StringBuilder json = new StringBuilder("{\"code\":" + code + ",\"message\":" + quote(message) + ",\"items\":[");
        String sep = "";
        for (Map.Entry<String, String> item : items.entrySet()) {
            json.append(sep).append("{\"key\":").append(quote(item.getKey())).append(",\"value\":").append(quote(item.getValue())).append('}');
            sep = ",";
        }
        return json.append("]}").toString();
    }

    static String page(List<String> rows, String page) {
        int from = Math.min(rows.size(), Integer.parseInt(page) * PAGE);
        return "[" + String.join(",", rows.subList(from, Math.min(rows.size(), from + PAGE))) + "]";
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        p.put("host", exchange.getRequestHeaders().getFirst("Host"));
        String body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/api/6/store") || !path.startsWith("/api/") && !path.endsWith(".html")) {
                System.out.println("analytics: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                body = analytics(path, p, exchange);
            } else if (path.endsWith(".html")) {
                body = read("pages/" + Path.of(path).getFileName());
                type = "text/html; charset=utf-8";
            } else {
                body = api(path.replaceFirst("^/api/", ""), p);
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 404, "text/plain", "not found: " + path);
            return;
        }
        send(exchange, 200, type, body);
    }

    String api(String call, Map<String, String> p) throws IOException {
        switch (call) {
            case "version": {
                Properties update = properties("update.properties");
                if (Integer.parseInt(p.get("version")) < Integer.parseInt(update.getProperty("MIN_VERSION"))) {
                    Map<String, String> items = new LinkedHashMap<>();
                    for (String key : new String[] {"TITLE", "UPDATES", "SKIP", "FORCE"}) items.put(key, update.getProperty(key));
                    return answer(202, "update", items);
                }
                Map<String, String> items = new LinkedHashMap<>();
                Properties settings = properties("settings.properties");
                for (String key : settings.stringPropertyNames()) items.put(key, settings.getProperty(key));
                return answer(200, "ok", items);
            }
            case "login":
                for (String line : lines("users.txt")) {
                    String[] user = line.split("\\s+");
                    if (user[0].equals(p.get("username")) && user[1].equals(p.get("password"))) {
                        Map<String, String> items = new LinkedHashMap<>();
                        items.put("ID_USER", user[2]);
                        items.put("USERN_USER", user[0]);
                        items.put("FIRST_NAME_USER", user[3]);
                        items.put("LAST_NAME_USER", user[4]);
                        items.put("TOKEN_USER", Integer.toHexString((user[0] + user[2]).hashCode()));
                        items.put("SALT_USER", Integer.toHexString(user[1].hashCode()));
                        items.put("DEVICE_ID", p.get("android_id"));
                        return answer(200, "خوش آمدید", items);
                    }
                }
                return answer(401, "نام کاربری یا رمز عبور اشتباه است", Map.of());
            case "payment":
                return answer(200, "ok", Map.of("PAY_URL", "http://" + p.get("host") + "/pay.html?type=" + p.get("type") + "&amount=" + p.get("amount")));
            case "update_name": {
                Map<String, String> items = new LinkedHashMap<>();
                items.put("FIRST_NAME", p.get("first_name").trim());
                items.put("LAST_NAME", p.get("last_name").trim());
                return answer(200, "اطلاعات ذخیره شد", items);
            }
            case "home": {
                Matcher m = CHOICE.matcher(read("home.json"));
                StringBuilder home = new StringBuilder();
                while (m.find()) {
                    m.appendReplacement(home, Matcher.quoteReplacement("{\"id\":" + m.group(1) + ",\"text\":\"" + m.group(2) + "\",\"votes\":" + votes.get(m.group(1)) + "}"));
                }
                return m.appendTail(home).toString();
            }
            case "products":
                return page(lines("products.jsonl"), p.get("page"));
            case "categories":
                return page(lines("categories.jsonl"), p.get("page"));
            case "questions": {
                List<String> rows = new ArrayList<>();
                for (String row : lines("questions.jsonl")) {
                    if (has(row, "category", p.get("category"))) rows.add(row);
                }
                return page(rows, p.get("page"));
            }
            case "service":
                for (String row : lines("services.jsonl")) {
                    if (has(row, "service", quote(p.get("service"))) && has(row, "code", quote(p.get("code")))) {
                        return "{\"status\":200,\"items\":[" + row + "]}";
                    }
                }
                return "{\"status\":404,\"items\":[]}";
            case "poll": {
                for (String id : p.get("choices").split("_")) votes.computeIfPresent(id, (k, v) -> v + 1);
                return "{\"code\":200,\"message\":\"رای شما ثبت شد\"}";
            }
            default:
                throw new IllegalArgumentException(call);
        }
    }

    /** The analytics library's calls, answered from the request. */
    String analytics(String path, Map<String, String> p, HttpExchange exchange) {
        if (path.endsWith("/engagement_event") || path.startsWith("/api/6/store")) {
            return "{\"status\":\"ok\"}";
        }
        if (path.endsWith("/sdk-config-v3")) {
            return "{\"orderedItems\":[],\"serverTime\":{\"value\":" + System.currentTimeMillis() + ",\"timeUnit\":\"MILLISECONDS\"}}";
        }
        if (path.endsWith("/app-user-attribution-info")) {
            return "{\"source\":\"organic\",\"campaign\":" + quote(p.get("user-id")) + "}";
        }
        exchange.getResponseHeaders().set("location", "http://" + p.get("host") + "/tracked" + path);
        return "{}";
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
