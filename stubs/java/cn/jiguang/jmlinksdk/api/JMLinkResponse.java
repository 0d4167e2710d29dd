// Stand-in for JiGuang JMLink's link handler (cn.jiguang.jmlinksdk): receives each routed link.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {
    void response(JMLinkResponseObj obj);
}
