/*
 * Shows a full-screen splash layout and starts a GetAllUpdatedTagCat task, then opens
 * FragmentActivity two seconds later from a runnable posted on this activity's Handler. onCreate
 * posts that runnable and onDestroy clears it, so the two share the handler field, and leaving the
 * splash during the delay cancels the pending start.
 */
package com.dalvoria.hashtaggrabber;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dalvoria.hashtaggrabber.http.GetAllUpdatedTagCat;
import com.dalvoria.hashtaggrabber.util.AppConstant;

public class SplashActivity extends ActionBarActivity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the framework throws if
		// window features are requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		
		
		GetAllUpdatedTagCat getAllUpdatedTagCat = new GetAllUpdatedTagCat(this);
		getAllUpdatedTagCat.execute();

		// Wait 2 sec and then perform action
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				boolean doKnowToUse = AppConstant.getBooleanSharedPreference(SplashActivity.this,
						"first_login");
				if (!doKnowToUse) {
					startActivity(new Intent(SplashActivity.this, FragmentActivity.class));
	
				} else {
					startActivity(new Intent(SplashActivity.this, FragmentActivity.class));
				}
			}
		}, 2000);

	}

	@Override
	protected void onDestroy() {
		// A splash left during the delay opens no main screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


}
