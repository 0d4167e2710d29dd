/*
 * Retrofit declaration of live-broadcast requests: listing, detail, comments, favorite, paid
 * order, stream address, playback list and message posting.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.LiveCommentBean;
import com.melnono.health.model.LiveStreamBean;
import com.melnono.health.model.PagingBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HttpLiveService {

  /**
   * Returns the same PagingBean<LiveBean> payload as the playback list, differing only in path.
   */
  @POST("/a/live/list")
  Flowable<BaseResult<PagingBean<LiveBean>>> getLiveList(@Body HashMap<String, Object> params);

  /**
   * liveId fills the path segment and the map adds query parameters, the same split getLiveStream
   * uses.
   */
  @GET("/a/live/detail/{liveId}")
  Flowable<BaseResult<LiveBean>> getLiveDetail(@Path("liveId") String liveId, @QueryMap HashMap<String, Object> params);

  @POST("/a/live/messages")
  Flowable<BaseResult<PagingBean<LiveCommentBean>>> getLiveComments(@Body HashMap<String, Object> params);

  @POST("/p/live/favorite")
  Flowable<BaseResult<Boolean>> collect(@Body HashMap<String, Object> params);

  /**
   * A success reply with no result still emits, as an empty BaseCommonBean substituted by
   * CommonTransformer.
   */
  @POST("/p/order/live/create_and_pay")
  Flowable<BaseResult<BaseCommonBean>> createLiveOrder(@Body HashMap<String, Object> params);

  @GET("/p/live/pull_stream_url/{liveId}")
  Flowable<BaseResult<LiveStreamBean>> getLiveStream(@Path("liveId") String liveId, @QueryMap HashMap<String, Object> params);

  @POST("/a/live/playback/list")
  Flowable<BaseResult<PagingBean<LiveBean>>> getPlaybackList(@Body HashMap<String, Object> params);

  /**
   * Posting a message returns a Boolean payload rather than a LiveCommentBean.
   */
  @POST("/p/live/messages/pub")
  Flowable<BaseResult<Boolean>> pubMessage(@Body HashMap<String, Object> params);
}
