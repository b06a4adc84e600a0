/*
 * Binds Tag objects to list rows that show a name and a thumbnail loaded from a URL, and opens
 * ShowHashTagFragment for the tag that is tapped. getView fills each row from valueList and sends
 * taps on both the text and the image to onTagItemClicked. That method passes the tag's text under
 * "tag_text" and puts the fragment into frame_container on the back stack. The image loader comes
 * from the AppController singleton.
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
import com.dalvoria.hashtaggrabber.fragments.ShowHashTagFragment;
import com.dalvoria.hashtaggrabber.model.Tag;
import com.dalvoria.hashtaggrabber.volley.app.AppController;

import java.util.List;

public class TagListAdapter extends ArrayAdapter<Tag> {

    private Context mContext;
    private int rowview_id;
    private List<Tag> valueList;
    /**
     * Fetched when the adapter is built, and getView fetches it again if it was still null then.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private FragmentManager fragmentManager;

    public TagListAdapter(Context context, int textViewResourceId, FragmentManager fgM, List<Tag> valueList) {
        super(context, textViewResourceId, valueList);
        this.mContext = context;
        this.rowview_id = textViewResourceId;
        this.valueList = valueList;
        this.fragmentManager = fgM;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A new row is inflated only when no recycled view is offered. A reused row gets its name,
        // image URL and both listeners set again below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(rowview_id, null);
        }
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

        tvTag.setText(valueList.get(position).getName());
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView) view.findViewById(R.id.iv_tag);
        tvTag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onTagItemClicked(position);

            }
        });
        // The placeholder covers the thumbnail until the image at getImgPath loads, so a recycled
        // row does not keep showing the previous tag's picture.
        thumbNail.setDefaultImageResId(R.drawable.loading_small);

        thumbNail.setImageUrl(valueList.get(position).getImgPath(), imageLoader);
        thumbNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and the image go to the same handler, so tapping either part of the row
                // has the same effect.
                onTagItemClicked(position);
            }
        });

        return view;
    }

    public void onTagItemClicked(int position) {
        Fragment fragment = new ShowHashTagFragment();
        Bundle bundle = new Bundle();

        // Only the tag's text is passed on, not its name or ID. ShowHashTagFragment receives the
        // same "tag_text" key from the custom-tag list.
        bundle.putString("tag_text", valueList.get(position).getText());

        fragment.setArguments(bundle);
        // Because the transaction goes on the back stack, Back returns to this tag list instead of
        // leaving the host screen.
        fragmentManager.beginTransaction().addToBackStack("backstack")
                .replace(R.id.frame_container, fragment).commit();

    }

}
