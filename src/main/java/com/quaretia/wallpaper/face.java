/*
 * Shows the "about" extra as centred white 20sp text on a full-screen, title-less layout built in
 * code, and, when a positive "report" extra is given, closes itself after that many milliseconds
 * with RESULT_OK and an extra whose name comes from the "matrices" preference. On creation it
 * writes the "plasma" value into "exceptions", the same value that earthquake's onResume reads as
 * pref4.
 */
package com.quaretia.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class face extends Activity{
	SharedPreferences prefs;
	Bundle b;
	String pref5;
	long report=0;
	String about="";
	CountDownTimer timer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			b = getIntent().getExtras();
			// Without extras, report stays 0, so no timer starts and the text is empty.
			if(b==null){report=0;about="";}else{
				report=b.getLong("report");
				about=b.getString("about");
			}

			prefs = getSharedPreferences("playing", MODE_PRIVATE);
			pref5 = prefs.getString("matrices", "");

			SharedPreferences.Editor editor = getSharedPreferences("playing", MODE_PRIVATE).edit();
			editor.putString("exceptions", prefs.getString("plasma", ""));editor.apply();
			// requestWindowFeature has to run before setContentView, which happens further down.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			RelativeLayout relativeLayout = new RelativeLayout(this);
			TextView textView = new TextView(this);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

				relativeLayout.setLayoutParams(relativeParams);
				textView.setText(
							 about);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
				textView.setTextColor(Color.WHITE);
				RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				relativeLayout.addView(textView, textParams);
				setContentView(relativeLayout);

		// Close with an OK result once the requested time has passed
		if(report>0){
		// Interval and total are both report, so onTick has nothing to do and onFinish fires once:
		// report 3000 closes the screen after about three seconds.
		timer = new CountDownTimer(report, report) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				Intent intent = new Intent();
				// The extra's name comes from the "matrices" preference and its value is empty.
				intent.putExtra(pref5,
						"");
				setResult(RESULT_OK, intent);
				finish();
			}

		}.start();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onFinish from setting a result and finishing after the screen is gone.
		if(timer!=null){timer.cancel();}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
