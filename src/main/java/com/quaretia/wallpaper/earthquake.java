/*
 * Runs a screen that reads its labels, keys and counters from the "playing" preferences, decides
 * whether to load and show an interstitial through AdManager, and offers a link button, an ad
 * button and close buttons. Control flow turns on the "exceptions" preference: onCreate, onDestroy
 * and onResume write pref1 to it, the link path writes pref6, and onResume compares it with pref4,
 * pref5 and pref1 to decide whether to preload an ad or close the screen. Each ad slot comes from
 * the JSON stored under "fruit", parsed into RemoteConfig and handed to AdSlot, whose limits are
 * checked against per-key impression and click counts before any AdManager call.
 */
package com.quaretia.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class earthquake extends Activity {
	RemoteConfig dhtml;
	private InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Preference strings read once in onCreate, each empty when its key is absent; some serve as
	 * AdManager keys (pref2, pref3, pref7), others as values written to or compared with
	 * "exceptions" (pref1, pref4, pref5, pref6).
	 */
	String pref1,pref2,pref3,pref4,pref5,pref6;
	/**
	 * Intent flags for the link launch in LinkListener, parsed in onCreate.
	 */
	int pref22;
	/**
	 * r1 mirrors the stored "crosby" count and r2 the stored "controller" count; each is bumped in
	 * memory together with its stored value, so later checks on this screen see the new count.
	 */
	long r,r1,r2=0;
	long tt,to,gas,mallu=0;
	/**
	 * Number of onResume calls since the last onCreate.
	 */
	long resume_counter=0;
	Button bt,bt1;
	String initial,pref7,pref8,pref9,pref10,pref11;
	String pref12,pref126,pref13;
	String pref14,pref15,pref16,pref17,pref18,pref181,pref19,pref20,pref21;

	@Override
	protected void onCreate(Bundle savedInstanceState)
  {
		super.onCreate(savedInstanceState);

		// Reset here so that a recreated screen treats its first resume as the initial one and not
		// as a return.
		resume_counter=0;
		dhtml=new RemoteConfig();
		prefs = getSharedPreferences("playing", MODE_PRIVATE);
		pref1 = prefs.getString("andrews", "");pref2 = prefs.getString("aashish", "");
		pref3 = prefs.getString("physiol","");pref4 = prefs.getString("plasma", "");
		pref5 = prefs.getString("bouvet", "");pref6 = prefs.getString("indy", "");
		pref7 = prefs.getString("sparkling", "");pref8 = prefs.getString("missouri", "");
		pref9 = prefs.getString("graphical", "");pref10 = prefs.getString("vighneshvignesh", "");
		pref11 ="";
		pref12 = prefs.getString("boulevard", "");pref126 = prefs.getString("contracted", "");
		pref13 = prefs.getString("julie", "");pref14 = prefs.getString("polished", "");
		pref15 = prefs.getString("firmly", "");pref16 = prefs.getString("festival", "");
		pref17 = prefs.getString("balloon", "");pref181 = prefs.getString("solving", "");
		pref18 = prefs.getString("hooded", "");pref19 = prefs.getString("playback", "");
		pref20 = prefs.getString("peptide", "");
		pref21 = prefs.getString("barbara", "");initial = prefs.getString("obsolete", "");
		// Parsed from "sarbanes", falling back to the string stored under "barbara"; if neither
		// holds a decimal integer, Integer.parseInt throws NumberFormatException.
		pref22 = Integer.parseInt(prefs.getString("sarbanes", pref21));
		SharedPreferences.Editor ed = getSharedPreferences("playing", MODE_PRIVATE).edit();
		// Seeds "exceptions" with pref1, so a later return counts as the pref1 case in onResume
		// unless another screen has written a different value in between.
		ed.putString("exceptions", pref1);ed.apply();
		Gson gson = new Gson();
		// The "fruit" JSON holds the RemoteConfig whose elephant31 and elephant32 strings each
		// configure an AdSlot.
		RemoteConfig d = gson.fromJson(prefs.getString("fruit",""), RemoteConfig.class);
		r=prefs.getLong("swan", 0);
		tt=prefs.getLong("hosting", 0);
		to=prefs.getLong("sequence", 0);
		gas=prefs.getLong("haritbaran", 0);
		mallu=prefs.getLong("studies", 0);
		r1=prefs.getLong("crosby", 0);
		r2=prefs.getLong("controller", 0);
		setContentView(R.layout.uncovered);
		bt=(Button)findViewById(R.id.induce);
		bt.setText(prefs.getString("coronary", ""));
		bt1=(Button)findViewById(R.id.chanakya);
		bt1.setText(prefs.getString("amit", ""));
		// bt opens a link target, and bt1 tries to show the preloaded pref3 ad.
		bt.setOnClickListener(new LinkListener(this));
		bt1.setOnClickListener(new ShowAdListener(this));
		ImageView by=(ImageView)findViewById(R.id.rate_5star_img);
		Button bx1=(Button)findViewById(R.id.pneumatic);
		Button bx2=(Button)findViewById(R.id.quarry);
		// bx1 starts hidden and appears only in the single-button layout set up below; both close
		// buttons just finish the screen.
		bx1.setVisibility(View.GONE);
		bx1.setOnClickListener(new CloseListener(this));
		bx2.setOnClickListener(new CloseListener(this));
		boolean ad=false;
		// A missing elephant31 becomes "", so AdSlot always gets a non-null string.
		if(d.elephant31==null){d.elephant31="";}
		AdManager.init(this);
		AdSlot vr=new AdSlot(d.elephant31);
		// The pref2 ad is shown at once only if every test passes: impressions and clicks below
		// the slot limits, "crosby" still 0, "quickbooks" true, and shouldShowAd agreeing with the
		// slot's delay, interval and click cap. With maxImpressions 3, two recorded impressions
		// pass the first test and three fail it.
		if(AdManager.getImpressionCount(this, pref2)<vr.maxImpressions
		   &&AdManager.getClickCount(this, pref2)<vr.maxClicks
		   &&prefs.getLong("crosby", 0)<1
		   &&prefs.getBoolean("quickbooks", false)
		   &&AdManager.shouldShowAd(this,pref2,vr.requestDelay,vr.requestInterval,vr.intervalMaxClicks)){
			ad=true;
		}
		// Entered only when no pref7 impression exists, no ad was chosen above, r1 is 0 and r2 is
		// below 5; otherwise the "squared" image is set.
		if(AdManager.getImpressionCount(this, pref7)==0&&ad==false
		   &&r1<1&&r2<5){
			by.setImageResource(R.drawable.buffers);
			Gson gson1 = new Gson();
			// d is replaced by a fresh parse, and everything after this point uses the new
			// object's fields.
			d = gson1.fromJson(prefs.getString("fruit",""), RemoteConfig.class);
			if(d.elephant32==null){d.elephant32="";}
			vr=new AdSlot(d.elephant32);
			// Either branch suffices: for example to=10, gas=6, r=1 and tt=1 give 16>15 and 2>1,
			// so the layout changes whatever arokya and educator hold.
			if((( !prefs.getBoolean("quickbooks", false)||
					AdManager.getImpressionCount(this, pref7)==0)
			&&r+tt>d.arokya
			&&d.educator.equals(initial))
			||(to+gas>15&&r+tt>1))
			{
				// Hides the second button and centres the first: ALIGN_PARENT_RIGHT is cleared
				// with 0 and CENTER_IN_PARENT is set with RelativeLayout.TRUE.
				findViewById(R.id.chanakya).setVisibility(View.GONE);
				Button bt=(Button)findViewById(R.id.induce);
				RelativeLayout.LayoutParams rl=(RelativeLayout.LayoutParams)bt.getLayoutParams();
				rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				rl.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				bt.setLayoutParams(rl);
				bx1.setVisibility(View.VISIBLE);
				// The stored "controller" count and r2 rise together, so this layout change
				// happens on at most five launches: a stored count of 4 passes r2<5 once more and
				// becomes 5.
				editor = prefs.edit();editor.putLong("controller", prefs.getLong("controller", 0)+1);
				editor.apply();
				prefs = getSharedPreferences("playing", MODE_PRIVATE);
				r2++;
			}
	}else{
		by.setImageResource(R.drawable.squared);
	}
	TextView t = (TextView)findViewById(R.id.jacobs);
	t.setText(prefs.getString("advice", ""));
	// When ad is true the pref7 branch was skipped, so vr still holds the elephant31 slot that the
	// decision used.
	if(ad)
	{
		AdManager.setAdType(vr.adType);AdManager.loadAndShow(vr.placementId, this, vr.showDelay, pref2);
	}
	// elephant32 is defaulted again because d may have been replaced by the re-parse above.
	if(d.elephant32==null){d.elephant32="";}
	vr=new AdSlot(d.elephant32);
	// This check uses pref3 and the elephant32 values and, unlike the first one, skips shouldShowAd().
	if(AdManager.getImpressionCount(this, pref3)<vr.maxImpressions
	   &&AdManager.getClickCount(this, pref3)<vr.maxClicks
	   &&prefs.getLong("crosby", 0)<1
	   &&prefs.getBoolean("quickbooks", false)
			 ){
		// This preloaded pref3 ad is the one ShowAdListener and onResume later show or replace.
		AdManager.setAdType(vr.adType);AdManager.preload(vr.placementId, this, pref3);
	}
	}
	@Override
	protected void onDestroy() {
		// Restores the pref1 marker as the screen goes away.
		SharedPreferences.Editor editor = getSharedPreferences("playing", MODE_PRIVATE).edit();
		editor.putString("exceptions", pref1);editor.apply();
		super.onDestroy();
	}
	/**
	 * Shared by both close buttons.
	 */
	class CloseListener implements View.OnClickListener{
		final earthquake owner;
		CloseListener(earthquake owner)
		{
			this.owner=owner;}@Override
			public void onClick(View v)
			{owner.finish();}
		}
	/**
	 * Handler for bt1; it repeats the pref3 ad checks at tap time and shows the ad preloaded in
	 * onCreate.
	 */
	class ShowAdListener implements View.OnClickListener
	{
	final earthquake owner;
	ShowAdListener(earthquake owner)
	{
		this.owner=owner;}
		@Override
		public void onClick(View v)
		{
		// "fruit" is parsed on every tap, so changes made since creation are seen. If any check
		// fails, or isAdReady returns false, the screen closes.
		Gson g = new Gson();RemoteConfig d1=g.fromJson(prefs.getString("fruit",""), RemoteConfig.class);
		if(d1.elephant32==null){d1.elephant32="";}
		AdSlot v1=new AdSlot(d1.elephant32);
		if(AdManager.getImpressionCount(owner, pref3)<v1.maxImpressions
		   &&AdManager.getClickCount(owner, pref3)<v1.maxClicks
		   &&prefs.getLong("crosby", 0)<1
		   &&prefs.getBoolean("quickbooks", false)
		   &&AdManager.shouldShowAd(owner,pref3,v1.requestDelay,v1.requestInterval,v1.intervalMaxClicks))
		{
		if(AdManager.isAdReady(owner))
		{
			AdManager.showNow(owner, v1.showDelay, pref3);
		}else {
			owner.finish();
		}
		}else{
		owner.finish();
		}
		}
		}
/**
 * Handler for bt, choosing one of three targets on each tap.
 */
class LinkListener implements View.OnClickListener
{
	final earthquake owner;
	LinkListener(earthquake owner)
	{
		this.owner=owner;}
		/**
		 * d1 is parsed once, when onCreate builds this listener, so it does not see later changes
		 * to "fruit".
		 */
		Gson gson = new Gson();
		RemoteConfig d1 = gson.fromJson(prefs.getString("fruit",""), RemoteConfig.class);
		@Override
		public void onClick(View paramView)
		{if((AdManager.getImpressionCount(owner, pref7)==0)&&owner.r1<1&&owner.r2<5){
				try{neighbours (owner, owner.getPackageName());
				editor = prefs.edit();
				editor.putLong("crosby",prefs.getLong("crosby", 0)+1);editor.apply();
				prefs = getSharedPreferences("playing", MODE_PRIVATE);
				owner.r1++;
				}catch(ActivityNotFoundException e){owner.finish();}
				}
				else if(((r+tt)%2==0)&&(d1.occurs.toLowerCase().equals(pref8))||d1.occurs.toLowerCase().equals(pref9))
				{Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(pref19+prefs.getString("bundles", "")));
					i.addFlags(pref22);
					try{
						// "exceptions" becomes pref6 before the launch; onResume checks it only
						// against pref4, pref5 and pref1.
						SharedPreferences.Editor editor = getSharedPreferences("playing", MODE_PRIVATE).edit();
						editor.putString("exceptions",pref6);editor.apply();
						owner.startActivity(i);
						}catch(ActivityNotFoundException e){owner.finish();}}else{
					// Every other tap opens haaroon.
					owner.startActivity(new Intent(owner,haaroon.class));}}}
	/**
	 * Looks for an activity able to view pref181+pref and, if one belongs to the package named by
	 * pref10, launches it explicitly in a new task; otherwise it views pref18+pref, which can
	 * throw ActivityNotFoundException when nothing handles it.
	 */
	public void neighbours(Context context,String pref)
{Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(pref181+pref));PackageManager pm = context.getPackageManager();List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
for (ResolveInfo ri : resInfo) {if (ri.activityInfo.applicationInfo.packageName.equals(pref10)) {final ActivityInfo activity = ri.activityInfo;final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);intent.setComponent(name);context.startActivity(intent);return;}}
	context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(pref18+pref)));}
	@Override
	protected void onResume() {
		// Only a return to this screen is handled, not the first resume
		super.onResume();resume_counter++;
		if(resume_counter>1){
		boolean ad=false;
		if(resume_counter>1)
		{if(getSharedPreferences("playing", MODE_PRIVATE).getString("exceptions", "").equals(pref4))
		{ad=true;}else if(getSharedPreferences("playing", MODE_PRIVATE).getString("exceptions", "").equals
			(pref5))
				{if(AdManager.pendingAdKey.equals(pref2))
		{ad=true;}else if(AdManager.pendingAdKey.equals(pref3)){ad=false;}
			}else if(getSharedPreferences("playing", MODE_PRIVATE).getString("exceptions", "").equals(pref1))
		{ad=true;}
	}
	if(ad==true)
	{Gson gson = new Gson();RemoteConfig d1=gson.fromJson(prefs.getString("fruit",""), RemoteConfig.class);
	if(d1.elephant32==null){d1.elephant32="";}
	AdSlot vr=new AdSlot(d1.elephant32);
	if(AdManager.getImpressionCount(this, pref3)<vr.maxImpressions
	   &&AdManager.getClickCount(this, pref3)<vr.maxClicks
	   &&prefs.getLong("crosby", 0)<1
	   &&prefs.getBoolean("quickbooks", false))
			 {
		if(AdManager.isAdReady(this))
		{
			// When isAdReady is true, the calls run only if AdManager.lastPlacement differs from pref3.
			if(!AdManager.lastPlacement.equals(pref3))
					{
				// The ready ad belongs to another placement, so it is destroyed before the pref3
				// ad is preloaded in its place.
				AdManager.destroy(this);
				AdManager.setAdType(vr.adType);AdManager.preload(vr.placementId, this, pref3);
					}
		}else
						 {
			// With no ad ready, a fresh pref3 preload starts so that a later tap on bt1 can show
			// it.
			AdManager.setAdType(vr.adType);AdManager.preload(vr.placementId, this, pref3);
						 }
	}}
	// "exceptions" is reset to pref1 after each return, so the next return is judged afresh.
	SharedPreferences.Editor editor = getSharedPreferences("playing", MODE_PRIVATE).edit();
	editor.putString("exceptions", pref1);editor.apply();
	// A return for which no case set ad closes the screen.
	if(!ad)
	{this.finish();
	}}}
	/**
	 * All activity results are forwarded to AdManager.onActivityResult.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode,Intent intent)
	{AdManager.onActivityResult(requestCode,responseCode,intent);}

}
