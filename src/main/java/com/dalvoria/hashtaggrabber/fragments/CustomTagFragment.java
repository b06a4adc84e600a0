/*
 * Shows the stored custom tags. Each time the view is created, all rows are read from CustomTagDAO
 * and passed, with the activity's fragment manager, to CustomTagListAdapter, which renders each
 * one in custom_tag_row.
 */
package com.dalvoria.hashtaggrabber.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.adapter.CustomTagListAdapter;
import com.dalvoria.hashtaggrabber.dao.CustomTagDAO;

/**
 * To handle custom tags list
 * 
 */
public class CustomTagFragment extends Fragment {

	public CustomTagFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// view for this fragment.

		View rootView = inflater.inflate(R.layout.custom_tag_list, container,
				false);

		ListView lvCustomTag = (ListView) rootView.findViewById(R.id.lv_custom_tag);
		// The table is read at this point, so any change made before this method runs shows in the
		// list. DeleteCustomTagFragment relies on this by deleting first and then calling this
		// method.
		CustomTagListAdapter adapter = new CustomTagListAdapter(getActivity(),
				R.layout.custom_tag_row, getActivity()
						.getSupportFragmentManager(), new CustomTagDAO(getActivity()).getAllCustomTag());
		lvCustomTag.setAdapter(adapter);

		return rootView;
	}
}
