// Stand-in for the app's backend: profile and identity edits, password change, account cancellation,
// complaints, system messages and the latest app version.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Profiles {

    private static final List<String> PROFILE = Arrays.asList("headimg", "sex", "nickname");
    private static final String[] IDENTITY = {"real_headimg", "birth", "height", "weight", "wechat_img"};

    private Profiles() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/changeProfile", r -> changeProfile(st, r));
        s.on("/changePassword", r -> changePassword(st, r));
        s.on("/api/reward/cancellation", r -> cancellation(st, r));
        s.on("/advice", r -> advice(st, r));
        s.on("/getMsg", r -> messages(st, r));
        s.on("/findIdentity", r -> findIdentity(st, r));
        s.on("/updateIdentity", r -> updateIdentity(st, r));
        s.on("/getLatestVersion", r -> {
            JsonObject v = st.seed.getAsJsonObject("version").deepCopy();
            v.addProperty("apk_file_url", Accounts.base(s, r) + v.remove("apk").getAsString());
            return ok("", v);
        });
    }

    private static Object changeProfile(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        if (!PROFILE.contains(r.param("field"))) {
            return fail("不支持修改该项");
        }
        u.put(r.param("field"), r.param("value"));
        return ok("修改成功", null);
    }

    private static Object changePassword(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        if (!u.get("password").equals(r.param("old_password"))) {
            return fail("原密码错误");
        }
        if (r.param("password").isEmpty()) {
            return fail("请输入新密码");
        }
        u.put("password", r.param("password"));
        st.message(u.get("uid"), "密码修改", "您的登录密码已修改，如非本人操作请及时找回密码。");
        return ok("修改成功", null);
    }

    private static Object cancellation(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        st.users.remove(u);
        return ok("注销成功", null);
    }

    private static Object advice(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        Map<String, Object> a = new LinkedHashMap<>(r.params);
        a.put("create_at", Store.now());
        st.advice.add(a);
        st.message(u.get("uid"), "投诉建议", "您的投诉建议已收到，我们会尽快处理。");
        return ok("提交成功", null);
    }

    /** The user's messages, newest first, 10 a page from p=1. */
    private static Object messages(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>(st.messages.get(i));
            if (m.get("uid").equals(String.valueOf(u.get("uid")))) {
                String at = (String) m.get("create_at");
                m.put("month", Integer.parseInt(at.substring(5, 7)));
                m.put("day", Integer.parseInt(at.substring(8, 10)));
                mine.add(m);
            }
        }
        return ok("", Demands.page(mine, r.param("p")));
    }

    private static Object findIdentity(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : IDENTITY) {
            d.put(k, u.getOrDefault(k, ""));
        }
        d.put("city", u.getOrDefault("city_id", ""));
        d.put("city_name", u.get("city"));
        d.put("part_time", u.getOrDefault("part_time", 0));
        d.put("photos", u.getOrDefault("photos", new ArrayList<>()));
        return ok("", d);
    }

    private static Object updateIdentity(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        for (String k : IDENTITY) {
            u.put(k, r.param(k));
        }
        String city = Cities.name(st, r.param("city"));
        if (city != null) {
            u.put("city_id", r.param("city"));
            u.put("city", city);
        }
        u.put("part_time", r.param("part_time"));
        u.put("photos", Arrays.asList(r.param("photos").split(",")));
        return ok("修改成功", null);
    }
}
