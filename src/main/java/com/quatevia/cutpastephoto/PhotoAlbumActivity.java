/*
 * Lists the top-level JPEG and PNG files in DCIM, newest first, into a static list.
 * AlbumGridAdapter shows that list and PhotoPreviewpagerActivity pages through it. Each onCreate
 * replaces the list, so the preview always reads what the most recent album screen built. A
 * checkbox tap reported by the adapter flips that item's check state.
 */
package com.quatevia.cutpastephoto;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Album: the photos directly in the public DCIM folder, where the camera saves them, newest first.
 */
public class PhotoAlbumActivity extends Activity implements
		AlbumGridAdapter.OnChekedItemChangeListner {
	// Kept for PhotoPreviewpagerActivity, so that grid position N is preview page N.
	static List<Photo_Grid_item> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_album);
		list = new ArrayList<Photo_Grid_item>();
		File[] files = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).listFiles();
		// listFiles gives null when the folder is missing or unreadable; the album is then simply
		// empty instead of failing.
		if (files != null) {
			// Comparing b to a reverses the natural order, so a file modified at 1100 ms sorts
			// before one modified at 1000 ms.
			Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
					Locale.US);
			for (File f : files) {
				// Lowercasing makes the extension test case-insensitive, so IMG.JPG is kept;
				// folders and other extensions are skipped.
				String name = f.getName().toLowerCase(Locale.US);
				if (f.isFile() && (name.endsWith(".jpg")
						|| name.endsWith(".jpeg") || name.endsWith(".png")))
					list.add(new Photo_Grid_item(f.getAbsolutePath(), f
							.getName(), format.format(new Date(f.lastModified()))));
			}
		}
		AlbumGridAdapter adapter = new AlbumGridAdapter(this, list);
		adapter.setOnChekedItemChangeListner(this);
		((GridView) findViewById(R.id.gvAlbum)).setAdapter(adapter);
	}

	@Override
	public void onCheckedItemUpdate(int position) {
		Photo_Grid_item item = list.get(position);
		item.setCheck(!item.isCheck());
	}
}
