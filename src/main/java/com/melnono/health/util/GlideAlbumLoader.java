/*
 * Plugs Glide into the album library as its image loader. The AlbumFile overload passes the file's
 * path to the url overload, which loads it into the view with a cross-fade.
 */
package com.melnono.health.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class GlideAlbumLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
            .load(url)
            .crossFade()
            .into(imageView);
    }
}
