package com.melnono.health.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** HttpShareHealthService: health articles, keyword search, collect and cancel. */
class ShareHealthRoutes {
    static void register(Router r, Store s) {
        r.post("/a/share_health/page", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.list("shareHealth"))
                if (Store.matches(o, q.str("searchContent"), "title", "summary", "author")) out.add(UserRoutes.share(s, o, q.uid()));
            return Store.page(out, q);
        });
        r.get("/a/share_health/info/{id}", q -> UserRoutes.share(s, article(s, q.params.get("id")), q.uid()));
        r.post("/p/share_health/collect", q -> {
            s.flag(q.uid(), "fav-share", article(s, q.str("shareId")).get("id").getAsString(), true);
            return new JsonObject();
        });
        r.post("/p/share_health/collect/cancel", q -> {
            s.flag(q.uid(), "fav-share", article(s, q.str("shareId")).get("id").getAsString(), false);
            return new JsonObject();
        });
    }

    static JsonObject article(Store s, String id) { return s.need("shareHealth", "id", id, "文章"); }
}
