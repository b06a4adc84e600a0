/*
 * Hosts the main screen. onCreate sets R.layout.main, hands the activity to FloatingAd and, on a
 * fresh start only, puts CatFragment into frame_container. Each options menu item replaces that
 * fragment with a new category list, custom tag list or add form, pushed on the back stack so Back
 * returns to the fragment before.
 */
package com.dalvoria.hashtaggrabber;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvoria.hashtaggrabber.fragments.AddNewCustomTagFragment;
import com.dalvoria.hashtaggrabber.fragments.CatFragment;
import com.dalvoria.hashtaggrabber.fragments.CustomTagFragment;
import com.dalvoria.hashtaggrabber.util.FloatingAd;

/**
 * The main screen: its fragments show in frame_container, the banner ad below them.
 */
public class FragmentActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		new FloatingAd(this);

		// The category list is the first content.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, new CatFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment fragment;
		switch (item.getItemId()) {
		case R.id.action_categories:
			fragment = new CatFragment();
			break;
		case R.id.action_custom_tags:
			fragment = new CustomTagFragment();
			break;
		case R.id.action_add_custom_tag:
			fragment = new AddNewCustomTagFragment();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// addToBackStack makes Back undo this replace. The first CatFragment from onCreate is not
		// on the stack, so Back from it leaves the activity.
		getSupportFragmentManager().beginTransaction().addToBackStack("backstack")
				.replace(R.id.frame_container, fragment).commit();
		return true;
	}
}
