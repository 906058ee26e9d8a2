// Stand-in for the app's backend: demands (publish, lists, detail), sign-ups and the bridesmaid/groomsman application.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.answer;
import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Demands {

    private static final int PAGE = 10;

    private Demands() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/api/NewApp/publish", r -> publish(st, r));
        s.on("/api/project/publishesComplete", r -> list(st, r, false));
        s.on("/api/project/havePublishes", r -> list(st, r, true));
        s.on("/getPublishes", r -> list(st, r, false));
        s.on("/api/NewApp/publishDetail", r -> detail(st, r));
        s.on("/signUpPublish", r -> signUp(st, r));
        s.on("/api/user/authIdentity", r -> authIdentity(st, r));
        s.on("/api/reward/authSubmit", r -> authSubmit(st, r));
        s.on("/getStarPrice", r -> ok("", st.seed.getAsJsonArray("starPrices")));
    }

    static int num(Object o) {
        String v = o == null ? "" : String.valueOf(o);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** A copy of the given fields of row. */
    static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, row.get(f));
        }
        return m;
    }

    /** Page p (from 1, PAGE rows each) of rows. */
    static <T> List<T> page(List<T> rows, String p) {
        int from = Math.min(rows.size(), (Math.max(1, num(p)) - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    static Object avatar(Map<String, Object> u) {
        return String.valueOf(u.get("real_headimg")).isEmpty() ? u.get("headimg") : u.get("real_headimg");
    }

    /** The daily price of a star level from the seed, "0" when none is asked. */
    static String price(Store st, String star) {
        for (JsonElement e : st.seed.getAsJsonArray("starPrices")) {
            if (e.getAsJsonObject().get("star").getAsString().equals(star)) {
                return e.getAsJsonObject().get("price").getAsString();
            }
        }
        return "0";
    }

    private static Object publish(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("登录已失效，请重新登录");
        }
        int man = num(r.param("man"));
        int women = num(r.param("women"));
        if (r.param("city").isEmpty() || r.param("date").isEmpty() || r.param("address").isEmpty() || man + women == 0) {
            return fail("请填写完整的需求信息");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", st.demands.size() + 1);
        d.put("order_no", "XQ" + System.currentTimeMillis() + d.get("id"));
        d.put("uid", u.get("uid"));
        for (String f : new String[]{"city", "date", "address", "remark", "deposit"}) {
            d.put(f, r.param(f));
        }
        d.put("man", man);
        d.put("women", women);
        d.put("man_price", price(st, r.param("man_star")));
        d.put("women_price", price(st, r.param("women_star")));
        d.put("status", 1);
        d.put("create_at", Store.now());
        st.demands.add(d);
        return ok("发布成功", d.get("order_no"));
    }

    /** Demands of city_name ("", blank or 全国: every city), newest first, only those still open if asked; code -1 for an empty page. */
    private static Object list(Store st, Request r, boolean open) {
        String city = r.param("city_name").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.demands.size() - 1; i >= 0; i--) {
            Map<String, Object> d = st.demands.get(i);
            if ((city.isEmpty() || city.equals("全国") || city.equals(d.get("city"))) && (!open || num(d.get("status")) == 1)) {
                rows.add(pick(d, "id", "status", "address", "date", "create_at", "man", "women", "man_price", "women_price"));
            }
        }
        rows = page(rows, r.param("p"));
        return rows.isEmpty() ? answer(-1, "暂无数据", rows) : ok("", rows);
    }

    private static Object detail(Store st, Request r) {
        Map<String, Object> d = Store.find(st.demands, "id", r.param("id"));
        if (d == null) {
            return fail("需求不存在");
        }
        Map<String, Object> owner = st.user("uid", String.valueOf(d.get("uid")));
        Map<String, Object> me = st.user("token", r.param("token"));
        Object myUid = me == null ? null : me.get("uid");
        Map<String, Object> v = pick(d, "create_at", "city", "date", "address", "remark", "women", "women_price", "man", "man_price");
        v.putAll(pick(owner, "nickname", "headimg", "authed"));
        v.put("weekday", weekday(String.valueOf(d.get("date"))));
        List<Object> signer = new ArrayList<>();
        int isSign = 0;
        for (Map<String, Object> s : st.signs) {
            if (s.get("publish_id").equals(d.get("id"))) {
                signer.add(avatar(st.user("uid", String.valueOf(s.get("uid")))));
                isSign |= s.get("uid").equals(myUid) ? 1 : 0;
            }
        }
        v.put("signer", signer);
        v.put("isSign", isSign);
        v.put("isUser", d.get("uid").equals(myUid) ? 1 : 0);
        return ok("", v);
    }

    private static String weekday(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-M-d").parse(date));
            return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (Exception e) {
            return "";
        }
    }

    private static Object signUp(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        Map<String, Object> d = Store.find(st.demands, "id", r.param("id"));
        if (u == null) {
            return fail("请先登录");
        }
        if (d == null) {
            return fail("需求不存在");
        }
        int type = num(u.get("user_type"));
        if (type != 0 && type != 1) {
            return fail("请先认证伴娘伴郎");
        }
        if (u.get("uid").equals(d.get("uid"))) {
            return fail("不能报名自己发布的需求");
        }
        if (num(d.get("status")) != 1) {
            return fail("该需求已结束");
        }
        if (num(d.get(type == 0 ? "women" : "man")) == 0) {
            return fail(type == 0 ? "该需求不需要伴娘" : "该需求不需要伴郎");
        }
        for (Map<String, Object> s : st.signs) {
            if (s.get("publish_id").equals(d.get("id")) && s.get("uid").equals(u.get("uid"))) {
                return fail("您已报名该需求");
            }
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", st.signs.size() + 1);
        s.put("publish_id", d.get("id"));
        s.put("uid", u.get("uid"));
        s.put("user_type", type);
        s.put("confirm", 0);
        s.put("complete", 0);
        s.put("summary_shen", 0);
        s.put("pics", new ArrayList<>());
        s.put("create_at", Store.now());
        st.signs.add(s);
        st.message(d.get("uid"), "报名通知", u.get("nickname") + "报名了您" + d.get("date") + "的需求");
        return ok("报名成功", null);
    }

    /** The application is accepted at once: the stand-in has no reviewer. */
    private static Object authIdentity(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        String type = r.param("auth_user_type");
        if (!type.equals("0") && !type.equals("1")) {
            return fail("请选择认证类型");
        }
        for (String f : new String[]{"birth", "height", "weight", "city", "part_time", "real_headimg"}) {
            u.put(f, r.param(f));
        }
        u.put("photos", Arrays.asList(r.param("photos").split(",")));
        if (!r.param("username").isEmpty()) {
            u.put("username", r.param("username"));
            u.put("id_card", r.param("id_card"));
            u.put("authed", 1);
        }
        u.put("user_type", num(type));
        u.put("sex", type.equals("0") ? "女" : "男");
        return ok("提交成功", null);
    }

    /** Real-name verification, accepted at once like authIdentity. */
    private static Object authSubmit(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        if (r.param("username").trim().isEmpty() || r.param("id_card").trim().isEmpty()) {
            return fail("请填写姓名和身份证号");
        }
        u.put("username", r.param("username"));
        u.put("id_card", r.param("id_card"));
        u.put("authed", 1);
        return ok("认证成功", null);
    }
}
