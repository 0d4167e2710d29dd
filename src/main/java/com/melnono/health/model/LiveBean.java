/*
 * Serializable live session record, including times, streams, counters, pricing and questions.
 * LiveListViewHolder reads its title, picture, start time, status, price and host.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class LiveBean implements Serializable {

    public int id;
    public String title;
    public String meetingId;
    public String beginTime;
    public String endTime;
    /**
     * The start time in seconds; the list row multiplies it by 1000 to get milliseconds.
     */
    public long beginTimeS;//=beginTime（秒值）
    public long endTimeS;
    public List<String> videoUrlList;
    public String pullStreamUrl;
    public int likeCount;
    public int favoriteCount;
    /**
     * The list row treats 0 as not started, 1 and 2 as one group, and 3 and 4 as playback; other
     * values show no status.
     */
    public int liveStatus;
    public int hospitalId;
    public boolean favorite;
    public String streamId;
    public boolean isJoin;
    /**
     * A string that the row shows after "¥" when isFree is false.
     */
    public String price;
    public boolean isFree;
    public String schedule;
    public String host;
    public String pictureUrl;
    public List<QuestionBean> questionnaireList;//问题集合

    /**
     * Local display flag, false by default.
     */
    public boolean showAll = false;

}
