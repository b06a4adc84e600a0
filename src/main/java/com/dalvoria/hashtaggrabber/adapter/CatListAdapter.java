/*
 * Binds Cat objects to list rows that show a name and a thumbnail loaded from a URL, and opens a
 * TagFragment for the category that is tapped. getView fills each row from valueList and points
 * both the text and the image at onCatItemClicked. That method passes the category's ID under
 * "category_id" and puts the fragment into frame_container on the back stack. The image loader
 * comes from the AppController singleton.
 */
package com.dalvoria.hashtaggrabber.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.fragments.TagFragment;
import com.dalvoria.hashtaggrabber.model.Cat;
import com.dalvoria.hashtaggrabber.volley.app.AppController;

import java.util.List;

public class CatListAdapter extends ArrayAdapter<Cat> {

	private Context mContext;
	private int rowview_id;
	private List<Cat> valueList;
	/**
	 * Fetched when the adapter is built, and getView fetches it again if it was still null then.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private FragmentManager fragmentManager;

	public CatListAdapter(Context context, int textViewResourceId, FragmentManager fgM, List<Cat> valueList) {
		super(context, textViewResourceId, valueList);
		this.mContext = context;
		this.rowview_id = textViewResourceId;
		this.valueList = valueList;
		this.fragmentManager = fgM;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// A new row is inflated only when the list offers no recycled view. Because a recycled row
		// is rebound, its text, image URL and listeners have to be set again on every call.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(rowview_id, null);
		}
		TextView tvCat = (TextView) view.findViewById(R.id.tv_cat);

		tvCat.setText(valueList.get(position).getName());
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		NetworkImageView thumbNail = (NetworkImageView) view.findViewById(R.id.iv_cat);
		tvCat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onCatItemClicked(position);
				
			}
		});
		// This placeholder shows until the image at getImgPath arrives, so a recycled row does not
		// keep showing the previous category's picture.
		thumbNail.setDefaultImageResId(R.drawable.loading_small);

		thumbNail.setImageUrl(valueList.get(position).getImgPath(), imageLoader);
		thumbNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCatItemClicked(position);
			}
		});

		return view;
	}

	public void onCatItemClicked(int position) {
		Fragment fragment = new TagFragment();
		Bundle bundle = new Bundle();

		bundle.putInt("category_id", valueList.get(position).getID());

		fragment.setArguments(bundle);
		// Because the transaction goes on the back stack, Back returns to the category list
		// instead of leaving the host screen.
		fragmentManager.beginTransaction().addToBackStack("backstack")
				.replace(R.id.frame_container, fragment).commit();

	}

}
