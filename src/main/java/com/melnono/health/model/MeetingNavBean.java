/*
 * Serializable intro content for a meeting: video, text, picture and time range.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class MeetingNavBean implements Serializable {

    public int meetingId;//所属会议
    public String videoUrl;
    public String introduction;//简介
    public String pictureUrl;
    public String startTime;
    public String endTime;


}
