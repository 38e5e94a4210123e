package com.quatevia.cutpastephoto.croputils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatevia.cutpastephoto.R;

/**
 * Editor screen: shows the image whose file path is in the "url" extra.
 */
public class FaceSwapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_swap);
		ImageLoader.getInstance().displayImage(
				"file://" + getIntent().getStringExtra("url"),
				(ImageView) findViewById(R.id.ivFaceSwap));
	}
}
