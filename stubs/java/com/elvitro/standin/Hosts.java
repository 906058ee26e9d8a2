// Stand-in for the app's backend: wedding host applications (apply, and whether a user is a host).
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.answer;
import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.ok;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class Hosts {

    private static final String[] FIELDS = {"name", "identity", "height", "weight", "birthday", "city",
            "head_image", "identity_image", "picture", "synopsis"};

    private Hosts() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/api/reward/isHost", r -> isHost(st, r));
        s.on("/api/reward/applyHost", r -> applyHost(st, r));
    }

    private static Map<String, Object> application(Store st, Object uid) {
        for (Map<String, Object> h : st.hosts) {
            if (h.get("uid").equals(uid)) {
                return h;
            }
        }
        return null;
    }

    /** status -1: never applied; otherwise the application's status (0 while under review). */
    private static Object isHost(Store st, Request r) {
        Map<String, Object> u = st.user("current_uid", r.param("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        Map<String, Object> h = application(st, u.get("uid"));
        return ok("获取成功", Collections.singletonMap("status", h == null ? -1 : h.get("status")));
    }

    private static Object applyHost(Store st, Request r) {
        Map<String, Object> u = st.user("token", r.param("token"));
        if (u == null) {
            return answer(-2, "请重新登录", null);
        }
        if (application(st, u.get("uid")) != null) {
            return fail("您已提交过申请");
        }
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("uid", u.get("uid"));
        h.put("status", 0);
        for (String f : FIELDS) {
            if (r.param(f).isEmpty()) {
                return fail("请完善资料");
            }
            h.put(f, r.param(f));
        }
        h.put("create_at", Store.now());
        st.hosts.add(h);
        st.message(u.get("uid"), "主持人入驻", "您的主持人入驻申请已提交，请等待审核");
        return ok("提交成功", null);
    }
}
