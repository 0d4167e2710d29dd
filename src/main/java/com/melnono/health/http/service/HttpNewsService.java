/*
 * Retrofit declaration of news, notice and hospital requests: paged news and notices, news and
 * hospital detail, read and ignore marks, and a membership audit.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.MessageBean;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.PagingBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HttpNewsService {

  @POST("/a/news/page")
  Flowable<BaseResult<PagingBean<NewsBean>>> getNewsList(@Body HashMap<String, Object> params);

  @GET("/a/news/info/{id}")
  Flowable<BaseResult<NewsBean>> getNewsDetail(@Path("id") String newsUuid);

  @POST("/p/notice/page")
  Flowable<BaseResult<PagingBean<MessageBean>>> getMessageList(@Body HashMap<String, Object> params);

  /**
   * With a noticeId this targets one notice, and allRead below calls the same path without the
   * segment.
   */
  @GET("/p/notice/set_read/{noticeId}")
  Flowable<BaseResult<BaseCommonBean>> setRead(@Path("noticeId") String noticeId, @QueryMap HashMap<String, Object> params);

  @GET("/p/notice/set_read")
  Flowable<BaseResult<BaseCommonBean>> allRead(@QueryMap HashMap<String, Object> params);

  /**
   * A GET carrying only the path segment, so no query map can be passed.
   */
  @GET("/p/notice/ignore/{noticeId}")
  Flowable<BaseResult<BaseCommonBean>> ignore(@Path("noticeId") String noticeId);

  /**
   * The payload is the nested type HospitalBean.hospitalInfoBean, not HospitalBean itself.
   */
  @GET("/a/hospital/info/{hospitalId}")
  Flowable<BaseResult<HospitalBean.hospitalInfoBean>> getHospital(@Path("hospitalId") String hospitalId);

  /**
   * Submits its map as the body and gets back only a Boolean payload.
   */
  @POST("/p/hospital/member/audit")
  Flowable<BaseResult<Boolean>> audit(@Body HashMap<String, Object> params);
}
