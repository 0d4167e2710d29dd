/*
 * Serializable record of one file attached to a meeting.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class FileBean implements Serializable {
    public String createTime;
    public String fileName;
    public String oriFileName;
    public String fileUrl;
    public int id;
    /**
     * The int id of the meeting that this file belongs to.
     */
    public int meetingId;
}
