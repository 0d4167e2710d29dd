/*
 * Uploads local files as multipart requests through the shared HTTP service and tracks each batch
 * with counters and lists that all methods share. startUpload appends files to pendingFiles and
 * dispatches each one. Each request ends in onUploaded or onFailed, which drop the file from
 * pendingFiles and call checkFinished. When a round's successes plus failures equal totalCount,
 * the failed files are retried as a new round. After three retry rounds the batch is abandoned,
 * and a fully successful batch reports its URLs to the callback. setContext must receive a
 * BaseActivity before startUpload, because loading views and toasts go through it.
 */
package com.melnono.health.util;

import android.content.Context;
import android.text.TextUtils;

import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.AsynchTransformer;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.ui.listener.UploadCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploader {
    private static class InstanceHolder {
        /**
         * The holder class creates the single instance the first time getInstance touches
         * InstanceHolder, so every caller shares one batch state.
         */
        private static final FileUploader instance = new FileUploader();
    }

    private FileUploader() {

    }

    public static FileUploader getInstance() {
        return InstanceHolder.instance;
    }

    private Context context;
    private boolean enabled = false;
    private ExecutorService executor;
    private UploadCallback callback;
    /**
     * Chooses the path in dispatchFile: 0 uploads directly, 1 goes to processFile, and any other
     * value dispatches nothing.
     */
    private int uploadMode;
    /**
     * Counts the retry rounds run so far. checkFinished gives up when it reaches 3, so a file is
     * tried at most four times.
     */
    private int retryCount;
    /**
     * The number of files expected in the current round, which checkFinished compares against
     * uploadedCount + failedCount.
     */
    protected int totalCount;
    protected int uploadedCount;
    protected int failedCount;
    protected List<File> failedFiles = new ArrayList<>();
    protected List<File> pendingFiles = new ArrayList<>();
    /**
     * Collects URLs across all rounds of a batch and is cleared only when a new batch starts.
     */
    protected List<String> uploadedUrls = new ArrayList<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    public FileUploader setContext(Context context) {
        this.context = context;
        return this;
    }

    public FileUploader setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Ignores null or empty paths; otherwise it starts a batch, or joins the running one, with
     * just this path.
     */
    public FileUploader addPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            List<String> list = new ArrayList<>();
            list.add(path);
            startUpload(list);
        }
        return this;
    }

    /**
     * When nothing is pending, a call creates a new pool of 10 threads and starts totalCount at
     * this batch's size; otherwise the batch joins the running one. Files are appended to
     * pendingFiles and only the new files are dispatched.
     */
    public FileUploader startUpload(List<String> uris) {
        if (pendingFiles.isEmpty()) {
            executor = Executors.newFixedThreadPool(10);
            // Clearing happens when a batch starts rather than when it finishes, so uploadedUrls
            // still holds the last batch's URLs after onAllUploaded.
            uploadedUrls.clear();
            totalCount = 0;
        }
        totalCount += uris.size();
        List<File> newFiles = new ArrayList<>();
        for (String path : uris) {
            File file = new File(path);
            pendingFiles.add(file);
            newFiles.add(file);
        }
        // The cast throws ClassCastException unless setContext was given a BaseActivity.
        BaseActivity activity = (BaseActivity) context;
        activity.showLoading();
        for (File file : newFiles) {
            dispatchFile(file);
        }
        return this;
    }

    private void dispatchFile(File file) {
        if (uploadMode == 0) {
            uploadFile(file);
        } else if (uploadMode == 1) {
            processFile(file);
        }
    }

    /**
     * Dispatches every file still in pendingFiles. checkFinished calls this after refilling the
     * list with the failed files.
     */
    protected void dispatchFiles() {
        for (int i = 0; i < pendingFiles.size(); i++) {
            dispatchFile(pendingFiles.get(i));
        }
    }

    /**
     * The callback gets a one-element list per file. The counter is increased before checkFinished
     * so the end-of-round check counts this file.
     */
    private void onUploaded(List<String> urls, File file) {
        uploadedUrls.add(urls.get(0));
        if (callback != null) {
            callback.onUploaded(urls);
        }
        uploadedCount++;
        removeFileByName(file.getName());
        checkFinished();
    }

    private void onFailed(File file) {
        failedCount++;
        failedFiles.add(file);
        removeFileByName(file.getName());
        checkFinished();
    }

    /**
     * Matches with contains and removes only the last match: with pending [a.jpg, aa.jpg], the
     * name a.jpg matches both and aa.jpg at index 1 is removed.
     */
    private void removeFileByName(String name) {
        int index = -1;
        for (int i = 0; i < pendingFiles.size(); i++) {
            File file = pendingFiles.get(i);
            if (file.getName().contains(name)) {
                index = i;
            }
        }
        if (index != -1) {
            pendingFiles.remove(index);
        }
    }

    public void notifyAllUploaded() {
        if (callback != null) {
            callback.onAllUploaded(uploadedUrls);
        }
    }

    public void processFile(File file) {
        boolean compressEnabled = enabled;
    }

    /**
     * Sends the file as one multipart part and hands the executor from startUpload to
     * AsynchTransformer. The subscription goes into disposables so the end of a batch can clear
     * it.
     */
    public void uploadFile(final File file) {
        disposables.add(Http.getHttpBaseService()
                .uploadFiles(createFormParts(file))
                .compose(new AsynchTransformer<String>(executor))
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The subscriber is untyped, so the result is cast, and a non-String
                        // result would throw here.
                        String url = (String) o;
                        handleUrl(url);
                    }

                    protected void handleUrl(String url) {
                        List<String> urls = new ArrayList<>();
                        urls.add(url);
                        FileUploader.this.onUploaded(urls, file);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Any ApiException counts as a failure for this file and queues it for the
                        // next retry round.
                        FileUploader.this.onFailed(file);
                    }
                }));
    }

    /**
     * Wraps the file in a single form field named file, carrying the file's own name and the
     * multipart/form-data media type.
     */
    public static List<MultipartBody.Part> createFormParts(File file) {
        List<MultipartBody.Part> result = new ArrayList<>(1);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        result.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        return result;
    }

    private void checkFinished() {
        // Example: 5 files with 2 failures gives 3 + 2 == 5, so the round ends. retryCount becomes
        // 1, totalCount becomes 2, and only the two failed files are sent again.
        if (uploadedCount + failedCount == totalCount) {
            if (failedFiles.size() > 0) {
                // give up after three retry rounds
                if (retryCount == 3) {
                    // Gives up: clears state, hides loading, shows a toast, shuts the pool and
                    // clears subscriptions. uploadedUrls keeps the URLs that did succeed.
                    pendingFiles.clear();
                    failedFiles.clear();
                    BaseActivity activity = (BaseActivity) context;
                    activity.hideLoading();
                    retryCount = 0;
                    uploadedCount = 0;
                    failedCount = 0;
                    ((BaseActivity) context).showToast("文件上传失败，请稍后重试");
                    executor.shutdown();
                    disposables.clear();
                } else {
                    retryCount++;
                    uploadedCount = 0;
                    failedCount = 0;
                    totalCount = failedFiles.size();
                    pendingFiles.addAll(failedFiles);
                    failedFiles.clear();
                    dispatchFiles();
                }
            } else {
                // failedCount is already 0 here because no file failed this round. With
                // pendingFiles empty, the next startUpload creates a fresh pool.
                uploadedCount = 0;
                executor.shutdown();
                BaseActivity activity = (BaseActivity) context;
                activity.hideLoading();
                notifyAllUploaded();
                disposables.clear();
            }
        }
    }

    public FileUploader setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }
}
