/*
 * Builds the city-select screen from three lists that the add methods fill. getItemCount and
 * getItemViewType derive the row layout from the list sizes, buildViewHolder makes one holder
 * class per type, and bindViewHolder gives each holder its list. Every click is routed to the
 * hosting CitySelectActivity, so the context passed in must be one.
 */
package com.melnono.health.ui.main.cityselect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.CityBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.cityselect.CitySelectActivity;
import com.melnono.health.ui.main.cityselect.viewholder.CityViewHolder;
import com.melnono.health.ui.main.cityselect.viewholder.NowPositionHotViewholder;
import com.melnono.health.ui.main.cityselect.viewholder.NowPositionViewholder;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer city-select list. Position 0 is the location/recent row, position 1 is the hot-city row
 * when hot cities exist, and every later position is one entry of cities.
 */
public class CitySelectAdapter  extends RecyclerView.Adapter{

    /**
     * Used for inflating and, cast to CitySelectActivity, as every holder's click listener; any
     * other Context type throws ClassCastException on the first bind.
     */
    private Context context;
    private List<CityBean> positionCities = new ArrayList<>();
    private List<CityBean> hotCities = new ArrayList<>();
    private List<CityBean> cities = new ArrayList<>();
    private String  keyword = "";

    public CitySelectAdapter(Context context){
        this.context = context;
    }

    /**
     * Does not notify the adapter, so the city shows up on the next refresh, such as the one
     * addHotCities or addCities triggers.
     */
    public void  addPositionCity(CityBean cityBean){
        positionCities.add(cityBean);
    }

    public void addHotCities(List<CityBean> list){
        hotCities.addAll(list);
        notifyDataSetChanged();
    }

    public void addCities(List<CityBean> list){
        cities.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent,viewType);
    }

    /**
     * getItemViewType only returns 0, 1 or 2; both location-style rows inflate the same layout and
     * differ only in holder class.
     */
    @NonNull
    public BaseViewHolder buildViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType){
            case 0 :
                viewHolder = new NowPositionViewholder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_city_select_position,parent,false),context);
                break;
            case 1:
                viewHolder = new NowPositionHotViewholder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_city_select_position,parent,false),context);
                break;
            case 2 :
                viewHolder = new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_city_select_list, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void  bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position checks match getItemViewType: type 0 only occurs at position 0 and type 1
        // only at position 1.
        if(holder instanceof NowPositionViewholder && position ==0){
            NowPositionViewholder cusHolder = (NowPositionViewholder) holder;
            cusHolder.bindPositionCities(positionCities) ;
            cusHolder.setListener((CitySelectActivity)context);
        }else if(holder instanceof NowPositionHotViewholder && position == 1){
            NowPositionHotViewholder cusHolder = (NowPositionHotViewholder) holder;
            cusHolder.bindHotCities(hotCities) ;
            cusHolder.setListener((CitySelectActivity)context);
        }else if(holder instanceof CityViewHolder ) {
            CityViewHolder cusHolder = (CityViewHolder) holder;
            // Skips the fixed rows that come before the city entries: position 5 reads
            // cities.get(3) with hot cities and cities.get(4) without them.
            cusHolder.bindCity( cities.get(position - (hotCities.size() > 0 ? 2 : 1)));
            cusHolder.setListener((CitySelectActivity)context);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 hot cities and 20 cities the count is 1 + 1 + 20 = 22, or 21 without hot cities.
        // With no cities it is 0, so neither the location row nor the hot row is shown.
        int count = 1;
        if(hotCities.size() > 0)
            count ++;
        if(cities.size() == 0)
            count = 0;;
        count = count +cities.size();
        return count;
    }

    /**
     * The type depends on position and on whether hot cities exist.
     */
    public int getItemViewType(int position) {
        // Position 1 is a city row when hotCities is empty, which matches the offset of 1 used in
        // bindViewHolder.
        int type = 0;
        if(position == 0)
            type = 0;
        else if(position == 1 && hotCities.size() > 0)
            type = 1;
        else
            type = 2;

        return type;
    }

}
