/*
 * Builds a MultiPointTouchImageView sized to the screen in code, without a layout file, and sets
 * it as the content before loading the bitmap into it.
 */
package com.garvitra;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;

import com.garvitra.utils.CommonUtils;
import com.garvitra.widget.MultiPointTouchImageView;

/**
 * Shows the cached picture file given as extra "path", zoomable by touch.
 */
public class ViewImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Point size = CommonUtils.getScreenSize(this);
		MultiPointTouchImageView imageView = new MultiPointTouchImageView(this, size.x, size.y);
		setContentView(imageView);
		// decodeFile returns null when the file cannot be decoded, which leaves the view without
		// an image.
		imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
	}
}
