/*
 * Edits an existing custom tag whose id, name and text arrive in the fragment arguments. The two
 * fields are filled from those arguments. Pressing edit re-reads them and, when both are
 * non-empty, writes the row with a fresh timestamp through CustomTagDAO.editCustomTag. It then
 * replaces the frame container with CustomTagFragment and adds the step to the back stack.
 */
package com.dalvoria.hashtaggrabber.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.dao.CustomTagDAO;
import com.dalvoria.hashtaggrabber.model.CustomTag;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * To edit a custom tag
 * 
 */
public class EditCustomTagFragment extends Fragment {
	private Context context;
	CustomTag cTags;
	CustomTagDAO customTagDao;
	EditText etName, etText;
	
	String name,text;
	int id;
	

	public EditCustomTagFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// view for this fragment.

		View rootView = inflater.inflate(R.layout.edit_custom_tag, container,
				false);
		
		context = getActivity();
		Bundle bundle = this.getArguments();

		// Without arguments, id stays 0 and name and text stay null, so both fields start empty
		// and a save addresses id 0.
		if (bundle != null) {
			id = bundle.getInt("custom_edit_tag_id");
			name = bundle.getString("custom_edit_tag_name");
			text = bundle
					.getString("custom_edit_tag_text");
		}

		Button bEdit = (Button) rootView.findViewById(R.id.b_edit);
		etName=(EditText)rootView.findViewById(R.id.et_custom_tag_name);
		etText=(EditText)rootView.findViewById(R.id.et_custom_tag_text);
		
		etName.setText(name);
		etText.setText(text);
		
		customTagDao = new CustomTagDAO(context);
		bEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				name=etName.getText().toString();
				text=etText.getText().toString();
				
				// The length checks are what reject empty fields; if either is empty, nothing is
				// saved and the screen stays open.
				if(name != null && name != "" && text != "" && text != null && name.length()>0 && text.length()>0)
				{
					//Get current Date time
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
					String updatedTime = sdf.format(new Date());
					// The id kept from the arguments is what ties the update to the original row.
					cTags = new CustomTag(id,name, text,updatedTime);
						
					/* Edit custom tag */

					customTagDao.editCustomTag(cTags);

				// Navigation happens only after a save; addToBackStack lets the back button return
				// to this screen.
				Fragment fragment = new CustomTagFragment();
				getActivity().getSupportFragmentManager()
						.beginTransaction().addToBackStack("backstack")
						.replace(R.id.frame_container, fragment).commit();
				}

			}
		});
		
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		
	}
}
