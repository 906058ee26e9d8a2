// Stand-in for the app's backend: what the main screen's five tabs load (ads, member counts and lists, circle posts, wedding styles, hosts, my profile and services).
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.answer;
import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.Demands.avatar;
import static com.elvitro.standin.Demands.num;
import static com.elvitro.standin.Demands.page;
import static com.elvitro.standin.Demands.pick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Tabs {

    private Tabs() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/getAds", r -> ok("", catalogue(s, r, "ads", "logo", "url")));
        s.on("/api/reward/recommendWedding", r -> ok("", catalogue(s, r, "weddings", "image")));
        s.on("/api/project/getMemberCount", r -> ok("", members(st, r.param("city_name"), -1).size()));
        s.on("/api/reward/getNewMember", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : members(st, "", -1)) {
                out.add(0, Collections.singletonMap("headimg", avatar(u)));
            }
            return ok("", out);
        });
        s.on("/api/user/queryBridesmaid", r -> queryMembers(st, r));
        s.on("/api/newApp/recommend", r -> circle(st, r, ""));
        s.on("/api/newApp/local", r -> circle(st, r, r.param("city")));
        s.on("/api/reward/recommendHost", r -> ok("", Styles.hosts(st)));
        s.on("/api/user/getMemberInfos", r -> {
            Map<String, Object> u = st.user("token", r.param("token"));
            return u == null ? fail("请先登录") : ok("", Store.view(u));
        });
        s.on("/api/user/myPublish", r -> services(st, r, 1));
        s.on("/api/newApp/myBook", r -> services(st, r, 3));
        // History: the rows of myPublish and myBook whose service is over (done or cancelled).
        s.on("/api/user/myHistoryPublish", r -> {
            Map<String, Object> me = st.user("token", r.param("token"));
            if (me == null) {
                return fail("请先登录");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (int sign : new int[]{1, 3}) {
                for (Map<String, Object> v : rows(st, me, sign)) {
                    int status = num(v.get(sign == 1 ? "status" : "complete"));
                    if (sign == 1 ? status == 4 || status == -1 : status == 3 || status == -2) {
                        out.add(v);
                    }
                }
            }
            return ok("", page(out, r.param("p")));
        });
    }

    /** The seed's list name, its link fields made absolute. */
    static List<JsonObject> catalogue(BackendServer s, Request r, String name, String... links) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store().seed.getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String l : links) {
                o.addProperty(l, Accounts.base(s, r) + o.get(l).getAsString());
            }
            out.add(o);
        }
        return out;
    }

    private static boolean inCity(String city, Object of) {
        city = city.trim();
        return city.isEmpty() || city.equals("全国") || city.equals(of);
    }

    /** Bridesmaids (type 0), groomsmen (1) or both (-1) of city. */
    private static List<Map<String, Object>> members(Store st, String city, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : st.users) {
            int t = num(u.get("user_type"));
            if ((type < 0 ? t == 0 || t == 1 : t == type) && inCity(city, u.get("city"))) {
                out.add(u);
            }
        }
        return out;
    }

    private static Object queryMembers(Store st, Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : page(members(st, r.param("city_name"), num(r.param("type"))), r.param("p"))) {
            Map<String, Object> v = pick(u, "username", "city", "token");
            v.put("real_headimg", avatar(u));
            v.put("age", Identities.age(u));
            v.put("price", Demands.price(st, String.valueOf(u.get("star"))));
            out.add(v);
        }
        return ok("", out);
    }

    /** Posts newest first (of authors in city, "" for all); fabulous = its likes (fabulous rows with post = its id), num = liked by me. */
    private static Object circle(Store st, Request r, String city) {
        Map<String, Object> me = st.user("token", r.param("token"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.posts.size() - 1; i >= 0; i--) {
            Map<String, Object> p = st.posts.get(i);
            Map<String, Object> u = st.user("uid", String.valueOf(p.get("uid")));
            if (inCity(city, u.get("city"))) {
                Map<String, Object> v = pick(p, "id", "summary", "pics", "create_at");
                v.putAll(pick(u, "username", "vip_level", "user_type", "city", "token"));
                v.put("real_headimg", avatar(u));
                v.put("age", Identities.age(u));
                v.put("animals", u.getOrDefault("animals", ""));
                v.put("img", ((List<?>) p.get("pics")).get(0));
                int likes = 0;
                int liked = 0;
                for (Map<String, Object> f : st.fabulous) {
                    if (p.get("id").equals(f.get("post"))) {
                        likes++;
                        liked |= me != null && f.get("uid").equals(me.get("uid")) ? 1 : 0;
                    }
                }
                v.put("num", liked);
                v.put("fabulous", likes);
                rows.add(v);
            }
        }
        rows = page(rows, r.param("page"));
        return rows.isEmpty() ? answer(-1, "暂无数据", rows) : ok("", rows);
    }

    private static Object services(Store st, Request r, int sign) {
        Map<String, Object> me = st.user("token", r.param("token"));
        return me == null ? fail("请先登录") : ok("", rows(st, me, sign));
    }

    /** My rows of the service list, newest first: from sign (1: my demands and sign-ups; 3: my bookings and orders received). */
    private static List<Map<String, Object>> rows(Store st, Map<String, Object> me, int sign) {
        Object uid = me.get("uid");
        List<Map<String, Object>> out = new ArrayList<>();
        if (sign == 1) {
            for (Map<String, Object> d : st.demands) {
                if (d.get("uid").equals(uid)) {
                    out.add(demandRow(st, d, d, 1));
                }
            }
            for (Map<String, Object> s : st.signs) {
                if (s.get("uid").equals(uid)) {
                    out.add(demandRow(st, Store.find(st.demands, "id", String.valueOf(s.get("publish_id"))), s, 2));
                }
            }
        } else {
            for (Map<String, Object> b : st.books) {
                boolean hirer = b.get("uid").equals(uid);
                if (hirer || b.get("worker").equals(uid)) {
                    Map<String, Object> other = st.user("uid", String.valueOf(b.get(hirer ? "worker" : "uid")));
                    Map<String, Object> v = pick(b, "id", "complete", "summary_shen", "date", "address", "create_at");
                    v.put("sign", hirer ? 3 : 4);
                    v.put("user_type", other.get("user_type"));
                    v.put("username", Services.name(other));
                    v.put("pics", other.getOrDefault("photos", new ArrayList<>()));
                    out.add(v);
                }
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** A demand as a row of sign 1 (row = the demand) or 2 (row = my sign-up). */
    private static Map<String, Object> demandRow(Store st, Map<String, Object> d, Map<String, Object> row, int sign) {
        Map<String, Object> v = pick(d, "status", "women", "man", "date", "address");
        v.putAll(pick(row, "id", "create_at"));
        v.put("sign", sign);
        List<Object> signer = new ArrayList<>();
        for (Map<String, Object> s : st.signs) {
            if (s.get("publish_id").equals(d.get("id"))) {
                signer.add(avatar(st.user("uid", String.valueOf(s.get("uid")))));
            }
        }
        v.put("signer", signer);
        return v;
    }
}
