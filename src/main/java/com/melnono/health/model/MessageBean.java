/*
 * Serializable message record that can also act as a multi-type list item.
 */
package com.melnono.health.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MessageBean implements MultiItemEntity, Serializable {

    public int id;
    public String senderId;//发送者
    public String recipientId;//接收者
    public int type;
    /**
     * Starts at -1, so "no linked object" can be told apart from type 0.
     */
    public int objectType = -1;
    public String objectId;
    public String title;
    public String summary;
    public String content;
    public String createTime;
    public String readTime;
    public boolean isRead;
    public boolean isIgnore;

    /**
     * Returns viewType, which is 0 unless set, so the list picks its layout from that field.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public int viewType;


}
