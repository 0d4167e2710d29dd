/*
 * Serializable registration credential that links a user, a meeting and a contact.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class CredentialBean implements Serializable {

    public String id;
    public String userId;
    public String meetingId;
    public String credential;
    public String contactsId;
    public String price;
    public String phone;
    public String createTime;
    public String registrationTime;
    /**
     * Nested full records, alongside the plain meetingId and contactsId strings.
     */
    public MeetingBean meeting;//会议实体
    public ContactBean contacts;//联系人实体

    public boolean isJoin;
}
