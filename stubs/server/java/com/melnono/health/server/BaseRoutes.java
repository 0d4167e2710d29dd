/*
 * Registers handlers on a Router that answer home-page, magazine, contact, upload and area
 * requests from the shared Store. Most list routes filter a seeded collection and shape each entry
 * through Store or UserRoutes view helpers for the calling user. Contact saves and avatar uploads
 * change the per-user data held in Store. Bad input ends a handler by throwing Router.Fail with a
 * message for the app. Contacts go through ownContact and contact(), which together require a name
 * and ID number and keep one default contact. Upload bytes come from filePart, which splits the
 * raw body on the multipart boundary using ISO-8859-1, which maps each byte to one character and
 * back.
 */
package com.melnono.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.melnono.health.server.Store.obj;

/** HttpBaseService: home lists, magazines, avatar upload, contacts, config, cities and weather. */
class BaseRoutes {
    static void register(Router r, Store s) {
        r.post("/a/course/recommend", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("courses")) if (c.get("recommend").getAsBoolean()) out.add(s.courseView(c, q.uid()));
            return out;
        });
        r.post("/a/IndexImg/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.list("banners")) if (b.get("position").getAsInt() == q.num("position", 0)) out.add(b);
            return out;
        });
        r.get("/a/share_health/recommend_list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.list("shareHealth")) if (o.get("recommend").getAsBoolean()) out.add(UserRoutes.share(s, o, q.uid()));
            return out;
        });
        r.get("/a/news/list", q -> {
            List<JsonObject> news = s.list("news");
            return news.subList(0, Math.min(5, news.size()));
        });
        r.get("/a/meeting/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.list("meetings")) if (m.get("currentStatus").getAsInt() != 2) out.add(s.meetingView(m, q.uid()));
            return out;
        });
        r.get("/p/notice/unread/count", q -> {
            long n = 0;
            for (JsonObject o : s.notices(q.uid())) if (!o.get("isRead").getAsBoolean() && !o.get("isIgnore").getAsBoolean()) n++;
            return n;
        });
        r.post("/a/magazine/list", q -> s.list("magazines"));
        r.post("/p/user/upload/img", q -> {
            byte[] file = filePart(q);
            String name = "upload/" + q.uid() + "-" + s.newId() + ".png";
            s.uploads.put(name, file);
            q.user.addProperty("avatar", Store.BASE + "files/" + name);
            return Store.BASE + "files/" + name;
        });
        r.get("/p/user/contacts/list", q -> s.mine(q.uid(), "contacts"));
        r.post("/p/user/contacts/save", q -> {
            JsonObject c = obj("id", s.newId(), "userId", q.uid(), "createTime", Store.now());
            contact(s, q, c);
            s.mine(q.uid(), "contacts").add(0, c);
            return new JsonObject();
        });
        r.post("/p/user/contacts/update", q -> {
            contact(s, q, ownContact(s, q, q.str("id")));
            return new JsonObject();
        });
        r.post("/p/user/contacts/del/{id}", q -> {
            s.mine(q.uid(), "contacts").remove(ownContact(s, q, q.params.get("id")));
            return new JsonObject();
        });
        r.post("/a/live/recommend", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.list("lives"))
                if (l.get("recommend").getAsBoolean() && out.size() < q.num("size", 10)) out.add(s.liveView(l, q.uid()));
            return out;
        });
        r.post("/p/sys/config/listByKey", q -> {
            JsonObject out = s.seed.getAsJsonObject("config").getAsJsonObject("startup").deepCopy();
            out.addProperty("key", q.str("key"));
            return out;
        });
        r.post("/a/area/citiesList", q -> {
            JsonArray provinces = new JsonArray(), popular = new JsonArray();
            for (JsonObject p : s.list("provinces")) {
                JsonObject v = p.deepCopy();
                v.remove("weather");
                if (!v.has("cities")) v.add("cities", new JsonArray());
                if (v.get("hotCity").getAsBoolean()) popular.add(v);
                for (JsonElement e : v.getAsJsonArray("cities")) {
                    e.getAsJsonObject().remove("weather");
                    if (e.getAsJsonObject().get("hotCity").getAsBoolean()) popular.add(e);
                }
                provinces.add(v);
            }
            return obj("popularCities", popular, "provincesCities", provinces);
        });
        r.post("/a/area/cityWeather", q -> {
            String areaId = q.str("areaId");
            JsonObject weather = s.seed.getAsJsonObject("config").getAsJsonObject("weather");
            for (JsonObject p : s.list("provinces")) {
                if (p.get("areaId").getAsString().equals(areaId)) weather = p.getAsJsonObject("weather");
                if (p.has("cities")) for (JsonElement c : p.getAsJsonArray("cities"))
                    if (c.getAsJsonObject().get("areaId").getAsString().equals(areaId)) {
                        weather = c.getAsJsonObject().has("weather") ? c.getAsJsonObject().getAsJsonObject("weather") : p.getAsJsonObject("weather");
                    }
            }
            return weather;
        });
    }

    static JsonObject ownContact(Store s, Router.Req q, String id) {
        for (JsonObject c : s.mine(q.uid(), "contacts")) if (c.get("id").getAsString().equals(id)) return c;
        throw new Router.Fail("联系人不存在");
    }

    static void contact(Store s, Router.Req q, JsonObject c) {
        for (String k : new String[]{"name", "idNumber", "idType", "phone"}) {
            String v = q.str(k);
            if ((v == null || v.trim().isEmpty()) && (k.equals("name") || k.equals("idNumber"))) throw new Router.Fail("请填写联系人姓名和证件号");
            c.addProperty(k, v == null ? "" : v.trim());
        }
        boolean isDefault = q.bool("isDefault") || s.mine(q.uid(), "contacts").isEmpty();
        if (isDefault) for (JsonObject o : s.mine(q.uid(), "contacts")) o.addProperty("isDefault", false);
        c.addProperty("isDefault", isDefault);
    }

    /** The bytes of the multipart part named "file". */
    static byte[] filePart(Router.Req q) {
        String ct = q.contentType == null ? "" : q.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) throw new Router.Fail("请上传图片");
        byte[] boundary = ("--" + ct.substring(b + 9).replace("\"", "")).getBytes();
        String text = new String(q.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?s).*name=\"file\".*")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        throw new Router.Fail("请上传图片");
    }
}
