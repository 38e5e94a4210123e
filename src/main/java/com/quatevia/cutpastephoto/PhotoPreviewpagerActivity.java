/*
 * Pages through PhotoAlbumActivity's static list with one ImageViewTouch per page. Each file is
 * loaded via ImageLoader when its page is created, and the view is removed when the pager drops
 * it. The page count and the paths both read that list, so the album screen must have built it
 * earlier in this process.
 */
package com.quatevia.cutpastephoto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * One zoomable page per album photo, opened at the "position" extra.
 */
public class PhotoPreviewpagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_preview);
		final MyViewPager pager = findViewById(R.id.vpPreview);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PhotoAlbumActivity.list.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the page key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageViewTouch image = new ImageViewTouch(
						PhotoPreviewpagerActivity.this);
				ImageLoader.getInstance().displayImage(
						"file://" + PhotoAlbumActivity.list.get(position).getPath(),
						image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			// The current page is the image MyViewPager lets pan before the page turns.
			@Override
			public void setPrimaryItem(ViewGroup container, int position,
					Object object) {
				pager.setImage((ImageViewTouch) object);
			}
		});
		// Must follow setAdapter, because ViewPager ignores a current item set while it has no
		// adapter; a missing extra opens page 0.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
