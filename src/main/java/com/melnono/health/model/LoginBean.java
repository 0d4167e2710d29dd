package com.melnono.health.model;

import java.io.Serializable;

/**
 * The sign-in reply with token type, access token and phone number. Gson matches the snake_case
 * field names to the JSON keys.
 */
public class LoginBean implements Serializable {

    private String token_type;
    private String access_token;
    private String mobile;

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getMobile() {
        return mobile;
    }
}
