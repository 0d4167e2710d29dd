/*
 * Serializable holder that joins a user, their hospital type and a hospital record with its
 * departments. The two nested classes are inner, not static, so each instance needs an enclosing
 * HospitalBean.
 */
package com.melnono.health.model;

import java.io.Serializable;
import java.util.List;

public class HospitalBean implements Serializable {
    public int myHospitalType;
    public UserBean userInfo;
    public hospitalInfoBean hospitalInfo;

    /**
     * Hospital details, including its person in charge and its top-level departments.
     */
    public class hospitalInfoBean implements Serializable {
        public String id;
        public String logo;
        public String name;
        public String abbr;//缩写
        public String address;
        public boolean status;
        public String principalsId;
        public String principalsName;//负责人姓名
        public String principalsMobile;// 手机号
        public String principalsEmail;
        public String concat;
        public String createTime;// 创建时间
        public List<DepartmentBean> departments;// 部门
    }

    /**
     * One node in a department tree. parentId points to the node above it, and children holds the
     * nodes below it.
     */
    public class DepartmentBean implements Serializable {
        public String departmentId;
        public String hospitalId;
        public String name;
        public String parentId;
        public String leaderId;
        public String createTime;
        /**
         * Has the same type as the enclosing class, so the tree can be any depth; a leaf node has
         * a null or empty list.
         */
        public List<DepartmentBean> children;
    }

}
