package com.melnono.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * HttpSearchService: /a/sys/dict/keys, also called through HttpLessonService and HttpUserService with
 * other result types; it answers one list per key asked ([] for an unknown key).
 */
class SearchRoutes {
    static void register(Router r, Store s) {
        r.post("/a/sys/dict/keys", q -> {
            JsonArray keys = q.arr("keys");
            if (keys == null) {
                keys = new JsonArray();
                if (q.str("keys") != null) for (String k : q.str("keys").split(",")) keys.add(k.trim());
            }
            JsonObject dict = s.seed.getAsJsonObject("dict"), out = new JsonObject();
            for (JsonElement k : keys) out.add(k.getAsString(), dict.has(k.getAsString()) ? dict.get(k.getAsString()) : new JsonArray());
            return out;
        });
    }
}
