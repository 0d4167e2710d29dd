/*
 * A serializable record of one user's profile, covering contact, identity, education, work and
 * location. Every field is public and is read or written directly, and the class has no behaviour
 * of its own.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class UserBean implements Serializable {

    public String avatar;
    public String mobile;
    public String nickname;
    public String name;
    /**
     * 1 male, 2 female, 0 unset.
     */
    public int gender;
    /**
     * Age is held as text, not as a number.
     */
    public String age;
    public String nation;
    public String education;
    public String idType;
    public String idNumber;
    public String email;
    public String province;
    public String workUnit;
    public boolean isGrassroots;
    public String administrative;
    public String occupation;
    public String duties;
    public String professionalTitle;
    public int myHospitalType;
    public String location;
    public String udpateTime;
}
