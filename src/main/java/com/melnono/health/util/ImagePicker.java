/*
 * Singleton that shows a bottom sheet of image sources, then takes a camera photo or picks album
 * images, checks their sizes and hands the paths to whichever callbacks are set. setContext (which
 * must be a BaseActivity) and, optionally, setMaxCount and setSelectCallback are called before
 * show or showOptions. The tapped item is stored in selectedIndex and read again once the storage
 * permission result arrives on Android M and later. Each callback is cleared after it is notified,
 * so one registration serves one selection; all this state is shared by every user of the
 * instance.
 */
package com.melnono.health.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.DialogFragment;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.ui.listener.ImageSelectCallback;
import com.melnono.health.ui.callback.ImageSelectListener;
import com.melnono.health.widget.listener.DialogButtonListener;
import com.melnono.health.widget.view.BottomListDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    protected BottomListDialog dialog;
    protected Context context;
    /**
     * Holds the position of the tapped item so that the later, asynchronous permission result can
     * still act on it.
     */
    private int selectedIndex;
    private String sizeErrorMessage = "上传附件大小，不能超过10M";
    private ImageSelectListener pickerCallback;
    private ImageSelectCallback selectCallback;
    private int maxCount;

    /**
     * The option constants match the order in which items are added to the dialog: camera, album,
     * then the optional default image.
     */
    protected final int OPTION_CAMERA = 0;
    protected final int OPTION_PHOTO = 1;
    protected final int OPTION_IMAGE = 2;
    /**
     * The limit is in KB and is compared with FileSizeUtil type 2 sizes: 1024 * 10 = 10240 KB, the
     * 10 MB named in the error message.
     */
    protected int maxFileSize = 1024 * 10;


    public static ImagePicker getInstance() {
        return PickerHolder.INSTANCE;
    }

    private static class PickerHolder {
        private static final ImagePicker INSTANCE = new ImagePicker();
    }

    /**
     * By default one album image may be chosen; because this is a singleton, a value set through
     * setMaxCount persists for later users.
     */
    private ImagePicker () {
        maxCount = 1;
    }

    public ImagePicker setContext (Context context) {
        this.context = context;
        return this;
    }

    public ImagePicker setMaxCount (int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker show() {
        return showOptions(false);
    }

    public ImagePicker showOptions (final boolean withDefault) {
        dialog = BottomListDialog.newInstance();
        dialog.addItem(context.getResources().getString(R.string.lawyer_photo_select_camera));
        dialog.addItem(context.getResources().getString(R.string.lawyer_photo_select_photo));
        // The third item is added only when withDefault is true, so OPTION_IMAGE can only be
        // chosen then.
        if (withDefault) dialog.addItem(context.getResources().getString(R.string.lawyer_photo_select_image));
        dialog.show(((BaseActivity)context).getSupportFragmentManager());
        dialog.setItemClickListener(new DialogButtonListener() {
            @Override
            public void onClick(DialogFragment fragment, int button) {
                selectedIndex = button;
                // On M and later, permission is requested first and the pick happens in its
                // result; older versions pick directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionAndPick();
                } else {
                    switch (selectedIndex) {
                        case OPTION_CAMERA:
                            pickFromCamera();
                            break;
                        case OPTION_PHOTO:
                            pickFromAlbum();
                            break;
                        // Choosing the default item picks nothing and notifies onCancel instead;
                        // execution then falls into the default branch, which does nothing.
                        case OPTION_IMAGE:
                            notifyCancel();
                        default:
                            break;
                    }
                }
                // The dialog closes at once; the pick continues asynchronously in the permission
                // or album callbacks.
                dialog.dismiss();
            }
        });
        return this;
    }

    private void requestPermissionAndPick() {
        // RxPermissions is built from the activity, which is why context is cast to BaseActivity.
        RxPermissions rxPermissions = new RxPermissions((BaseActivity) context);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean granted) {
                handleResult(granted);
            }

            public void handleResult (Boolean granted) {
                // If permission is denied, nothing is picked and no callback fires, so any
                // registered callbacks stay set.
                if (granted) {
                    switch (selectedIndex) {
                        case OPTION_CAMERA:
                            pickFromCamera();
                            break;
                        case OPTION_PHOTO:
                            pickFromAlbum();
                            break;
                        case OPTION_IMAGE:
                            notifyCancel();
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void pickFromCamera() {
        // Camera capture yields a single path, which passes the same size check as album picks
        // before any callback runs.
        Album.camera(context)
            .image()
            .onResult(new Action<String>() {
                @Override
                public void onAction(@NonNull String result) {
                    handlePicked(result);
                }

                public void handlePicked (@NonNull String result) {
                    // A failed check has already shown its toast; the callbacks stay registered
                    // and are not notified.
                    if (!checkSingleFile(result)) { return; }

                    if (pickerCallback != null) {
                        pickerCallback.onSelected(result);
                        pickerCallback = null;
                    }

                    if (selectCallback != null) {
                        selectCallback.onImageSelected(result);
                        selectCallback = null;
                    }
                }
            })
            .start();
    }

    private void pickFromAlbum() {
        Album.image(context)
            .multipleChoice()
            .camera(false)
            .filterMimeType(new Filter<String>() {
                @Override
                public boolean filter(String s) {
                    return isAllowed(s);
                }

                // returning true hides gif and webp files
                public boolean isAllowed (String mimeType) {
                    if (mimeType.contains("gif")) { return true; }
                    if (mimeType.contains("webp")) { return true; }
                    return false;
                }
            })
            .columnCount(4)
            .selectCount(maxCount)
            .widget(Widget
                .newDarkBuilder(context)
                .title("相册")
                .build())
            .onResult(new Action<ArrayList<AlbumFile>>() {
                @Override
                public void onAction(@android.support.annotation.NonNull ArrayList<AlbumFile> result) {
                    handlePickedList(result);
                }

                public void handlePickedList (@android.support.annotation.NonNull ArrayList<AlbumFile> result) {
                    // Album results are reduced to their paths so that the list checks and the
                    // callbacks share one form.
                    List<String> paths = new ArrayList<>();
                    for (AlbumFile file : result) {
                        paths.add(file.getPath());
                    }

                    // If any image fails, the whole selection is dropped; the valid images are not
                    // passed on.
                    if (!checkFiles(paths)) { return; }

                    if (pickerCallback != null) {
                        pickerCallback.onSelected(paths);
                        pickerCallback = null;
                    }

                    if (selectCallback != null) {
                        selectCallback.onImagesSelected(paths);
                        selectCallback = null;
                    }
                }
            })
            .start();
    }

    /**
     * Only pickerCallback has a cancel method; selectCallback is dropped without being notified.
     */
    private void notifyCancel () {
        if (pickerCallback != null) {
            pickerCallback.onCancel();
            pickerCallback = null;
        }
        selectCallback = null;
    }

    protected boolean checkSingleFile (String file) {
        // Wraps one path in a list so that single and multiple picks share checkFiles.
        List<String> filePaths = new ArrayList<>();
        filePaths.add(file);
        return checkFiles(filePaths);
    }

    protected boolean checkFiles (List<String> files) {
        // A null or empty list passes, since there is nothing to reject.
        if (files == null || files.size() <= 0) {
            return true;
        }

        return checkFileSizes(files);
    }

    private boolean checkFileSizes(List<String> files) {
        // The loop checks every file rather than stopping at the first failure, so each bad file
        // shows its own toast.
        boolean success = true;
        for (String file : files) {
            // Type 2 gives kilobytes rounded to two decimals; a 12 MB photo gives 12288, which is
            // above 10240, and fails.
            double fileSize = FileSizeUtil.getFormattedSize(file, 2);
            if (fileSize > maxFileSize) {
                ToastUtils.showToastWithDuration(this.context, sizeErrorMessage, 2000);
                success = false;
            } else if (fileSize == 0) {
                ToastUtils.showToastWithDuration(this.context, "文件损坏，无法上传", 2000);
                success = false;
            }

        }
        return success;
    }

    public ImagePicker setSelectCallback (ImageSelectCallback callback) {
        // Replaces any earlier callback; it is cleared again after the next selection or cancel.
        this.selectCallback = callback;
        return this;
    }
}
