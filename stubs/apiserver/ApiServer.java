/*
 * Small stand-in replacement for the app's backend, used by the start command and the tests: a JDK HTTP
 * server on 127.0.0.1 that answers every endpoint the app's managers and AppManager call, computing the
 * answers from the state loaded from /apiserver/data.json ("{base}" there becomes this server's base URL).
 * It also serves placeholder images (img/), an empty video (video/) and a small HTML page for any other path.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiServer {

    private final HttpServer server;
    private final String base;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int seq = 1000;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String json = new String(ApiServer.class.getResourceAsStream("/apiserver/data.json").readAllBytes(), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:port/" */
    public String getBaseUrl() {
        return base;
    }

    /** The live state (data.json's tree), for tests that want to change it. */
    public JsonObject state() {
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        byte[] body;
        String type;
        if (path.startsWith("main/")) {
            body = api(path.substring(5), query).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("img/")) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(path.hashCode() & 0xffffff));
            graphics.fillRect(0, 0, 160, 90);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
            type = "image/png";
        } else if (path.startsWith("video/")) {
            body = new byte[0];
            type = "video/mp4";
        } else {
            body = "<html><head><meta charset=\"utf-8\"><title>办公技能学习</title></head><body><h1>办公技能学习</h1></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject api(String path, Map<String, String> q) {
        JsonObject user = tokens.get(q.get("token"));
        switch (path) {
            case "app/get_config":
                return ok(data.get("config"), "");
            case "pay/payment_info":
                return ok(data.get("payments"), "");
            case "user/login":
                for (JsonElement u : data.getAsJsonArray("users")) {
                    JsonObject candidate = u.getAsJsonObject();
                    if (candidate.get("account").getAsString().equals(q.get("account"))
                            && candidate.get("password").getAsString().equals(q.get("password"))) {
                        String token = "tk" + (++seq);
                        tokens.put(token, candidate);
                        JsonObject auth = new JsonObject();
                        auth.addProperty("token", token);
                        auth.add("user", publicUser(candidate));
                        return ok(auth, "登录成功");
                    }
                }
                return error("账号或密码错误");
            case "wallet/products":
                return ok(data.get("products"), "");
            case "wallet/recharges":
                return ok(data.get("recharges"), "");
            case "wallet/order":
                JsonObject order = orders.get(q.get("id"));
                return order == null ? error("订单不存在") : ok(order, "");
            case "comment/list":
                return ok(data.get("comments"), "");
            case "comment/order_reminds":
                return ok(data.get("reminds"), "");
            case "slider/list":
            case "slider/get":
                JsonArray sliders = data.getAsJsonObject("sliders").getAsJsonArray(q.get("key"));
                if (path.equals("slider/list")) {
                    return ok(sliders == null ? new JsonArray() : sliders, "");
                }
                return ok(sliders == null || sliders.isEmpty() ? JsonNull.INSTANCE : sliders.get(0), "");
            case "share/info":
            case "share/report":
            case "share/unlock":
                return share(path, user, q);
        }
        if (user == null) {
            return error("登录已失效，请重新登录");
        }
        switch (path) {
            case "user/info":
                return ok(publicUser(user), "");
            case "user/data":
                JsonObject counts = new JsonObject();
                counts.add("collectNum", user.get("collectNum"));
                counts.add("postNum", user.get("postNum"));
                return ok(counts, "");
            case "wallet/create_order":
                JsonObject product = product(q.get("key"), true);
                if (product == null) {
                    return error("商品不存在");
                }
                String orderId = "OF" + (++seq);
                JsonObject wx = data.getAsJsonObject("wechat");
                JsonObject pay = new JsonObject();
                pay.add("appId", wx.get("appId"));
                pay.add("partnerId", wx.get("partnerId"));
                pay.addProperty("prepayId", "wx_prepay_" + orderId);
                pay.addProperty("packageValue", "Sign=WXPay");
                pay.addProperty("nonceStr", Integer.toHexString(orderId.hashCode()));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("sign", "STUB_SIGN_" + orderId);
                JsonObject created = new JsonObject();
                created.addProperty("orderId", orderId);
                created.add("title", product.get("title"));
                created.add("price", product.get("price"));
                created.addProperty("payData", pay.toString());
                orders.put(orderId, created);
                return ok(created, "");
            case "wallet/exchange":
                JsonObject vip = product(q.get("key"), false);
                if (vip == null) {
                    return error("商品不存在");
                }
                int coin = user.get("coin").getAsInt(), price = vip.get("coin").getAsInt();
                if (coin < price) {
                    return error("金币不足，还差" + (price - coin) + "金币");
                }
                user.addProperty("coin", coin - price);
                String key = vip.get("key").getAsString();
                boolean normal = key.contains("normal");
                user.addProperty(normal ? "nvip" : "vip", true);
                if (key.contains("forever")) {
                    user.addProperty("foreverVip", true);
                    user.addProperty(normal ? "normalForeverVip" : "supreForeverVip", true);
                } else {
                    user.addProperty("vipTime", LocalDate.now().plusMonths(1).toString());
                }
                return ok(publicUser(user), "兑换成功");
        }
        return error("接口不存在：" + path);
    }

    /** Share state per user (0 when signed out) and post; a report adds a click, unlocking needs enough clicks. */
    private JsonObject share(String path, JsonObject user, Map<String, String> q) {
        String id = (user == null ? "0" : user.get("id").getAsString()) + ":" + q.get("post_id");
        JsonObject shares = data.getAsJsonObject("shares");
        if (!shares.has(id)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("clicks", 0);
            fresh.addProperty("unlocked", false);
            shares.add(id, fresh);
        }
        JsonObject state = shares.getAsJsonObject(id);
        int clicks = state.get("clicks").getAsInt(), needed = data.get("shareClicksToUnlock").getAsInt();
        String message = "";
        if (path.equals("share/report")) {
            state.addProperty("clicks", ++clicks);
        } else if (path.equals("share/unlock")) {
            if (clicks < needed) {
                return error("还差" + (needed - clicks) + "个朋友点击您的分享才能解锁");
            }
            state.addProperty("unlocked", true);
            message = "解锁成功";
        }
        String type = q.getOrDefault("type", "lesson");
        JsonObject info = new JsonObject();
        info.addProperty("postId", Integer.parseInt(q.get("post_id")));
        info.addProperty("type", type);
        info.addProperty("shareCount", clicks);
        info.addProperty("imageUrl", base + "img/share_" + type + ".png");
        info.add("unlocked", state.get("unlocked"));
        return ok(info, message);
    }

    private JsonObject product(String key, boolean withRecharges) {
        JsonArray all = data.getAsJsonArray("products").deepCopy();
        if (withRecharges) {
            all.addAll(data.getAsJsonArray("recharges"));
        }
        for (JsonElement p : all) {
            if (p.getAsJsonObject().get("key").getAsString().equals(key)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject ok(JsonElement payload, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", message);
        envelope.add("data", payload);
        return envelope;
    }

    private static JsonObject error(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 1);
        envelope.addProperty("msg", message);
        return envelope;
    }
}
