/*
 * Public-field data of one booking: hotel, room type, contacts, check-in and check-out dates as
 * sent, and the day count.
 */
package com.melnono.health.model;

import java.io.Serializable;

/**
 * The hotel booking of an order.
 */
public class RoomInfoBean implements Serializable {

    public HotelBean hotel;
    public RoomBean room;
    public ContactBean contacts;
    public String checkinDate;
    public String checkoutDate;
    public int daysNum;
}
