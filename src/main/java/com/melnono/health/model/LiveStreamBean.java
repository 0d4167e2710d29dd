/*
 * Serializable stream state for one live session: status, pull URL and video URLs.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class LiveStreamBean implements Serializable {

    public int liveId;
    public int liveStatus;
    public String pullStreamUrl;
    public List<String> videoUrlList;

}
