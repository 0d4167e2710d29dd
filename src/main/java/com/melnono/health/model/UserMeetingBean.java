package com.melnono.health.model;

import java.io.Serializable;

/**
 * The user's sign-up to a meeting; present only once signed up.
 */
public class UserMeetingBean implements Serializable {
}
