/*
 * Declares the callback that receives a list of hotels together with a more flag.
 */
package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.HotelBean;

import java.util.List;

public interface HotelView extends MessageView {

    /**
     * 显示数据
     *
     * @param data
     */
    void showHotels(List<HotelBean> data,boolean more);

}
