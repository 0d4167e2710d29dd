/*
 * Retrofit declaration of meeting requests: paged and ended-meeting lists, detail, favorites,
 * hotel rooms, default contact, payment and credentials.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.ContactBean;
import com.melnono.health.model.CredentialBean;
import com.melnono.health.model.HotelBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.PagingBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HttpMeetingService {

  @POST("/a/meeting/page")
  Flowable<BaseResult<PagingBean<MeetingBean>>> getMeetingList(@Body HashMap<String, Object> params);

  /**
   * The uuid argument fills {meetingId}, and the map adds query parameters.
   */
  @GET("/a/meeting/detail/{meetingId}")
  Flowable<BaseResult<MeetingBean>> getMeetingDetail(@Path("meetingId") String uuid, @QueryMap HashMap<String, Object> params);

  @POST("/p/meeting/favorite")
  Flowable<BaseResult<Boolean>> favorite(@Body HashMap<String, Object> params);

  /**
   * A POST with the meeting id in the path whose payload is a plain List, not a PagingBean, though
   * the path says page.
   */
  @POST("/a/meeting/hotel/page/{meetingId}")
  Flowable<BaseResult<List<HotelBean>>> getBookRoomList(@Path("meetingId") String meetingId, @Body HashMap<String, Object> params);

  /**
   * Reads from the same /p/user/contacts path family that HttpBaseService uses to list and edit
   * contacts.
   */
  @GET("/p/user/contacts/default")
  Flowable<BaseResult<ContactBean>> getDefaultContact(@QueryMap HashMap<String, Object> params);

  @POST("/p/order/meeting/create_and_pay")
  Flowable<BaseResult<BaseCommonBean>> payMeeting(@Body HashMap<String, Object> params);

  @POST("/p/meeting/my/credential")
  Flowable<BaseResult<PagingBean<CredentialBean>>> getCredentialList(@Body HashMap<String, Object> params);

  /**
   * Ended meetings use their own path but the same PagingBean<MeetingBean> payload as
   * getMeetingList.
   */
  @POST("/a/endMeeting/page")
  Flowable<BaseResult<PagingBean<MeetingBean>>> getEndMeetingList(@Body HashMap<String, Object> params);
}
