// Stand-in for JiGuang JMLink's deep-link service (cn.jiguang.jmlinksdk): routerV2 hands the query
// parameters of the link the app was opened with to the registered handler; no link, no call.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();
    private JMLinkResponse response;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    /** Started once by the application; the stand-in needs nothing from it. */
    public void init(Context context) {
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    public void routerV2(Uri uri) {
        if (uri == null || response == null) {
            return;
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        for (String name : uri.getQueryParameterNames()) {
            obj.paramMap.put(name, uri.getQueryParameter(name));
        }
        response.response(obj);
    }
}
