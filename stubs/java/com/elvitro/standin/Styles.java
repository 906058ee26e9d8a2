// Stand-in for the app's backend: wedding styles (the seed's weddings) and approved hosts, their pages, and their bookings as orders.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.Demands.num;
import static com.elvitro.standin.Demands.page;
import static com.elvitro.standin.Demands.pick;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Styles {

    private static final String[] ORDER = {"city", "conduct_date", "address", "wedding_price", "money", "requirement"};

    private Styles() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/api/reward/moreWedding", r -> ok("", page(Tabs.catalogue(s, r, "weddings", "image"), r.param("page"))));
        s.on("/api/reward/moreHost", r -> ok("", page(hosts(st), r.param("page"))));
        s.on("/api/reward/getIdWedding", r -> {
            JsonObject w = wedding(s, r, r.param("id"));
            return w == null ? fail("该婚礼风格不存在") : ok("", w);
        });
        s.on("/api/reward/getIdHost", r -> {
            Map<String, Object> h = host(st, r.param("id"));
            if (h == null) {
                return fail("该主持人不存在");
            }
            Map<String, Object> v = pick(h, "head_image", "name", "money", "deposit_money", "synopsis");
            v.put("city", cityName(st, h.get("city")));
            return ok("", v);
        });
        s.on("/api/reward/makeWedding", r -> order(st, r, "wedding_id", wedding(s, r, r.param("wedding_id"))));
        s.on("/api/reward/makeHost", r -> order(st, r, "host_id", host(st, r.param("host_id"))));
    }

    /** Approved hosts (status 1), as list rows: id is the host's uid. */
    static List<Object> hosts(Store st) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : st.hosts) {
            if (num(h.get("status")) == 1) {
                Map<String, Object> v = pick(h, "uid", "name", "head_image", "money");
                v.put("id", v.remove("uid"));
                v.put("city", cityName(st, h.get("city")));
                out.add(v);
            }
        }
        return out;
    }

    private static Map<String, Object> host(Store st, String id) {
        Map<String, Object> h = Store.find(st.hosts, "uid", id);
        return h != null && num(h.get("status")) == 1 ? h : null;
    }

    private static JsonObject wedding(BackendServer s, Request r, String id) {
        for (JsonObject w : Tabs.catalogue(s, r, "weddings", "image")) {
            if (w.get("id").getAsString().equals(id)) {
                if (w.has("video")) {
                    w.addProperty("video", Accounts.base(s, r) + w.get("video").getAsString());
                    w.addProperty("video_image", Accounts.base(s, r) + w.get("video_image").getAsString());
                }
                return w;
            }
        }
        return null;
    }

    /** The seed's name of a city id (hosts store the id they applied with), else the id. */
    private static String cityName(Store st, Object id) {
        String name = Cities.name(st, String.valueOf(id));
        return name == null ? String.valueOf(id) : name;
    }

    /** A booking of a wedding style or host (field names the target) by the user with user_id = current_uid; answers its order code. */
    private static Object order(Store st, Request r, String field, Object target) {
        Map<String, Object> u = st.user("current_uid", r.param("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        if (target == null) {
            return fail(field.equals("host_id") ? "该主持人不存在" : "该婚礼风格不存在");
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_code", (field.equals("host_id") ? "ZC" : "HL") + System.currentTimeMillis() + (st.orders.size() + 1));
        o.put("uid", u.get("uid"));
        o.put(field, r.param(field));
        for (String f : ORDER) {
            o.put(f, r.param(f));
        }
        o.put("order_no", o.get("order_code"));
        o.put("amount", r.param("money"));
        o.put("create_at", Store.now());
        st.orders.add(o);
        st.message(u.get("uid"), "预约通知", "您的预约已提交，订单号" + o.get("order_code"));
        if (target instanceof Map) {
            st.message(((Map<?, ?>) target).get("uid"), "预约通知", "您有新的主持预约：" + r.param("conduct_date"));
        }
        return ok("预约成功", Collections.singletonMap("order_code", o.get("order_code")));
    }
}
