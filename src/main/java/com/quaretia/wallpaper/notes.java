package com.quaretia.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * Screen opened instead of the ads when the config's silent is 1: it shows the cached config's
 * textiles.
 */
public class notes extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RemoteConfig d = new Gson().fromJson(getSharedPreferences("playing", MODE_PRIVATE).getString("fruit", ""), RemoteConfig.class);
		TextView textView = new TextView(this);
		textView.setText(d.textiles);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setGravity(Gravity.CENTER);
		setContentView(textView);
	}
}
