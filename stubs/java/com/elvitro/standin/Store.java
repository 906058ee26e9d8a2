// Stand-in for the app's backend: its state, in memory, seeded from /standin/seed.json.
package com.elvitro.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users are general records (field name to value, the names the beans use); view() is what answers show of one.
 * Access is serialised by BackendServer, so nothing here locks.
 */
public class Store {

    private static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("password", "third_type", "appid"));

    public final JsonObject seed;
    public final List<Map<String, Object>> users = new ArrayList<>();
    /** System messages, newest last: uid, title, msg, create_at (read by /getMsg). */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Complaints and suggestions sent by /advice: uid, tousu, jianyi, create_at. */
    public final List<Map<String, Object>> advice = new ArrayList<>();
    /** Posts, newest last: id (a number), uid, summary, pics (List of URLs), create_at. */
    public final List<Map<String, Object>> posts = new ArrayList<>();
    /** Likes: uid (who liked), member (uid liked) or post (id of the post liked). */
    public final List<Map<String, Object>> fabulous = new ArrayList<>();
    /** Demands (uid: who published), sign-ups to them (uid: who signed up), bookings (uid: hirer, worker: member) and wallet entries (uid, title, money, create_at). */
    public final List<Map<String, Object>> demands = new ArrayList<>();
    public final List<Map<String, Object>> signs = new ArrayList<>();
    public final List<Map<String, Object>> books = new ArrayList<>();
    public final List<Map<String, Object>> bills = new ArrayList<>();
    /** Host applications: uid, status (0 under review, 1 approved), head_image and the other applyHost fields; money and deposit_money once approved. */
    public final List<Map<String, Object>> hosts = new ArrayList<>();
    /** Orders paid through Payments other than demands and bookings: VIP orders of /buyVip (order_no, uid, amount, ...) and bookings of wedding styles and hosts (order_code, uid, wedding_id or host_id, city, conduct_date, address, wedding_price, money, requirement, create_at). */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Request.Upload> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 1001;

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store seeded() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /standin/seed.json", e);
        }
    }

    /** The first user whose field equals value (compared as text), or null. */
    public Map<String, Object> user(String field, String value) {
        return find(users, field, value);
    }

    /** The first row whose field equals value (compared as text), or null. */
    public static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> m : rows) {
            if (value.equals(String.valueOf(m.get(field)))) {
                return m;
            }
        }
        return null;
    }

    public Map<String, Object> addUser(String phone, String password, String nickname, String headimg) {
        int uid = nextUid++;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", uid);
        u.put("current_uid", uid);
        u.put("token", newToken());
        u.put("phone", phone);
        u.put("password", password);
        u.put("nickname", nickname);
        u.put("username", "");
        u.put("headimg", headimg);
        u.put("real_headimg", "");
        u.put("sex", "");
        u.put("city", "");
        u.put("authed", 0);
        u.put("user_type", -1);
        u.put("employer", 0);
        u.put("vip_level", 0);
        u.put("vip_date", "");
        u.put("money", 0);
        u.put("star", 0);
        u.put("likes", 0);
        u.put("create_at", now());
        users.add(u);
        return u;
    }

    /** Tells uid of something that happened to them (a sign-up, a booking, a payment, ...). */
    public void message(Object uid, String title, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(uid));
        m.put("title", title);
        m.put("msg", msg);
        m.put("create_at", now());
        messages.add(m);
    }

    public static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<>(user);
        v.keySet().removeAll(HIDDEN);
        return v;
    }

    public String newToken() {
        return String.format("%032x", new BigInteger(128, random));
    }

    public String newCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        return code;
    }

    /** The code last sent to phone for type (what the SMS carried), or null. */
    public synchronized String sentCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /** Removes and returns the code last sent to phone for type, or null. */
    public String takeCode(String phone, String type) {
        return codes.remove(phone + "|" + type);
    }

    /** Keeps the upload and returns the name it is served under. */
    public String putFile(Request.Upload f) {
        int dot = f.filename.lastIndexOf('.');
        String name = newToken().substring(0, 16) + (dot < 0 ? "" : f.filename.substring(dot).toLowerCase());
        files.put(name, f);
        return name;
    }

    public Request.Upload file(String name) {
        return files.get(name);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
