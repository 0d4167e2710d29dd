/*
 * Feeds single BaseResult replies through CommonTransformer into a CommonSubscriber and records
 * what arrives in got. Success adds the result string; an error adds the ApiException's status and
 * message joined by a space. Each test compares got with the expected list, order included.
 */
package com.melnono.health.http.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.exception.ResultCodeType;
import com.melnono.health.model.BaseResult;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A reply's code decides where it goes: 0 hands on the result, anything else its msg to onError,
 * and 401 also tells the app that the token is bad.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTransformerTest {

    private final List<String> got = new ArrayList<>();

    private void reply(String json) {
        // Gson's fromJson reads leniently, so the unquoted keys and single-quoted strings in the
        // tests parse.
        BaseResult<String> result = new Gson().fromJson(json, new TypeToken<BaseResult<String>>() {}.getType());
        receive(Flowable.just(result));
    }

    private void receive(Flowable<BaseResult<String>> replies) {
        replies.compose(CommonTransformer.<String>getInstance())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        got.add(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        got.add(e.status + " " + e.message);
                    }
                });
        // Idling the main looper runs whatever the chain or a local broadcast has posted there, so
        // got is complete before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successHandsTheResultOn() {
        reply("{code:0,msg:'',result:'data'}");
        assertEquals(Arrays.asList("data"), got);
    }

    @Test
    public void tokenErrorIsBroadcast() {
        // The receiver writes into the same list, so the test also checks the order of onError and
        // the broadcast.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, new IntentFilter("action.ACTION_TOKEN_ERROR"));
        reply("{code:401,msg:'登录已失效'}");
        // onError's entry comes first because LocalBroadcastManager.sendBroadcast only queues
        // delivery on the main thread, which the idle in receive then runs.
        assertEquals(Arrays.asList("401 登录已失效", "action.ACTION_TOKEN_ERROR"), got);
    }

    @Test
    public void otherCodeHandsItsMessageToOnError() {
        reply("{code:1,msg:'验证码错误'}");
        assertEquals(Arrays.asList("1 验证码错误"), got);
    }

    @Test
    public void aFailedConnectionReachesOnErrorAsUnknown() {
        // Only the UNKNOWN status at the start is checked; the text after it is left open.
        receive(Flowable.<BaseResult<String>>error(new IOException("connect timed out")));
        assertEquals(1, got.size());
        assertTrue(got.get(0).startsWith(ResultCodeType.UNKNOWN + " "));
    }
}
