package com.melnono.health.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** HttpNewsService: news, notices with read/ignore flags, hospital info, approving a doctor's application. */
class NewsRoutes {
    static void register(Router r, Store s) {
        r.post("/a/news/page", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.list("news")) if (Store.matches(n, q.str("searchContent"), "title", "detail")) out.add(n);
            return Store.page(out, q);
        });
        r.get("/a/news/info/{id}", q -> s.need("news", "id", q.params.get("id"), "资讯"));
        r.post("/p/notice/page", q -> Store.page(s.notices(q.uid()), q));
        r.get("/p/notice/set_read/{noticeId}", q -> {
            s.flag(q.uid(), "read", notice(s, q, q.params.get("noticeId")).get("id").getAsString(), true);
            return new JsonObject();
        });
        r.get("/p/notice/set_read", q -> {
            for (JsonObject n : s.notices(q.uid())) s.flag(q.uid(), "read", n.get("id").getAsString(), true);
            return new JsonObject();
        });
        r.get("/p/notice/ignore/{noticeId}", q -> {
            String id = notice(s, q, q.params.get("noticeId")).get("id").getAsString();
            s.flag(q.uid(), "ignore", id, true);
            s.flag(q.uid(), "read", id, true);
            return new JsonObject();
        });
        r.get("/a/hospital/info/{hospitalId}", q -> s.need("hospitals", "id", q.params.get("hospitalId"), "医院"));
        r.post("/p/hospital/member/audit", q -> {
            String hospitalId = q.str("hospitalId"), applicant = q.str("applyUserId");
            JsonObject me = s.memberships.get(q.uid()), application = s.memberships.get(applicant);
            if (me == null || me.get("type").getAsInt() != 3 || !me.get("hospitalId").getAsString().equals(hospitalId))
                throw new Router.Fail("您无权审核该申请");
            if (application == null || application.get("type").getAsInt() != 1 || !application.get("hospitalId").getAsString().equals(hospitalId))
                throw new Router.Fail("申请不存在或已处理");
            application.addProperty("type", 3);
            if (q.str("noticeId") != null) s.flag(q.uid(), "read", q.str("noticeId"), true);
            return true;
        });
    }

    static JsonObject notice(Store s, Router.Req q, String id) {
        for (JsonObject n : s.notices(q.uid())) if (n.get("id").getAsString().equals(id)) return n;
        throw new Router.Fail("消息不存在");
    }
}
