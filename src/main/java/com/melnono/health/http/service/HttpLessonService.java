/*
 * Retrofit declaration of course requests: dictionaries, listings, comments and likes, favorites,
 * chapters, subscriptions, orders, study time and play progress. Paginated lists come back as a
 * PagingBean inside the BaseResult envelope, and POST maps travel as the body.
 */
package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.ChaptersBean;
import com.melnono.health.model.CommentBean;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.CourseTypeDictionary;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.StudyTimeBean;
import com.melnono.health.model.UserCourseBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HttpLessonService {

  @POST("/a/sys/dict/keys")
  Flowable<BaseResult<CourseTypeDictionary>> getCourseTypeDictionary(@Body HashMap<String, Object> params);

  /**
   * Same method name as HttpBaseService.getLearnCourse but a different path, so the interface a
   * call goes through decides the endpoint.
   */
  @POST("/p/course/last_learn_course")
  Flowable<BaseResult<List<CourseBean>>> getLearnCourse(@Body HashMap<String, Object> params);

  @POST("/a/course/list")
  Flowable<BaseResult<PagingBean<CourseBean>>> getAllCourse(@Body HashMap<String, Object> params);

  @POST("/p/course/learn/list")
  Flowable<BaseResult<PagingBean<CourseBean>>> getStudyList(@Body HashMap<String, Object> params);

  @POST("/a/course/messages")
  Flowable<BaseResult<PagingBean<CommentBean>>> getCourseCommentList(@Body HashMap<String, Object> params);

  /**
   * Like and cancel are separate endpoints, and each returns a CommentBean payload.
   */
  @POST("/p/course/messages/like")
  Flowable<BaseResult<CommentBean>> likeComment(@Body HashMap<String, Object> params);

  @POST("/p/course/messages/like/cancel")
  Flowable<BaseResult<CommentBean>> unLikeComment(@Body HashMap<String, Object> params);

  /**
   * The courseUuid argument fills the {courseId} segment, and the query map adds any extra
   * parameters.
   */
  @GET("/p/course/favorite/status/{courseId}")
  Flowable<BaseResult<Boolean>> getFavorite(@Path("courseId") String courseUuid, @QueryMap HashMap<String, Object> params);

  /**
   * The course identifier is a String here but an int for the categories and chapter paths below.
   */
  @GET("/a/course/{id}/intro")
  Flowable<BaseResult<CourseBean>> getCourseIntro(@Path("id") String courseUuid);

  @GET("/a/course/{id}/categories")
  Flowable<BaseResult<List<ChaptersBean>>> getCategories(@Path("id") int id);

  /**
   * Chapter content is addressed by two int segments, course first and then chapter.
   */
  @GET("/p/course/{courseId}/chapter/{chapterId}")
  Flowable<BaseResult<ChaptersBean>> getCourseDetail(@Path("courseId") int courseId, @Path("chapterId") int chapterId);

  @POST("/p/course/favorite")
  Flowable<BaseResult<Boolean>> favorite(@Body HashMap<String, Object> params);

  @POST("/p/course/subscribe/free")
  Flowable<BaseResult<UserCourseBean>> subscribeFree(@Body HashMap<String, Object> params);

  /**
   * When the server replies success with no result, CommonTransformer substitutes an empty
   * BaseCommonBean, so this payload can be empty.
   */
  @POST("/p/order/course/create_and_pay")
  Flowable<BaseResult<BaseCommonBean>> createOrder(@Body HashMap<String, Object> params);

  @GET("/p/stats/study_time")
  Flowable<BaseResult<StudyTimeBean>> getStudyTime();

  /**
   * The uuid argument fills {courseId}, and the body carries the remaining fields.
   */
  @POST("/p/course/{courseId}/chapter/update_play_progress")
  Flowable<BaseResult<Boolean>> updatePlayProgress(@Path("courseId") String uuid, @Body HashMap<String, Object> params);

  @POST("/p/course/messages/pub")
  Flowable<BaseResult<CommentBean>> pushComment(@Body HashMap<String, Object> params);
}
