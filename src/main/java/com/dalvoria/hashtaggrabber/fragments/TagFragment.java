/*
 * Shows the tags of one category in a grid. The category id comes from the "category_id" argument
 * and is 0 when that argument is missing. TagDAO.getTagsByCat loads the category's tags, sorted by
 * name, on the calling thread while the view is created. TagListAdapter renders them with the
 * tag_item_row layout and is given the activity's fragment manager.
 */
package com.dalvoria.hashtaggrabber.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.adapter.TagListAdapter;
import com.dalvoria.hashtaggrabber.dao.TagDAO;
import com.dalvoria.hashtaggrabber.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * To handle tags list
 * 
 */
public class TagFragment extends Fragment {
	private Context context;
	private int catID;

	
	public TagFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// view for this fragment.

		View rootView = inflater.inflate(R.layout.tag_list, container,
				false);
		
		context = getActivity();
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			catID = bundle.getInt("category_id",0);
		}
		
		// This empty list is replaced at once by the DAO result, which is itself empty when the
		// category has no tags.
		List<Tag> TagList = new ArrayList<Tag>();

		TagDAO tagDao = new TagDAO(context);
		TagList = tagDao.getTagsByCat(catID);
		GridView gTag;
		gTag =(GridView) rootView
				.findViewById(R.id.g_tag);
		
		TagListAdapter adapter = new TagListAdapter(context,
				R.layout.tag_item_row, getActivity()
						.getSupportFragmentManager(), TagList);

		gTag.setAdapter(adapter);
		
		return rootView;
	}

	
	
}
