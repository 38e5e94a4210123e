/*
 * Writes real 400x300 PNG files into the Robolectric DCIM folder. Checks the editor, album grid,
 * checkbox state and preview pager against them. Native graphics mode makes bitmaps really encode,
 * decode and report pixels. Images arrive asynchronously through ImageLoader, so the tests poll
 * with waitForImage before reading drawables.
 */
package com.quatevia.cutpastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevia.cutpastephoto.croputils.FaceSwapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreensTest {

	private static File photo(String name, long modified) throws IOException {
		File file = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM), name);
		// The DCIM folder need not exist in a fresh sandbox.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Every file gets PNG bytes whatever its extension, so a.jpg and even notes.txt are
			// valid images; the album must filter by name, not by content.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(
					Bitmap.CompressFormat.PNG, 100, out);
		}
		// Set after the write, because writing updates the modification time; the album sorts by
		// this value.
		file.setLastModified(modified);
		return file;
	}

	/** ImageLoader decodes on its own threads and posts the image to the main looper. */
	private static void waitForImage(ImageView view) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds. On timeout it returns without failing,
		// and the caller's following checks catch the missing image.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			// Idling the main looper runs the display task ImageLoader posted, which sets the
			// drawable.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** An album of two photos, a.jpg older than b.png, and a file that isn't one. */
	private static GridView album() throws IOException {
		// With these times b.png (1100000000000) sorts before a.jpg (1000000000000); notes.txt is
		// newest but must be excluded.
		photo("a.jpg", 1000000000000L);
		photo("b.png", 1100000000000L);
		photo("notes.txt", 1200000000000L);
		return Robolectric.setupActivity(PhotoAlbumActivity.class)
				.findViewById(R.id.gvAlbum);
	}

	private static int backgroundColour(View item) {
		// The thumbnail background is a bitmap drawable, and its top-left pixel gives the item's
		// checked or unchecked colour.
		return ((BitmapDrawable) item.findViewById(R.id.ivGriditemImageThumb)
				.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void editorShowsTheImageAtUrl() throws Exception {
		File file = photo("edit.jpg", 1000000000000L);
		Activity editor = Robolectric.buildActivity(FaceSwapActivity.class,
				new Intent().putExtra("url", file.getPath())).setup().get();
		ImageView image = editor.findViewById(R.id.ivFaceSwap);
		waitForImage(image);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// The original 400x300 size shows that the file itself was decoded and displayed.
		assertEquals(400, shown.getWidth());
		assertEquals(300, shown.getHeight());
	}

	@Test
	public void albumShowsDcimPhotosNewestFirst() throws Exception {
		GridView grid = album();
		// Two, not three: the .txt file is dropped even though it is the newest.
		assertEquals(2, grid.getCount());
		assertEquals("b.png", ((TextView) grid.getChildAt(0).findViewById(
				R.id.tvGriditemFolderName)).getText().toString());
		assertEquals("a.jpg", ((TextView) grid.getChildAt(1).findViewById(
				R.id.tvGriditemFolderName)).getText().toString());
		// Both sides format 1000000000000 with the same pattern in the default time zone, so the
		// texts match wherever the test runs.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
				.format(new Date(1000000000000L)), ((TextView) grid.getChildAt(1)
				.findViewById(R.id.tvGriditem_time)).getText().toString());
	}

	@Test
	public void checkboxTapFlipsTheItemAndItsBackground() throws Exception {
		GridView grid = album();
		// Unchecked colour first; after one tap only item 0 should switch to the checked colour.
		assertEquals(0xFFBDBDBD, backgroundColour(grid.getChildAt(0)));
		grid.getChildAt(0).findViewById(R.id.cbImage).performClick();
		// Runs any work the tap posted before the list and the backgrounds are read.
		shadowOf(Looper.getMainLooper()).idle();
		// Item 0 is b.png, the newest, because grid positions and static list positions are the
		// same.
		assertTrue(PhotoAlbumActivity.list.get(0).isCheck());
		assertFalse(PhotoAlbumActivity.list.get(1).isCheck());
		assertEquals(0xFFFF8F00, backgroundColour(grid.getChildAt(0)));
		assertEquals(0xFFBDBDBD, backgroundColour(grid.getChildAt(1)));
	}

	@Test
	public void previewOpensAtThePageAndZoomedImagePansFirst() throws Exception {
		GridView grid = album();
		// Tapping item 1, a.jpg, should start the preview with 1 as its position extra.
		grid.getChildAt(1).findViewById(R.id.ivGriditemImageThumb).performClick();
		Intent intent = shadowOf((Activity) grid.getContext())
				.getNextStartedActivity();
		assertEquals(PhotoPreviewpagerActivity.class.getName(), intent
				.getComponent().getClassName());

		MyViewPager pager = Robolectric
				.buildActivity(PhotoPreviewpagerActivity.class, intent).setup()
				.get().findViewById(R.id.vpPreview);
		// Page 1 proves the position extra was applied.
		assertEquals(1, pager.getCurrentItem());
		// Neighbouring pages are children too, so the visible one is the child whose left edge
		// equals the pager's scroll offset.
		ImageViewTouch image = null;
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				image = (ImageViewTouch) pager.getChildAt(i);
		waitForImage(image);

		// Lets layout and any pending image work settle before zooming.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// zoomTo animates over 100 ms, so idleFor lets the animation finish before swiping.
		image.zoomTo(3f, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// At 3x the pager must intercept neither direction, leaving the drag to pan the image.
		assertFalse(swipe(pager, -100));
		assertFalse(swipe(pager, 100));
		image.zoomTo(1f, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Back at 1x, the same leftward drag is taken by the pager as a page turn.
		assertTrue(swipe(pager, -100));
	}

	/** Whether the pager takes a horizontal move of dx from the middle for itself. */
	private static boolean swipe(MyViewPager pager, float dx) {
		// Both events share one timestamp, because only the distance moved decides the intercept
		// here.
		long now = SystemClock.uptimeMillis();
		float x = pager.getWidth() / 2, y = pager.getHeight() / 2;
		// DOWN records the start point; a MOVE of 100 px is well past the touch slop, so an
		// unzoomed pager takes it.
		pager.onInterceptTouchEvent(MotionEvent.obtain(now, now,
				MotionEvent.ACTION_DOWN, x, y, 0));
		return pager.onInterceptTouchEvent(MotionEvent.obtain(now, now,
				MotionEvent.ACTION_MOVE, x + dx, y, 0));
	}
}
