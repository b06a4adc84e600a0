/*
 * Shows the stored categories. Each time the view is created, all categories are read from CatDAO
 * and given, with the activity's fragment manager, to CatListAdapter, which renders each one in
 * cat_item_row.
 */
package com.dalvoria.hashtaggrabber.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.adapter.CatListAdapter;
import com.dalvoria.hashtaggrabber.dao.CatDAO;

/**
 * To handle categories list
 * 
 */
public class CatFragment extends Fragment {

	public CatFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// view for this fragment.

		View rootView = inflater.inflate(R.layout.cat_list, container, false);

		ListView lvCat = (ListView) rootView.findViewById(R.id.lv_cat);
		// The list is read only here, so a category stored afterwards shows only when the view is
		// rebuilt. The fragment manager goes to the adapter, and BrowseTest expects a tap on a row
		// to open that category's tags.
		CatListAdapter adapter = new CatListAdapter(getActivity(),
				R.layout.cat_item_row, getActivity()
						.getSupportFragmentManager(), new CatDAO(getActivity()).getAllCats());
		lvCat.setAdapter(adapter);

		return rootView;
	}
}
