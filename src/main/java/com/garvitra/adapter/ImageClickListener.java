/*
 * Opens the image viewer for a goods photo. Instead of the URL, the viewer gets a local path built
 * from a leading slash, the SD card path, the picture directory and the MD5 hash of the image URL,
 * so each URL maps to one fixed file name.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.view.View;

import com.garvitra.ViewImage;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.Md5Hasher;
import com.garvitra.utils.PathConfig;

final class ImageClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;

    private final String imagePath;

    ImageClickListener(GoodsAdapter adapter, String imagePath) {
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ViewImage.class);
        String md5Path = Md5Hasher.md5(this.imagePath);
        intent.putExtra("path", "/" + CommonUtils.getSdCardPath(this.adapter.context) + PathConfig.picDir + md5Path);
        this.adapter.context.startActivity(intent);
    }
}
