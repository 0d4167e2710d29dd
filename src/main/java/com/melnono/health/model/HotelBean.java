/*
 * Serializable hotel record with location, contact details, booking window and room list.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class HotelBean implements Serializable  {

    /**
     * Region ids are stored as doubles here, the same way as in MeetingBean.
     */
    public double hotelProvinceId;
    public double hotelCityId;
    public double hotelAreaId;
    public int hotelId;
    public String name;
    public String phone;
    public String relationId;
    public String pictureUrl;
    public String startTime;
    public String endTime;
    public String hotelAddressDetail;
    public List<RoomBean> rooms;
    public String createTime;
    /**
     * The count of rooms not yet booked.
     */
    public int notBookRoomNumber;
}
