/*
 * Receives WeChat's callback intents and passes them to the SDK handler. Requests are ignored.
 * Every response closes the screen, and only a payment response's errCode is first sent on as a
 * local broadcast.
 */
package com.melnono.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.melnono.health.common.cache.UserPrefs;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the outcome of a payment. The errCode (0 paid, -2 cancelled, else
 * an error) goes to the action.WECHAT_PAY_RESULT receivers as extra WECHAT_PAY_RESULT.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api object is built with the app id from UserPrefs before it handles the intent that
        // started the screen.
        api = WXAPIFactory.createWXAPI(this, UserPrefs.getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback, which is then handled the
        // same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("action.WECHAT_PAY_RESULT");
            intent.putExtra("WECHAT_PAY_RESULT", resp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
