/*
 * Serializable chat comment on a live session, with the sender's name and avatar.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class LiveCommentBean implements Serializable {

    public String userId;
    public String nickname;
    public String avatar;
    public String message;
    public String createTime;

}
