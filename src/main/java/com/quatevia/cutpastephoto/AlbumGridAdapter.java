package com.quatevia.cutpastephoto;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatevia.cutpastephoto.Utils.Utils;

import java.util.List;

/**
 * Grid adapter over Photo_Grid_item rows. Tapping a thumbnail shows the interstitial if one is
 * loaded, and the preview pager opens only after that ad is closed.
 */
public class AlbumGridAdapter extends BaseAdapter {

	
	 View.OnClickListener clickListner = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tapped index is kept in the field because the preview may open later from
			// onAdClosed, which has no view to read the tag from.
			position = (Integer) v.getTag();
			// If no ad is ready, the preview opens at once. Otherwise the AdListener set in loadAd
			// opens it when the ad closes.
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadPhotoPreviewPager();
			}
		}
	};
	
	/**
	 * Update the listener that notifies the activity that one of the images has changed
	 */
	public static interface OnChekedItemChangeListner {
		
		/**
		 * called when one of the images has changed
		 * @param position  the position of the item that changed in the list
		 */
		public void onCheckedItemUpdate(int position);
	}
	
	/**
	 * May be null. Checkbox taps still refresh the grid without it.
	 */
	OnChekedItemChangeListner listner;
	
	/**
	 * This is where to register the images change listner
	 * @param listner
	 */
	public void setOnChekedItemChangeListner(OnChekedItemChangeListner listner) {
		this.listner = listner;
	}

	/**
	 * This listner handles the image check
	 */
	 View.OnClickListener checkClickListner = new View.OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
			 
			 // This local shadows the field, so a checkbox tap never changes the index used to
			 // open the preview.
			 int position = (Integer) v.getTag();
			 if (listner != null)
				 listner.onCheckedItemUpdate(position);
			 // Redraws every row so the background and checkbox state are read again from
			 // isCheck() after the listener has run.
			 notifyDataSetChanged();
		 }
	 };

	List<Photo_Grid_item> mlist;
	Activity context;
	LayoutInflater inflater;
    protected Integer position;
	
	/**
	 * it hold reference to the adapter views
	 *
	 */
	public final class ListItemView {				

		public ImageView image;
		public TextView folder_name;
		LinearLayout llNamePage;
		public TextView creat_time;
		CheckBox cbImage;
	  }	
	//The default constructor
	public AlbumGridAdapter(Activity context, List<Photo_Grid_item> mlist) {		
		this.context = context;
		this.mlist = mlist;
		inflater = LayoutInflater.from(context);
		loadAd();
		
	}
	
	/**
	 * The number of items in the list
	 */
	@Override
	public int getCount() {
		return mlist.size();
	}

	/**
	 * Returns the item at the given position in the list.
	 */
	@Override
	public Photo_Grid_item getItem(int position) {
		return mlist.get(position);
	}

	/**
	 * Uses the position as the item id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	/**
	 * Proving the view to be shown at the position parameter
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

	    ListItemView  listItemView = null;
	    // A recycled view brings its ListItemView holder in its tag, so inflating and findViewById
	    // happen only for new views.
	    if (convertView == null)  {
	    	//the ListItemView avoid the need to inflate for each use
	    	listItemView = new ListItemView();
	    	//get the layout from the xml file
	    	convertView = inflater.inflate(R.layout.griditem_main, parent,	false);	    	
	        listItemView.image = convertView.findViewById(R.id.ivGriditemImageThumb);
			listItemView.folder_name = convertView
					.findViewById(R.id.tvGriditemFolderName);
			listItemView.llNamePage = convertView
					.findViewById(R.id.llNamePage);
			listItemView.creat_time = convertView
					.findViewById(R.id.tvGriditem_time);
			listItemView.cbImage = convertView
					.findViewById(R.id.cbImage);
			convertView.setTag(listItemView);		
	    }else {
	    	listItemView = (ListItemView)convertView.getTag();
	    }		
		
		
		//check that the item at this position exists
			if (mlist.get(position) != null) {
				Photo_Grid_item minfo = mlist.get(position);
				//retrieve the item image
				String image_Path = minfo.getPath();
				// pick the background depending on whether the item is checked
				if (minfo.isCheck()) {
					listItemView.image
							.setBackgroundResource(R.drawable.paper_shadow4);
				} else {
					listItemView.image
							.setBackgroundResource(R.drawable.paper1_shadow);
				}
				// retrieve the item name
				String name = minfo.getName();
				
				ImageLoader.getInstance().displayImage("file://" + image_Path,
						listItemView.image, Utils.options);				
				listItemView.folder_name.setText(name);
				listItemView.folder_name.setSelected(true);
				listItemView.llNamePage.setVisibility(View.GONE);
				// Tags are reset on every bind because a recycled view would otherwise report the
				// index of the row it showed before.
				listItemView.cbImage.setTag(position);
				listItemView.cbImage.setChecked(mlist.get(position).isCheck());
				listItemView.cbImage.setOnClickListener(checkClickListner);

				listItemView.image.setTag(position);
				listItemView.image.setOnClickListener(clickListner);
				// show the item creation time
				listItemView.creat_time.setText(minfo.getTime());
			}		
		return convertView;
	}
	
	private void loadPhotoPreviewPager() {
		Intent intentPhoto = new Intent(context,
				PhotoPreviewpagerActivity.class);
		intentPhoto.putExtra("position", position);
		MyApplication.stateheight = 100;
		MyApplication.isAdd = false;
		// Request code 0. The result goes back to the hosting activity, not to this adapter.
		context.startActivityForResult(intentPhoto, 0);
	}
	private InterstitialAd interstitial;
	/**
	 * Loaded once per adapter, from the constructor. The close listener is what turns an ad shown
	 * by a tap into opening the preview.
	 */
	private void loadAd() {
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(context.getString(R.string.admob_inter));

		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadPhotoPreviewPager();
			}
		});
	}

}
