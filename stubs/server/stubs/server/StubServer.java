// Stand-in for the app's backend: one local HTTP server that answers every host the app calls
// (api.lessons.example, shop.lessons.example, lessons.example, api.service.example, api.example and
// the API-APP/*.php hosts) on the request path alone, as in API.md. The app
// reaches it through an HTTP proxy setting. State lives in memory for the run, seeded from
// /stub-data.json; images and lesson files are generated on request.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String REFUSED_PERIOD = "النهاردة (قريبا)";

    private final HttpServer http;
    private final Store store;

    /** The run's state. Tests may read it; lock on it while doing so. */
    public static class Store {
        /** The catalogue as loaded: categories, sub_categories, lessons, store, lodges, order_filters, news, tasks. */
        public final JsonObject data;
        public final List<JsonObject> users = new ArrayList<>();
        public final List<JsonObject> carts = new ArrayList<>();
        public final List<JsonObject> orders = new ArrayList<>();
        public final List<JsonObject> favorites = new ArrayList<>();
        public final List<JsonObject> reviews = new ArrayList<>();
        public final List<JsonObject> reservations = new ArrayList<>();
        public final List<JsonObject> messages = new ArrayList<>();
        private int nextId = 100;

        Store(JsonObject data) {
            this.data = data;
            for (JsonElement e : data.getAsJsonArray("users")) users.add(e.getAsJsonObject());
            for (JsonElement e : data.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject());
        }

        synchronized int newId() { return nextId++; }

        public synchronized JsonObject userByEmail(String email) {
            for (JsonObject u : users) if (email != null && email.trim().equalsIgnoreCase(s(u, "email"))) return u;
            return null;
        }
        public synchronized JsonObject userByToken(String token) { return find(users, "token", token); }
        public synchronized JsonObject userById(String id) { return find(users, "id", id); }

        public synchronized List<JsonObject> cartOf(String userId) { return filter(carts, "user_id", userId); }
    }

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data.json");
        if (in == null) throw new IOException("/stub-data.json not on the class path");
        JsonObject data;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        StubServer s = new StubServer(port, new Store(data));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public Store store() { return store; }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on port " + s.port());
    }

    // ---- plumbing ----

    private static final class Reply {
        final int code; final byte[] body; final String type;
        Reply(int code, byte[] body, String type) { this.code = code; this.body = body; this.type = type; }
    }

    private static Reply json(int code, JsonElement e) {
        return new Reply(code, GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Reply ok(JsonElement e) { return json(200, e); }

    /** {"message":m}: what Ma3allemApp.getError reads from a failure. */
    private static Reply fail(int code, String m) { return json(code, obj("message", m)); }

    /** {"error":[m]}: what the add-to-cart and order failure paths read. */
    private static Reply errors(int code, List<String> ms) {
        JsonArray a = new JsonArray();
        for (String m : ms) a.add(m);
        return json(code, obj("success", false, "error", a));
    }

    /** {"output":{"state","message"}}: what the API-APP handlers read. */
    private static Reply output(boolean done, String m) {
        return ok(obj("output", obj("state", done ? "1" : "0", "message", m)));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(List<JsonObject> l, String k, String v) {
        if (v == null) return null;
        for (JsonObject o : l) if (v.equals(s(o, k))) return o;
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> l, String k, String v) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (s(o, k).equals(v)) r.add(o);
        return r;
    }

    private static List<JsonObject> list(JsonElement e) {
        List<JsonObject> r = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) r.add(x.getAsJsonObject());
        return r;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : new BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
    }

    private static double num(String v) {
        try { return v == null ? Double.NaN : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return Double.NaN; }
    }

    private static boolean empty(String v) { return v == null || v.trim().isEmpty(); }

    private static String now(String pattern) { return new SimpleDateFormat(pattern, Locale.US).format(new Date()); }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            synchronized (store) {
                r = route(ex.getRequestURI().getPath(), p);
            }
        } catch (Exception e) {
            r = fail(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body); }
    }

    // ---- routes ----

    private Reply route(String path, Map<String, String> p) throws IOException {
        if (path.startsWith("/img/")) return image(path);
        if (path.startsWith("/files/")) return file(path);
        if (path.startsWith("/products/")) return products(path);
        if (path.startsWith("/API-APP/")) return apiApp(path.substring(path.lastIndexOf('/') + 1), p);
        JsonObject d = store.data;
        switch (path) {
            case "/categories": return ok(obj("success", true, "result", d.get("categories")));
            case "/sub_categories": return ok(obj("success", true, "result", orEmpty(d.getAsJsonObject("sub_categories").get(p.get("id")))));
            case "/rests": return ok(obj("success", true, "result", orEmpty(d.getAsJsonObject("store").get(p.get("location")))));
            case "/search": return search(p);
            case "/tasks": return ok(d.get("tasks"));
            case "/news": return ok(obj("success", true, "result", d.get("news")));
            case "/offer_banner": return ok(obj("result", s(d, "offer_banner")));
            case "/order_filters": return ok(obj("success", true, "result", d.get("order_filters")));
            case "/login": return login(p);
            case "/login_legacy": return loginLegacy(p);
            case "/register": return register(p);
            case "/profile": return profile(p);
            case "/user": return getUser(p);
            case "/points": return points(p);
            case "/convert_score": return convertScore(p);
            case "/update_token": return updateToken(p);
            case "/contact": return contact(p);
            case "/carts": return carts(p);
            case "/cart/add": return cartAdd(p);
            case "/cart/delete": return cartDelete(p);
            case "/cart/update": return cartUpdate(p);
            case "/orders": return makeOrder(p);
            case "/my_orders": return myOrders(p);
            case "/favorites": return favorites(p);
            default: return fail(404, "no such path: " + path);
        }
    }

    private static JsonElement orEmpty(JsonElement e) { return e == null ? new JsonArray() : e; }

    /** GET /products/{sub_cat_id}/{page}: one page of lessons, page 1 first; past the end an empty list. */
    private Reply products(String path) {
        String[] parts = path.split("/", -1);
        if (parts.length != 4) return fail(404, "expected /products/{id}/{index}");
        int page;
        try { page = Integer.parseInt(parts[3]); } catch (NumberFormatException e) { return fail(400, "bad page"); }
        String subId = parts[2];
        JsonObject sub = null, cat = null;
        for (Map.Entry<String, JsonElement> c : store.data.getAsJsonObject("sub_categories").entrySet()) {
            JsonObject found = find(list(c.getValue()), "sub_cat_id", subId);
            if (found != null) { sub = found; cat = find(list(store.data.get("categories")), "cat_id", c.getKey()); }
        }
        List<JsonObject> all = list(store.data.getAsJsonObject("lessons").get(subId));
        int size = store.data.get("page_size").getAsInt();
        JsonArray page1 = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); page > 0 && i < Math.min(all.size(), page * size); i++) {
            JsonObject l = all.get(i).deepCopy();
            l.addProperty("cat_id", cat == null ? "" : s(cat, "cat_id"));
            l.addProperty("cat_title", cat == null ? "" : s(cat, "cat_title"));
            l.addProperty("sub_cat_id", subId);
            l.addProperty("sub_cat_title", sub == null ? "" : s(sub, "sub_cat_title"));
            page1.add(l);
        }
        return ok(obj("success", true, "result", page1));
    }

    private JsonObject lodgeOut(JsonObject lodge) {
        JsonObject o = lodge.deepCopy();
        List<JsonObject> rs = filter(store.reviews, "rest", s(lodge, "id"));
        double sum = 0;
        for (JsonObject r : rs) sum += r.get("rating").getAsDouble();
        o.add("reviews", obj("rating", rs.isEmpty() ? 0 : Math.round(sum / rs.size() * 10) / 10.0, "total", rs.size()));
        return o;
    }

    /** GET /search: lodges by category ("all" or none = any), and name, city, district contained. */
    private Reply search(Map<String, String> p) {
        String cat = p.get("catid");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : list(store.data.get("lodges"))) {
            if (!empty(cat) && !"all".equals(cat) && !s(l, "catid").equals(cat)) continue;
            if (!empty(p.get("name")) && !s(l, "name").contains(p.get("name").trim())) continue;
            if (!empty(p.get("city")) && !s(l, "city").contains(p.get("city").trim())) continue;
            if (!empty(p.get("district")) && !s(l, "district").contains(p.get("district").trim())) continue;
            hits.add(lodgeOut(l));
        }
        int size = store.data.get("page_size").getAsInt();
        int page = (int) (empty(p.get("page")) ? 1 : num(p.get("page")));
        List<JsonObject> shown = page < 1 ? new ArrayList<JsonObject>()
                : hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size));
        return ok(obj("rests", arr(shown)));
    }

    // ---- users ----

    private static JsonObject signInItem(JsonObject u) {
        return obj("user_name", s(u, "name"), "user_id", s(u, "id"), "user_mail", s(u, "email"), "phone", s(u, "phone"),
                "user_token", s(u, "token"), "score", s(u, "score"), "level", s(u, "level"),
                "play_count", s(u, "play_count"), "discount", s(u, "discount"));
    }

    private JsonObject checkLogin(String mail, String password) {
        JsonObject u = empty(mail) ? null : store.userByEmail(mail.trim());
        return u != null && s(u, "password").equals(password) ? u : null;
    }

    /** POST /login (mail, password, dev_type, dev_name): {"user":{..}}, or 401 so failure() fires. */
    private Reply login(Map<String, String> p) {
        JsonObject u = checkLogin(p.get("mail"), p.get("password"));
        if (u == null) return fail(401, "البريد الإلكتروني أو كلمة المرور غير صحيحة");
        if (p.containsKey("dev_name")) u.addProperty("firebase_id", p.get("dev_name"));
        return ok(obj("user", signInItem(u)));
    }

    /** POST /login_legacy (mail, password): {"output":{..}}; a refused login gives an empty user_id, which LoginPresenter ignores. */
    private Reply loginLegacy(Map<String, String> p) {
        JsonObject u = checkLogin(p.get("mail"), p.get("password"));
        if (u == null) return ok(obj("output", obj("user_id", "", "user_name", "", "user_mobile", "", "user_type", "", "user_state", "0")));
        return ok(obj("output", obj("user_id", s(u, "id"), "user_name", s(u, "name"), "user_mobile", s(u, "phone"),
                "user_type", s(u, "type"), "user_state", s(u, "state"))));
    }

    /** POST /register: stores the user and answers its id and token; errors as {"error":"msg"}. */
    private Reply register(Map<String, String> p) {
        String mail = p.get("mail");
        if (empty(p.get("name")) || empty(mail) || empty(p.get("password")))
            return json(422, obj("error", "الاسم والبريد الإلكتروني وكلمة المرور مطلوبة"));
        if (store.userByEmail(mail.trim()) != null)
            return json(422, obj("error", "البريد الإلكتروني مستخدم من قبل"));
        JsonObject u = obj("id", String.valueOf(store.newId()), "name", p.get("name"), "email", mail.trim(),
                "password", p.get("password"), "phone", p.get("mobile") == null ? "" : p.get("mobile"),
                "token", "tok-" + UUID.randomUUID(), "score", "0", "level", "1", "play_count", "0", "discount", "0",
                "gender", "", "address", "", "type", p.get("dev_type") == null ? "0" : p.get("dev_type"), "state", "1",
                "firebase_id", p.get("token"));
        store.users.add(u);
        return ok(obj("success", "true", "result", obj("id", s(u, "id"), "token", s(u, "token"))));
    }

    /** POST /profile (name, mobile, mail, password, api_token, dev_name): changes the token's user; non-empty fields only. */
    private Reply profile(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("api_token"));
        if (u == null) return fail(401, "رمز الدخول غير صالح");
        String mail = p.get("mail");
        if (!empty(mail)) {
            JsonObject other = store.userByEmail(mail.trim());
            if (other != null && other != u) return fail(422, "البريد الإلكتروني مستخدم من قبل");
            u.addProperty("email", mail.trim());
        }
        if (!empty(p.get("name"))) u.addProperty("name", p.get("name"));
        if (!empty(p.get("password"))) u.addProperty("password", p.get("password"));
        if (!empty(p.get("mobile"))) u.addProperty("phone", p.get("mobile"));
        if (p.containsKey("dev_name")) u.addProperty("firebase_id", p.get("dev_name"));
        return ok(obj("user", signInItem(u)));
    }

    /** GET /user: looks a user up by token (key), else by e-mail (email). */
    private Reply getUser(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("key"));
        if (u == null && !empty(p.get("email"))) u = store.userByEmail(p.get("email").trim());
        if (u == null) return fail(404, "المستخدم غير موجود");
        return ok(obj("output", obj("id", s(u, "id"), "name", s(u, "name"), "phone", s(u, "phone"), "email", s(u, "email"),
                "gender", s(u, "gender"), "address", s(u, "address"), "token", s(u, "token"))));
    }

    private Reply points(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("api_token"));
        return u == null ? fail(401, "رمز الدخول غير صالح") : ok(obj("result", s(u, "score")));
    }

    /** POST /convert_score: the stored score becomes discount (discount_per_points points = 1); score goes to 0. */
    private Reply convertScore(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("api_token"));
        if (u == null) return fail(401, "رمز الدخول غير صالح");
        double score = num(s(u, "score"));
        if (!(score > 0)) return fail(422, "لا توجد نقاط للتحويل");
        double old = num(s(u, "discount"));
        double discount = (Double.isNaN(old) ? 0 : old) + score / store.data.get("discount_per_points").getAsDouble();
        u.addProperty("discount", fmt(discount));
        u.addProperty("score", "0");
        return ok(obj("result", fmt(discount)));
    }

    private Reply updateToken(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("api_token"));
        if (u == null) return fail(401, "رمز الدخول غير صالح");
        u.addProperty("firebase_id", p.get("firebase_id"));
        return ok(obj("success", true));
    }

    private Reply contact(Map<String, String> p) {
        if (empty(p.get("message"))) return fail(422, "الرسالة فارغة");
        store.messages.add(obj("id", store.newId(), "name", p.get("name"), "email", p.get("email"),
                "phone", p.get("phone"), "message", p.get("message"), "created_at", now("yyyy-MM-dd HH:mm:ss")));
        return ok(obj("success", true, "result", "تم استلام رسالتك"));
    }

    // ---- cart and orders ----

    private static JsonObject cartOut(JsonObject c) {
        double q = c.get("quantity").getAsDouble();
        return obj("cart_id", s(c, "cart_id"), "product_id", s(c, "product_id"), "product_name", s(c, "product_name"),
                "product_image", s(c, "product_image"), "total_price", fmt(c.get("unit_price").getAsDouble() * q),
                "quantity", q == Math.rint(q) ? (Number) (long) q : (Number) q);
    }

    /** A product the cart can take: a store item (any tab) or a lesson sub-category; null if unknown. */
    private JsonObject product(String id) {
        for (Map.Entry<String, JsonElement> e : store.data.getAsJsonObject("store").entrySet()) {
            JsonObject f = find(list(e.getValue()), "sub_cat_id", id);
            if (f != null) return f;
        }
        for (Map.Entry<String, JsonElement> e : store.data.getAsJsonObject("sub_categories").entrySet()) {
            JsonObject f = find(list(e.getValue()), "sub_cat_id", id);
            if (f != null) return f;
        }
        return null;
    }

    private JsonObject tokenUser(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("api_token"));
        return u != null && (p.get("user_id") == null || s(u, "id").equals(p.get("user_id"))) ? u : null;
    }

    private static List<String> one(String m) {
        List<String> l = new ArrayList<>();
        l.add(m);
        return l;
    }

    /** GET /carts?user_id: the user's cart lines. */
    private Reply carts(Map<String, String> p) {
        if (store.userById(p.get("user_id")) == null) return fail(404, "المستخدم غير موجود");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.cartOf(p.get("user_id"))) out.add(cartOut(c));
        return ok(obj("success", true, "count", out.size(), "result", arr(out)));
    }

    /** POST /cart/add: one new line per add; the total is the product's price times the quantity. */
    private Reply cartAdd(Map<String, String> p) {
        JsonObject u = tokenUser(p);
        if (u == null) return errors(401, one("يجب تسجيل الدخول أولا"));
        JsonObject prod = product(p.get("product_id"));
        double q = num(p.get("quantity"));
        List<String> errs = new ArrayList<>();
        if (prod == null) errs.add("المنتج غير موجود");
        else if (!"1".equals(s(prod, "sub_available"))) errs.add("المنتج غير متوفر حاليا");
        if (!(q > 0)) errs.add("الكمية غير صحيحة");
        if (!errs.isEmpty()) return errors(422, errs);
        JsonObject c = obj("cart_id", String.valueOf(store.newId()), "user_id", s(u, "id"), "product_id", s(prod, "sub_cat_id"),
                "product_name", s(prod, "sub_cat_title"), "product_image", s(prod, "sub_cat_img_url"),
                "unit_price", num(s(prod, "sub_price")), "quantity", q);
        store.carts.add(c);
        return ok(obj("success", true, "result", cartOut(c)));
    }

    private Reply cartDelete(Map<String, String> p) {
        JsonObject c = find(store.carts, "cart_id", p.get("cart_id"));
        if (c == null) return fail(404, "العنصر غير موجود في السلة");
        store.carts.remove(c);
        return ok(obj("success", true, "result", "تم الحذف"));
    }

    private Reply cartUpdate(Map<String, String> p) {
        JsonObject c = find(store.carts, "cart_id", p.get("cart_id"));
        if (c == null) return fail(404, "العنصر غير موجود في السلة");
        double q = num(p.get("quantity"));
        if (!(q > 0)) return fail(422, "الكمية غير صحيحة");
        c.addProperty("quantity", q);
        return ok(obj("success", true, "result", cartOut(c)));
    }

    /** POST /orders: turns the user's cart into an order, empties the cart and uses up discount and score. */
    private Reply makeOrder(Map<String, String> p) {
        JsonObject u = tokenUser(p);
        if (u == null) return errors(401, one("يجب تسجيل الدخول أولا"));
        List<JsonObject> cart = store.cartOf(s(u, "id"));
        JsonObject district = find(list(store.data.getAsJsonObject("order_filters").get("districts")), "name",
                p.get("district") == null ? null : p.get("district").trim());
        List<String> errs = new ArrayList<>();
        if (cart.isEmpty()) errs.add("السلة فارغة");
        if (empty(p.get("address"))) errs.add("العنوان مطلوب");
        if (empty(p.get("priod"))) errs.add("اختر يوم التوصيل");
        else if (REFUSED_PERIOD.equals(p.get("priod"))) errs.add("التوصيل اليوم غير متاح، اختر بكرة");
        if (empty(p.get("hour"))) errs.add("اختر ساعة التوصيل");
        if (district == null) errs.add("المنطقة غير مدعومة");
        if (!errs.isEmpty()) return errors(422, errs);

        double sum = 0, qty = 0;
        List<String> ids = new ArrayList<>(), names = new ArrayList<>(), cartIds = new ArrayList<>();
        for (JsonObject c : cart) {
            JsonObject o = cartOut(c);
            sum += num(s(o, "total_price"));
            qty += c.get("quantity").getAsDouble();
            ids.add(s(c, "product_id"));
            names.add(s(c, "product_name"));
            cartIds.add(s(c, "cart_id"));
        }
        double discount = Math.min(sum, Math.max(0, Double.isNaN(num(s(u, "discount"))) ? 0 : num(s(u, "discount"))));
        int id = store.newId();
        // The order dialog sends the service by name; an order keeps "1" for wrapping ("تغليف", 2 more).
        String service = "تغليف".equals(p.get("service")) ? "1" : "0";
        JsonObject order = obj("order_id", String.valueOf(id), "user_id", s(u, "id"), "user_name", s(u, "name"),
                "user_phone", s(u, "phone"), "product_id", String.join(",", ids), "product_image", s(cart.get(0), "product_image"),
                "product_name", String.join(",", names), "address", p.get("address"), "cart_id", String.join(",", cartIds),
                "order_time", p.get("hour"), "priod", p.get("priod"), "quantity", fmt(qty), "discount", fmt(discount),
                "delivery", s(district, "delivery_fees"), "service", service, "delivery_date", p.get("priod") + " " + p.get("hour"),
                "product_count", String.valueOf(cart.size()), "note", p.get("note") == null ? "" : p.get("note"),
                "total_price", fmt(sum - discount), "products_as_string", String.join(",", names), "status", "0",
                "created_at", now("yyyy-MM-dd HH:mm:ss"), "operation_number", "#" + id, "created_at_date", now("yyyy-MM-dd"),
                "lat", p.get("lat"), "lng", p.get("lng"));
        store.orders.add(order);
        store.carts.removeAll(cart);
        u.addProperty("discount", "0");
        u.addProperty("score", "0");
        return ok(obj("success", true, "result", order));
    }

    private Reply myOrders(Map<String, String> p) {
        JsonObject u = store.userByToken(p.get("api_token"));
        if (u == null) return fail(401, "رمز الدخول غير صالح");
        return ok(obj("success", true, "result", arr(filter(store.orders, "user_id", s(u, "id")))));
    }

    // ---- lodges: favourites, reviews, reservations ----

    private JsonObject lodge(String id) { return find(list(store.data.get("lodges")), "id", id); }

    private Reply favorites(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : filter(store.favorites, "user_id", p.get("user_id"))) {
            JsonObject l = lodge(s(f, "rest_id"));
            if (l == null) continue;
            JsonObject o = lodgeOut(l);
            o.add("favoriteid", f.get("favoriteid"));
            out.add(o);
        }
        return ok(obj("rests", arr(out)));
    }

    /** The form POSTs and the reviews GET of the API-APP/*.php handlers, by file name. */
    private Reply apiApp(String name, Map<String, String> p) {
        switch (name) {
            case "saveFavorite.php": {
                if (store.userById(p.get("userid")) == null || lodge(p.get("restid")) == null) return output(false, "بيانات غير صحيحة");
                for (JsonObject f : filter(store.favorites, "user_id", p.get("userid")))
                    if (s(f, "rest_id").equals(p.get("restid"))) return output(false, "موجود في المفضلة من قبل");
                store.favorites.add(obj("favoriteid", store.newId(), "user_id", p.get("userid"), "rest_id", p.get("restid")));
                return output(true, "تمت الإضافة إلى المفضلة");
            }
            case "deleteFavorite.php": {
                JsonObject f = find(store.favorites, "favoriteid", p.get("favoriteid"));
                if (f == null) return output(false, "غير موجود في المفضلة");
                store.favorites.remove(f);
                return output(true, "تم الحذف من المفضلة");
            }
            case "saveReview.php": {
                JsonObject u = store.userById(p.get("user"));
                double rating = num(p.get("rating"));
                if (u == null || lodge(p.get("rest")) == null) return output(false, "بيانات غير صحيحة");
                if (!(rating >= 1 && rating <= 5)) return output(false, "التقييم من 1 إلى 5");
                store.reviews.add(obj("id", store.newId(), "rest", Integer.parseInt(p.get("rest")), "user_id", Integer.parseInt(s(u, "id")),
                        "user_name", s(u, "name"), "rating", p.get("rating"), "title", p.get("title"),
                        "comment", p.get("comment"), "date", now("yyyy-MM-dd")));
                return output(true, "شكرا لتقييمك");
            }
            case "getReviews.php": {
                JsonArray a = new JsonArray();
                for (JsonObject r : filter(store.reviews, "rest", p.get("rest"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "user_id", "user_name", "rating", "title", "comment", "date"}) o.addProperty(k, s(r, k));
                    a.add(o);
                }
                return ok(obj("reviews", a));
            }
            case "saveReservation.php": {
                if (store.userById(p.get("userid")) == null || lodge(p.get("restid")) == null) return output(false, "بيانات غير صحيحة");
                JsonObject r = obj("reservationid", store.newId());
                for (Map.Entry<String, String> e : p.entrySet()) r.addProperty(e.getKey(), e.getValue());
                store.reservations.add(r);
                return output(true, "تم الحجز بنجاح");
            }
            case "cancelUserReservation.php": {
                JsonObject r = find(store.reservations, "reservationid", p.get("reservationid"));
                if (r == null) return output(false, "الحجز غير موجود");
                store.reservations.remove(r);
                return output(true, "تم إلغاء الحجز");
            }
            default: return fail(404, "no such script: " + name);
        }
    }

    // ---- generated files ----

    /** Any /img/NAME.png: a small solid PNG whose colour follows NAME. */
    private static Reply image(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, out.toByteArray(), "image/png");
    }

    /** Lesson files: *.html a small game page, *.pdf a one-page PDF, *.wav a second of silence. */
    private static Reply file(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".html"))
            return new Reply(200, ("<html><body><h1>" + name + "</h1><button onclick=\"this.innerText='أحسنت!'\">العب</button></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        if (name.endsWith(".pdf"))
            return new Reply(200, ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                    .getBytes(StandardCharsets.US_ASCII), "application/pdf");
        if (name.endsWith(".wav")) {
            int rate = 8000, n = rate;
            byte[] b = new byte[44 + n];
            String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
            int[] at = {0, 8, 12, 36};
            for (int i = 0; i < 4; i++) System.arraycopy(tags[i].getBytes(StandardCharsets.US_ASCII), 0, b, at[i], 4);
            int[][] le = {{4, 36 + n, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, rate, 4}, {28, rate, 4}, {32, 1, 2}, {34, 8, 2}, {40, n, 4}};
            for (int[] f : le) for (int i = 0; i < f[2]; i++) b[f[0] + i] = (byte) (f[1] >> (8 * i));
            for (int i = 44; i < b.length; i++) b[i] = (byte) 128;
            return new Reply(200, b, "audio/wav");
        }
        return fail(404, "no such file: " + name);
    }
}
