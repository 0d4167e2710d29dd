/*
 * Downloads a file from the url extra and hands it to a viewer app. start packs the url and the
 * title into the intent. initViews sets the toolbar from the file name, runs PdfLoader's request
 * and, on success, writes the body into the cache directory. It then wraps the file in a content
 * URI through the FileProvider authority and opens a chooser before the screen closes itself. An
 * HTTP error, a write error or a network failure each show the same toast and close the screen.
 */
package com.melnono.health.ui.fileopen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件预览: downloads the file through PdfLoader into the cache, then shows it in a viewer app.
 */
public class FileDisplayActivity extends BaseActivity {

    public static void start(Context context, String url, String fileName) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    protected void initViews() {
        initToolbar(getIntent().getStringExtra("fileName"));
        final String url = getIntent().getStringExtra("url");
        PdfLoader.loadPdf(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status is treated like a failed download.
                if (!response.isSuccessful()) {
                    showToastAndFinish("文件下载失败");
                    return;
                }
                // Saved under the url's own name, since one caller passes the url as the file name.
                String name = Uri.parse(url).getLastPathSegment();
                // Keeps only the last path component, so the name cannot reach outside the cache
                // directory. A null segment becomes empty.
                name = name == null ? "" : new File(name).getName();
                // An empty name, "." or ".." would name the directory itself or its parent, so the
                // fixed name download is used instead. For example, a url ending in /docs/a.pdf is
                // saved as a.pdf, and one ending in / is saved as download.
                File file = new File(getCacheDir(),
                        name.isEmpty() || name.equals(".") || name.equals("..") ? "download" : name);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The whole body is read into memory and then written in one call. A file of
                    // the same name left from an earlier download is overwritten.
                    out.write(response.body().bytes());
                } catch (IOException e) {
                    showToastAndFinish("文件下载失败");
                    return;
                }
                Intent view = new Intent(Intent.ACTION_VIEW);
                view.setDataAndType(FileProvider.getUriForFile(FileDisplayActivity.this,
                        "com.melnono.health.fileProvider", file), String.valueOf(response.body().contentType()));
                // Lets the chosen app read the content URI without any file permission of its own.
                view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(view, getIntent().getStringExtra("fileName")));
                // The screen closes as soon as the chooser is launched.
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network errors and a request that could not be made.
                showToastAndFinish("文件下载失败");
            }
        });
    }
}
