/*
 * Serves the app's live requests on a Router from the Store. Each lookup by id goes through
 * live(), which sets liveStatus 0 to 1 once beginTimeS (seconds) has passed. Sign-up fails when
 * already flagged or a required question lacks a non-blank answer, then pays, flags and keeps
 * answers; the stream route needs that flag or the user's sign-up to the live's meeting, giving
 * pullStreamUrl only at status 1 or 2 and videoUrlList only from 3.
 */
package com.melnono.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.melnono.health.server.Store.obj;

/** HttpLiveService: lives and replays, detail, comments, favourites, sign-up order, the stream (joined users only). */
class LiveRoutes {
    static void register(Router r, Store s) {
        r.post("/a/live/list", q -> lives(s, q, false));
        r.post("/a/live/playback/list", q -> lives(s, q, true));
        r.get("/a/live/detail/{liveId}", q -> s.liveView(live(s, q.params.get("liveId")), q.uid()));
        r.post("/a/live/messages", q -> {
            String liveId = live(s, q.str("liveId")).get("id").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.list("liveMessages")) if (m.get("liveId").getAsString().equals(liveId)) out.add(m);
            out.sort(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString()).reversed());
            return Store.page(out, q);
        });
        r.post("/p/live/favorite", q -> {
            s.flag(q.uid(), "fav-live", live(s, q.str("liveId")).get("id").getAsString(), q.num("actionId", 1) == 1);
            return true;
        });
        r.post("/p/order/live/create_and_pay", q -> {
            JsonObject l = live(s, q.str("liveId"));
            String id = l.get("id").getAsString();
            if (s.flagged(q.uid(), "live", id)) throw new Router.Fail("您已报名该直播");
            JsonArray answers = q.arr("answersList");
            if (l.has("questionnaireList")) for (JsonElement e : l.getAsJsonArray("questionnaireList")) {
                JsonObject question = e.getAsJsonObject();
                boolean answered = false;
                if (answers != null) for (JsonElement a : answers) {
                    JsonObject ans = a.getAsJsonObject();
                    answered |= ans.get("questionnaireId").getAsString().equals(question.get("id").getAsString())
                            && ans.has("answer") && !ans.get("answer").isJsonNull() && !ans.get("answer").getAsString().trim().isEmpty();
                }
                if (question.get("isRequired").getAsBoolean() && !answered) throw new Router.Fail("请回答：" + question.get("title").getAsString());
            }
            s.pay(q, 3, Store.price(l), id, l.get("title").getAsString(), "liveInfo", s.liveView(l, q.uid()));
            s.flag(q.uid(), "live", id, true);
            if (answers != null) s.mine(q.uid(), "answers").add(obj("liveId", id, "answersList", answers));
            return new JsonObject();
        });
        r.get("/p/live/pull_stream_url/{liveId}", q -> {
            JsonObject l = live(s, q.params.get("liveId"));
            String id = l.get("id").getAsString();
            boolean viaMeeting = l.has("meetingId") && s.userMeetings.containsKey(q.uid() + "|" + l.get("meetingId").getAsString());
            if (!s.flagged(q.uid(), "live", id) && !viaMeeting) throw new Router.Fail("请先报名该直播");
            int status = l.get("liveStatus").getAsInt();
            JsonObject out = obj("liveId", l.get("id"), "liveStatus", status);
            if (status == 1 || status == 2) out.add("pullStreamUrl", l.get("pullStreamUrl"));
            out.add("videoUrlList", status >= 3 ? l.get("videoUrlList") : new JsonArray());
            return out;
        });
        r.post("/p/live/messages/pub", q -> {
            JsonObject l = live(s, q.str("liveId"));
            String message = q.str("message");
            if (message == null || message.trim().isEmpty()) throw new Router.Fail("评论内容不能为空");
            s.seed.getAsJsonArray("liveMessages").add(obj("liveId", l.get("id"), "userId", q.uid(), "nickname", q.user.get("nickname"),
                    "avatar", q.user.get("avatar"), "message", message.trim(), "createTime", Store.now()));
            return true;
        });
    }

    static JsonObject live(Store s, String id) { return started(s.need("lives", "id", id, "直播")); }

    /** A live not yet begun goes on the air (status 1) once its start time has come. */
    static JsonObject started(JsonObject l) {
        if (l.get("liveStatus").getAsInt() == 0 && l.get("beginTimeS").getAsLong() * 1000 <= System.currentTimeMillis()) l.addProperty("liveStatus", 1);
        return l;
    }

    /** Lives not yet ended (replays: ended, status 3/4); a keyword searches them all. */
    static JsonObject lives(Store s, Router.Req q, boolean replays) {
        String keyword = q.str("searchContent");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.list("lives")) {
            started(l);
            boolean ended = l.get("liveStatus").getAsInt() >= 3;
            if ((keyword == null || keyword.isEmpty()) && ended != replays) continue;
            if (Store.matches(l, keyword, "title", "host")) out.add(s.liveView(l, q.uid()));
        }
        return Store.page(out, q);
    }
}
