package com.melnono.health.http.service;

import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.BaseResult;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.LoginBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.PagingBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.model.UserBean;
import com.melnono.health.model.UserInfoDictionary;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 用户服务相关接口
 */
public interface HttpUserService {

    /**
     * 获取用户信息
     */
    @GET("/p/user/info/")
    Flowable<BaseResult<UserBean>> getUserInfo(@QueryMap(encoded = true) HashMap<String, Object> map);

    /**
     * 修改用户信息
     */
    @POST("/p/user/update")
    Flowable<BaseResult<BaseCommonBean>> updateUserInfo(@Body HashMap<String, Object> params);

    /**
     * 修改手机
     */
    @POST("/p/user/update_mobile")
    Flowable<BaseResult<BaseCommonBean>> changePhone(@Body HashMap<String, Object> params);

    /**
     * 注册
     */
    @POST("/a/user/register")
    Flowable<BaseResult<LoginBean>> registerUser(@Body HashMap<String, Object> params);

    /**
     * 获取验证码
     */
    @GET("/a/user/captcha/{phoneNumber}")
    Flowable<BaseResult<BaseCommonBean>> getSmsCode(@Path("phoneNumber") String phoneNumber);

    /**
     * 登陆
     */
    @POST("/a/user/login/password")
    Flowable<BaseResult<LoginBean>> pwLogin(@Body HashMap<String, Object> params);

    /**
     * 获取用户字典
     */
    @POST("/a/sys/dict/keys")
    Flowable<BaseResult<UserInfoDictionary>> getUserDictionary(@Body HashMap<String, Object> params);


    /**
     * 忘记密码
     */
    @POST("/a/user/forgot_password/valid_captcha")
    Flowable<BaseResult<String>> validCaptcha(@Body HashMap<String, Object> params);


    /**
     * 重置密码
     */
    @POST("/a/user/forgot_password/new")
    Flowable<BaseResult<BaseCommonBean>> resetPassword(@Body HashMap<String, Object> params);


    /**
     * 短信登录
     */
    @POST("/a/user/login/captcha")
    Flowable<BaseResult<LoginBean>> smsLogin(@Body HashMap<String, Object> params);


    /**
     * 退出登录
     */
    @POST("/p/user/logout")
    Flowable<BaseResult<BaseCommonBean>> logout(@Body HashMap<String, Object> params);


    /**
     * 获取课程列表
     */
    @POST("p/favorite/course/list")
    Flowable<BaseResult<PagingBean<CourseBean>>> getLessonList(@Body HashMap<String, Object> params);


    /**
     * 获取会议列表
     */
    @POST("/p/favorite/meeting/list")
    Flowable<BaseResult<PagingBean<MeetingBean>>> getMeetingList(@Body HashMap<String, Object> params);


    /**
     * 获取健康名片分享列表
     */
    @POST("/p/favorite/shareHealth/list")
    Flowable<BaseResult<PagingBean<ShareHealthListBean>>> getShareHealthList(@Body HashMap<String, Object> params);


    /**
     * 获取我的会议列表
     */
    @POST("/p/meeting/my/list")
    Flowable<BaseResult<PagingBean<MeetingBean>>> getMyMeetingList(@Body HashMap<String, Object> params);


    /**
     * 获取收藏直播列表
     */
    @POST("/p/favorite/live/list")
    Flowable<BaseResult<PagingBean<LiveBean>>> getLiveList(@Body HashMap<String, Object> params);

    /**
     * 分页获取医院列表
     */
    @POST("/p/hospital/list")
    Flowable<BaseResult<PagingBean<HospitalBean.hospitalInfoBean>>> getHospitalList(@Body HashMap<String, Object> params);


    /**
     * 医院申请
     */
    @POST("/p/hospital/member/apply")
    Flowable<BaseResult<BaseCommonBean>> applyHospital(@Body HashMap<String, Object> params);


    /**
     * 医院邀请
     *
     * @param mobile 手机号
     */
    @POST("/p/hospital/member/invited/{mobile}")
    Flowable<BaseResult<BaseCommonBean>> invitedUser(@Path("mobile") String mobile, @Body HashMap<String, Object> params);

    /**
     * 我的医院详情
     */
    @POST("/p/hospital/my")
    Flowable<BaseResult<HospitalBean>> getMyHospital(@Body HashMap<String, Object> params);
}
