// Stand-in for the app's backend: VIP tiers and orders, and the pay parameters of demands, bookings, weddings, hosts and VIP orders.
// It never takes a payment: the parameters carry no merchant signature, nothing here marks an order paid, so orders stay unpaid.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.Demands.num;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Payments {

    private Payments() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/getVipPrice", r -> ok("", st.seed.getAsJsonArray("vipPrices")));
        s.on("/buyVip", r -> buyVip(st, r));
        s.on("/api/pay/getPublishPayParams", r -> params(st, st.demands, r.param("order_no"), r.param("pay_type"), "发布需求"));
        s.on("/api/pay/getBookPayParams", r -> params(st, st.books, r.param("order_no"), r.param("pay_type"), "预约伴娘伴郎"));
        s.on("/api/pay/getWeddingPayParams", r -> params(st, st.orders, r.param("order_code"), r.param("pay_status"), "婚礼风格"));
        s.on("/api/pay/getHostPayParams", r -> params(st, st.orders, r.param("order_code"), r.param("pay_status"), "婚礼主持"));
        s.on("/getVipPayParams", r -> params(st, st.orders, r.param("order_no"), r.param("pay_type"), "VIP会员"));
    }

    /** An unpaid VIP order of a seed tier (level 1-3) for uid. */
    private static Object buyVip(Store st, Request r) {
        Map<String, Object> u = st.user("uid", r.param("uid"));
        if (u == null) {
            return fail("请先登录");
        }
        List<JsonElement> tiers = st.seed.getAsJsonArray("vipPrices").asList();
        int level = num(r.param("level"));
        if (level < 1 || level > tiers.size()) {
            return fail("请选择要开通VIP年限");
        }
        JsonObject tier = tiers.get(level - 1).getAsJsonObject();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_no", "VIP" + System.currentTimeMillis() + (st.orders.size() + 1));
        o.put("uid", u.get("uid"));
        o.put("level", level);
        o.put("name", tier.get("name").getAsString());
        o.put("amount", tier.get("price").getAsString());
        o.put("create_at", Store.now());
        st.orders.add(o);
        return ok("", o.get("order_no"));
    }

    /** What order no of rows costs: a demand its people's prices plus the publish rate (only the fee for deposit 2), else its amount or price. */
    private static String amount(Store st, Map<String, Object> o) {
        if (!o.containsKey("man_price")) {
            return String.valueOf(o.getOrDefault("amount", o.get("price")));
        }
        BigDecimal sub = BigDecimal.valueOf(num(o.get("man")) * num(o.get("man_price")) + num(o.get("women")) * num(o.get("women_price")));
        BigDecimal fee = BigDecimal.ZERO;
        for (JsonElement e : st.seed.getAsJsonArray("rates")) {
            if (e.getAsJsonObject().get("name").getAsString().equals("publish_rate")) {
                fee = sub.multiply(e.getAsJsonObject().get("value").getAsBigDecimal()).movePointLeft(2);
            }
        }
        return (num(o.get("deposit")) == 2 ? fee : sub.add(fee)).stripTrailingZeros().toPlainString();
    }

    /** The unsigned Alipay order string or WeChat prepay fields of order no; paying them is up to the SDK, which cannot complete it. */
    private static Object params(Store st, List<Map<String, Object>> rows, String no, String payType, String subject) throws Exception {
        Map<String, Object> o = Store.find(rows, "order_no", no);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject pay = st.seed.getAsJsonObject("pay");
        Map<String, Object> data = new LinkedHashMap<>();
        if (payType.equals("alipay")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", no);
            biz.addProperty("total_amount", amount(st, o));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            data.put("alipay", "app_id=" + pay.get("alipay_appid").getAsString() + "&biz_content="
                    + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8.name())
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&timestamp="
                    + URLEncoder.encode(Store.now(), StandardCharsets.UTF_8.name()));
        } else if (payType.equals("wechat")) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("appid", pay.get("wechat_appid").getAsString());
            w.put("partnerid", pay.get("wechat_partnerid").getAsString());
            w.put("prepayid", "wx" + st.newToken());
            w.put("noncestr", st.newToken());
            w.put("timestamp", System.currentTimeMillis() / 1000);
            w.put("sign", "");
            data.put("wechat", w);
        } else {
            return fail("请选择支付方式");
        }
        o.put("pay_type", payType);
        return ok("", data);
    }
}
