// Stand-in for the app's backend: the other version's lists of sign-ups, orders, bookings and demands by status, its
// pick, reports, evaluations and withdrawals by method, over the demands, sign-ups, bookings and wallet of Demands
// and Services.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.Demands.avatar;
import static com.elvitro.standin.Demands.num;
import static com.elvitro.standin.Demands.pick;
import static com.elvitro.standin.Services.name;
import static com.elvitro.standin.Services.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Orders {

    private static final int OPEN = 0;
    private static final int DONE = 1;
    private static final int CANCELED = 2;

    private Orders() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/allToCompleteSign", r -> signs(st, r, OPEN));
        s.on("/myComplete", r -> signs(st, r, DONE));
        s.on("/myHireCanceledPublish", r -> signs(st, r, CANCELED));
        s.on("/toConfirmBook", r -> books(st, r, "worker", b -> done(b) == 0));
        s.on("/allToCompleteBook", r -> books(st, r, "worker", Services::open));
        s.on("/completedBook", r -> books(st, r, "worker", b -> done(b) == 3));
        s.on("/canceledBook", r -> books(st, r, "worker", b -> done(b) == -2));
        s.on("/hireToConfirmBook", r -> books(st, r, "uid", b -> done(b) == 0));
        s.on("/hireToCompleteBook", r -> books(st, r, "uid", Services::open));
        s.on("/hireCompletedBook", r -> books(st, r, "uid", b -> done(b) == 3));
        s.on("/hireToCommentBook", r -> books(st, r, "uid", b -> done(b) == 3 && b.get("comment") == null));
        s.on("/hireCanceledBook", r -> books(st, r, "uid", b -> done(b) == -2));
        s.on("/hireToConfirmPublish", r -> demands(st, r, d -> num(d.get("status")) == 1));
        s.on("/hireConfirmedPublish", r -> demands(st, r, d -> num(d.get("status")) == 4));
        s.on("/hireToCommentPublish", r -> demands(st, r, d -> num(d.get("status")) == 4 && !commented(st, d)));
        s.on("/hireCanceledPublish", r -> demands(st, r, d -> num(d.get("status")) != 1 && num(d.get("status")) != 4));
        s.on("/hirePublishDetail", r -> {
            Map<String, Object> d = Store.find(st.demands, "id", r.param("id"));
            return d == null ? fail("需求不存在") : ok("", listed(st, d));
        });
        s.on("/pick", r -> Services.pickSigner(st, r.param("sign_id")));
        s.on("/commentSign", r -> Services.complete(st, r, r.param("sign_id")));
        s.on("/commentBook", r -> Services.submit(st, r));
        s.on("/hireCommentBook", r -> Services.evaluate(st, r));
        s.on("/commentPublishData", r -> workers(st, r));
        s.on("/commentPublish", r -> comment(st, r));
        s.on("/getRates", r -> ok("", st.seed.getAsJsonArray("rates")));
        s.on("/widhDrawAlipay", r -> Services.withdraw(st, st.user("uid", r.param("uid")), r.param("money"), r.param("service_fee"), r.param("ali_account"), "支付宝"));
        s.on("/widhDrawWechat", r -> Services.withdraw(st, st.user("uid", r.param("uid")), r.param("money"), r.param("service_fee"), r.param("wechat_phone"), "微信"));
        s.on("/widhDrawBank", r -> Services.withdraw(st, st.user("uid", r.param("uid")), r.param("money"), r.param("service_fee"), r.param("bank_account"), "银行卡"));
    }

    private static Map<String, Object> demand(Store st, Map<String, Object> sign) {
        return Store.find(st.demands, "id", String.valueOf(sign.get("publish_id")));
    }

    /** Reported; cancelled, or left unpicked when the demand closed; else still open. */
    private static int state(Store st, Map<String, Object> sign) {
        int complete = num(sign.get("complete"));
        if (complete == 3) {
            return DONE;
        }
        return complete == -2 || num(sign.get("confirm")) == 0 && num(demand(st, sign).get("status")) != 1 ? CANCELED : OPEN;
    }

    /** The sign-ups of uid in the given state, newest first. */
    private static Object signs(Store st, Request r, int state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.signs.size() - 1; i >= 0; i--) {
            Map<String, Object> s = st.signs.get(i);
            if (String.valueOf(s.get("uid")).equals(r.param("uid")) && state(st, s) == state) {
                Map<String, Object> m = pick(demand(st, s), "address", "date", "man", "women");
                m.putAll(pick(s, "id", "create_at", "confirm", "summary_shen"));
                m.put("sign_id", s.get("id"));
                m.put("unpicked", num(s.get("confirm")) == 0);
                rows.add(m);
            }
        }
        return ok("", rows);
    }

    private static int done(Map<String, Object> row) {
        return num(row.get("complete"));
    }

    /** The bookings whose side ("worker": received, "uid": made) is uid and that pass, newest first, with the other side. */
    private static Object books(Store st, Request r, String side, Predicate<Map<String, Object>> state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.books.size() - 1; i >= 0; i--) {
            Map<String, Object> b = st.books.get(i);
            if (String.valueOf(b.get(side)).equals(r.param("uid")) && state.test(b)) {
                Map<String, Object> u = user(st, b.get(side.equals("uid") ? "worker" : "uid"));
                Map<String, Object> m = pick(b, "complete", "create_at");
                m.put("book_id", b.get("id"));
                m.put("comment", b.getOrDefault("comment", ""));
                m.putAll(member(u));
                rows.add(m);
            }
        }
        return ok("", rows);
    }

    /** What the lists show of a member. */
    private static Map<String, Object> member(Map<String, Object> u) {
        Map<String, Object> m = pick(u, "uid", "token", "headimg", "phone", "user_type", "vip_level", "star");
        m.put("real_headimg", avatar(u));
        m.put("username", name(u));
        m.put("age", Identities.age(u));
        return m;
    }

    private static boolean commented(Store st, Map<String, Object> d) {
        for (Map<String, Object> s : st.signs) {
            if (s.get("publish_id").equals(d.get("id")) && s.get("comment") != null) {
                return true;
            }
        }
        return false;
    }

    /** uid's demands that pass, newest first. */
    private static Object demands(Store st, Request r, Predicate<Map<String, Object>> state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.demands.size() - 1; i >= 0; i--) {
            Map<String, Object> d = st.demands.get(i);
            if (String.valueOf(d.get("uid")).equals(r.param("uid")) && state.test(d)) {
                rows.add(listed(st, d));
            }
        }
        return ok("", rows);
    }

    /** A demand with its signers; status 1 places left, 2 every place picked, 3 done. */
    private static Map<String, Object> listed(Store st, Map<String, Object> d) {
        int[] picked = new int[2];
        List<Map<String, Object>> members = new ArrayList<>();
        for (Map<String, Object> s : st.signs) {
            if (s.get("publish_id").equals(d.get("id"))) {
                Map<String, Object> m = member(user(st, s.get("uid")));
                m.put("sign_id", s.get("id"));
                m.put("confirm", s.get("confirm"));
                picked[num(s.get("user_type"))] += num(s.get("confirm"));
                members.add(m);
            }
        }
        boolean all = picked[0] >= num(d.get("women")) && picked[1] >= num(d.get("man"));
        boolean done = num(d.get("status")) == 4;
        boolean commented = commented(st, d);
        for (Map<String, Object> m : members) {
            m.put("unpicked", all && num(m.get("confirm")) == 0);
        }
        Map<String, Object> v = pick(d, "id", "address", "create_at", "date", "man", "women");
        v.put("status", done ? 3 : all ? 2 : 1);
        v.put("confirm_all", all ? "1" : "0");
        v.put("comment", commented ? 1 : 0);
        v.put("able_to_comment", done && !commented);
        v.put("members", members);
        return v;
    }

    /** The picked workers of demand id. */
    private static Object workers(Store st, Request r) {
        if (Store.find(st.demands, "id", r.param("id")) == null) {
            return fail("需求不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : st.signs) {
            if (String.valueOf(s.get("publish_id")).equals(r.param("id")) && num(s.get("confirm")) == 1) {
                Map<String, Object> u = user(st, s.get("uid"));
                Map<String, Object> m = pick(u, "vip_level", "star", "user_type");
                m.put("sign_id", s.get("id"));
                m.put("username", name(u));
                m.put("real_headimg", avatar(u));
                m.put("age", Identities.age(u));
                rows.add(m);
            }
        }
        return ok("", rows);
    }

    /** comments: "sign_id-||-text" joined by "||||"; each text becomes that sign-up's comment. */
    private static Object comment(Store st, Request r) {
        List<String[]> all = new ArrayList<>();
        for (String c : r.param("comments").split("\\|\\|\\|\\|")) {
            String[] kv = c.split("-\\|\\|-", 2);
            if (kv.length < 2 || kv[1].isEmpty() || Store.find(st.signs, "id", kv[0]) == null) {
                return fail("请填写评价");
            }
            all.add(kv);
        }
        for (String[] kv : all) {
            Map<String, Object> s = Store.find(st.signs, "id", kv[0]);
            s.put("comment", kv[1]);
            st.message(s.get("uid"), "评价通知", user(st, demand(st, s).get("uid")).get("nickname") + "评价了您的服务");
        }
        return ok("评价成功", null);
    }
}
