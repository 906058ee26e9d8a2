// Stand-in for the app's backend: the costumes for hire from the seed (list by type and city, detail, detail page).
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.fail;
import static com.elvitro.standin.BackendServer.html;
import static com.elvitro.standin.BackendServer.ok;
import static com.elvitro.standin.Demands.page;
import static com.elvitro.standin.Demands.pick;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Costumes {

    private Costumes() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/costumeList", r -> {
            String city = r.param("city_name").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : all(st)) {
                if (r.param("type").equals(c.get("type")) && (city.isEmpty() || city.equals("全国") || city.equals(c.get("city")))) {
                    Map<String, Object> m = pick(c, "id", "title", "price");
                    m.put("logo", "");
                    rows.add(m);
                }
            }
            return ok("", page(rows, r.param("p")));
        });
        s.on("/costumeDetail", r -> {
            Map<String, Object> c = Store.find(all(st), "id", r.param("id"));
            if (c == null) {
                return fail("服装不存在");
            }
            Map<String, Object> m = pick(c, "title", "price", "seller", "address", "contact");
            m.put("image", Collections.singletonList(""));
            return ok("", m);
        });
        s.on("/costumeDetailH5", r -> {
            Map<String, Object> c = Store.find(all(st), "id", r.param("id"));
            return c == null ? html(404, "<h3>服装不存在</h3>") : html(200, "<h3>" + c.get("title") + "</h3><p>" + c.get("detail") + "</p>");
        });
    }

    private static List<Map<String, Object>> all(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("costumes")) {
            out.add(BackendServer.GSON.<Map<String, Object>>fromJson(e, Map.class));
        }
        return out;
    }
}
