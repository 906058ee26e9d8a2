// Stand-in for the app's backend: my demand's signers, sign-ups picked and completed, bookings of members, and the wallet they fill.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.Demands.avatar;
import static com.elvitro.standin.Demands.num;
import static com.elvitro.standin.Demands.pick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Services {

    private Services() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/api/user/myPublishDetails", r -> publishDetails(st, r));
        s.on("/api/user/pick", r -> pickSigner(st, r.param("id")));
        s.on("/api/user/myPickDetails", r -> signDetails(st, r));
        s.on("/api/user/complete", r -> complete(st, r, r.param("id")));
        s.on("/api/newApp/book", r -> book(st, r));
        s.on("/api/newApp/bookDetails", r -> bookDetails(st, r, "uid"));
        s.on("/api/newApp/hireBookDetails", r -> bookDetails(st, r, "worker"));
        s.on("/api/newApp/confirmBook", r -> confirm(st, r));
        s.on("/api/newApp/cancelBook", r -> cancel(st, r));
        s.on("/api/newApp/submitBook", r -> submit(st, r));
        s.on("/api/newApp/evaluateBook", r -> evaluate(st, r));
        s.on("/api/user/getMyMoney", r -> money(st, r));
        s.on("/api/user/moneyDetail", r -> bills(st, r));
        s.on("/api/user/withdraw", r -> withdraw(st, r));
    }

    static Map<String, Object> user(Store st, Object uid) {
        return st.user("uid", String.valueOf(uid));
    }

    static Object name(Map<String, Object> u) {
        return String.valueOf(u.get("username")).isEmpty() ? u.get("nickname") : u.get("username");
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static double amount(Object o) {
        String v = o == null ? "" : String.valueOf(o).replace("￥", "");
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Adds amount (negative for a withdrawal) to uid's balance and wallet entries; the new entry. */
    private static Map<String, Object> bill(Store st, Object uid, String title, double amount) {
        Map<String, Object> u = user(st, uid);
        u.put("money", plain(amount(u.get("money")) + amount));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("uid", uid);
        b.put("title", title);
        b.put("money", (amount > 0 ? "+" : "") + plain(amount));
        b.put("create_at", Store.now());
        st.bills.add(b);
        return b;
    }

    private static String price(Store st, Map<String, Object> sign) {
        Map<String, Object> d = Store.find(st.demands, "id", String.valueOf(sign.get("publish_id")));
        return String.valueOf(d.get(num(sign.get("user_type")) == 0 ? "women_price" : "man_price"));
    }

    /** Neither done nor cancelled. */
    static boolean open(Map<String, Object> row) {
        return num(row.get("complete")) != 3 && num(row.get("complete")) != -2;
    }

    /** Picked (confirmed) and not yet finished. */
    static boolean pending(Map<String, Object> row) {
        return num(row.get("confirm")) == 1 && open(row);
    }

    /** My demand with everyone who signed up for it. */
    private static Object publishDetails(Store st, Request r) {
        Map<String, Object> me = st.user("token", r.param("token"));
        Map<String, Object> d = Store.find(st.demands, "id", r.param("id"));
        if (me == null || d == null || !d.get("uid").equals(me.get("uid"))) {
            return fail("需求不存在");
        }
        Map<String, Object> v = pick(d, "date", "address", "remark", "women", "man");
        List<Object> signer = new ArrayList<>();
        for (Map<String, Object> s : st.signs) {
            if (s.get("publish_id").equals(d.get("id"))) {
                Map<String, Object> u = user(st, s.get("uid"));
                Map<String, Object> row = pick(s, "id", "create_at", "user_type", "confirm");
                row.putAll(pick(u, "token", "phone"));
                row.put("username", name(u));
                row.put("real_headimg", avatar(u));
                signer.add(row);
            }
        }
        v.put("signer", signer);
        return ok("", v);
    }

    static Object pickSigner(Store st, String id) {
        Map<String, Object> s = Store.find(st.signs, "id", id);
        if (s == null) {
            return fail("报名不存在");
        }
        Map<String, Object> d = Store.find(st.demands, "id", String.valueOf(s.get("publish_id")));
        int picked = 0;
        for (Map<String, Object> o : st.signs) {
            picked += o.get("publish_id").equals(d.get("id")) && o.get("user_type").equals(s.get("user_type")) ? num(o.get("confirm")) : 0;
        }
        if (num(s.get("confirm")) == 1 || picked >= num(d.get(num(s.get("user_type")) == 0 ? "women" : "man"))) {
            return fail("您已确认人员");
        }
        s.put("confirm", 1);
        st.message(s.get("uid"), "选中通知", "雇主选择了您，请按时参加" + d.get("date") + "的婚礼");
        return ok("选择成功", null);
    }

    private static Object signDetails(Store st, Request r) {
        Map<String, Object> s = Store.find(st.signs, "id", r.param("id"));
        if (s == null) {
            return fail("报名不存在");
        }
        Map<String, Object> d = Store.find(st.demands, "id", String.valueOf(s.get("publish_id")));
        Map<String, Object> owner = user(st, d.get("uid"));
        Map<String, Object> v = pick(s, "id", "summary_shen", "confirm", "create_at", "complete");
        v.putAll(pick(d, "city", "address", "date"));
        v.put("demand", d.get("remark"));
        v.put("real_headimg", avatar(owner));
        v.put("username", name(owner));
        v.put("phone", owner.get("phone"));
        v.put("examinePics2", s.get("pics"));
        v.put("remark", "");
        return ok("", v);
    }

    /** Marks a picked sign-up or booking done with its report, pays the worker, and tells the employer. */
    private static Object report(Store st, Request r, Map<String, Object> row, Object worker, Object employer, String price) {
        if (num(row.get("confirm")) != 1 || !pending(row)) {
            return fail("当前状态不能提交");
        }
        row.put("summary", r.param("summary"));
        row.put("pics", Arrays.asList(r.param("pics").split(",")));
        row.put("summary_shen", 1);
        row.put("complete", 3);
        bill(st, worker, "服务收入", amount(price));
        st.message(employer, "完成通知", user(st, worker).get("nickname") + "已提交服务完成");
        return ok("提交成功", null);
    }

    /** The report of sign-up id. */
    static Object complete(Store st, Request r, String id) {
        Map<String, Object> s = Store.find(st.signs, "id", id);
        if (s == null) {
            return fail("报名不存在");
        }
        Map<String, Object> d = Store.find(st.demands, "id", String.valueOf(s.get("publish_id")));
        Object answer = report(st, r, s, s.get("uid"), d.get("uid"), price(st, s));
        boolean open = num(s.get("complete")) != 3;
        for (Map<String, Object> o : st.signs) {
            open |= o.get("publish_id").equals(d.get("id")) && pending(o);
        }
        if (!open) {
            d.put("status", 4);
        }
        return answer;
    }

    private static Object book(Store st, Request r) {
        Map<String, Object> me = st.user("token", r.param("token"));
        Map<String, Object> worker = st.user("token", r.param("hire_token"));
        if (me == null) {
            return fail("请先登录");
        }
        if (worker == null || (num(worker.get("user_type")) != 0 && num(worker.get("user_type")) != 1)) {
            return fail("该伴娘伴郎不存在");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", st.books.size() + 1);
        b.put("order_no", "YY" + System.currentTimeMillis() + b.get("id"));
        b.put("uid", me.get("uid"));
        b.put("worker", worker.get("uid"));
        for (String f : new String[]{"price", "date", "address", "remark", "deposit"}) {
            b.put(f, r.param(f));
        }
        b.put("confirm", 0);
        b.put("complete", 0);
        b.put("summary_shen", 0);
        b.put("pics", new ArrayList<>());
        b.put("create_at", Store.now());
        st.books.add(b);
        st.message(worker.get("uid"), "预约通知", me.get("nickname") + "预约了您" + b.get("date") + "的婚礼");
        return ok("预约成功", b.get("order_no"));
    }

    /** A booking as seen by one side: other is the field naming the other side (employer "uid" or "worker"). */
    private static Object bookDetails(Store st, Request r, String other) {
        Map<String, Object> b = Store.find(st.books, "id", r.param("book_id"));
        if (b == null) {
            return fail("订单不存在");
        }
        Map<String, Object> u = user(st, b.get(other));
        Map<String, Object> v = pick(b, "id", "address", "remark", "date", "summary_shen", "confirm", "create_at", "complete");
        v.putAll(pick(u, "phone", "authed", "user_type"));
        v.put("real_headimg", avatar(u));
        v.put("username", name(u));
        return ok("", v);
    }

    private static Object confirm(Store st, Request r) {
        Map<String, Object> b = Store.find(st.books, "id", r.param("book_id"));
        if (b == null || num(b.get("complete")) != 0) {
            return fail("订单状态已变更");
        }
        b.put("confirm", 1);
        b.put("complete", 1);
        st.message(b.get("uid"), "确认通知", user(st, b.get("worker")).get("nickname") + "已确认您的预约");
        return ok("确认成功", null);
    }

    private static Object cancel(Store st, Request r) {
        Map<String, Object> b = Store.find(st.books, "id", r.param("book_id"));
        if (b == null || num(b.get("complete")) == 3 || num(b.get("complete")) == -2) {
            return fail("订单已结束");
        }
        b.put("complete", -2);
        st.message(b.get("worker"), "取消通知", user(st, b.get("uid")).get("nickname") + "取消了" + b.get("date") + "的预约");
        return ok("取消成功", null);
    }

    static Object submit(Store st, Request r) {
        Map<String, Object> b = Store.find(st.books, "id", r.param("book_id"));
        return b == null ? fail("订单不存在") : report(st, r, b, b.get("worker"), b.get("uid"), String.valueOf(b.get("price")));
    }

    static Object evaluate(Store st, Request r) {
        Map<String, Object> b = Store.find(st.books, "id", r.param("book_id"));
        if (b == null || r.param("comment").isEmpty()) {
            return fail("请填写评价");
        }
        b.put("comment", r.param("comment"));
        st.message(b.get("worker"), "评价通知", user(st, b.get("uid")).get("nickname") + "评价了您的服务");
        return ok("评价成功", null);
    }

    /** Balance = withdrawable money + what picked, unfinished work will pay. */
    private static Object money(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        double toGet = 0;
        for (Map<String, Object> s : st.signs) {
            toGet += s.get("uid").equals(u.get("uid")) && pending(s) ? amount(price(st, s)) : 0;
        }
        for (Map<String, Object> b : st.books) {
            toGet += b.get("worker").equals(u.get("uid")) && pending(b) ? amount(b.get("price")) : 0;
        }
        double withdraw = amount(u.get("money"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("money", plain(withdraw + toGet));
        v.put("money_to_get", plain(toGet));
        v.put("withdraw", plain(withdraw));
        return ok("", v);
    }

    private static Object bills(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = st.bills.size() - 1; i >= 0; i--) {
            if (st.bills.get(i).get("uid").equals(u.get("uid"))) {
                rows.add(pick(st.bills.get(i), "title", "money", "create_at"));
            }
        }
        return ok("", rows);
    }

    private static Object withdraw(Store st, Request r) {
        boolean ali = r.param("status").equals("1");
        return withdraw(st, st.user("token", r.param("token")), r.param("money"), r.param("service_fee"), r.param(ali ? "ali_account" : "bank_account"), ali ? "支付宝" : "银行卡");
    }

    /** u's withdrawal of money to account (on a to): one wallet entry off the balance, with the fee the app computed. */
    static Object withdraw(Store st, Map<String, Object> u, String money, String fee, String account, String to) {
        if (u == null) {
            return fail("请先登录");
        }
        double m = amount(money);
        if (m <= 0 || m > amount(u.get("money"))) {
            return fail("可提现余额不足");
        }
        if (account.isEmpty()) {
            return fail("请填写收款账户");
        }
        bill(st, u.get("uid"), "提现到" + to, -m).put("service_fee", plain(amount(fee)));
        st.message(u.get("uid"), "提现通知", "您申请提现" + plain(m) + "元，将在1-3个工作日内到账");
        return ok("提现申请已提交", null);
    }
}
