/*
 * Connects BookRoomDetailActivity's @BindView fields to views in an inflated layout and releases
 * them again. The constructor looks up each id under source and casts it to the field's type with
 * ButterKnife's findRequiredViewAsType, which throws if the view is absent or of another type; the
 * description string names the field in that error. unbind nulls the same twenty fields and then
 * its own target reference, so a second call throws IllegalStateException.
 */
package com.melnono.health.ui.main.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.health.R;

public class BookRoomDetailActivity_ViewBinding<T extends BookRoomDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Must run on the UI thread after the layout is inflated, because every lookup under source is
     * required.
     */
    @UiThread
    public BookRoomDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each id here matches the one on the field's @BindView, so renaming a field or an id
        // means changing both places.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvHotelName'", TextView.class);
        target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'tvRoomInfo'", TextView.class);
        target.btnContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'btnContact'", RelativeLayout.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "", TextView.class);
        target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btnInvoice'", RelativeLayout.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'tvRoomCount'", TextView.class);
        target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_hotel_room_plus, "field 'btnPlus'", ImageView.class);
        target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_hotel_room_minus, "field 'btnMinus'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.btnWeChat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btnWeChat'", RelativeLayout.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWeChat'", ImageView.class);
        target.btnAli = Utils.findRequiredViewAsType(source, R.id.btn_alipay, "field 'btnAli'", RelativeLayout.class);
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "", ImageView.class);
        target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", TextView.class);
        target.btnCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'btnCalendar'", RelativeLayout.class);
        target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvCalendar'", TextView.class);
        target.tvBookDay = Utils.findRequiredViewAsType(source, R.id.tv_book_day, "field 'tvBookDay'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the null check and the field clearing work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the views stops the activity from holding the view tree after unbinding.
        target.ivCover = null;
        target.tvHotelName = null;
        target.tvRoomInfo = null;
        target.btnContact = null;
        target.tvContactName = null;
        target.tvId = null;
        target.btnInvoice = null;
        target.tvInvoice = null;
        target.tvRoomCount = null;
        target.btnPlus = null;
        target.btnMinus = null;
        target.tvPrice = null;
        target.btnWeChat = null;
        target.ivWeChat = null;
        target.btnAli = null;
        target.ivAli = null;
        target.btnOrder = null;
        target.btnCalendar = null;
        target.tvCalendar = null;
        target.tvBookDay = null;

        // Clearing target last marks this binding as released.
        this.target = null;
    }
}
