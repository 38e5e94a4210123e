/*
 * Home screen that sends the user to a photo editor, settings, an album, or store pages. The
 * camera and gallery buttons start other apps for a result and, on success, open FaceSwapActivity
 * with the image's file path as the "url" extra. The other four buttons store their view id in the
 * id field, then either show a loaded interstitial or navigate at once; when the ad closes, its
 * listener switches on that stored id to do the same navigation. The camera's output path is
 * written to mCurrentPhotoPath before the camera starts and read back when its result arrives.
 */
package com.quatevia.cutpastephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.quatevia.cutpastephoto.Utils.Utils;
import com.quatevia.cutpastephoto.croputils.FaceSwapActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Request codes that onActivityResult matches to tell a camera result from a gallery pick.
	 */
	private final int REQUEST_CAMERA = 0;
	private final int REQUEST_GALLERY = 1;
	private String mCurrentPhotoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera's file path outlives a recreation while the camera app is in front.
		if (savedInstanceState != null)
			mCurrentPhotoPath = savedInstanceState.getString("photoPath");
		// The layout must be set before loadAd, which looks up the native ad view by id and would
		// get null otherwise.
		setContentView(R.layout.activity_main);
		loadAd();
		bindView();
		init();
		addListner();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", mCurrentPhotoPath);
	}

	private void init() {

	}

	private void bindView() {

	}

	public void loadAd() {
		NativeExpressAdView nAd = findViewById(R.id.adViewN);
		nAd.loadAd(new AdRequest.Builder().build());
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));

		interstitial.loadAd(new AdRequest.Builder().build());
		// Runs after the user dismisses the interstitial; id still holds the button pressed before
		// show(), so the matching screen opens as if no ad had been shown. An id that matches no
		// case does nothing.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				switch (id) {

				case R.id.ivSetting:
					loadSettingActivity();
					break;
				case R.id.ivListAlbum:
					loadPhotoAlbumActivity();
					break;
				case R.id.btnGetMore:
					loadGetMore();
					break;
				case R.id.btnRateUs:
					loadRateUs();
					break;

				}
			}
		});
	}

	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.US).format(new Date());
		String imageFileName = "Photo_" + timeStamp + "_";
		File storageDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// createTempFile puts generated characters between prefix and suffix, giving names like
		// Photo_<timestamp>_<digits>.jpg, so two shots in the same second do not collide. It
		// throws IOException if the file cannot be created in DCIM.
		File image = File.createTempFile(imageFileName, /* prefix */
		".jpg", /* suffix */
		storageDir /* directory */
		);

		// Remember the path for handling the camera result
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	private void addListner() {
		findViewById(R.id.ivCamera).setOnClickListener(this);
		findViewById(R.id.ivSetting).setOnClickListener(this);
		findViewById(R.id.ivGallery).setOnClickListener(this);
		findViewById(R.id.ivListAlbum).setOnClickListener(this);
		findViewById(R.id.btnGetMore).setOnClickListener(this);
		findViewById(R.id.btnRateUs).setOnClickListener(this);
	}

	private void openCamera() throws IOException {
		// If no app resolves this intent, the method returns without starting anything or showing
		// a message.
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = createImageFile();

			// Continue only if the File was successfully created
			if (photoFile != null) {
				// EXTRA_OUTPUT makes the camera write the full image to this file, so
				// onActivityResult reads mCurrentPhotoPath instead of the returned Intent.
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(takePictureIntent, REQUEST_CAMERA);
			}
		}
	}

	private void openGallery() {
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_PICK);
		// EXTRA_LOCAL_ONLY is added only on Honeycomb and later and asks the picker for images
		// already on the device.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		startActivityForResult(Intent.createChooser(i,
				getString(R.string.select_picture)), REQUEST_GALLERY);

	}

	/**
	 * Button id saved by onClick before an interstitial is shown. Only the settings, album,
	 * get-more and rate-us cases set it, because camera and gallery never show the ad.
	 */
	private int id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ivSetting:
			id = R.id.ivSetting;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
			loadSettingActivity();
			}
			break;
		// Camera and gallery skip the interstitial. An IOException while creating the output file
		// is logged and reported with a toast, and the camera is not started.
		case R.id.ivCamera:
			try {
				openCamera();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.photo_not_saved,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ivGallery:
			openGallery();
			break;
		case R.id.ivListAlbum:
			id = R.id.ivListAlbum;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
			loadPhotoAlbumActivity();
			}
			break;
		case R.id.btnGetMore:
			id = R.id.btnGetMore;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadGetMore();
			}
			break;
		case R.id.btnRateUs:
			id = R.id.btnRateUs;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadRateUs();
			}

			break;
		}
	}

	private void loadGetMore() {
		Intent intentG = new Intent(Intent.ACTION_VIEW);
		intentG.setData(Uri.parse("market://search?q=pub:"
				+ Utils.DEV_ACC_NAME));
		startActivity(intentG);
	}

	private void loadRateUs() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(intent);
	}

	private void loadSettingActivity() {
		Intent intentS = new Intent(this, SettingActivity.class);
		startActivity(intentS);
	}

	private void loadPhotoAlbumActivity() {
		Intent intentPhotoA = new Intent(this, PhotoAlbumActivity.class);
		startActivity(intentPhotoA);
	}

	private InterstitialAd interstitial;

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // Cancelled or failed results are ignored.
  if (resultCode == RESULT_OK) {
   switch (requestCode) {
   case REQUEST_CAMERA:
    // Null only if createImageFile never ran in this activity and no path was restored from saved
    // state; in that case nothing opens.
    if (mCurrentPhotoPath != null) {
     // The broadcast lets the media scanner index the new photo so it shows in gallery apps; the
     // editor opens either way.
     galleryAddPic();
     Intent intent = new Intent(this,
       FaceSwapActivity.class);
     intent.putExtra("url", mCurrentPhotoPath);
     startActivity(intent);
    }
    break;

   case REQUEST_GALLERY:
    if (data != null) {
     try {
      Uri selectedImageUri = data.getData();      
      // Reads the image's file path from the DATA column. A null cursor or any other failure is
      // caught and shown, and the editor does not open.
      String[] filePathColumn = { MediaColumns.DATA };
      Cursor cursor = getContentResolver().query(
        selectedImageUri, filePathColumn, null, null,
        null);
      cursor.moveToFirst();
      String filePath;
      try {
       filePath = cursor.getString(cursor
         .getColumnIndex(filePathColumn[0]));
      } finally {
       // The finally block closes the cursor even when reading the column throws, before the
       // exception reaches the outer catch.
       cursor.close();
      }

      Intent intent = new Intent();
      intent.setClass(this, FaceSwapActivity.class);
      intent.putExtra("url", filePath);
      startActivity(intent);
     } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(this, R.string.image_not_opened,
        Toast.LENGTH_SHORT).show();
     }
    }
    break;
   }
  }
 }
 /**
  * Scans only the camera output file at mCurrentPhotoPath, so callers must first check that the
  * path is not null.
  */
 private void galleryAddPic() {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(mCurrentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}
}
