/*
 * Runs once per process before any activity is created, so the ImageLoader singleton that every
 * screen displays through is set up with default options before its first displayImage call.
 */
package com.quatevia.cutpastephoto;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up ImageLoader, which every screen displays its images through.
 */
public class MyApplication extends Application {
	// Set by AlbumGridAdapter before it opens the preview.
	public static int stateheight;
	public static boolean isAdd;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}
}
