// Stand-in for the app's backend: the other version's lists of sign-ups and orders by status, its reports,
// evaluations and withdrawals by method, over the demands, sign-ups, bookings and wallet of Demands and Services.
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
import java.util.function.IntPredicate;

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
        s.on("/toConfirmBook", r -> books(st, r, c -> c == 0));
        s.on("/allToCompleteBook", r -> books(st, r, c -> c != 3 && c != -2));
        s.on("/completedBook", r -> books(st, r, c -> c == 3));
        s.on("/canceledBook", r -> books(st, r, c -> c == -2));
        s.on("/commentSign", r -> Services.complete(st, r, r.param("sign_id")));
        s.on("/commentBook", r -> Services.submit(st, r));
        s.on("/hireCommentBook", r -> Services.evaluate(st, r));
        s.on("/commentPublishData", r -> workers(st, r));
        s.on("/commentPublish", r -> comment(st, r));
        s.on("/getRates", r -> ok("", st.seed.getAsJsonArray("rates")));
        s.on("/widhDrawAlipay", r -> Services.withdraw(st, st.user("uid", r.param("uid")), r.param("money"), r.param("ali_account"), "支付宝"));
        s.on("/widhDrawWechat", r -> Services.withdraw(st, st.user("uid", r.param("uid")), r.param("money"), r.param("wechat_phone"), "微信"));
        s.on("/widhDrawBank", r -> Services.withdraw(st, st.user("uid", r.param("uid")), r.param("money"), r.param("bank_account"), "银行卡"));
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

    /** The orders uid received whose complete passes, newest first, with the employer. */
    private static Object books(Store st, Request r, IntPredicate complete) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.books.size() - 1; i >= 0; i--) {
            Map<String, Object> b = st.books.get(i);
            if (String.valueOf(b.get("worker")).equals(r.param("uid")) && complete.test(num(b.get("complete")))) {
                Map<String, Object> u = user(st, b.get("uid"));
                Map<String, Object> m = pick(b, "complete", "create_at");
                m.put("book_id", b.get("id"));
                m.putAll(pick(u, "headimg", "phone"));
                m.put("real_headimg", avatar(u));
                m.put("username", name(u));
                rows.add(m);
            }
        }
        return ok("", rows);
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
