/*
 * Serves the app's meeting requests on a Router from the Store. Sign-up fails for an ended meeting
 * (currentStatus 2), a key uid|meetingId already in userMeetings, or a blank phone, where the
 * request's phone wins over the contact's; it then pays, stores the sign-up under that key, which
 * the live stream route also checks, and puts a new credential first. hotel() works on a copy: a
 * room of number 10 with 3 booked in paid orders of any user gets bookedNumber 3 and adds 7 to
 * notBookRoomNumber.
 */
package com.melnono.health.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.melnono.health.server.Store.obj;

/** HttpMeetingService: meetings, detail, favourites, hotels and rooms, default contact, sign-up order, certificates. */
class MeetingRoutes {
    static void register(Router r, Store s) {
        r.post("/a/meeting/page", q -> meetings(s, q, false));
        r.post("/a/endMeeting/page", q -> meetings(s, q, true));
        r.get("/a/meeting/detail/{meetingId}", q -> s.meetingView(meeting(s, q.params.get("meetingId")), q.uid()));
        r.post("/p/meeting/favorite", q -> {
            s.flag(q.uid(), "fav-meeting", meeting(s, q.str("meetingId")).get("id").getAsString(), q.num("actionId", 1) == 1);
            return true;
        });
        r.post("/a/meeting/hotel/page/{meetingId}", q -> {
            JsonObject m = meeting(s, q.params.get("meetingId"));
            List<JsonObject> out = new ArrayList<>();
            if (m.has("hotels")) for (JsonElement e : m.getAsJsonArray("hotels")) out.add(hotel(s, m, e.getAsJsonObject()));
            return Store.page(out, q).get("records");
        });
        r.get("/p/user/contacts/default", q -> {
            List<JsonObject> contacts = s.mine(q.uid(), "contacts");
            for (JsonObject c : contacts) if (c.get("isDefault").getAsBoolean()) return c;
            if (contacts.isEmpty()) throw new Router.Fail("请先添加联系人");
            return contacts.get(0);
        });
        r.post("/p/order/meeting/create_and_pay", q -> {
            JsonObject m = meeting(s, q.str("meetingId"));
            String id = m.get("id").getAsString();
            if (m.get("currentStatus").getAsInt() == 2) throw new Router.Fail("会议已结束");
            if (s.userMeetings.containsKey(q.uid() + "|" + id)) throw new Router.Fail("您已报名该会议");
            JsonObject contact = BaseRoutes.ownContact(s, q, q.str("contactsId"));
            if ((q.str("phone") == null ? contact.get("phone").getAsString() : q.str("phone")).trim().isEmpty()) throw new Router.Fail("请填写联系电话");
            s.pay(q, 2, Store.price(m), id, m.get("theme").getAsString(), "meetingInfo", s.meetingView(m, q.uid()));
            String phone = q.str("phone") == null ? contact.get("phone").getAsString() : q.str("phone");
            s.userMeetings.put(q.uid() + "|" + id, obj("meetingId", m.get("id"), "userId", q.uid(), "contactsId", contact.get("id"),
                    "phone", phone, "registrationTime", Store.now()));
            String credentialId = String.valueOf(s.newId());
            JsonObject credential = obj("id", credentialId, "userId", q.uid(), "meetingId", id, "contactsId", contact.get("id").getAsString(),
                    "credential", Store.BASE + "files/credential-" + credentialId + ".png", "price", Store.money(Store.price(m)),
                    "phone", phone, "createTime", Store.now(), "registrationTime", Store.now(), "isJoin", true);
            credential.add("meeting", s.meetingView(m, q.uid()));
            credential.add("contacts", contact.deepCopy());
            s.mine(q.uid(), "credentials").add(0, credential);
            return new JsonObject();
        });
        r.post("/p/meeting/my/credential", q -> Store.page(s.mine(q.uid(), "credentials"), q));
    }

    static JsonObject meeting(Store s, String id) { return s.need("meetings", "id", id, "会议"); }

    /** Open meetings (or ended ones, currentStatus 2); a keyword searches them all. */
    static JsonObject meetings(Store s, Router.Req q, boolean ended) {
        String keyword = q.str("searchContent");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.list("meetings")) {
            if ((keyword == null || keyword.isEmpty()) && (m.get("currentStatus").getAsInt() == 2) != ended) continue;
            if (Store.matches(m, keyword, "theme", "addressDetail", "host")) out.add(s.meetingView(m, q.uid()));
        }
        return Store.page(out, q);
    }

    /** A hotel with its rooms; each room carries meetingId, hotelId and the number booked (paid) so far. */
    static JsonObject hotel(Store s, JsonObject m, JsonObject h) {
        JsonObject v = h.deepCopy();
        int free = 0;
        for (JsonElement e : v.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            room.add("meetingId", m.get("id"));
            room.add("hotelId", h.get("hotelId"));
            int booked = booked(s, room.get("roomId").getAsString());
            room.addProperty("bookedNumber", booked);
            free += room.get("number").getAsInt() - booked;
        }
        v.addProperty("notBookRoomNumber", free);
        return v;
    }

    /** Rooms of paid hotel orders. */
    static int booked(Store s, String roomId) {
        int n = 0;
        for (String k : s.owned.keySet()) if (k.endsWith("|orders")) for (JsonObject o : s.owned.get(k)) {
            if (o.get("paymentStatus").getAsInt() != 1) continue;
            JsonObject sub = o.getAsJsonArray("subOrderList").get(0).getAsJsonObject();
            if (sub.get("type").getAsInt() == 1 && sub.get("goodsId").getAsString().equals(roomId)) n += sub.get("num").getAsInt();
        }
        return n;
    }

    /** Finds a room by meeting, hotel and room id: {meeting, hotel, room}. */
    static JsonObject[] room(Store s, Router.Req q) {
        JsonObject m = meeting(s, q.str("meetingId"));
        if (m.has("hotels")) for (JsonElement h : m.getAsJsonArray("hotels")) {
            if (!h.getAsJsonObject().get("hotelId").getAsString().equals(q.str("hotelId"))) continue;
            JsonObject hotel = hotel(s, m, h.getAsJsonObject());
            for (JsonElement room : hotel.getAsJsonArray("rooms"))
                if (room.getAsJsonObject().get("roomId").getAsString().equals(q.str("roomId"))) return new JsonObject[]{m, hotel, room.getAsJsonObject()};
        }
        throw new Router.Fail("房间不存在");
    }
}
