package com.melnono.health.ui.main.meeting.view;

import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.model.MainBannerBean;

import java.util.List;

/**
 * 首页广告Banner接口
 */
public interface BannerView extends MessageView {

    /**
     * 显示数据
     *
     * @param data
     */
    void showBanners(List<MainBannerBean> data);

}
