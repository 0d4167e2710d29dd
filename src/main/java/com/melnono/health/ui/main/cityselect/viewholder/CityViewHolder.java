/*
 * Shows one city entry under an optional group heading and reports taps on the city name to a
 * CityClickListener. bindCity stores the bean as a tag, and the click handler reads it back from
 * the tapped view. The listener field is read only at click time, so setListener may be called
 * after bindCity.
 */
package com.melnono.health.ui.main.cityselect.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.model.CityBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;

public class CityViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    private CityClickListener listener;
    public CityViewHolder(View itemView) {
        super(itemView);
    }

    public void  bindCity(CityBean city){
        if(city != null) {
            // An empty group mark or area name leaves that view's current text in place.
            if (!TextUtils.isEmpty(city.groupMark))
                tvTitle.setText(city.groupMark);
            if (!TextUtils.isEmpty(city.getAreaName()))
                tvCityName.setText(city.getAreaName());
            // The heading is shown only for beans flagged isTop.
            if (city.isTop)
                tvTitle.setVisibility(View.VISIBLE);
            else
                tvTitle.setVisibility(View.GONE);

            itemView.setTag(city);
            tvCityName.setTag(city);


            tvCityName.setOnClickListener(new SingleClickListener() {

                @Override
                protected void onSingleClick(View v) {
                    // A tap does nothing if the view has no tag or no listener has been set.
                    if(v.getTag() != null){
                        if(listener != null){
                            CityBean cityBean = (CityBean) v.getTag();
                            listener.onCityClick(cityBean);
                        }
                    }
                }
            });

        }
    }

    public interface  CityClickListener{
        void  onCityClick(CityBean city);
    }

    public void setListener(CityClickListener listener){
        this.listener = listener;
    }

}
