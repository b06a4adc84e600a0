/*
 * Splits a tag text into its individual @ and # tokens and lists them through
 * ShowHashTagListAdapter. The grab button copies whatever the edit box holds to the clipboard. The
 * text comes from the "tag_text" argument, or from a string resource when that argument is
 * missing. The adapter is given the edit box and the fragment manager along with the tokens. Each
 * grab adds one to a counter kept in shared preferences, and every third grab loads and shows an
 * interstitial ad.
 */
package com.dalvoria.hashtaggrabber.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.adapter.ShowHashTagListAdapter;
import com.dalvoria.hashtaggrabber.util.AppConstant;
import com.dalvoria.hashtaggrabber.volley.app.AppController;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * To handle list of tags
 * 
 */
public class ShowHashTagFragment extends Fragment {
	private Context context;
	String txt;
	EditText etHashTag;
	ListView lvTags;
	private MoPubInterstitial mInterstitial;
	
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public ShowHashTagFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// view for this fragment.

		View rootView = inflater.inflate(R.layout.show_tags_list, container,
				false);
		
		context = getActivity();
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			txt = bundle.getString("tag_text");
		}
		
		Button btnGrab = (Button) rootView.findViewById(R.id.b_grab);
		etHashTag=(EditText)rootView.findViewById(R.id.et_hash_tag);
		
		// A missing bundle or a missing "tag_text" key both fall back to the resource text, so the
		// matcher never gets null.
		if(txt==null)
		txt=getResources().getString(R.string.dummy_tag_text);
		
		 // A token is @ or # followed by one or more ASCII letters or digits, and it ends at the
		 // first other character. Example: "Hi #sun_set @me!" yields "#sun" and "@me"; a lone "#"
		 // matches nothing.
		 Pattern pattern = Pattern.compile("([@#][0-9A-Za-z]+)");  
		ArrayList<String> hashTags=new ArrayList<String>();
		Matcher matcher  = pattern.matcher(txt);
		
		// Matches are added in text order, and repeated tokens are kept.
		while (matcher.find())       
		{            
		     hashTags.add(matcher.group()); //  storing hashtags
		}
		
		lvTags=(ListView)rootView.findViewById(R.id.lv_tag);
		
		ShowHashTagListAdapter adapter = new ShowHashTagListAdapter(context,
                R.layout.show_tags_row,etHashTag, getActivity().getSupportFragmentManager(),hashTags);
		lvTags.setAdapter(adapter);
		
		btnGrab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Grab hashtag and copy to clip board					
				txt=etHashTag.getText().toString();
				copyToClipboard(context, txt);
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.message),
						Toast.LENGTH_LONG).show();
			//	Show interestial ad on every third grab
				long val = AppConstant.getLongSharedPreference(context, "interestial_ad") +1;
				AppConstant.setLongSharedPreference(context, "interestial_ad", val);
				if(val % 3 == 0){				
					showInterAd();
				}
			}

		});
		
		return rootView;
	}
	
	/**
	 * Builds a new interstitial for the unit id in the resources on each call, replacing the
	 * previous field value, then loads it and asks it to show.
	 */
	public void showInterAd() {

		String adUnitId = getResources().getString(R.string.inter_ad);
		mInterstitial = new MoPubInterstitial(getActivity(), adUnitId);		
		mInterstitial.load();
		mInterstitial.show();
	
	}

	/**
	 * Before Honeycomb, the older text ClipboardManager is used. Later versions put a plain-text
	 * ClipData labelled with the app name. Any exception, such as a missing clipboard service,
	 * returns false instead of being thrown.
	 */
	@SuppressLint("NewApi")
	public boolean copyToClipboard(Context context, String text) {
	    try {
	        int sdk = Build.VERSION.SDK_INT;
	        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
	            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
	                    .getSystemService(Context.CLIPBOARD_SERVICE);
	            clipboard.setText(text);
	        } else {
	            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
	                    .getSystemService(Context.CLIPBOARD_SERVICE);
	            android.content.ClipData clip = android.content.ClipData
	                    .newPlainText(context.getResources().getString(
								R.string.app_name), text);
	            clipboard.setPrimaryClip(clip);
	        }
	        return true;
	    } catch (Exception e) {
	        return false;
	    }
	}
	
}
