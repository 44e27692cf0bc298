/*
 * Opens ViewImage for a tapped photo, passing the path of a locally stored copy rather than the
 * remote URL. The file name is the Md5Hasher digest of the given path, placed under the SD card
 * path and PathConfig.picDir.
 */
package com.garvitra.adapter;

import android.content.Intent;
import android.view.View;

import com.garvitra.ViewImage;
import com.garvitra.utils.CommonUtils;
import com.garvitra.utils.Md5Hasher;
import com.garvitra.utils.PathConfig;

final class ImageOpenListener implements View.OnClickListener {
    final TakeoutGoodsAdapter adapter;
    private final String path;

    ImageOpenListener(TakeoutGoodsAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's context is used both to build the intent and to start it.
        Intent imgIntent = new Intent(this.adapter.context, ViewImage.class);
        String localPath = Md5Hasher.md5(this.path);
        imgIntent.putExtra("path", "/" + CommonUtils.getSdCardPath(this.adapter.context) + PathConfig.picDir + localPath);
        this.adapter.context.startActivity(imgIntent);
    }
}
