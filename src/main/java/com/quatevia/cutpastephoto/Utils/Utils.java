/*
 * Static values shared by other classes, created when the class is first loaded; options uses
 * ImageLoader's simple defaults.
 */
package com.quatevia.cutpastephoto.Utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Utils {
	// The publisher name the store search for more apps uses.
	public static final String DEV_ACC_NAME = "Quatevia";
	// How the album grid displays its thumbnails.
	public static DisplayImageOptions options = DisplayImageOptions
			.createSimple();
}
