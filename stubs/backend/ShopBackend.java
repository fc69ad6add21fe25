/*
 * STAND-IN for the shop backend, a server that can't be had here. A small working replacement that
 * answers the app's requests (those of com.cylarel.connection.GetJSON) from its own state: accounts,
 * carts, orders, points, reviews and notifications live in memory; the catalogue, the CMS pages and
 * the settings come from catalogue.txt beside this file, and the images it serves from uploads/.
 * JDK only. Run it with:  java stubs/backend/ShopBackend.java [port] [data folder]
 * It listens on 127.0.0.1 only (port 18080 by default), where the app's string resources point.
 */
package com.cylarel.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ShopBackend {

    public static final int DEFAULT_PORT = 18080;

    static class Choice {
        String id, name;
    }

    static class Event {
        String id, name, start, end, description;
    }

    static class Product {
        String id, title, titleDescription, description, image, category;
        int price, stock;
        boolean money;
        List<Choice> sizes = new ArrayList<>(), colors = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        List<String> nutrition = new ArrayList<>();
        List<Map<String, Object>> comments = new ArrayList<>();
        int ratingSum, ratingCount;
    }

    static class Category {
        String id, name;
        List<Product> products = new ArrayList<>();
        List<String> sliders = new ArrayList<>();
    }

    static class CartItem {
        String cartId, eventId;
        Product product;
    }

    static class User {
        String email, password, firstName = "", phone = "", address = "", country = "", gender = "",
                dob = "", image = "";
        int points;
        List<CartItem> cart = new ArrayList<>();
        Set<String> redeemed = new LinkedHashSet<>(), redeemedEvents = new LinkedHashSet<>();
        Set<String> toReview = new LinkedHashSet<>();
        List<Map<String, Object>> orders = new ArrayList<>(), history = new ArrayList<>(),
                notifications = new ArrayList<>();
    }

    final List<Category> categories = new ArrayList<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> pages = new LinkedHashMap<>();
    final Map<String, String> settings = new HashMap<>();
    final Map<String, User> usersByEmail = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, byte[]> uploaded = new HashMap<>();
    final Path dataDir;
    int nextCartId = 1;
    HttpServer server;
    /** Where this request reached us, for the image addresses in answers. */
    String imageBase = "";

    public ShopBackend(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        load(dataDir.resolve("catalogue.txt"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/backend");
        new ShopBackend(dir).start(port);
        System.out.println("Shop backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public ShopBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- the catalogue file: one entry a line, its kind then tab-separated key=value fields ----

    void load(Path file) throws IOException {
        Category category = null;
        Product product = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t");
            Map<String, String> f = new HashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                f.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            switch (parts[0]) {
                case "setting":
                    settings.put(f.get("name"), f.get("value"));
                    break;
                case "category":
                    category = new Category();
                    category.id = f.get("id");
                    category.name = f.get("name");
                    categories.add(category);
                    break;
                case "slider":
                    category.sliders.add(f.get("name"));
                    break;
                case "product":
                    product = new Product();
                    product.id = f.get("id");
                    product.title = f.get("title");
                    product.titleDescription = f.get("title_description");
                    product.description = f.get("description");
                    product.image = f.get("image");
                    product.price = Integer.parseInt(f.get("price"));
                    product.stock = Integer.parseInt(f.get("stock"));
                    product.category = category.name;
                    product.money = category.name.equals("Store");
                    category.products.add(product);
                    products.put(product.id, product);
                    break;
                case "size":
                case "color":
                    Choice c = new Choice();
                    c.id = f.get("id");
                    c.name = f.get("name");
                    (parts[0].equals("size") ? product.sizes : product.colors).add(c);
                    break;
                case "event":
                    Event e = new Event();
                    e.id = f.get("id");
                    e.name = f.get("name");
                    e.start = f.get("start");
                    e.end = f.get("end");
                    e.description = f.get("description");
                    product.events.add(e);
                    break;
                case "nutrition":
                    product.nutrition.add(f.get("text"));
                    break;
                case "page":
                    pages.put(f.get("slug"), obj("title", f.get("title"), "description", f.get("description")));
                    break;
                default:
                    throw new IOException("unknown entry: " + parts[0]);
            }
        }
    }

    int setting(String name) {
        return Integer.parseInt(settings.get(name));
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                serveImage(ex, path.substring("/uploads/".length()));
                return;
            }
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) {
                q.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            Map<String, Object> answer;
            synchronized (this) {
                imageBase = "http://" + ex.getRequestHeaders().getFirst("Host") + "/uploads/";
                answer = route(path.substring(path.lastIndexOf('/') + 1), q);
            }
            send(ex, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    json(failed("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] data = uploaded.get(name);
        Path file = dataDir.resolve("uploads").resolve(name).normalize();
        if (data == null && file.startsWith(dataDir.resolve("uploads")) && Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    Map<String, Object> route(String call, Map<String, String> q) {
        switch (call) {
            case "register":
                return register(q);
            case "login":
                return login(q);
        }
        User u = usersByToken.get(q.getOrDefault("token", ""));
        if (u == null) {
            return refusal("Invalid token, please log in again");
        }
        switch (call) {
            case "category_list":
                return categoryList(u);
            case "category_details":
                return categoryDetails(u, q);
            case "add_cart":
                return addCart(u, q);
            case "view_cart":
                return cart(u, ok("Cart"));
            case "remove_cart":
                return removeCart(u, q);
            case "reedeem":
                return redeem(u, q);
            case "promotionpaypal_transaction":
                return promotionPayment(u, q);
            case "paypal_transaction":
                return topUp(u, q);
            case "get_profile":
                return profile(u);
            case "update_profile":
                return updateProfile(u, q);
            case "view_review":
                return viewReview(u);
            case "post_review":
                return postReview(u, q);
            case "ordered_history":
                return put(ok("Orders"), "order_list", u.orders);
            case "transaction_history":
                return put(ok("Transactions"), "history_list", u.history);
            case "notification":
                return put(ok("Notifications"), "notification_list", u.notifications);
            case "cms":
                return cms(q);
            default:
                return failed("Unknown request: " + call);
        }
    }

    // ---- accounts ----

    Map<String, Object> register(Map<String, String> q) {
        String email = q.getOrDefault("email", "").trim();
        String password = q.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return failed("Please enter your e-mail and password");
        }
        if (usersByEmail.containsKey(email.toLowerCase())) {
            return failed("This e-mail is already registered");
        }
        if (!password.equals(q.getOrDefault("repassword", ""))) {
            return failed("Passwords do not match");
        }
        User u = new User();
        u.email = email;
        u.password = password;
        u.firstName = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        u.points = setting("start_points");
        usersByEmail.put(email.toLowerCase(), u);
        record(u, "Sign-up bonus", "+" + u.points, "Welcome! " + u.points + " points were added to your wallet");
        return session(u, "Registered successfully");
    }

    Map<String, Object> login(Map<String, String> q) {
        User u = usersByEmail.get(q.getOrDefault("email", "").trim().toLowerCase());
        if (u == null || !u.password.equals(q.get("password"))) {
            return failed("Invalid e-mail or password");
        }
        Map<String, Object> answer = session(u, "Login successful");
        answer.put("user", obj("firstName", u.firstName, "profile_image", image(u), "addressline1", u.address));
        return answer;
    }

    Map<String, Object> session(User u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, u);
        return put(ok(message), "token", token, "available_points", u.points, "count_redeem", u.toReview.size());
    }

    // ---- catalogue ----

    String price(Product p) {
        return p.money ? "$" + p.price : p.price + " Points";
    }

    String rating(Product p) {
        return String.valueOf(p.ratingCount == 0 ? 0 : Math.round((float) p.ratingSum / p.ratingCount));
    }

    List<Object> choices(List<Choice> list, String kind) {
        List<Object> out = new ArrayList<>();
        for (Choice c : list) {
            out.add(obj(kind + "_id", c.id, kind + "_name", c.name));
        }
        return out;
    }

    List<Object> events(Product p, User u) {
        List<Object> out = new ArrayList<>();
        for (Event e : p.events) {
            out.add(obj("event_id", e.id, "event_name", e.name, "event_start_date", e.start,
                    "event_end_date", e.end, "event_description", e.description,
                    "redeem", u.redeemedEvents.contains(p.id + "/" + e.id) ? "Yes" : "No"));
        }
        return out;
    }

    Map<String, Object> categoryList(User u) {
        List<Object> list = new ArrayList<>();
        for (Category c : categories) {
            List<Object> items = new ArrayList<>();
            for (Product p : c.products) {
                items.add(obj("id", p.id, "title", p.title, "title_description", p.titleDescription,
                        "image1", p.image, "image2", p.image, "image_thumbnail", p.image,
                        "product_points", price(p), "size", choices(p.sizes, "size"),
                        "color", choices(p.colors, "color"), "event", events(p, u), "rating", rating(p),
                        "label_image_url", p.stock > 0 ? "" : "soldout.png",
                        "redeem", u.redeemed.contains(p.id) ? "Yes" : "No"));
            }
            List<Object> sliders = new ArrayList<>();
            for (String s : c.sliders) {
                sliders.add(obj("name", s));
            }
            list.add(obj("id", c.id, "name", c.name, "product", items, "slider", sliders));
        }
        return put(ok("Categories"), "category", list);
    }

    Map<String, Object> categoryDetails(User u, Map<String, String> q) {
        Product p = products.get(q.getOrDefault("product_id", ""));
        if (p == null) {
            return refusal("No such product");
        }
        List<Object> nutrition = new ArrayList<>();
        for (String n : p.nutrition) {
            nutrition.add(obj("nutritious", n));
        }
        Map<String, Object> details = obj("category_name", p.category, "title", p.title,
                "title_description", p.titleDescription, "description", p.description, "image1", p.image,
                "image_thumbnail", p.image, "product_points", price(p), "rating", rating(p),
                "comments", p.comments, "event", events(p, u), "size", choices(p.sizes, "size"),
                "color", choices(p.colors, "color"), "nutrious", nutrition);
        return put(ok("Product"), "products", List.of(details));
    }

    // ---- cart ----

    boolean promotion(User u) {
        for (CartItem i : u.cart) {
            if (i.product.money) {
                return true;
            }
        }
        return false;
    }

    int subtotal(User u) {
        int sum = 0;
        for (CartItem i : u.cart) {
            sum += i.product.price;
        }
        return sum;
    }

    int shipping(User u) {
        return promotion(u) ? setting("shipping") : 0;
    }

    int total(User u) {
        return subtotal(u) + shipping(u);
    }

    /** The cart's figures; in a promotion cart the amounts are dollars and points stay untouched. */
    int balance(User u) {
        return promotion(u) ? u.points : u.points - total(u);
    }

    Map<String, Object> cart(User u, Map<String, Object> answer) {
        List<Object> items = new ArrayList<>();
        for (CartItem i : u.cart) {
            Product p = i.product;
            items.add(obj("cart_id", i.cartId, "product_id", p.id, "name", p.title,
                    "title_description", p.titleDescription, "image_thumbnail", p.image,
                    "product_points", p.price));
        }
        return put(answer, "cartItems", items, "cart_count", u.cart.size(), "total", total(u),
                "subtotal", subtotal(u), "shipingcharge", shipping(u), "available_points", u.points,
                "balance_points", balance(u), "promotion", promotion(u) ? "Yes" : "No");
    }

    Map<String, Object> addCart(User u, Map<String, String> q) {
        Product p = products.get(q.getOrDefault("product_id", ""));
        if (p == null) {
            return refusal("No such product");
        }
        String event = q.getOrDefault("event_id", "");
        int inCart = 0;
        for (CartItem i : u.cart) {
            if (i.product == p) {
                inCart++;
            }
        }
        // As the app expects, these two answer status "success" with the cart unchanged.
        if (p.stock - inCart <= 0) {
            return cart(u, ok("No stack"));
        }
        if (u.redeemed.contains(p.id)) {
            return cart(u, ok("Already Redeem"));
        }
        if (!u.cart.isEmpty() && promotion(u) != p.money) {
            return refusal("Please check out your cart before adding "
                    + (p.money ? "Store products" : "points products"));
        }
        CartItem item = new CartItem();
        item.cartId = String.valueOf(nextCartId++);
        item.product = p;
        item.eventId = event;
        u.cart.add(item);
        return cart(u, ok(String.valueOf(u.cart.size())));
    }

    Map<String, Object> removeCart(User u, Map<String, String> q) {
        CartItem item = cartItem(u, q.getOrDefault("cart_id", ""));
        if (item == null) {
            return refusal("No such cart item");
        }
        u.cart.remove(item);
        return cart(u, ok("Item removed from cart"));
    }

    CartItem cartItem(User u, String cartId) {
        for (CartItem i : u.cart) {
            if (i.cartId.equals(cartId)) {
                return i;
            }
        }
        return null;
    }

    /** The user's cart items named by the JSON array text ids, e.g. ["3","4"]. */
    List<CartItem> named(User u, String ids) {
        List<CartItem> items = new ArrayList<>();
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            CartItem i = cartItem(u, id);
            if (i != null && !items.contains(i)) {
                items.add(i);
            }
        }
        return items;
    }

    /** Takes the items out of the cart and the stock, and records each as an order to review. */
    void order(User u, List<CartItem> items, String status) {
        for (CartItem i : items) {
            u.cart.remove(i);
            i.product.stock--;
            u.redeemed.add(i.product.id);
            if (!i.eventId.isEmpty()) {
                u.redeemedEvents.add(i.product.id + "/" + i.eventId);
            }
            u.toReview.add(i.product.id);
            u.orders.add(0, obj("product_name", i.product.title, "order_status", status, "createdDate", now()));
        }
    }

    Map<String, Object> redeem(User u, Map<String, String> q) {
        List<CartItem> items = named(u, q.getOrDefault("cart_ids", ""));
        if (items.isEmpty()) {
            return failed("Your cart is empty");
        }
        if (u.address.isEmpty()) {
            return failed("Please fill your address");
        }
        int cost = 0;
        for (CartItem i : items) {
            cost += i.product.price;
        }
        if (cost > u.points) {
            return failed("You need " + cost + " points but have " + u.points);
        }
        u.points -= cost;
        order(u, items, "Processing");
        record(u, "Redeem", "-" + cost, "You redeemed " + items.size() + " product(s) for " + cost + " points");
        return put(ok("Redeemed successfully"), "count_redeem", u.toReview.size(), "cart_count", u.cart.size(),
                "available_points", u.points, "total", total(u), "balance_points", balance(u));
    }

    Map<String, Object> promotionPayment(User u, Map<String, String> q) {
        List<CartItem> items = named(u, q.getOrDefault("cart_ids", ""));
        if (u.address.isEmpty()) {
            return failed("Please fill your address");
        }
        int amount = shipping(u);
        for (CartItem i : items) {
            amount += i.product.price;
        }
        order(u, items, "Paid");
        record(u, "PayPal purchase $" + amount, "0", "Your payment of $" + amount + " was received");
        return put(ok("Payment received"), "available_points", u.points, "count_redeem", u.toReview.size(),
                "cart_count", u.cart.size());
    }

    Map<String, Object> topUp(User u, Map<String, String> q) {
        double amount = Double.parseDouble(q.getOrDefault("amount", ""));
        int added = (int) Math.round(amount * setting("topup_points_per_unit"));
        u.points += added;
        record(u, "Top up " + q.getOrDefault("currency_code", "") + " " + q.get("amount"), "+" + added,
                added + " points were added to your wallet");
        return put(ok(added + " points added"), "available_points", u.points, "balance_points", balance(u),
                "total", total(u));
    }

    // ---- profile, reviews, history, pages ----

    /** The user's photo as a full address, or "" when there is none. */
    String image(User u) {
        return u.image.isEmpty() ? "" : imageBase + u.image;
    }

    Map<String, Object> profile(User u) {
        Map<String, Object> user = obj("email", u.email, "firstName", u.firstName, "phone", u.phone,
                "addressline1", u.address, "country", u.country, "gender", u.gender, "dob", u.dob,
                "profile_image", image(u), "user_points", u.points);
        return put(ok("Profile"), "user", user, "cart_count", u.cart.size(), "count_redeem", u.toReview.size(),
                "available_points", u.points);
    }

    Map<String, Object> updateProfile(User u, Map<String, String> q) {
        String image = q.getOrDefault("image", "");
        if (!image.isEmpty()) {
            byte[] data = Base64.getMimeDecoder().decode(image);
            String name = "profile_" + UUID.randomUUID() + ".jpg";
            uploaded.put(name, data);
            u.image = name;
        }
        u.firstName = q.getOrDefault("name", u.firstName);
        u.phone = q.getOrDefault("phone", u.phone);
        u.address = q.getOrDefault("address", u.address);
        u.country = q.getOrDefault("country", u.country);
        u.dob = q.getOrDefault("dob", u.dob);
        u.gender = q.getOrDefault("gender", u.gender);
        return ok("Profile updated successfully");
    }

    Map<String, Object> viewReview(User u) {
        List<Object> list = new ArrayList<>();
        for (String id : u.toReview) {
            Product p = products.get(id);
            list.add(obj("id", p.id, "title", p.title, "title_description", p.titleDescription, "image2", p.image));
        }
        return put(ok("Reviews"), "redeem_product", list, "count_redeem", u.toReview.size());
    }

    Map<String, Object> postReview(User u, Map<String, String> q) {
        String id = q.getOrDefault("product_id", "");
        int rating;
        try {
            rating = Integer.parseInt(q.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            return failed("Please give a rating from 1 to 5");
        }
        Product p = products.get(id);
        p.ratingSum += rating;
        p.ratingCount++;
        p.comments.add(0, obj("comment", q.getOrDefault("comment", ""), "profile_image", image(u),
                "firstName", u.firstName, "createdDate", now()));
        u.toReview.remove(id);
        int points = setting("review_points");
        u.points += points;
        record(u, "Review", "+" + points, "Thanks for reviewing " + p.title + ": " + points + " points added");
        return put(ok("Thanks for your review, " + points + " points added"), "available_points", u.points,
                "total", total(u), "balance_points", balance(u), "count_redeem", u.toReview.size());
    }

    Map<String, Object> cms(Map<String, String> q) {
        Map<String, Object> page = pages.get(q.getOrDefault("slug", ""));
        if (page == null) {
            return failed("No such page");
        }
        return put(ok("Page"), "content", List.of(page));
    }

    void record(User u, String type, String points, String notification) {
        u.history.add(0, obj("createdDate", now(), "type", type, "transction_point", points));
        u.notifications.add(0, obj("message", notification));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- answers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> put(Map<String, Object> m, Object... kv) {
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> ok(String message) {
        return obj("status", "success", "message", message);
    }

    static Map<String, Object> failed(String message) {
        return obj("status", "failed", "message", message);
    }

    /** A refusal that still carries the keys the app reads before it looks at status. */
    static Map<String, Object> refusal(String message) {
        return put(failed(message), "products", List.of(), "order_list", List.of(), "history_list", List.of(),
                "notification_list", List.of(), "cartItems", List.of(), "cart_count", "0", "total", "0",
                "subtotal", "0", "shipingcharge", "0", "available_points", "0", "balance_points", "0",
                "promotion", "No");
    }

    /** JSON text in which every scalar is a string, as the app reads them. */
    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object value) {
        if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, e.getKey());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                write(sb, list.get(i));
            }
            sb.append(']');
        } else {
            String s = value == null ? "" : value.toString();
            sb.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
