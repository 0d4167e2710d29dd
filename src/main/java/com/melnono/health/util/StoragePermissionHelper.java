/*
 * Requests write and read external storage permission together through RxPermissions and passes
 * the combined result to the listener. setListener must be called before the result arrives,
 * because the handler calls the listener without a null check. The context must be a BaseActivity.
 */
package com.melnono.health.util;

import android.Manifest;
import android.content.Context;

import com.melnono.health.common.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StoragePermissionHelper {

    private PermissionCallback listener;

    public interface PermissionCallback {
        void onResult(boolean hasPermission);
    }

    public void requestStoragePermission (Context context) {
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) context);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Boolean granted) {
                // For several permissions, request emits one Boolean that is true only when all of
                // them are granted.
                handleResult(granted);
            }

            public void handleResult (Boolean granted) {
                listener.onResult(granted);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setListener (PermissionCallback listener) {
        this.listener = listener;
    }
}
