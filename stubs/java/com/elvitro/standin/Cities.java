// Stand-in for the app's backend: provinces and cities from the seed (pickers, city list, covered cities).
package com.elvitro.standin;

import static com.elvitro.standin.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Cities {

    private Cities() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        s.on("/getCities", r -> ok("", provinces(st, true)));
        s.on("/api/reward/provinceList", r -> ok("", provinces(st, false)));
        s.on("/api/reward/cityList", r -> ok("", cities(st, r.param("id"), false)));
        s.on("/getAbledCity", r -> ok("", cities(st, "", true)));
        s.on("/api/reward/allCityList", r -> ok("", byLetter(st)));
    }

    private static Map<String, Object> place(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.get("id").getAsInt());
        m.put("name", o.get("name").getAsString());
        return m;
    }

    /** The seed's name of the city with this id, or null. */
    static String name(Store st, String id) {
        for (Map<String, Object> c : cities(st, "", false)) {
            if (c.get("id").toString().equals(id)) {
                return (String) c.get("name");
            }
        }
        return null;
    }

    /** Provinces, with their cities when withCities. */
    private static List<Map<String, Object>> provinces(Store st, boolean withCities) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement p : st.seed.getAsJsonArray("provinces")) {
            Map<String, Object> m = place(p.getAsJsonObject());
            if (withCities) {
                m.put("city", cities(st, m.get("id").toString(), false));
            }
            out.add(m);
        }
        return out;
    }

    /** The cities of one province (all when provinceId is empty), or only those the service covers. */
    private static List<Map<String, Object>> cities(Store st, String provinceId, boolean abledOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement p : st.seed.getAsJsonArray("provinces")) {
            if (!provinceId.isEmpty() && !provinceId.equals(p.getAsJsonObject().get("id").getAsString())) {
                continue;
            }
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (!abledOnly || c.getAsJsonObject().get("abled").getAsBoolean()) {
                    out.add(place(c.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    /** Every city, grouped under its initial letter in A–Z order. */
    private static List<Map<String, Object>> byLetter(Store st) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (JsonElement p : st.seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                String letter = c.getAsJsonObject().get("letter").getAsString();
                groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(place(c.getAsJsonObject()));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("letter", g.getKey());
            m.put("data", g.getValue());
            out.add(m);
        }
        return out;
    }
}
