/*
 * Shows a form that saves a new custom tag from a name field and a text field. On each press of
 * the add button, both fields are read. When both are non-empty, a CustomTag stamped with the
 * current time is inserted through CustomTagDAO, a confirmation toast appears, and both fields are
 * cleared so the next tag can be typed.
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
import android.widget.Toast;

import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.dao.CustomTagDAO;
import com.dalvoria.hashtaggrabber.model.CustomTag;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * To add a custom tag
 * 
 */
public class AddNewCustomTagFragment extends Fragment {
	private Context context;
	CustomTag cTags;
	CustomTagDAO customTagDao;
	EditText etName, etText;
	String name,text;
	

	public AddNewCustomTagFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// view for this fragment.

		View rootView = inflater.inflate(R.layout.add_custom_tag, container,
				false);
		
		context = getActivity();
		this.getArguments();

		Button bAdd = (Button) rootView.findViewById(R.id.b_add);
		etName=(EditText)rootView.findViewById(R.id.et_custom_tag_name);
		etText=(EditText)rootView.findViewById(R.id.et_custom_tag_text);
		// One DAO is created per view creation and reused by every click.
		customTagDao = new CustomTagDAO(context);
		bAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				name=etName.getText().toString();
				text=etText.getText().toString();
				
				// The length checks are what reject empty fields; text made only of spaces still
				// passes.
				if(name != null && name != "" && text != "" && text != null && name.length()>0 && text.length()>0)
				{
					//Get current Date time
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
					// The stamp has no separators, in the yyyyMMdd_HHmmss form, and the DAO stores
					// the string as given.
					String updatedTime = sdf.format(new Date());
					cTags = new CustomTag(name, text,updatedTime);
						
					/* Add new custom tag to db */

					customTagDao.addCustomTag(cTags);

					Toast.makeText(
							context,
							getResources().getString(
									R.string.custom_tag_text_add_confirmation),
							Toast.LENGTH_LONG).show();
					// The fields are cleared only after a successful add; when the check fails,
					// they keep what the user typed.
					etName.setText("");
					etText.setText("");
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
