/*
 * Serializable meeting record. It nests its live session, attached files and the user's meeting
 * record. It also carries times as strings and as timestamps, pricing, location, review roles, and
 * flags for recommendation, hotel, stream and sign-in.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class MeetingBean implements Serializable {

    public int id;
    public String theme;
    public String hospitalId;//医院Id

    public String host;
    public String startTime;
    public String endTime;
    /**
     * These hold the same start and end times as numbers; the unit is not fixed in this class.
     */
    public long startTimeTs;
    public long endTimeTs;
    public String joinType;
    public String addressDetail;//详细会议地址
    public String traffic;//交通导航
    public List<FileBean> meetingAttachmentList;

    public String notification;
    public String schedule;

    /**
     * The nested live session, which holds its own pricing and status separate from this
     * meeting's.
     */
    public LiveBean liveInfo;
    public String price;//票的价格

    public String createTime;// 创建时间

    public String videoUrl;
    public String introduction;//简介
    public String pictureUrl;
    public int currentStatus;
    public boolean favorite;
    public boolean isFree;
    public int favoriteCount;

    public int scope;//会议规模

    /**
     * Region ids are stored as doubles, the same way as in HotelBean.
     */
    public double provinceId;//省
    public double cityId;//市
    public double areaId;//区

    public String poster;//海报

    public String guests;//嘉宾议程简述
    public int room;

    public int status;

    public int auditorId;//审核者
    public int applicantId;//申请者
    public int creatorId;//创建者

    public int weight;//权重
    public boolean recommend;

    public boolean isHotel;
    public boolean isStream;
    public boolean signed;

    public UserMeetingBean userMeeting;

    /**
     * Local display flag, false by default.
     */
    public boolean showAll = false;

}
