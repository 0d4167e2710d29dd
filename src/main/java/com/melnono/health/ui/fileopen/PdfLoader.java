/*
 * Starts an asynchronous PDF download through the HTTP base service with the caller's Retrofit
 * callback; for a null or empty URL nothing is sent and the callback is never called.
 */
package com.melnono.health.ui.fileopen;

import android.text.TextUtils;

import com.melnono.health.http.Http;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * pdf加载
 */

public class PdfLoader {
    public static void loadPdf(String url, Callback<ResponseBody> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Http.getHttpBaseService().loadPdfFile(url).enqueue(callback);
    }
}
