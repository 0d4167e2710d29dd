/*
 * Location/recent-visits row of the city-select list: a title above a nested three-column grid of
 * CityPositionAdapter cells. The grid adapter is given this holder's own cities list.
 * bindPositionCities replaces its contents and notifies the adapter. A tap on a cell's button
 * reads the bean at that position from the same list and passes it to the listener.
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
 * @description : 定位／最近访问
 */

public class NowPositionViewholder extends BaseViewHolder {


    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    /**
     * Holds the cities list object set in the constructor, so the grid only changes when
     * bindPositionCities refills the list and notifies.
     */
    private CityPositionAdapter positionAdapter;
    private List<CityBean> cities = new ArrayList<>();
    private CityClickListener listener;
    private Context context;
    public NowPositionViewholder(View itemView, Context context) {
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
                    // The index comes from the grid adapter built over this cities list, so it
                    // selects the bean shown in the tapped cell.
                    listener.onCityClick(cities.get(position));
                }
            }
        });

    }

    public void bindPositionCities(List<CityBean> list) {
        if(list !=null){
            cities.clear();
            // This bean is never added to cities; it only carries isTop and the heading as the
            // row's tag.
            CityBean cityBean = new CityBean();
            cityBean.isTop = true;
            // Unlike the hot row, the heading and tag are set on every bind with a non-null list,
            // even an empty one.
            tvTitle.setText("定位/最近访问");
            cityBean.groupMark = "定位/最近访问";
            itemView.setTag(cityBean);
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
