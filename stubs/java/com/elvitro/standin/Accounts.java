// Stand-in for the app's backend: accounts (codes, register, logins, password, user info), uploads and info pages.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.answer;
import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.html;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.BackendServer.raw;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    private Accounts() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/getCode", r -> getCode(st, r));
        s.on("/reg", r -> reg(st, r));
        s.on("/login", r -> login(st, r));
        s.on("/findPassword", r -> findPassword(st, r));
        s.on("/third_login", r -> thirdLogin(st, r));
        s.on("/api/reward/userInfo", r -> userInfo(st, r));
        s.on("/api/upload/uploadHeadImageApp", r -> upload(st, r, s));
        s.on("/api/upload/uploadImageApp", r -> upload(st, r, s));
        s.on("/uploadImg", r -> upload(st, r, s));
        s.on("/uploadImgMulti", r -> upload(st, r, s));
        s.on("/files/", r -> file(st, r));
        s.on("/getCompsByType", r -> page(st, r));
    }

    private static Object getCode(Store st, Request r) {
        String phone = r.param("phone");
        String type = r.param("type");
        if (phone.isEmpty()) {
            return fail("请输入手机号");
        }
        boolean known = st.user("phone", phone) != null;
        if (type.equals("reg") && known) {
            return fail("该手机号已注册");
        }
        if (!type.equals("reg") && !known) {
            return fail("该手机号未注册");
        }
        return ok("发送成功", st.newCode(phone, type));
    }

    private static Object reg(Store st, Request r) {
        String phone = r.param("phone");
        String password = r.param("password");
        if (phone.isEmpty() || password.isEmpty() || r.param("nickname").isEmpty()) {
            return fail("请填写手机号、密码和昵称");
        }
        if (st.user("phone", phone) != null) {
            return fail("该手机号已注册");
        }
        if (st.takeCode(phone, "reg") == null) {
            return fail("请先获取验证码");
        }
        Map<String, Object> u = st.addUser(phone, password, r.param("nickname"), r.param("headimg").trim());
        if (!r.param("third_type").isEmpty() && !r.param("appid").isEmpty()) {
            u.put("third_type", r.param("third_type"));
            u.put("appid", r.param("appid"));
        }
        st.message(u.get("uid"), "注册成功", "欢迎加入，完善资料后即可预约或报名伴娘、伴郎。");
        return ok("注册成功", Store.view(u));
    }

    private static Object login(Store st, Request r) {
        Map<String, Object> u = st.user("phone", r.param("phone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.get("password").equals(r.param("password"))) {
            return fail("密码错误");
        }
        u.put("token", st.newToken());
        return ok("登录成功", Store.view(u));
    }

    private static Object findPassword(Store st, Request r) {
        String phone = r.param("phone");
        Map<String, Object> u = st.user("phone", phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (r.param("password").isEmpty()) {
            return fail("请输入新密码");
        }
        String code = st.sentCode(phone, "find");
        if (code == null) {
            return fail("请先获取验证码");
        }
        if (!code.equals(r.param("code"))) {
            return fail("验证码错误");
        }
        st.takeCode(phone, "find");
        u.put("password", r.param("password"));
        st.message(u.get("uid"), "密码重置", "您的登录密码已通过手机验证码重置。");
        return ok("密码已重置", null);
    }

    private static Object thirdLogin(Store st, Request r) {
        String type = r.param("third_type");
        for (Map<String, Object> u : st.users) {
            if (!type.isEmpty() && type.equals(u.get("third_type")) && r.param("appid").equals(u.get("appid"))) {
                u.put("token", st.newToken());
                return ok("登录成功", Store.view(u));
            }
        }
        return fail("请绑定手机号");
    }

    private static Object userInfo(Store st, Request r) {
        Map<String, Object> u = st.user("current_uid", r.param("user_id"));
        if (u == null) {
            u = st.user("token", r.param("token"));
        }
        if (u == null) {
            Map<String, Object> nobody = new LinkedHashMap<>();
            nobody.put("authed", 0);
            nobody.put("user_type", -1);
            nobody.put("token", "");
            return answer(-1, "请先登录", nobody);
        }
        return ok("获取成功", Store.view(u));
    }

    private static Object upload(Store st, Request r, BackendServer s) {
        if (r.files.isEmpty()) {
            return fail("请选择图片");
        }
        List<String> urls = new ArrayList<>();
        for (Request.Upload f : r.files) {
            urls.add(base(s, r) + "/files/" + st.putFile(f));
        }
        return ok("上传成功", String.join(",", urls));
    }

    /** The server's address as the client reached it. */
    static String base(BackendServer s, Request r) {
        return r.host == null ? s.baseUrl() : "http://" + r.host;
    }

    private static Object file(Store st, Request r) {
        String name = r.path.substring("/files/".length());
        Request.Upload f = st.file(name);
        if (f == null) {
            return html(404, "<h3>404 " + r.path + "</h3>");
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return raw(200, type == null ? "application/octet-stream" : type, f.bytes);
    }

    private static Object page(Store st, Request r) {
        JsonElement e = st.seed.getAsJsonObject("pages").get(r.param("type"));
        if (e == null) {
            return html(404, "<h3>404</h3>");
        }
        JsonObject p = e.getAsJsonObject();
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(p.get("title").getAsString()).append("</title></head><body><h3>")
                .append(p.get("title").getAsString()).append("</h3>");
        for (JsonElement para : p.getAsJsonArray("body")) {
            b.append("<p>").append(para.getAsString()).append("</p>");
        }
        return html(200, b.append("</body></html>").toString());
    }
}
