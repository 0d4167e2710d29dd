package com.melnono.health.model;

import java.io.Serializable;

/**
 * A hotel room type: number of rooms, how many are booked, and the dates it can be booked for.
 */
public class RoomBean implements Serializable {

    public int roomId;
    public int hotelId;
    public int meetingId;
    public String roomName;
    public String roomImg;
    public String price;
    public int number;
    public int bookedNumber;
    public int guestNumber;
    public int breakfastNumber;
    public String startTime;
    public String endTime;
}
