/*
 * Deletes the custom tag whose id is in the argument custom_edit_tag_id. It then builds the same
 * list as CustomTagFragment, which reads the table after the delete.
 */
package com.dalvoria.hashtaggrabber.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvoria.hashtaggrabber.dao.CustomTagDAO;

/**
 * To delete a custom tag, then show the custom tags list without it
 * 
 */
public class DeleteCustomTagFragment extends CustomTagFragment {

	public DeleteCustomTagFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		// With no arguments nothing is deleted. If the key is missing, Bundle.getInt gives 0.
		if (bundle != null) {
			new CustomTagDAO(getActivity()).deleteCustomTag(bundle.getInt("custom_edit_tag_id"));
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
