/*
 * Shows the detail of an order handed over in the intent under the key "Order". Only the first
 * sub-order is read. Its type picks one of four panels (course, hotel room, meeting, live), which
 * is made visible and filled from the matching goodsInfo member. The order-wide rows below are
 * then filled for every type. The status, pay-type and pay-time rows are always hidden, and the
 * invoice row depends on whether orderInvoice is set.
 */
package com.melnono.health.ui.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.OrderBean;
import com.melnono.health.model.RoomInfoBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

public class OrderCourseDetailActivity extends BaseActivity {

    @BindView(R.id.rl_course)RelativeLayout rlCourse;
    @BindView(R.id.iv_cover)ImageView mIvCover;
    @BindView(R.id.tv_goods_name)TextView tvGoodsName;
    @BindView(R.id.tv_author)TextView tvAuthor;
    @BindView(R.id.tv_section)TextView tvSection;
    @BindView(R.id.tv_price)TextView tvPrice;

    @BindView(R.id.rl_hotel)RelativeLayout rlHotel;
    @BindView(R.id.iv_hotel_cover)ImageView ivHotelCover;
    @BindView(R.id.tv_hotel_goods_name)TextView tvHotelGoodsName;
    @BindView(R.id.tv_address)TextView tvAddress;
    @BindView(R.id.tv_hotel_price)TextView tvHotelPrice;
    @BindView(R.id.tv_room_type)TextView tvRoomType;
    @BindView(R.id.tv_room_time)TextView tvRoomTime;
    @BindView(R.id.tv_booking_person)TextView tvBookingPerson;
    @BindView(R.id.tv_contact_phone)TextView tvContactPhone;

    @BindView(R.id.rl_meeting)RelativeLayout rlMeeting;
    @BindView(R.id.iv_meeting_cover)ImageView ivMeetingCover;
    @BindView(R.id.tv_meeting_goods_name)TextView tvMeetingGoodsName;
    @BindView(R.id.tv_meeting_address)TextView tvMeetingAddress;
    @BindView(R.id.tv_time)TextView tvMeetingTime;
    @BindView(R.id.tv_meeting_price)TextView tvMeetingPrice;

    @BindView(R.id.rl_live)RelativeLayout mRlLive;
    @BindView(R.id.iv_live_cover)ImageView ivLiveCover;
    @BindView(R.id.tv_live_goods_name)TextView tvLiveGoodsName;
    @BindView(R.id.tv_live_time)TextView tvLiveTime;
    @BindView(R.id.tv_live_price)TextView tvLicePrice;

    @BindView(R.id.tv_order_id)TextView tvOrderId;
    @BindView(R.id.tv_order_price)TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)TextView tvOrderStatus;
    @BindView(R.id.tv_order_paytype)TextView tvOrderPayType;
    @BindView(R.id.tv_order_createtime)TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_paytime)TextView tvOrderPayTime;
    @BindView(R.id.tv_order_invoice)TextView tvOrderInvoice;

    /**
     * Defaults to 0, so if reading the intent fails the course branch is the one taken.
     */
    private int orderType;
    private OrderBean order;
    private CourseBean course;
    private RoomInfoBean roomInfo;
    private MeetingBean meeting;
    private LiveBean live;

    @Override
    protected void initViews() {
        initToolbar("订单详情");
        // A missing extra or an empty subOrderList throws inside this block; the exception is only
        // printed, and orderType keeps its default.
        try {
            order = (OrderBean) getIntent().getSerializableExtra("Order");
            orderType = order.subOrderList.get(0).type;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 0 is course, 1 hotel room, 2 meeting, 3 live; any other value fills no panel and only
        // the shared order rows below are set.
        switch (orderType){
            case 0:
                rlCourse.setVisibility(View.VISIBLE);
                course = order.subOrderList.get(0).goodsInfo.courseinfo;
                ImageLoader.loadWithTransformColor(TApplication.getInstance(), course.getCoverImage(), 5, mIvCover);
                tvGoodsName.setText(course.getTitle());
                // The lecturer is optional, so without one the author row keeps its layout text.
                if (course.getLecturer()!=null){
                    tvAuthor.setText("讲者："+course.getLecturer().getName());
                }
                // A course with 12 sections shows "12节".
                tvSection.setText(course.getSectionCount()+"节");
                // Each panel's price shows the whole order amount, while tvOrderPrice below shows
                // the first sub-order's amount.
                tvPrice.setText("¥"+order.amount);
                break;
            case 1:
                rlHotel.setVisibility(View.VISIBLE);
                roomInfo = order.subOrderList.get(0).goodsInfo.userRoomInfo;
                // Only the hotel branch null-checks its goods data; the panel is already visible,
                // so a null roomInfo leaves it shown but unfilled.
                if (roomInfo!=null){
                    ImageLoader.loadWithTransformColor(TApplication.getInstance(), roomInfo.room.roomImg, 5, ivHotelCover);
                    tvHotelGoodsName.setText(roomInfo.hotel.name);
                    tvAddress.setText("地点："+roomInfo.hotel.hotelAddressDetail);
                    tvHotelPrice.setText("¥"+order.amount);
                    tvRoomType.setText(roomInfo.room.roomName+" "+roomInfo.daysNum+"晚");
                    // Check-in and check-out are joined with a heavy dash, giving "checkin ━
                    // checkout".
                    tvRoomTime.setText(roomInfo.checkinDate+" ━ "+roomInfo.checkoutDate);
                    tvBookingPerson.setText("入住人 "+roomInfo.contacts.name);
                    tvContactPhone.setText("手机号 "+roomInfo.contacts.phone);

                }
                break;
            case 2:
                rlMeeting.setVisibility(View.VISIBLE);
                meeting = order.subOrderList.get(0).goodsInfo.meetingInfo;
                ImageLoader.loadWithTransformColor(TApplication.getInstance(), meeting.pictureUrl, 5, ivMeetingCover);
                tvMeetingGoodsName.setText(meeting.theme);
                tvMeetingAddress.setText(meeting.addressDetail);
                // startTimeTs is taken as seconds. The long literal forces 64-bit math, so
                // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing int.
                tvMeetingTime.setText(DateUtil.formatDate(meeting.startTimeTs*1000L));
                tvMeetingPrice.setText("¥"+order.amount);
                break;
            case 3:
                mRlLive.setVisibility(View.VISIBLE);
                live = order.subOrderList.get(0).goodsInfo.liveInfo;
                ImageLoader.loadWithTransformColor(TApplication.getInstance(), live.pictureUrl, 5, ivLiveCover);
                tvLiveGoodsName.setText(live.title);
                // beginTimeS gets the same seconds-to-milliseconds conversion as the meeting time.
                tvLiveTime.setText(DateUtil.formatDate(live.beginTimeS*1000L));
                tvLicePrice.setText("¥"+order.amount);
                break;
        }
        tvOrderId.setText("订单编号："+order.id);
        // Uses the first sub-order's amount, not order.amount.
        tvOrderPrice.setText("订单金额："+order.subOrderList.get(0).amount);
        // These three rows get only their bare labels and are hidden for every order type.
        tvOrderStatus.setText("订单状态：");
        tvOrderStatus.setVisibility(View.GONE);
        tvOrderPayType.setText("支付方式：");
        tvOrderPayType.setVisibility(View.GONE);
        tvOrderCreateTime.setText("创建时间："+order.createTime);
        tvOrderPayTime.setText("付款时间：");
        tvOrderPayTime.setVisibility(View.GONE);
        // Any non-null orderInvoice counts as issued; its contents are not read.
        if (order.orderInvoice!=null){
            tvOrderInvoice.setText("发票状态：已开具");
        }else {
            tvOrderInvoice.setText("发票状态：未开具");
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_course_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
