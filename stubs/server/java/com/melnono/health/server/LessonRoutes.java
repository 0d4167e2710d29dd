/*
 * Registers the course handlers on a Router, all reading and writing the shared Store. Courses
 * come from its seeded list and are shaped by courseView. Subscriptions live in userCourses under
 * the key userId|courseId, and study seconds are summed per user and day in studySeconds. A
 * chapter's streamUrl is removed from category lists, and from a single chapter unless the user
 * holds a userCourse, so a client calls subscribe/free or create_and_pay before it can stream. A
 * progress report adds only the increase over what the sessions map already counted for that user
 * and beginTime, so a repeated report adds no time twice. The study-time route counts consecutive
 * days with study back from today, or from yesterday when today has none.
 */
package com.melnono.health.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.melnono.health.server.Store.obj;

/** HttpLessonService: courses, chapters (streams only for subscribers), comments, favourites, orders, study time. */
class LessonRoutes {
    static void register(Router r, Store s) {
        r.post("/a/course/list", q -> {
            JsonObject member = s.memberships.get(q.uid());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("courses")) {
                if (q.str("courseType") != null && c.get("courseType").getAsInt() != q.num("courseType", 0)) continue;
                if (q.bool("onlyMyHospital") && (member == null || member.get("type").getAsInt() != 3
                        || !member.get("hospitalId").getAsString().equals(c.get("hospitalId").getAsString()))) continue;
                if (Store.matches(c, q.str("searchContent"), "title", "introduction")) out.add(s.courseView(c, q.uid()));
            }
            // sortOption indexes R.array.sort_list: 综合排序 (the seed's order), 最新, 最热.
            int sort = q.num("sortOption", -1);
            if (sort == 1) out.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed());
            if (sort == 2) out.sort(Comparator.comparing((JsonObject c) -> c.get("subscriptionCount").getAsInt()).reversed());
            return Store.page(out, q);
        });
        r.post("/p/course/last_learn_course", q -> learned(s, q));
        r.post("/p/course/learn/list", q -> Store.page(learned(s, q), q));
        r.post("/a/course/messages", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : comments(s)) if (c.get("courseId").getAsString().equals(q.str("courseId"))) out.add(comment(s, c, q.uid()));
            out.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed());
            return Store.page(out, q);
        });
        r.post("/p/course/messages/like", q -> like(s, q, true));
        r.post("/p/course/messages/like/cancel", q -> like(s, q, false));
        r.get("/p/course/favorite/status/{courseId}", q -> s.flagged(q.uid(), "fav-course", course(s, q.params.get("courseId")).get("courseId").getAsString()));
        r.get("/a/course/{id}/intro", q -> s.courseView(course(s, q.params.get("id")), q.uid()));
        r.get("/a/course/{id}/categories", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement ch : course(s, q.params.get("id")).getAsJsonArray("chapters")) {
                JsonObject v = ch.getAsJsonObject().deepCopy();
                v.remove("streamUrl");
                out.add(v);
            }
            return out;
        });
        r.get("/p/course/{courseId}/chapter/{chapterId}", q -> {
            JsonObject c = course(s, q.params.get("courseId"));
            JsonArray chapters = c.getAsJsonArray("chapters");
            JsonObject ch = chapters.get(0).getAsJsonObject();
            for (JsonElement e : chapters) if (e.getAsJsonObject().get("id").getAsString().equals(q.params.get("chapterId"))) ch = e.getAsJsonObject();
            JsonObject v = ch.deepCopy(), course = s.courseView(c, q.uid());
            JsonObject uc = s.userCourses.get(q.uid() + "|" + c.get("courseId").getAsString());
            if (uc == null) {
                v.remove("streamUrl");
                course.add("userCourse", obj("courseId", c.get("courseId"), "lastChapteId", ch.get("id"), "learnedSeconds", 0, "learnedSectionCount", 0));
            } else {
                JsonObject seconds = uc.getAsJsonObject("chapterSeconds");
                course.getAsJsonObject("userCourse").addProperty("learnedSeconds", seconds.has(ch.get("id").getAsString()) ? seconds.get(ch.get("id").getAsString()).getAsInt() : 0);
            }
            v.add("course", course);
            return v;
        });
        r.post("/p/course/favorite", q -> {
            s.flag(q.uid(), "fav-course", course(s, q.str("courseId")).get("courseId").getAsString(), q.num("actionId", 1) == 1);
            return true;
        });
        r.post("/p/course/subscribe/free", q -> {
            JsonObject c = course(s, q.str("courseId"));
            if (Store.price(c).signum() > 0) throw new Router.Fail("该课程需购买后学习");
            return Store.userCourse(subscribe(s, q.uid(), c));
        });
        r.post("/p/order/course/create_and_pay", q -> {
            JsonObject c = course(s, q.str("courseId"));
            if (s.userCourses.containsKey(q.uid() + "|" + c.get("courseId").getAsString())) return new JsonObject();
            BigDecimal price = Store.price(c);
            s.pay(q, 0, price, c.get("courseId").getAsString(), c.get("title").getAsString(), "courseinfo", s.courseView(c, q.uid()));
            subscribe(s, q.uid(), c);
            return new JsonObject();
        });
        r.get("/p/stats/study_time", q -> {
            int days = 0;
            long day = Store.day(Store.today());
            if (s.studySeconds.getOrDefault(q.uid() + "|" + Store.today(), 0L) == 0) day--;
            while (s.studySeconds.getOrDefault(q.uid() + "|" + date(day - days), 0L) > 0) days++;
            long total = 0;
            for (String k : s.studySeconds.keySet()) if (k.startsWith(q.uid() + "|")) total += s.studySeconds.get(k);
            return obj("todayStudyTime", s.studySeconds.getOrDefault(q.uid() + "|" + Store.today(), 0L), "keepStudyDays", days, "totalStudyTime", total);
        });
        r.post("/p/course/{courseId}/chapter/update_play_progress", q -> {
            JsonObject c = course(s, q.params.get("courseId"));
            JsonObject uc = s.userCourses.get(q.uid() + "|" + c.get("courseId").getAsString());
            if (uc == null) throw new Router.Fail("请先订阅该课程");
            String chapterId = q.str("chapterId");
            boolean known = false;
            for (JsonElement e : c.getAsJsonArray("chapters")) known |= e.getAsJsonObject().get("id").getAsString().equals(chapterId);
            if (!known) throw new Router.Fail("章节不存在");
            long spent = Math.max(0, Math.min(86400, q.num("endTime", 0) - (long) q.num("beginTime", 0)));
            Long counted = s.sessions.put(q.uid() + "|" + q.str("beginTime"), spent); // one watch session, reported again and again
            s.studySeconds.merge(q.uid() + "|" + Store.today(), Math.max(0, spent - (counted == null ? 0 : counted)), Long::sum);
            int progress = (int) Double.parseDouble(q.str("latestProgress") == null ? "0" : q.str("latestProgress"));
            uc.getAsJsonObject("chapterSeconds").addProperty(chapterId, progress);
            uc.addProperty("lastChapteId", Integer.parseInt(chapterId));
            uc.addProperty("learnedSeconds", progress);
            uc.addProperty("lastLearnTime", Store.now());
            return true;
        });
        r.post("/p/course/messages/pub", q -> {
            JsonObject c = course(s, q.str("courseId"));
            String message = q.str("message");
            if (message == null || message.trim().isEmpty()) throw new Router.Fail("评论内容不能为空");
            JsonObject m = obj("messageId", s.newId(), "courseId", c.get("courseId"), "userId", q.uid(), "avatar", q.user.get("avatar"),
                    "nickname", q.user.get("nickname"), "message", message.trim(), "likeCount", 0, "createTime", Store.now());
            s.seed.getAsJsonArray("courseComments").add(m);
            return comment(s, m, q.uid());
        });
    }

    static String date(long day) { return java.time.LocalDate.ofEpochDay(day).toString(); }

    static JsonObject course(Store s, String id) { return s.need("courses", "courseId", id, "课程"); }

    static JsonObject subscribe(Store s, String uid, JsonObject c) {
        String key = uid + "|" + c.get("courseId").getAsString();
        if (!s.userCourses.containsKey(key))
            s.userCourses.put(key, obj("courseId", c.get("courseId"), "lastChapteId", c.getAsJsonArray("chapters").get(0).getAsJsonObject().get("id"),
                    "learnedSeconds", 0, "chapterSeconds", new JsonObject(), "lastLearnTime", Store.now()));
        return s.userCourses.get(key);
    }

    /** The user's subscribed courses, last learnt first. */
    static List<JsonObject> learned(Store s, Router.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.list("courses"))
            if (s.userCourses.containsKey(q.uid() + "|" + c.get("courseId").getAsString())) out.add(s.courseView(c, q.uid()));
        out.sort(Comparator.comparing((JsonObject c) -> c.getAsJsonObject("userCourse").get("lastLearnTime").getAsString()).reversed());
        return out;
    }

    static List<JsonObject> comments(Store s) { return s.list("courseComments"); }

    static JsonObject comment(Store s, JsonObject c, String uid) {
        JsonObject v = c.deepCopy();
        String id = c.get("messageId").getAsString();
        v.addProperty("id", c.get("messageId").getAsInt());
        v.addProperty("likeCount", c.get("likeCount").getAsInt() + s.count("like", id));
        v.addProperty("currentUserLiked", s.flagged(uid, "like", id));
        return v;
    }

    static JsonObject like(Store s, Router.Req q, boolean on) {
        for (JsonObject c : comments(s))
            if (c.get("messageId").getAsString().equals(q.str("messageId"))) {
                s.flag(q.uid(), "like", q.str("messageId"), on);
                return comment(s, c, q.uid());
            }
        throw new Router.Fail("评论不存在");
    }
}
