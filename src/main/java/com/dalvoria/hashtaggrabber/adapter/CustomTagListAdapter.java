/*
 * Binds CustomTag entries to rows that each have a name, an edit icon and a delete icon. Tapping
 * the row opens ShowHashTagFragment with the tag's text. The edit icon opens EditCustomTagFragment
 * with the tag's ID, name and text. The delete icon asks for confirmation before opening
 * DeleteCustomTagFragment with the ID. Each target fragment replaces frame_container and goes on
 * the back stack, all through the fragmentManager given to the constructor.
 */
package com.dalvoria.hashtaggrabber.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvoria.hashtaggrabber.R;
import com.dalvoria.hashtaggrabber.fragments.DeleteCustomTagFragment;
import com.dalvoria.hashtaggrabber.fragments.EditCustomTagFragment;
import com.dalvoria.hashtaggrabber.fragments.ShowHashTagFragment;
import com.dalvoria.hashtaggrabber.model.CustomTag;

import java.util.List;

public class CustomTagListAdapter extends ArrayAdapter<CustomTag> {

	private Context mContext;
	private int rowview_id;
	private List<CustomTag> valueList;
	private FragmentManager fragmentManager;
	private String tempStr;

	public CustomTagListAdapter(Context context, int textViewResourceId,
			FragmentManager fgM, List<CustomTag> valueList) {
		super(context, textViewResourceId, valueList);
		this.mContext = context;
		this.rowview_id = textViewResourceId;
		this.valueList = valueList;
		this.fragmentManager = fgM;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row is inflated only when no recycled view is offered. Otherwise the old row is
		// reused, so its text and all three listeners are set again below.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(rowview_id, null);
		}
		TextView tvTagName = (TextView) view.findViewById(R.id.tv_custom_tags);
		tvTagName.setText(valueList.get(position).getName());
		ImageView ivEdit = (ImageView) view.findViewById(R.id.iv_edit);
		ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

		// The icons get their own click listeners, which makes them take their own taps, so
		// tapping an icon does not also trigger this row listener.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each listener captures the final position of this getView call, so a recycled
				// row gets listeners tied to its new position.
				onItemClicked(position);
			}
		});

		ivEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onEditClicked(position);
			}
		});

		ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onDeleteClicked(position);
			}

		});

		return view;
	}

	public void onItemClicked(int position) {
		Fragment fragment = new ShowHashTagFragment();
		Bundle bundle = new Bundle();

		bundle.putString("tag_text", valueList.get(position).getText());

		fragment.setArguments(bundle);
		fragmentManager.beginTransaction().addToBackStack("backstack")
				.replace(R.id.frame_container, fragment).commit();
	}

	public void onEditClicked(int position) {
		Fragment fragment = new EditCustomTagFragment();
		Bundle bundle = new Bundle();

		// The ID, name and text are each sent under their own key. The delete path reuses the
		// "custom_edit_tag_id" key for the ID.
		bundle.putInt("custom_edit_tag_id", valueList.get(position).getID());
		bundle.putString("custom_edit_tag_name", valueList.get(position)
				.getName());
		bundle.putString("custom_edit_tag_text", valueList.get(position)
				.getText());

		fragment.setArguments(bundle);
		fragmentManager.beginTransaction().addToBackStack("backstack")
				.replace(R.id.frame_container, fragment).commit();
	}

	private void onDeleteClicked(final int position) {
		// Nothing is deleted until the positive button is tapped. The negative button, or
		// dismissing the dialog, leaves the list unchanged.
		new AlertDialog.Builder(mContext)
				.setTitle(
						mContext.getResources().getString(
								R.string.delete_message))
				.setMessage(
						mContext.getResources().getString(R.string.sure_message))
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Fragment fragment = new DeleteCustomTagFragment();
								Bundle bundle = new Bundle();
								// valueList.get(position) is read when Yes is tapped, not when the
								// dialog opens, so it takes whatever item is at that position at
								// that moment.
								bundle.putInt("custom_edit_tag_id",
										valueList.get(position).getID());
								fragment.setArguments(bundle);
								fragmentManager
										.beginTransaction()
										.addToBackStack("backstack")
										.replace(R.id.frame_container, fragment)
										.commit();
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// do nothing
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
}
