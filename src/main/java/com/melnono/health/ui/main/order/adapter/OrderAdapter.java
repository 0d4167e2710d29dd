/*
 * Renders purchase orders of four kinds in one list, choosing a row layout from the item type that
 * each OrderBean reports to the multi-type adapter. convert passes each item to fillOrderItem,
 * which first writes the shared payment status and then switches on the holder's view type. Each
 * type fills its cover, title, place, time and price from the goods info of the first sub-order.
 * Types 0 to 3 map to course, hotel, meeting and live layouts, and the switch uses the same
 * numbers, so both must change together.
 */
package com.melnono.health.ui.main.order.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.OrderBean;
import com.melnono.health.model.RoomInfoBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;
import com.melnono.health.util.TextViewUtils;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Each registered key pairs an item type with its row layout; the types here must match the
     * cases in fillOrderItem.
     */
    public OrderAdapter(List data) {
        super(data);
        addItemType(0, R.layout.recyclerview_item_order_lesson_list);
        addItemType(1, R.layout.recyclerview_item_order_hotel_list);
        addItemType(2, R.layout.recyclerview_item_order_metting_list);
        addItemType(3, R.layout.recyclerview_item_order_live_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        fillOrderItem(holder, item);
    }

    /**
     * 填充订单
     */
    protected void fillOrderItem(BaseViewHolder holder, OrderBean orderItem) {
        // A null item changes no views and registers no click.
        if (orderItem != null) {
            switch (orderItem.paymentStatus) {
                //支付状态 0-未支付 1-已支付 2-已取消
                case 0:
                    holder.setText(R.id.tv_order_status, "未支付");
                    break;
                case 1:
                    holder.setText(R.id.tv_order_status, "已支付");
                    break;
                case 2:
                    holder.setText(R.id.tv_order_status, "已取消");
                    break;
                default:
                    break;
            }
            // The holder's view type equals the item's type, because the adapter inflated the
            // holder from that type's registered layout.
            switch (holder.getItemViewType()) {

                case 0: //课程
                    holder.setText(R.id.tv_order_type, "订单类型：课程");
                    // get(0) needs subOrderList to be non-null and non-empty; only the first
                    // sub-order is ever shown.
                    CourseBean courseItem = orderItem.subOrderList.get(0).goodsInfo.courseinfo;
                    // When the goods info is null, the row gets only its status and type label,
                    // and its other views keep any earlier text.
                    if (courseItem != null) {
                        ImageLoader.loadWithTransformColor(TApplication.getInstance(), courseItem.getCoverImage(), 5, holder.getView(R.id.iv_cover));
                        holder.setText(R.id.tv_goods_name, courseItem.getTitle());
                        // The section count is set only when a lecturer is present; otherwise both are cleared.
                        if (courseItem.getLecturer() != null) {
                            holder.setText(R.id.tv_author, "讲者:" + courseItem.getLecturer().getName());
                            holder.setText(R.id.tv_section, courseItem.getSectionCount() + "节");
                        } else {
                            holder.setText(R.id.tv_author, "");
                            holder.setText(R.id.tv_section, "");
                        }
                        // Here the highlighted substring includes the ¥ sign: for amount 99 the
                        // text is "实付金额：¥99" and the colour applies to "¥99".
                        holder.setText(R.id.tv_price, TextViewUtils.highlightColor("实付金额：¥" + orderItem.amount, new String[]{"¥" + orderItem.amount}, TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44)));
                    }
                    break;

                case 1: //住宿
                    // When userRoomInfo is present, its hotel field must also be non-null, because
                    // the next lines read it directly.
                    RoomInfoBean hotelItem = orderItem.subOrderList.get(0).goodsInfo.userRoomInfo;
                    holder.setText(R.id.tv_order_type, "订单类型：酒店预订");
                    if (hotelItem != null) {
                        ImageLoader.loadWithTransformColor(TApplication.getInstance(), hotelItem.hotel.pictureUrl, 5, holder.getView(R.id.iv_cover));
                        holder.setText(R.id.tv_goods_name, hotelItem.hotel.name);
                        holder.setText(R.id.tv_address, hotelItem.hotel.hotelAddressDetail);
                        // Check-in and check-out values are shown as received, joined by a dash,
                        // without date formatting.
                        holder.setText(R.id.tv_time, hotelItem.checkinDate + " ━ " + hotelItem.checkoutDate);
                        holder.setText(R.id.tv_price, TextViewUtils.highlightColor("实付金额：¥" + orderItem.amount, new String[]{"¥" + orderItem.amount}, TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44)));
                    }
                    break;

                case 2: //会议
                    MeetingBean meetingItem = orderItem.subOrderList.get(0).goodsInfo.meetingInfo;
                    holder.setText(R.id.tv_order_type, "订单类型：会议");
                    if (meetingItem != null) {
                        ImageLoader.loadWithTransformColor(TApplication.getInstance(), meetingItem.pictureUrl, 5, holder.getView(R.id.iv_cover));
                        holder.setText(R.id.tv_goods_name, meetingItem.theme);
                        holder.setText(R.id.tv_address, "地点：" + meetingItem.addressDetail);
                        // startTimeTs is in seconds and formatDate takes milliseconds. The 1000L
                        // literal makes the multiplication long, so 1,700,000,000 seconds becomes
                        // 1,700,000,000,000 milliseconds without wrapping.
                        holder.setText(R.id.tv_time, DateUtil.formatDate(meetingItem.startTimeTs * 1000L));
                        holder.setText(R.id.tv_price, TextViewUtils.highlightColor("实付金额：¥" + orderItem.amount, new String[]{"¥" + orderItem.amount}, TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44)));
                    }
                    break;

                case 3: //直播
                    holder.setText(R.id.tv_order_type, "订单类型：直播");
                    LiveBean liveItem = orderItem.subOrderList.get(0).goodsInfo.liveInfo;
                    if (liveItem != null) {
                        ImageLoader.loadWithTransformColor(TApplication.getInstance(), liveItem.pictureUrl, 5, holder.getView(R.id.iv_cover));
                        holder.setText(R.id.tv_goods_name, liveItem.title);
                        // beginTimeS is converted from seconds to milliseconds the same way; live
                        // rows show no address.
                        holder.setText(R.id.tv_time, DateUtil.formatDate(liveItem.beginTimeS * 1000L));
                        holder.setText(R.id.tv_price, TextViewUtils.highlightColor("实付金额：¥" + orderItem.amount, new String[]{"¥" + orderItem.amount}, TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44)));
                    }
                    break;

                default:
                    break;

            }
            // Registered for every non-null item of any type, so a handler finds the tapped order
            // through the child-click position.
            holder.addOnClickListener(R.id.ly_main);
        }
    }
}
