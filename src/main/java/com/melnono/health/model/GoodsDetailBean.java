/*
 * Serializable goods detail that nests the meeting, room, live or course record.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {
    public String name;
    /**
     * The type tells which nested record below is meant to be filled.
     */
    public int type;
    public List<String> imgList;
    public String desc;//课程简述
    public MeetingBean meetingInfo;//会议
    public RoomInfoBean userRoomInfo;//酒店房间信息
    public LiveBean liveInfo;//直播
    public CourseBean courseinfo;//课程
}
