/*
 * Serializable contact person with identity, phone and default flag.
 */
package com.melnono.health.model;

import java.io.Serializable;

public class ContactBean extends BaseCommonBean implements Serializable {

    public String createTime;
    public int id;
    public String idNumber;
    public String name;
    public String phone;
    public boolean isDefault;
    public String idType;//证件类型
    public String userId;

    /**
     * Local selection flag; false means not selected and true means selected.
     */
    public boolean isSelect = false;//未选中:false, 选中:true;

}
