/*
 * A course comment filled by Gson: the writer's avatar and nickname, the text and time, the like
 * count and the like state. id, avatar and currentUserLiked are public and can be changed in
 * place. messageId is the only private field with a setter.
 */
package com.melnono.health.model;

import java.io.Serializable;

/**
 * A comment on a course.
 */
public class CommentBean implements Serializable {

    public int id;
    private int messageId;
    public String avatar;
    private String nickname;
    private String message;
    private String createTime;
    private int likeCount;
    public boolean currentUserLiked;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
