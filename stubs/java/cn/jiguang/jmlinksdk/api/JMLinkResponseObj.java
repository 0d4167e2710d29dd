// Stand-in for JiGuang JMLink's routed link (cn.jiguang.jmlinksdk): the link's query parameters.
package cn.jiguang.jmlinksdk.api;

import java.util.HashMap;
import java.util.Map;

public class JMLinkResponseObj {
    public Map<String, String> paramMap = new HashMap<>();
}
