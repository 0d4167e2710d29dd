/*
 * Serializable holder for Alipay or WeChat payment parameters.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class PayInfoBean implements Serializable {

    public AlipayDtoBean alipayDto;
    public WechatPayDtoBean wechatPayDto;

    /**
     * The nested classes are inner classes and do not implement Serializable.
     */
    public class AlipayDtoBean {
        public String payInfo;
    }

    public class WechatPayDtoBean {

        public String appId;
        public String nonceStr;
        public String packageStr;
        public String partnerId;
        public String prepayId;
        public String sign;
        public String timestamp;

    }
}
