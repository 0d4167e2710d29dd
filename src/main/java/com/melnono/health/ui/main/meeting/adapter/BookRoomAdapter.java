/*
 * Binds one hotel room per row: its cover, name, a guest and breakfast summary, its price, and a
 * booking button. The button's text, colors and enabled state depend on how many rooms remain,
 * which is number minus bookedNumber. A tap on a bookable room opens BookRoomDetailActivity with
 * the room passed as the serializable "room" extra.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.RoomBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.meeting.BookRoomDetailActivity;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class BookRoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public BookRoomAdapter(@Nullable List<RoomBean> data) {
        super(R.layout.recyclerview_item_room_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBean item) {
        bindRoom(holder, item);
    }

    protected void bindRoom(BaseViewHolder holder, RoomBean room) {
        ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), room.roomImg,
                5, holder.getView(R.id.iv_room_cover), R.mipmap.ico_home_nor);

        holder.setText(R.id.tv_room_name, room.roomName);

        // For guestNumber 2 and breakfastNumber 1 this builds "2人入住  1份早餐"; a breakfast count of 0
        // or less ends in "无早餐" instead.
        String info = room.guestNumber + "人入住" + "  ";
        if (room.breakfastNumber > 0)
            info += room.breakfastNumber + "份早餐";
        else
            info += "无早餐";
        holder.setText(R.id.tv_room_info, info);

        // For number 12 and bookedNumber 5 the remainder is 7, so the hint reads "仅剩7间" and the
        // button stays bookable.
        int remaiNumber = room.number - room.bookedNumber;
        //剩余房间不超过10间时显示提示信息
        if (remaiNumber <= 10 && remaiNumber > 0) {
            holder.setVisible(R.id.tv_room_hint, true);
            holder.setText(R.id.tv_room_hint, "仅剩" + remaiNumber + "间");
            holder.setText(R.id.btn_book, "预订");
            holder.setBackgroundRes(R.id.btn_book, R.drawable.bg_shape_55c3c3_5dp);
            holder.setTextColor(R.id.btn_book, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));

            //可以预订
            holder.getView(R.id.btn_book).setEnabled(true);
        } else {
            holder.setVisible(R.id.tv_room_hint, false);
            // This branch handles a remainder of 0 or any value outside 1..10. Only exactly 0
            // disables the button, so a remainder above 10, or below 0, falls to the bookable case
            // with no hint.
            if (remaiNumber == 0) {
                //已经租完
                holder.setText(R.id.btn_book, "满房");
                holder.setBackgroundRes(R.id.btn_book, R.drawable.bg_boder_ebebeb_5dp);
                holder.setTextColor(R.id.btn_book, TApplication.getInstance().getResources().getColor(R.color.white));

                //按钮不能预订
                holder.getView(R.id.btn_book).setEnabled(false);
            } else {
                //可以预订
                holder.setText(R.id.btn_book, "预订");
                holder.setBackgroundRes(R.id.btn_book, R.drawable.bg_shape_55c3c3_5dp);
                holder.setTextColor(R.id.btn_book, TApplication.getInstance().getResources().getColor(R.color.btn_color_55c5c3));

                holder.getView(R.id.btn_book).setEnabled(true);
            }
        }

        TextView bookBtn = holder.getView(R.id.btn_book);
        // The room is stored on the button and read back in the handler, so a recycled button acts
        // on the room it was last bound to.
        bookBtn.setTag(room);
        bookBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                RoomBean data = (RoomBean) view.getTag();
                // The remainder is checked again at tap time. The cast below requires the
                // adapter's context to be a BaseActivity, or it throws a ClassCastException.
                if (data.number - data.bookedNumber != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("room", data);
                    ((BaseActivity) mContext).navigateWithExtras(BookRoomDetailActivity.class, bundle);
                }
            }
        });

        holder.setText(R.id.tv_price, "¥" + room.price);
        // The last row is found by comparing the holder's adapter position with getItemCount() -
        // 1.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setVisible(R.id.line,false);
        }

    }
}
