/*
 * Drives MainActivity under Robolectric through its launcher entry, camera capture, gallery pick
 * and ad-gated buttons. Each case is checked by the intents the activity starts or broadcasts.
 * PickedImages is registered as a content provider so that a picked uri resolves to a file path.
 * The ad classes on the test classpath load an interstitial at once and close it as soon as it is
 * shown, so a gated tap navigates with no waiting.
 */
package com.quatevia.cutpastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.android.gms.ads.NativeExpressAdView;
import com.quatevia.cutpastephoto.croputils.FaceSwapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Answers the DATA column of any uri it is asked for, as the media provider would. */
	public static class PickedImages extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection,
				String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { "/picked" + uri.getPath() + ".jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection,
				String[] args) {
			return 0;
		}
	}

	@Test
	public void launcherOpensHomeScreenWithItsControls() {
		// Resolves the manifest's launcher activity, which proves MainActivity is the entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent()
				.getClassName());
		Activity activity = Robolectric.buildActivity(MainActivity.class,
				launch).setup().get();
		// isShown needs the view and all its ancestors to be visible, so each control is really on
		// screen after setup.
		for (int id : new int[] { R.id.ivCamera, R.id.ivGallery,
				R.id.ivSetting, R.id.ivListAlbum, R.id.btnGetMore,
				R.id.btnRateUs })
			assertTrue(activity.findViewById(id).isShown());
		// The ad slot must inflate as the ad view class, which on this classpath is an empty
		// FrameLayout.
		assertTrue(activity.findViewById(R.id.adViewN) instanceof NativeExpressAdView);
	}

	@Test
	public void cameraShotOpensEditorAndCancelOpensNothing() {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		// Gives the package manager an activity that answers ACTION_IMAGE_CAPTURE, so the capture
		// intent has a handler in the test.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		ActivityController<MainActivity> home = Robolectric.buildActivity(
				MainActivity.class).setup();
		ShadowActivity shadow = shadowOf(home.get());
		home.get().findViewById(R.id.ivCamera).performClick();
		Intent capture = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// EXTRA_OUTPUT carries a file uri. The file must already exist directly in DCIM before the
		// camera runs. Its name must be Photo_, then eight digits, six digits and a further
		// number.
		File photo = new File(((Uri) capture
				.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM), photo.getParentFile());
		assertTrue(photo.isFile()
				&& photo.getName().matches("Photo_\\d{8}_\\d{6}_\\d+\\.jpg"));

		// receiveResult routes the result by the capture intent's request code; a cancelled
		// capture must start nothing.
		shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		// The home screen is recreated while the camera app is in front.
		shadow = shadowOf(home.recreate().get());
		// The result uses request code 0, carries no data and goes to the new instance. The test
		// still expects the same file in both the scan and the editor, so the photo path must
		// outlive the first instance.
		shadow.callOnActivityResult(0, Activity.RESULT_OK, null);
		// Index 0 holds because the cancelled result broadcast nothing; the scan asks the media
		// scanner to index the new file.
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(photo), scan.getData());
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(FaceSwapActivity.class.getName(), editor.getComponent()
				.getClassName());
		assertEquals(photo.getPath(), editor.getStringExtra("url"));
	}

	@Test
	public void galleryPickOpensEditorWithThePickedPath() {
		Robolectric.setupContentProvider(PickedImages.class, "picked");
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		activity.findViewById(R.id.ivGallery).performClick();
		// The gallery button wraps an image ACTION_PICK in a chooser, so results are delivered
		// against the chooser intent.
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		// No data, or a uri no provider answers: nothing opens.
		shadow.receiveResult(chooser, Activity.RESULT_OK, null);
		shadow.receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nobody/1")));
		// Neither a missing uri nor an unanswered one may start an activity or throw.
		assertNull(shadow.getNextStartedActivity());

		shadow.receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://picked/7")));
		Intent editor = shadow.getNextStartedActivity();
		assertEquals(FaceSwapActivity.class.getName(), editor.getComponent()
				.getClassName());
		// The editor receives the DATA value the provider returned, not the uri itself.
		assertEquals("/picked/7.jpg", editor.getStringExtra("url"));
	}

	@Test
	public void gatedButtonOpensItsScreenWhenTheAdClosesThenDirectly() {
		// ids[i] pairs with opened[i]: settings, the album, the store search for the publisher,
		// and the store page for this package.
		int[] ids = { R.id.ivSetting, R.id.ivListAlbum, R.id.btnGetMore,
				R.id.btnRateUs };
		Intent[] opened = {
				new Intent(app, SettingActivity.class),
				new Intent(app, PhotoAlbumActivity.class),
				new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Quatevia")),
				new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.quatevia.cutpastephoto")) };
		for (int i = 0; i < ids.length; i++) {
			// A fresh home screen for each button, so every button's first tap meets a loaded
			// interstitial.
			Activity activity = Robolectric.setupActivity(MainActivity.class);
			// The first tap shows the interstitial, whose close navigates; it is used up after.
			for (int tap = 0; tap < 2; tap++) {
				activity.findViewById(ids[i]).performClick();
				// filterEquals compares action, data, type, component and categories but not
				// extras, so only the destination is checked.
				assertTrue(opened[i].filterEquals(shadowOf(activity)
						.getNextStartedActivity()));
			}
			// Each tap must start exactly one activity; the ad's close and the direct tap must
			// never both navigate.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}
}
