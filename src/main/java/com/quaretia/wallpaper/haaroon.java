/*
 * Shows a screen of labels and image links read from the "playing" preferences; each image tap
 * opens a target through neighbours, which prefers an activity from the package named by pref10
 * and otherwise falls back to a generic view of another URI. On creation it writes pref3 into
 * "exceptions", then builds an ad slot from the elephant41 string of the "fruit" JSON and loads
 * and shows an interstitial keyed by pref5 when the same impression, click, "crosby", "quickbooks"
 * and shouldShowAd checks pass as for earthquake's first ad. The options menu shares pref18 plus
 * the package name as plain text.
 */
package com.quaretia.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class haaroon extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Filled from preferences in onCreate, each empty when its key is absent.
	 */
	String pref3,pref5,pref18,pref181,pref10,pref11,
	pref16,pref17,pref19,pref20;
	/**
	 * Finishes the screen; the public (View) signature is the form that android:onClick handlers
	 * take.
	 */
	public void exits(View paramView) {finish();}
@Override
protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);setContentView(R.layout.avaya);
	prefs = getSharedPreferences("playing", MODE_PRIVATE);
	pref11 = "";
	pref3 = prefs.getString("snatch", "");pref5 = prefs.getString("projector", "");
	pref181 = prefs.getString("solving", "");pref18 = prefs.getString("hooded", "");
	pref19 = prefs.getString("playback", "");pref20 = prefs.getString("peptide", "");
	pref10 = prefs.getString("vighneshvignesh", "");
	pref16 = prefs.getString("akul","");pref17 = prefs.getString("baked","");
	SharedPreferences.Editor editor = getSharedPreferences("playing", MODE_PRIVATE).edit();
	// "exceptions" is set to the "snatch" value while this screen is open.
	editor.putString("exceptions", pref3);editor.apply();
	// The hello button only closes the screen.
	Button bt=findViewById(R.id.hello);bt.setOnClickListener(new CloseListener(this));
	TextView tv1 = (TextView)findViewById(R.id.whenever);
	tv1.setText(prefs.getString("palanisami", ""));
	TextView tv2 = (TextView)findViewById(R.id.auditory);
	tv2.setText(prefs.getString("organizing", ""));
	ImageView img =(ImageView)findViewById(R.id.website);TextView tv3=(TextView)findViewById(R.id.murad);
	tv3.setText(prefs.getString("spermshack", ""));
	// Each image handler reads its target key when tapped, not when created, so it picks up later
	// preference changes; the caption under every image reads the same key.
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("fernandez", ""));}});
	TextView tv4 = (TextView)findViewById(R.id.eddie);
	tv4.setText(prefs.getString("directory", ""));
	img =(ImageView)findViewById(R.id.insulin);TextView tv5=(TextView)findViewById(R.id.lifted);
	tv5.setText(prefs.getString("spermshack", ""));
	// Same pattern as above, with this image's own target key.
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("nandi", ""));}});
	TextView tv6 = (TextView)findViewById(R.id.near);
	tv6.setText(prefs.getString("shiromani", ""));
	img =(ImageView)findViewById(R.id.thin);TextView tv7=(TextView)findViewById(R.id.easter);
	tv7.setText(prefs.getString("spermshack", ""));
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("purnanada", ""));}});
	TextView tv8 = (TextView)findViewById(R.id.advocate);
	tv8.setText(prefs.getString("validation", ""));
	img =(ImageView)findViewById(R.id.leaflet);TextView tv9=(TextView)findViewById(R.id.conduct);
	tv9.setText(prefs.getString("spermshack", ""));
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("promoters", ""));}});
	TextView tv10 = (TextView)findViewById(R.id.feminism);tv10.setText(prefs.getString("dasmaya", ""));
	img =(ImageView)findViewById(R.id.something);TextView tv11=(TextView)findViewById(R.id.stainless);tv11.setText(prefs.getString("spermshack", ""));
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("vanilla", ""));}});
	TextView tv12 = (TextView)findViewById(R.id.thorough);tv12.setText(prefs.getString("lining", ""));
	img =(ImageView)findViewById(R.id.protectors);TextView tv13=(TextView)findViewById(R.id.rouge);tv13.setText(prefs.getString("spermshack", ""));
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("cope", ""));}});
	TextView tv14 = (TextView)findViewById(R.id.karan);tv14.setText(prefs.getString("arhant", ""));
	img =(ImageView)findViewById(R.id.airplane);TextView tv15=(TextView)findViewById(R.id.hills);tv15.setText(prefs.getString("spermshack", ""));
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours(haaroon.this, prefs.getString("jazz", ""));}});
	TextView tv16 = (TextView)findViewById(R.id.scholars);tv16.setText(prefs.getString("austria", ""));
	img =(ImageView)findViewById(R.id.outfitters);TextView tv17=(TextView)findViewById(R.id.falkland);tv17.setText(prefs.getString("spermshack", ""));
	img.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {neighbours (haaroon.this, prefs.getString("ratios", ""));}});
	RelativeLayout layout2 = (RelativeLayout)findViewById(R.id.mainLL);
	layout2.setBackgroundColor(Color.BLACK);
	// Decodes the disputed image from resources and sets it as the layout's background.
	layout2.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(this.getResources(),R.drawable.disputed))	);
	// An empty "fruit" string gives null here; an empty config then keeps the ad gate shut.
	RemoteConfig d2=new Gson().fromJson(prefs.getString("fruit",""), RemoteConfig.class);
	if(d2==null){d2=new RemoteConfig();}
	// Defaulting elephant41 to "" keeps AdSlot from receiving null.
	if(d2.elephant41==null){d2.elephant41="";}
	AdManager.init(this);
	AdSlot vr=new AdSlot(d2.elephant41);
	// The pref5 ad is loaded and shown only if impressions and clicks are below the slot limits,
	// "crosby" is still 0, "quickbooks" is true and shouldShowAd agrees with the slot's timing;
	// once the link in earthquake has raised "crosby", this stays shut.
	if(AdManager.getImpressionCount(this,pref5)<vr.maxImpressions&&AdManager.getClickCount(this, pref5)<vr.maxClicks
			&&prefs.getLong("crosby", 0)<1&&prefs.getBoolean("quickbooks", false)
			&&AdManager.shouldShowAd(this,pref5,vr.requestDelay,vr.requestInterval,vr.intervalMaxClicks)){
		AdManager.setAdType(vr.adType);
		AdManager.loadAndShow(vr.placementId,this,vr.showDelay,pref5);
	}
}
@Override
public boolean onCreateOptionsMenu(Menu paramMenu) {getMenuInflater().inflate(R.menu.menu, paramMenu);return super.onCreateOptionsMenu(paramMenu);}
@Override
public boolean onOptionsItemSelected(MenuItem paramMenuItem) {switch (paramMenuItem.getItemId()) {case R.id.action_share:
	Intent localIntent = new Intent();localIntent.setAction(Intent.ACTION_SEND);localIntent.putExtra(Intent.EXTRA_TEXT, pref18+getPackageName());localIntent.setType(pref16);startActivity(localIntent);return true;}return super.onOptionsItemSelected(paramMenuItem);}
/**
 * Used by the hello button to finish the owning screen.
 */
class CloseListener
implements View.OnClickListener
{
	final haaroon owner;
	CloseListener(haaroon owner)
	{this.owner=owner;}
	public void onClick(View paramView)
	{owner.finish();}
}
@Override
protected void onPause() {
	super.onPause();
}
@Override
protected void onResume() {
	super.onResume();
}
/**
 * Resolves every activity able to view pref181+pref; the first one whose package equals pref10 is
 * launched explicitly with NEW_TASK, MULTIPLE_TASK and CLEAR_TOP and the method returns.
 */
public void neighbours(Context context,String pref)
{Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(pref181+pref));PackageManager pm = context.getPackageManager();List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
// For example, if two activities resolve and only the second belongs to pref10, the second is
// started; if none matches, the loop ends and the fallback below runs.
for (ResolveInfo ri : resInfo) {if (ri.activityInfo.applicationInfo.packageName.equals(pref10)) {final ActivityInfo activity = ri.activityInfo;final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);intent.setComponent(name);context.startActivity(intent);return;}}
	// Fallback: a plain view of pref18+pref, left to whatever the system picks.
	context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(pref18+pref)));}
/**
 * All activity results are forwarded to AdManager.onActivityResult.
 */
@Override
protected void onActivityResult(int requestCode, int responseCode,Intent intent)
{AdManager.onActivityResult(requestCode,responseCode,intent);}
}
