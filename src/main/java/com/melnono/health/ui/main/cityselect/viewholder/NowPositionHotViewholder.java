/*
 * Hot-city row of the city-select list: a title above a nested three-column grid of
 * CityPositionAdapter cells. The grid adapter is given this holder's own cities list.
 * bindHotCities refills that list in place and then notifies the adapter. A tap on a cell's button
 * looks up the same list by position and passes the bean to the listener.
 */
package com.melnono.health.ui.main.cityselect.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.model.CityBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.cityselect.adapter.CityPositionAdapter;
import com.melnono.health.widget.itemdecoration.GridDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 热门城市
 */

public class NowPositionHotViewholder extends BaseViewHolder {


    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    /**
     * Shares the cities list object, so its contents must only change through bindHotCities, which
     * notifies the adapter afterwards.
     */
    private CityPositionAdapter positionAdapter;
    private List<CityBean> cities = new ArrayList<>();
    private CityClickListener listener;
    private Context context;

    public NowPositionHotViewholder(View itemView, Context context) {
        super(itemView);
        this.context =  context;
        // mRvCity must already be bound when super returns, because it is used right after.
        positionAdapter = new CityPositionAdapter(cities);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3);
        mRvCity.setLayoutManager(gridLayoutManager);
        mRvCity.setAdapter(positionAdapter);
        mRvCity.addItemDecoration(new GridDecoration(this.context));


        positionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener != null){
                    // The position comes from the grid adapter, whose data is this cities list, so
                    // the index points at the bean shown in the tapped cell.
                    listener.onCityClick(cities.get(position));
                }
            }
        });
    }

    public void bindHotCities(List<CityBean> list) {
        if(list !=null){
            cities.clear();
            CityBean cityBean = new CityBean();
            cityBean.isTop = true;
            // The heading and the row's tag bean are set only when the first city is flagged as a
            // hot city; otherwise the title keeps the text it had before.
            if(list.get(0).isHotCity()){
                tvTitle.setText("热门城市");
                cityBean.groupMark = "热门城市";
                itemView.setTag(cityBean);
            }
            cities.addAll(list);
            positionAdapter.notifyDataSetChanged();
        }
    }

    public interface  CityClickListener{
        void  onCityClick(CityBean city);
    }

    public void setListener(CityClickListener listener){
        this.listener = listener;
    }
}
