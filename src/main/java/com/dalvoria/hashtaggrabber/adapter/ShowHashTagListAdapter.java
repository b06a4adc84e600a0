/*
 * Lists single hashtag strings. Each row has an add icon and a remove icon that edit the text of
 * an EditText supplied by the caller. For each row a pattern is compiled that matches that row's
 * tag only as a whole tag. Both icons read the field, change it through that pattern and write the
 * result back. The EditText is the one piece of state shared by all rows.
 */
package com.dalvoria.hashtaggrabber.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvoria.hashtaggrabber.R;

import java.util.List;
import java.util.regex.Pattern;

public class ShowHashTagListAdapter extends ArrayAdapter<String> {

	private Context mContext;
	private int rowview_id;
	private List<String> valueList;
	private FragmentManager fragmentManager;
	private String tempStr;
	private EditText etHashTag;
	private int i = 0;

	public ShowHashTagListAdapter(Context context, int textViewResourceId,
			EditText etHashTag, FragmentManager fgM, List<String> valueList) {
		super(context, textViewResourceId, valueList);
		this.mContext = context;
		this.rowview_id = textViewResourceId;
		this.valueList = valueList;
		this.fragmentManager = fgM;
		this.etHashTag = etHashTag;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(rowview_id, null);
		}
		TextView tvTagName = (TextView) view.findViewById(R.id.tv_hash_tags);
		ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_add);
		ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
		// This row's tag as a whole tag: not followed by a letter or digit, so "#cat" is not found
		// in "#cats".
		final Pattern wholeTag = Pattern.compile(Pattern.quote(valueList.get(position)) + "(?![0-9A-Za-z])");

		ivAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The field is read fresh on each tap, so anything typed by hand between taps is
				// kept. Pattern.quote makes characters such as '.' or '+' in a tag match
				// literally.
				tempStr = etHashTag.getText().toString();
				// A second tap adds nothing.
				if (!wholeTag.matcher(tempStr).find())
					tempStr = tempStr + valueList.get(position);
				// The tag is appended with no space in between: "#dog" plus "#cat" gives
				// "#dog#cat". "#cat" is still found there as a whole tag, because nothing follows
				// it.
				etHashTag.setText(tempStr);
			}
		});

		ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tempStr = etHashTag.getText().toString();
				// Every whole occurrence is removed: removing "#cat" from "#cats #cat" leaves
				// "#cats ".
				tempStr = wholeTag.matcher(tempStr).replaceAll("");
				// The spaces around a removed tag stay: removing "#cat" from "#a #cat #b" leaves
				// "#a  #b" with two spaces.
				etHashTag.setText(tempStr);
			}

		});

		// The label is the raw tag string, the same text that the add icon appends.
		tvTagName.setText(valueList.get(position));
		return view;
	}

}
