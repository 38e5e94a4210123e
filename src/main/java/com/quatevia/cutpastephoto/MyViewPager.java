/*
 * Pager that shares horizontal drags with a zoomable image. On each move it compares the finger's
 * x with the x where the press began, and it claims the gesture for paging only when the image
 * cannot scroll further that way. setImage must be called before any move event, because image is
 * used without a null check.
 */
package com.quatevia.cutpastephoto;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class MyViewPager extends ViewPager {
	private float oldX;
	private ImageViewTouch image;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			oldX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float newX = ev.getX();
			// Example: a press at x=100 that moves to x=140 gives newX >= oldX, so canScroll(1) is
			// asked, and while it returns true the drag stays with the image.
			if (newX >= oldX) { // finger move to right, slide to left
				if (!image.canScroll(1)) {
					return super.onInterceptTouchEvent(ev);
				} else {
					return false;
				}

			} else { // finger move to left, slide to right
				if (!image.canScroll(-1)) {
					return super.onInterceptTouchEvent(ev);
				} else {
					return false;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setImage(ImageViewTouch image) {
		this.image = image;
	}

}
