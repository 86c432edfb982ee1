/*
 * A small working replacement of the app's backend server, which can't be had here: it answers the
 * calls of MyApi from in-memory state seeded from seed.json, for the tests and the start.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static java.nio.charset.StandardCharsets.UTF_8;

/** The server. It replies {"code":..,"msg":..,...}: 200 done, 400 bad input, 401 login expired. */
public class BackendServer {
    private static final Gson GSON = new Gson();
    /** The paths that serve anyone, signed in or not. */
    private static final String PUBLIC = "about|legal|update|advertisement|get_code|check_code";
    private static final String[] ADDRESS = {"address", "name", "longitude", "latitude", "status"};

    private final HttpServer server;
    private final JsonObject texts;
    private final JsonArray languages;
    /** The stored records by kind: users, orders, coupons, addresses, cards, complaints, evaluations, feedback. */
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** The message code last made for each username: its sms_type and the code. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextAddressId = 1;

    /** Starts the server on the given port of the loopback address. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the stored records of one kind. */
    public synchronized JsonArray stored(String kind) {
        return tables.get(kind).deepCopy();
    }

    /** The message code last made for the username, or null. */
    public synchronized String code(String username) {
        String[] made = codes.get(username);
        return made == null ? null : made[1];
    }

    private BackendServer(int port) throws IOException {
        JsonObject seed = GSON.fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), UTF_8), JsonObject.class);
        texts = seed.getAsJsonObject("texts");
        languages = seed.getAsJsonArray("languages");
        for (String kind : new String[] {"users", "orders", "coupons", "addresses", "cards", "complaints", "evaluations", "feedback"}) {
            tables.put(kind, seed.has(kind) ? seed.getAsJsonArray(kind) : new JsonArray());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    /** The routing table: each path's work for the rider (null on a public path). */
    private JsonObject route(String path, JsonObject user, Form form) {
        switch (path) {
            case "about":
            case "legal":
            case "update":
            case "advertisement": {
                JsonObject reply = ok();
                for (Map.Entry<String, JsonElement> field : texts.getAsJsonObject(path).entrySet()) {
                    reply.add(field.getKey(), field.getValue());
                }
                return reply;
            }
            case "add_common_address": {
                if (!form.has("address", "name")) {
                    return fail("address and name must not be empty");
                }
                JsonObject address = record(user, form, ADDRESS);
                address.addProperty("address_id", String.valueOf(nextAddressId++));
                tables.get("addresses").add(address);
                return ok();
            }
            case "common_address":
                return page(where("addresses", "user_id", id(user)), form);
            case "edit_common_address": {
                JsonObject address = find("addresses", "address_id", form.s("address_id"));
                if (address == null || !id(address).equals(id(user)) || !form.has("address", "name")) {
                    return fail("no such address of the user, or no address and name");
                }
                for (String key : ADDRESS) {
                    address.addProperty(key, form.s(key));
                }
                return ok();
            }
            case "change_password":
                if (!form.s("old_password").equals(s(user, "password")) || !form.has("password")
                        || !form.s("password").equals(form.s("re_password"))) {
                    return fail("wrong old password, or new password empty or not repeated");
                }
                user.addProperty("password", form.s("password"));
                return ok();
            case "add_creditcard":
                if (!form.s("pan").matches("\\d{12,19}") || !form.s("exp_date").matches("(0[1-9]|1[0-2])/\\d\\d")
                        || !form.s("ccv").matches("\\d{3,4}") || !form.has("name") || !form.s("email").contains("@")) {
                    return fail("bad card");
                }
                // The ccv is checked, not kept.
                tables.get("cards").add(record(user, form, "pan", "exp_date", "is_default", "card_name", "phonenumber", "name", "email", "type"));
                return ok();
            case "account_edit": {
                int stored = 0;
                for (String key : form.keySet()) {
                    if (!key.equals("user_id") && form.has(key)) {
                        user.addProperty(key, form.s(key));
                        stored++;
                    }
                }
                return stored > 0 ? ok() : fail("nothing to store");
            }
            case "complain":
                if (find("orders", "order_id", form.s("order_id")) == null || !form.has("content")) {
                    return fail("unknown order or empty content");
                }
                tables.get("complaints").add(record(user, form, "order_id", "content", "remark"));
                return ok();
            case "evaluate": {
                JsonObject order = find("orders", "order_id", form.s("order_id"));
                if (order == null || !id(order).equals(id(user)) || !form.s("star").matches("[1-5]")) {
                    return fail("no such order of the user, or star not 1 to 5");
                }
                JsonObject evaluation = record(user, form, "order_id", "star", "content", "is_private");
                evaluation.add("labels", GSON.toJsonTree(form.containsKey("labels") ? form.get("labels") : new ArrayList<String>()));
                tables.get("evaluations").add(evaluation);
                return ok();
            }
            case "feedback":
                if (!form.has("content")) {
                    return fail("empty content");
                }
                tables.get("feedback").add(record(user, form, "content"));
                return ok();
            case "delete_order": {
                List<JsonObject> orders = new ArrayList<>();
                for (String orderId : form.s("ids").split(",")) {
                    JsonObject order = find("orders", "order_id", orderId.trim());
                    if (order == null || !id(order).equals(id(user))) {
                        return fail("not an order of the user: " + orderId);
                    }
                    orders.add(order);
                }
                for (JsonObject order : orders) {
                    tables.get("orders").remove(order);
                }
                return ok();
            }
            case "balance":
                return ok("balance", user.get("balance"));
            case "coupon_list":
            case "coupon_history": {
                // The used coupons, or the unused ones of the channel and species.
                boolean history = path.equals("coupon_history");
                List<JsonObject> coupons = new ArrayList<>();
                for (JsonObject coupon : where("coupons", "user_id", id(user))) {
                    if (history ? !s(coupon, "used_time").isEmpty() : s(coupon, "used_time").isEmpty()
                            && s(coupon, "channel").equals(form.s("channel")) && s(coupon, "species").equals(form.s("species"))) {
                        coupons.add(coupon);
                    }
                }
                return page(coupons, form);
            }
            case "current_order":
                for (JsonObject order : where("orders", "user_id", id(user))) {
                    if (!s(order, "status").matches("finished|cancelled")) {
                        return ok("data", order);
                    }
                }
                return ok("data", null);
            case "fare_details": {
                JsonObject order = find("orders", "order_id", form.s("order_id"));
                if (order == null) {
                    return fail("unknown order");
                }
                JsonObject reply = ok();
                BigDecimal total = BigDecimal.ZERO;
                for (String part : new String[] {"start_fare", "mileage_fare", "time_fare", "tip"}) {
                    BigDecimal fare = new BigDecimal(s(order, part)).setScale(2, RoundingMode.HALF_UP);
                    reply.addProperty(part, fare.toPlainString());
                    total = total.add(fare);
                }
                reply.addProperty("total", total.toPlainString());
                return reply;
            }
            case "get_code":
                if (find("users", "username", form.s("username")) == null || !form.has("sms_type")) {
                    return fail("unknown username or no sms_type");
                }
                codes.put(form.s("username"), new String[] {form.s("sms_type"), String.format("%06d", random.nextInt(1000000))});
                return ok();
            case "check_code": {
                String[] made = codes.get(form.s("username"));
                if (made == null || !made[0].equals(form.s("sms_type")) || !made[1].equals(form.s("sms_code"))) {
                    return fail("wrong code");
                }
                codes.remove(form.s("username"));
                return ok();
            }
            case "change_language":
                if (!languages.contains(new JsonPrimitive(form.s("language")))) {
                    return fail("unknown language");
                }
                user.addProperty("language", form.s("language"));
                return ok();
            case "logout":
                user.addProperty("logged_out", true);
                return ok();
            default:
                return fail("no such path");
        }
    }

    /** Finds the rider (the user_id field, else the header), runs the path's route and sends its reply. */
    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Form form = new Form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        JsonObject user = find("users", "user_id", form.has("user_id") ? form.s("user_id") : exchange.getRequestHeaders().getFirst("user_id"));
        JsonObject reply;
        if (user != null && user.has("logged_out")) {
            reply = reply(401, "login expired");
        } else if (user == null && !path.matches(PUBLIC)) {
            reply = fail("unknown user");
        } else {
            reply = route(path, user, form);
        }
        byte[] body = GSON.toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The records of a kind whose key holds the value. */
    private List<JsonObject> where(String kind, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement record : tables.get(kind)) {
            if (s(record.getAsJsonObject(), key).equals(value)) {
                found.add(record.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject find(String kind, String key, String value) {
        List<JsonObject> found = where(kind, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new record of the rider with the given fields of the form. */
    private static JsonObject record(JsonObject user, Form form, String... keys) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", id(user));
        for (String key : keys) {
            record.addProperty(key, form.s(key));
        }
        return record;
    }

    /** The page of the items that the form's page (from 1) and page_count ask for. */
    private static JsonObject page(List<JsonObject> items, Form form) {
        if (!form.s("page").matches("[1-9]\\d{0,3}") || !form.s("page_count").matches("[1-9]\\d{0,3}")) {
            return fail("page and page_count count from 1");
        }
        int count = Integer.parseInt(form.s("page_count"));
        int from = Math.min(items.size(), (Integer.parseInt(form.s("page")) - 1) * count);
        return ok("data", GSON.toJsonTree(items.subList(from, Math.min(items.size(), from + count))));
    }

    private static String id(JsonObject record) {
        return s(record, "user_id");
    }

    /** The record's value for the key as a string; "" when it has none. */
    private static String s(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject ok() {
        return reply(200, "ok");
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject reply = ok();
        reply.add(key, value);
        return reply;
    }

    private static JsonObject fail(String msg) {
        return reply(400, msg);
    }

    /** A request's form fields, each with its values in order. */
    private static class Form extends HashMap<String, List<String>> {
        Form(String body) {
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) {
                    String[] field = pair.split("=", 2);
                    String key = URLDecoder.decode(field[0], UTF_8);
                    if (!containsKey(key)) {
                        put(key, new ArrayList<String>());
                    }
                    get(key).add(field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
                }
            }
        }

        /** The field's first value, or "". */
        String s(String key) {
            return containsKey(key) ? get(key).get(0) : "";
        }

        /** Whether each of the fields has a non-empty value. */
        boolean has(String... keys) {
            for (String key : keys) {
                if (s(key).isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }
}
