package com.melnono.health.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.melnono.health.server.Store.obj;

/** HttpUserService: SMS codes, register, login, password reset, profile, favourites, hospitals. */
class UserRoutes {
    static final String[] PROFILE = {"nickname", "name", "gender", "age", "nation", "education", "idType", "idNumber", "email",
            "province", "workUnit", "isGrassroots", "administrative", "occupation", "duties", "professionalTitle"};

    static void register(Router r, Store s) {
        r.get("/a/user/captcha/{phoneNumber}", q -> {
            String mobile = q.str("phoneNumber");
            if (!mobile.matches("1\\d{10}")) throw new Router.Fail("手机号格式不正确");
            String code = s.code();
            s.smsCodes.put(mobile, code);
            System.out.println("[sms] " + mobile + " code " + code);
            return new JsonObject();
        });
        r.post("/a/user/login/captcha", q -> {
            s.checkCode(q.str("mobile"), q.str("captcha"));
            return login(s, q, q.str("mobile"));
        });
        r.post("/a/user/login/password", q -> {
            JsonObject u = s.users.get(q.str("mobile"));
            String password = q.str("password");
            if (u == null || password == null || !Store.hash(password).equals(s.passwords.get(Store.uid(u)))) throw new Router.Fail("手机号或密码错误");
            return login(s, q, q.str("mobile"));
        });
        r.post("/a/user/register", q -> {
            String mobile = q.str("mobile"), password = q.str("password");
            if (s.users.containsKey(mobile) && s.passwords.containsKey(Store.uid(s.users.get(mobile)))) throw new Router.Fail("该手机号已注册");
            if (password == null || password.length() < 6) throw new Router.Fail("密码至少6位");
            s.checkCode(mobile, q.str("captcha"));
            JsonObject u = s.users.containsKey(mobile) ? s.users.get(mobile) : s.createUser(mobile, null);
            s.passwords.put(Store.uid(u), Store.hash(password));
            JsonObject answer = login(s, q, mobile);
            if (q.str("hospitalId") != null && !q.str("hospitalId").isEmpty()) {
                q.user = u;
                apply(s, q);
            }
            return answer;
        });
        r.post("/a/user/forgot_password/valid_captcha", q -> {
            if (!s.users.containsKey(q.str("mobile"))) throw new Router.Fail("该手机号未注册");
            s.checkCode(q.str("mobile"), q.str("captcha"));
            String ticket = s.ticket();
            s.tickets.put(ticket, q.str("mobile"));
            return ticket;
        });
        r.post("/a/user/forgot_password/new", q -> {
            String mobile = q.str("mobile"), password = q.str("password"), ticket = q.str("ticket");
            if (ticket == null || mobile == null || !mobile.equals(s.tickets.get(ticket))) throw new Router.Fail("验证已失效，请重新获取验证码");
            if (password == null || password.length() < 6) throw new Router.Fail("密码至少6位");
            s.tickets.remove(ticket);
            s.passwords.put(Store.uid(s.users.get(mobile)), Store.hash(password));
            return new JsonObject();
        });
        r.get("/p/user/info/", q -> s.userView(q.user));
        r.post("/p/user/update", q -> {
            update(q);
            return new JsonObject();
        });
        r.post("/p/user/update_mobile", q -> {
            String mobile = q.str("mobile");
            if (s.users.containsKey(mobile)) throw new Router.Fail("该手机号已被使用");
            s.checkCode(mobile, q.str("captcha"));
            s.users.remove(q.user.get("mobile").getAsString());
            q.user.addProperty("mobile", mobile);
            s.users.put(mobile, q.user);
            return new JsonObject();
        });
        r.post("/p/user/logout", q -> {
            s.tokens.remove(q.token);
            return new JsonObject();
        });
        r.post("/p/favorite/course/list", q -> favourites(s, q, "courses", "courseId", "fav-course"));
        r.post("/p/favorite/meeting/list", q -> favourites(s, q, "meetings", "id", "fav-meeting"));
        r.post("/p/favorite/shareHealth/list", q -> favourites(s, q, "shareHealth", "id", "fav-share"));
        r.post("/p/favorite/live/list", q -> favourites(s, q, "lives", "id", "fav-live"));
        r.post("/p/meeting/my/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.list("meetings"))
                if (s.userMeetings.containsKey(q.uid() + "|" + m.get("id").getAsString())) out.add(s.meetingView(m, q.uid()));
            return Store.page(out, q);
        });
        r.post("/p/hospital/list", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : s.list("hospitals")) if (Store.matches(h, q.str("searchContent"), "name", "abbr")) out.add(h);
            return Store.page(out, q);
        });
        r.post("/p/hospital/member/apply", q -> {
            update(q);
            apply(s, q);
            return new JsonObject();
        });
        r.post("/p/hospital/member/invited/", q -> {
            throw new Router.Fail("请输入被邀请人手机号");
        });
        r.post("/p/hospital/member/invited/{mobile}", q -> {
            JsonObject me = s.memberships.get(q.uid());
            if (me == null || me.get("type").getAsInt() != 3) throw new Router.Fail("您还不是医院成员，无法邀请");
            JsonObject invitee = s.users.get(q.str("mobile"));
            if (invitee == null) throw new Router.Fail("该手机号未注册");
            if (s.hospitalType(Store.uid(invitee)) == 3) throw new Router.Fail("该用户已加入医院");
            String hospitalId = me.get("hospitalId").getAsString();
            JsonObject h = s.need("hospitals", "id", hospitalId, "医院");
            s.notice(Store.uid(invitee), 4, 5, hospitalId, q.uid(), "医院邀请入驻", h.get("name").getAsString() + "邀请您加入");
            return new JsonObject();
        });
        r.post("/p/hospital/my", q -> {
            JsonObject m = s.memberships.get(q.uid());
            JsonObject out = obj("myHospitalType", s.hospitalType(q.uid()), "userInfo", s.userView(q.user));
            if (m != null) out.add("hospitalInfo", s.need("hospitals", "id", m.get("hospitalId").getAsString(), "医院"));
            return out;
        });
    }

    static JsonObject login(Store s, Router.Req q, String mobile) {
        String token = s.login(mobile);
        s.users.get(mobile).addProperty("location", q.remote);
        return obj("token_type", "Bearer ", "access_token", token, "mobile", mobile, "expires_in", 7 * 24 * 3600);
    }

    static void update(Router.Req q) {
        for (String k : PROFILE) if (q.body.has(k)) q.user.add(k, q.body.get(k));
    }

    /** Joins the hospital at once when invited to it, else records an application and tells the principal. */
    static void apply(Store s, Router.Req q) {
        String hospitalId = q.str("hospitalId");
        JsonObject h = s.need("hospitals", "id", hospitalId, "医院");
        if (s.hospitalType(q.uid()) == 3) throw new Router.Fail("您已加入医院");
        boolean invited = false;
        for (JsonObject n : s.mine(q.uid(), "notices"))
            invited |= n.get("type").getAsInt() == 4 && hospitalId.equals(n.get("objectId").getAsString());
        s.memberships.put(q.uid(), obj("hospitalId", hospitalId, "type", invited ? 3 : 1));
        JsonObject principal = s.users.get(h.get("principalsMobile").getAsString());
        if (!invited && principal != null)
            s.notice(Store.uid(principal), 5, 5, hospitalId, q.uid(), "医生申请加入",
                    q.user.get("nickname").getAsString() + "申请加入" + h.get("name").getAsString());
    }

    static Object favourites(Store s, Router.Req q, String coll, String idKey, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list(coll)) {
            if (!s.flagged(q.uid(), kind, o.get(idKey).getAsString())) continue;
            out.add(coll.equals("courses") ? s.courseView(o, q.uid()) : coll.equals("lives") ? s.liveView(o, q.uid())
                    : coll.equals("meetings") ? s.meetingView(o, q.uid()) : share(s, o, q.uid()));
        }
        return Store.page(out, q);
    }

    static JsonObject share(Store s, JsonObject o, String uid) {
        JsonObject v = o.deepCopy();
        v.addProperty("isCollect", s.flagged(uid, "fav-share", o.get("id").getAsString()));
        return v;
    }
}
