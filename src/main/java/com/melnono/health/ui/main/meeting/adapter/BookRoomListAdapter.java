/*
 * Shows hotels, each with its name, address, phone, cover image and a nested list of its rooms.
 * Every bind builds a new BookRoomAdapter over a fresh copy of the hotel's rooms and sets it on
 * that row's inner RecyclerView. The rooms, recyclerView and bookRoomAdapter fields are
 * overwritten on each bind, so they refer only to the most recently bound hotel row.
 */
package com.melnono.health.ui.main.meeting.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.HotelBean;
import com.melnono.health.model.RoomBean;
import com.melnono.health.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订页Adapter
 */
public class BookRoomListAdapter extends BaseQuickAdapter<HotelBean, BaseViewHolder> {

    private Context context;

    private List<RoomBean> rooms = new ArrayList<>();

    private RecyclerView recyclerView;

    private BookRoomAdapter bookRoomAdapter;

    public BookRoomListAdapter(@Nullable List<HotelBean> data) {
        super(R.layout.recyclerview_item_book_room_list, data);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotelBean item) {
        bindHotel(holder,item);
    }

    protected void bindHotel(BaseViewHolder holder,HotelBean hotelBean)
    {
        holder.setText(R.id.hotel_name,hotelBean.name);
        holder.setText(R.id.tv_address,hotelBean.hotelAddressDetail);
        holder.setText(R.id.tv_phone,hotelBean.phone);
        ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(),hotelBean.pictureUrl,5,holder.getView(R.id.iv_hotel_cover),R.mipmap.ico_home_nor);
        // 每个酒店使用独立的房间列表
        rooms = new ArrayList<>();
        // hotelBean.rooms must not be null, because ArrayList.addAll throws a NullPointerException
        // for a null collection.
        rooms.addAll(hotelBean.rooms);
        recyclerView = holder.getView(R.id.rlv_book_room);
        bookRoomAdapter = new BookRoomAdapter(rooms);
        // ALPHAIN fades room rows in as the nested list shows them.
        bookRoomAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Setting a new adapter replaces any adapter the recycled row's inner list held for an
        // earlier hotel.
        recyclerView.setAdapter(bookRoomAdapter);
    }
}
