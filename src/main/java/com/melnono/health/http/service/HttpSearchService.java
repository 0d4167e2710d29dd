/*
 * Retrofit declaration of one POST request that sends its map as the body and gets a
 * BaseResult<TopSearchesBean> envelope, the shape CommonTransformer unwraps.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseResult;
import com.melnono.health.model.TopSearchesBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HttpSearchService {

  /**
   * Same endpoint as HttpLessonService.getCourseTypeDictionary, parsed into TopSearchesBean.
   */
  @POST("/a/sys/dict/keys")
  Flowable<BaseResult<TopSearchesBean>> getHotSearchDictionary(@Body HashMap<String, Object> params);

}
