/*
 * Binds the views of OrderCourseDetailActivity using ButterKnife's generated-binding pattern. The
 * constructor resolves every id inside the given source view and assigns the result to the
 * activity's field of the same role. It covers four goods panels plus the shared order rows, and
 * all of them must exist in the layout even though only one panel is shown. unbind nulls every
 * field and then the target, so a binding can be released only once.
 */
package com.melnono.health.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class OrderCourseDetailActivity_ViewBinding<T extends OrderCourseDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public OrderCourseDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Course panel: container, cover, title, lecturer, section count and price.
		target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
		target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
		target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
		target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
		target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		// Hotel panel: container, cover, hotel name, address, price, room type and nights, stay
		// dates, guest and phone.
		target.rlHotel = Utils.findRequiredViewAsType(source, R.id.rl_hotel, "field 'rlHotel'", RelativeLayout.class);
		target.ivHotelCover = Utils.findRequiredViewAsType(source, R.id.iv_hotel_cover, "field 'ivHotelCover'", ImageView.class);
		target.tvHotelGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_goods_name, "field 'tvHotelGoodsName'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.tvHotelPrice = Utils.findRequiredViewAsType(source, R.id.tv_hotel_price, "field 'tvHotelPrice'", TextView.class);
		target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
		target.tvRoomTime = Utils.findRequiredViewAsType(source, R.id.tv_room_time, "field 'tvRoomTime'", TextView.class);
		target.tvBookingPerson = Utils.findRequiredViewAsType(source, R.id.tv_booking_person, "field 'tvBookingPerson'", TextView.class);
		target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
		// Meeting panel fields follow.
		target.rlMeeting = Utils.findRequiredViewAsType(source, R.id.rl_meeting, "field 'rlMeeting'", RelativeLayout.class);
		target.ivMeetingCover = Utils.findRequiredViewAsType(source, R.id.iv_meeting_cover, "field 'ivMeetingCover'", ImageView.class);
		target.tvMeetingGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_goods_name, "field 'tvMeetingGoodsName'", TextView.class);
		target.tvMeetingAddress = Utils.findRequiredViewAsType(source, R.id.tv_meeting_address, "field 'tvMeetingAddress'", TextView.class);
		// The meeting time field is bound from the id tv_time, not a meeting-prefixed id, so
		// renaming that id in the layout must be matched here.
		target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvMeetingTime'", TextView.class);
		target.tvMeetingPrice = Utils.findRequiredViewAsType(source, R.id.tv_meeting_price, "field 'tvMeetingPrice'", TextView.class);
		// Live panel: container, cover, title, start time, and a price field named tvLicePrice
		// bound to tv_live_price.
		target.mRlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'mRlLive'", RelativeLayout.class);
		target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
		target.tvLiveGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_live_goods_name, "field 'tvLiveGoodsName'", TextView.class);
		target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
		target.tvLicePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLicePrice'", TextView.class);
		// The shared order rows use the same ids as in ChargeDetailActivity's binding; each lookup
		// searches only its own source view.
		target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
		target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
		target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
		target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_paytype, "field 'tvOrderPayType'", TextView.class);
		target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_createtime, "field 'tvOrderCreateTime'", TextView.class);
		target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_paytime, "field 'tvOrderPayTime'", TextView.class);
		target.tvOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_order_invoice, "field 'tvOrderInvoice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind fails here because the first one cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling every field stops the activity from holding view references after unbind.
		target.rlCourse = null;
		target.mIvCover = null;
		target.tvGoodsName = null;
		target.tvAuthor = null;
		target.tvSection = null;
		target.tvPrice = null;
		target.rlHotel = null;
		target.ivHotelCover = null;
		target.tvHotelGoodsName = null;
		target.tvAddress = null;
		target.tvHotelPrice = null;
		target.tvRoomType = null;
		target.tvRoomTime = null;
		target.tvBookingPerson = null;
		target.tvContactPhone = null;
		target.rlMeeting = null;
		target.ivMeetingCover = null;
		target.tvMeetingGoodsName = null;
		target.tvMeetingAddress = null;
		target.tvMeetingTime = null;
		target.tvMeetingPrice = null;
		target.mRlLive = null;
		target.ivLiveCover = null;
		target.tvLiveGoodsName = null;
		target.tvLiveTime = null;
		target.tvLicePrice = null;
		target.tvOrderId = null;
		target.tvOrderPrice = null;
		target.tvOrderStatus = null;
		target.tvOrderPayType = null;
		target.tvOrderCreateTime = null;
		target.tvOrderPayTime = null;
		target.tvOrderInvoice = null;

		this.target = null;
	}
}
