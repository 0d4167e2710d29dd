/*
 * Retrofit declaration of requests for courses, banners, shared posts, news, meetings, notices,
 * contacts, uploads, live, startup config, cities, weather and a raw file download. Each Flowable
 * method yields the server's BaseResult envelope, the shape CommonTransformer unwraps. POST
 * methods send their HashMap as the request body, and GET methods spread it into query parameters.
 * Paths that start with a slash resolve against the host root of the base URL.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.ContactBean;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MagazineBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.model.StartUpBean;
import com.melnono.health.model.WeatherBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpBaseService {

  @POST("/a/course/recommend")
  Flowable<BaseResult<List<CourseBean>>> getLearnCourse(@Body HashMap<String, Object> params);

  @POST("/a/IndexImg/list")
  Flowable<BaseResult<List<MainBannerBean>>> getMainBannerImages(@Body HashMap<String, Object> params);

  /**
   * Map values become query parameters through their string form, and Retrofit rejects a null key
   * or value.
   */
  @GET("/a/share_health/recommend_list")
  Flowable<BaseResult<List<ShareHealthListBean>>> getMainShareHealthList(@QueryMap HashMap<String, Object> params);

  @GET("/a/news/list")
  Flowable<BaseResult<List<NewsBean>>> getMainNewsList(@QueryMap HashMap<String, Object> params);

  @GET("/a/meeting/list")
  Flowable<BaseResult<List<MeetingBean>>> getMeetingList(@QueryMap HashMap<String, Object> params);

  @GET("/p/notice/unread/count")
  Flowable<BaseResult<Long>> getUnreadCount(@QueryMap HashMap<String, Object> params);

  @POST("/a/magazine/list")
  Flowable<BaseResult<List<MagazineBean>>> getMagazineList(@Body HashMap<String, Object> params);

  /**
   * Each MultipartBody.Part in the list becomes one part of a multipart/form-data body, and the
   * reply payload is a single String.
   */
  @Multipart
  @POST("/p/user/upload/img")
  Flowable<BaseResult<String>> uploadFiles(@Part List<MultipartBody.Part> files);

  @GET("/p/user/contacts/list")
  Flowable<BaseResult<List<ContactBean>>> getContactList(@QueryMap HashMap<String, Object> params);

  @POST("/p/user/contacts/save")
  Flowable<BaseResult<BaseCommonBean>> saveContact(@Body HashMap<String, Object> params);

  @POST("/p/user/contacts/update")
  Flowable<BaseResult<BaseCommonBean>> updateContact(@Body HashMap<String, Object> params);

  /**
   * The id fills the {id} segment while params still travel as the body.
   */
  @POST("/p/user/contacts/del/{id}")
  Flowable<BaseResult<BaseCommonBean>> deleteContact(@Path("id") String id, @Body HashMap<String, Object> params);

  @POST("/a/live/recommend")
  Flowable<BaseResult<List<LiveBean>>> getLiveList(@Body HashMap<String, Object> params);

  @POST("/p/sys/config/listByKey")
  Flowable<BaseResult<StartUpBean>> startup(@Body HashMap<String, Object> params);

  @POST("/a/area/citiesList")
  Flowable<BaseResult<SelectCityBean>> getAllCityList(@Body HashMap<String, Object> params);

  @POST("/a/area/cityWeather")
  Flowable<BaseResult<WeatherBean>> getCityWeather(@Body HashMap<String, Object> params);

  @GET
  Call<ResponseBody> loadPdfFile(@Url String fileUrl);

}
