package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.ShareHealthListBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 健康分享
 */
public interface HttpShareHealthService {
    /**
     * 获取分享列表
     */
    @POST("/a/share_health/page")
    Flowable<BaseResult<PagingBean<ShareHealthListBean>>> getShareHealthList(@Body HashMap<String, Object> params);

    /**
     * 获取分享详情
     */
    @GET("/a/share_health/info/{id}")
    Flowable<BaseResult<ShareHealthListBean>> getShareHealthDetail(@Path("id") String id);

    /**
     * 收藏
     */
    @POST("/p/share_health/collect")
    Flowable<BaseResult<BaseCommonBean>> shareHealthCollect(@Body HashMap<String, Object> params);

    /**
     * 取消收藏
     */
    @POST("/p/share_health/collect/cancel")
    Flowable<BaseResult<BaseCommonBean>> cancelShareHealthCollect(@Body HashMap<String, Object> params);
}
