/*
 * Serializable record for one legal agreement: its code, name and link.
 */
package com.melnono.health.model;

import java.io.Serializable;

/**
 * 法务协议
 */
public class AgreementBean implements Serializable {

    public String code;
    public String name;
    public String url;

}
