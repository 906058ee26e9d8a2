// Stand-in for the app's backend: the three-step bridesmaid/groomsman application, the member lists and the old pages' counts.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Identities {

    private static final String[] FIELDS = {"birth", "height", "weight", "city", "part_time", "photos", "wechat_img",
            "real_headimg", "username", "id_card", "id_img", "id_img2"};

    private Identities() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/authIdentity", r -> authIdentity(st, r));
        s.on("/getWomenList", r -> ok("", members(st, r, 0)));
        s.on("/getManList", r -> ok("", members(st, r, 1)));
        s.on("/api/reward/getMemberCount", r -> ok("", members(st, null, -1).size()));
        s.on("/getMemberInfos", r -> {
            Map<String, Object> u = st.user("phone", r.param("phone"));
            Map<String, Object> v = u == null ? null : Store.view(u);
            return v == null || v.remove("token") == null ? fail("用户不存在") : ok("", v);
        });
        s.on("/getMsgCount", r -> ok("", count(st.messages, "uid", r)));
        s.on("/hirePublishCount", r -> ok("", count(st.demands, "uid", r)));
        s.on("/signCount", r -> ok("", count(st.signs, "uid", r)));
        s.on("/hireBookCount", r -> ok("", count(st.books, "uid", r)));
        s.on("/bookCount", r -> ok("", count(st.books, "worker", r)));
        s.on("/api/reward/getHost", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : st.hosts) {
                if ("1".equals(String.valueOf(h.get("status")))) {
                    out.add(Collections.singletonMap("head_image", h.get("head_image")));
                }
            }
            return ok("", out);
        });
    }

    /** How many rows of uid (the request's) there are, as text. */
    private static String count(List<Map<String, Object>> rows, String field, Request r) {
        int n = 0;
        for (Map<String, Object> m : rows) {
            n += r.param("uid").equals(String.valueOf(m.get(field))) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /** Accepted at once (the stand-in has no reviewer): the user becomes a bridesmaid (0) or groomsman (1). */
    private static Object authIdentity(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        String type = r.param("auth_user_type");
        if (!type.equals("0") && !type.equals("1")) {
            return fail("请选择认证类型");
        }
        for (String f : FIELDS) {
            if (r.param(f).isEmpty() && !f.equals("wechat_img")) {
                return fail("请完善资料");
            }
        }
        for (String f : FIELDS) {
            u.put(f, r.param(f));
        }
        String city = Cities.name(st, r.param("city"));
        if (city != null) {
            u.put("city", city);
        }
        u.put("user_type", Integer.parseInt(type));
        u.put("authed", 1);
        u.put("sex", type.equals("0") ? "女" : "男");
        st.message(u.get("uid"), "认证通知", type.equals("0") ? "您已成为伴娘，可以接单赚钱了" : "您已成为伴郎，可以接单赚钱了");
        return ok("提交成功", null);
    }

    static Object age(Map<String, Object> u) {
        String birth = String.valueOf(u.getOrDefault("birth", ""));
        return birth.length() < 4 ? "" : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
    }

    /** Page p of the members of type (0 bridesmaids, 1 groomsmen; -1 both, every page) in city_name ("" or 全国: all). */
    private static List<Map<String, Object>> members(Store st, Request r, int type) {
        String city = r == null ? "" : r.param("city_name").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : st.users) {
            int t = Integer.parseInt(String.valueOf(u.get("user_type")));
            if ((type < 0 ? t == 0 || t == 1 : t == type) && (city.isEmpty() || city.equals("全国") || city.equals(u.get("city")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String f : new String[]{"uid", "username", "real_headimg", "height", "city"}) {
                    m.put(f, u.get(f));
                }
                m.put("age", age(u));
                out.add(m);
            }
        }
        if (r == null) {
            return out;
        }
        return Demands.page(out, r.param("p"));
    }
}
