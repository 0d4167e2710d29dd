package com.melnono.health.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.melnono.health.server.Store.obj;

/** HttpOrderService: orders, balance, recharge (recorded unpaid; no payment completes here), invoices, hotel booking. */
class OrderRoutes {
    static void register(Router r, Store s) {
        r.post("/p/order/list", q -> Store.page(s.mine(q.uid(), "orders"), q));
        r.get("/p/user/balance", q -> Store.money(s.balance(q.uid())));
        r.post("/p/order/recharge/list", q -> Store.page(s.mine(q.uid(), "recharges"), q));
        r.post("/p/recharge/goods/list", q -> s.list("rechargeGoods"));
        r.post("/p/order/recharge/create", q -> {
            JsonObject goods = s.need("rechargeGoods", "id", q.str("goodsId"), "充值套餐");
            int payId = q.num("payId", 0);
            if (payId != 1 && payId != 2) throw new Router.Fail("请选择支付方式");
            String id = String.valueOf(s.newId());
            // The record keeps the pay type as its screens read it: 0 WeChat, 1 Alipay.
            JsonObject charge = obj("id", id, "userId", q.uid(), "goodsId", goods.get("id").getAsString(), "amount", goods.get("price").getAsDouble(),
                    "payType", payId - 1, "paymentStatus", 0, "status", 0, "createTime", Store.now(), "updateTime", Store.now());
            charge.add("rechargeGoods", goods);
            s.mine(q.uid(), "recharges").add(0, charge);
            return payInfo(s, id, payId, goods.get("price").getAsString(), goods.get("name").getAsString());
        });
        r.post("/p/order/invoice/my", q -> Store.page(s.mine(q.uid(), "invoices"), q));
        r.post("/p/pay/paymentList", q -> s.list("payments"));
        r.post("/p/order/hotel/create_and_pay", q -> {
            JsonObject[] found = MeetingRoutes.room(s, q);
            JsonObject hotel = found[1], room = found[2];
            JsonObject contact = BaseRoutes.ownContact(s, q, q.str("contactsId"));
            int num = q.num("num", 1);
            long nights = Store.day(q.str("checkoutDate")) - Store.day(q.str("checkinDate"));
            if (nights < 1) throw new Router.Fail("离店日期需晚于入住日期");
            if (Store.day(q.str("checkinDate")) < Store.day(room.get("startTime").getAsString())
                    || Store.day(q.str("checkoutDate")) > Store.day(room.get("endTime").getAsString())) throw new Router.Fail("所选日期不可预订");
            if (num < 1 || num > room.get("number").getAsInt() - room.get("bookedNumber").getAsInt()) throw new Router.Fail("房间数量不足");
            BigDecimal amount = new BigDecimal(room.get("price").getAsString()).multiply(BigDecimal.valueOf(num * nights));
            hotel.remove("rooms");
            JsonObject info = obj("daysNum", nights, "num", num, "checkinDate", q.str("checkinDate"), "checkoutDate", q.str("checkoutDate"));
            info.add("hotel", hotel);
            info.add("room", room);
            info.add("contacts", contact);
            JsonObject order = s.pay(q, 1, amount, room.get("roomId").getAsString(), hotel.get("name").getAsString(), "userRoomInfo", info);
            order.getAsJsonArray("subOrderList").get(0).getAsJsonObject().addProperty("num", num);
            // Paid from the balance: nothing is left for WeChat/Alipay (an empty payInfo starts neither).
            return obj("payInfo", "", "alipayDto", obj("payInfo", ""));
        });
    }

    /** What the app hands to WeChat (payId 1) or Alipay (payId 2); the payment never reports back here. */
    static JsonObject payInfo(Store s, String orderId, int payId, String amount, String subject) {
        JsonObject config = s.seed.getAsJsonObject("config");
        String nonce = s.ticket(), time = String.valueOf(System.currentTimeMillis() / 1000);
        if (payId == 1) {
            JsonObject dto = obj("appId", config.get("wechatAppId").getAsString(), "partnerId", config.get("wechatPartnerId").getAsString(),
                    "prepayId", "prepay-" + orderId, "nonceStr", nonce, "timestamp", time, "packageStr", "Sign=WXPay",
                    "sign", Store.hash(orderId + nonce + time).substring(0, 32).toUpperCase());
            JsonObject out = dto.deepCopy();
            out.add("wechatPayDto", dto);
            return out;
        }
        String payInfo = "app_id=" + config.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay&out_trade_no=" + orderId
                + "&total_amount=" + amount + "&subject=" + subject + "&timestamp=" + time + "&sign=" + Store.hash(orderId + time);
        return obj("payInfo", payInfo, "alipayDto", obj("payInfo", payInfo));
    }
}
