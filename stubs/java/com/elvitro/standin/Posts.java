// Stand-in for the app's backend: members' posts (publish, list by page, delete), profile pages and likes.
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Posts {


    private Posts() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/api/user/getOtherMemberInfo", r -> member(st, r));
        s.on("/api/user/userDynamic", r -> userDynamic(st, r));
        s.on("/api/user/editDynamic", r -> editDynamic(st, r));
        s.on("/api/user/delDynamic", r -> st.posts.removeIf(p -> String.valueOf(p.get("id")).equals(r.param("id")))
                ? ok("删除成功", null) : fail("动态不存在"));
        s.on("/api/user/fabulous", r -> fabulous(st, r));
        s.on("/api/newApp/fabulous", r -> likePost(st, r));
    }

    /** The posts of uid, newest first. */
    private static List<Map<String, Object>> postsOf(Store st, Object uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : st.posts) {
            if (p.get("uid").equals(uid)) {
                out.add(0, p);
            }
        }
        return out;
    }

    private static boolean liked(Store st, Object uid, Object member) {
        for (Map<String, Object> f : st.fabulous) {
            if (f.get("uid").equals(uid) && member.equals(f.get("member"))) {
                return true;
            }
        }
        return false;
    }

    /** The profile of the member with token, as seen by the member with user_token. */
    private static Object member(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        Map<String, Object> me = st.user("token", r.param("user_token"));
        Map<String, Object> v = Store.view(u);
        for (String k : new String[]{"height", "weight", "animals"}) {
            v.putIfAbsent(k, "");
        }
        v.put("age", Identities.age(u));
        v.put("price", Demands.price(st, String.valueOf(u.get("star"))));
        v.put("headImg", u.get("real_headimg"));
        v.put("fabulous", me != null && liked(st, me.get("uid"), u.get("uid")) ? 1 : 0);
        v.put("dongtai", postsOf(st, u.get("uid")));
        return ok("获取成功", v);
    }

    private static Object userDynamic(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        return ok("获取成功", Demands.page(postsOf(st, u.get("uid")), r.param("page")));
    }

    private static Object editDynamic(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return fail("请先登录");
        }
        if (r.param("pics").isEmpty()) {
            return fail("请上传图片");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        int id = 1;
        for (Map<String, Object> o : st.posts) {
            id = Math.max(id, (Integer) o.get("id") + 1);
        }
        p.put("id", id);
        p.put("uid", u.get("uid"));
        p.put("summary", r.param("summary"));
        p.put("pics", Arrays.asList(r.param("pics").split(",")));
        p.put("create_at", Store.now());
        st.posts.add(p);
        return ok("提交成功", null);
    }

    /** A like from the member with member_token to the one with user_token, once per pair. */
    private static Object fabulous(Store st, Request r) {
        Map<String, Object> me = st.user("token", r.param("member_token"));
        if (me == null) {
            return fail("请先登录");
        }
        Map<String, Object> u = st.user("token", r.param("user_token"));
        if (u == null) {
            return fail("该用户不存在");
        }
        if (liked(st, me.get("uid"), u.get("uid"))) {
            return fail("您已点过赞");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", me.get("uid"));
        f.put("member", u.get("uid"));
        st.fabulous.add(f);
        u.put("likes", ((Number) u.get("likes")).intValue() + 1);
        return ok("点赞成功", null);
    }

    /** Likes the post id for the member with user_token, or takes the like back. */
    private static Object likePost(Store st, Request r) {
        Map<String, Object> me = st.user("token", r.param("user_token"));
        if (me == null) {
            return fail("请先登录");
        }
        Map<String, Object> p = Store.find(st.posts, "id", r.param("id"));
        if (p == null) {
            return fail("动态不存在");
        }
        if (st.fabulous.removeIf(f -> f.get("uid").equals(me.get("uid")) && p.get("id").equals(f.get("post")))) {
            return ok("取消点赞", null);
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", me.get("uid"));
        f.put("post", p.get("id"));
        st.fabulous.add(f);
        return ok("点赞成功", null);
    }
}
