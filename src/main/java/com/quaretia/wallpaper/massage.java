/*
 * Shows a swipeable gallery of bundled images with a full-size preview, and lets the user set the
 * selected image as wallpaper, save it to Downloads or share it. On creation it decodes a bundled
 * XOR-encoded resource into the "playing" preferences and reads dozens of settings from them. It
 * then syncs a JSON RemoteConfig, cached under "fruit" with its version under "pieces", against a
 * Firebase Realtime Database node by comparing version numbers. Applying that config either opens
 * another activity or drives AdManager interstitials. The same preferences and the parsed config
 * in frey are read again by the gallery adapter and by onResume to pace those ads.
 */
package com.quaretia.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The gallery and the three buttons report back to this activity through the two listener
 * interfaces. Most other state lives in the "playing" preferences, which are re-read after each
 * write.
 */
public class massage extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * When true, onItemSelected still cancels a running decode but starts no new preview.
     */
    boolean cubic;
    private ArrayList<Integer> siding; // to display in the Gallery
    /**
     * Gallery positions index both lists, so they line up only when every name in both resource
     * arrays resolved to an id in addImageIds().
     */
    private ArrayList<Integer> playhouse; // to load fullscreen and set as wallpaper
    private Gallery curved;
    private ImageView lighter;
    /**
     * Parsed from the "remote" setting; it is the exclusive upper bound for the random draws in
     * onCreate and the quality argument in share().
     */
    int spider;
    /**
     * The preview decode in flight; PreviewTask clears it through setPreviewTask once its bitmap
     * is shown.
     */
    private PreviewTask fold;

    /**
     * The bitmap now in the preview; it is recycled before a newer one replaces it.
     */
    private Bitmap coldplay;



    /**
     * Settings loaded from preferences in onCreate and used as preference-key suffixes, resource
     * type names, file path parts and column names; for example processor is the resource type
     * passed to getIdentifier.
     */
    String processor,moderators,allen,estate,motif,bicycles,filemaker,hoover,tiger,describe,huntington,bolts,rankings,loyalty,oldest,anytime,shouted,malawi,maya,osama,join,deere,kalap,hesitate,wali,spark,arijit,lingan,crescent,terrorists,fave,present,blowout,mounting,idiots,indexing,martin;

    SharedPreferences damn;
    DatabaseReference nicole;
    FirebaseDatabase hooks;
    /**
     * A VersionedConfig pairs a version number (belfast) with a RemoteConfig payload (dhtml), the
     * same shape written to and read from Firebase.
     */
    VersionedConfig gateway,nirav,giovanni;
    RemoteConfig coolers,frey,mLocalConfig;
    boolean collier, toes;
    /**
     * boulder holds the version read from the server and stringent the version of the locally
     * cached config.
     */
    Long boulder,stringent;
    /**
     * compare counts getView calls since the last gallery ad, and pushkar records which action (1
     * = download, 2 = share) waits on a permission grant.
     */
    int compare=0, thigh, pushkar;

    /**
     * observing is the baseline config version, letters a random draw from 1 to spider, graph the
     * number of ads shown from the gallery and actor the number of onResume calls.
     */
    long observing=0,grenada,letters,graph=0,actor=0;

    SharedPreferences.Editor project;
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Both counters restart for each new activity instance, so ad pacing and the resume logic
        // start fresh.
        actor = 0;
        graph = 0;
        damn = getSharedPreferences("playing",0);
        project = damn.edit();

        // Must come first: every getString below reads a key that this call writes, and without it
        // each would fall back to "".
        loadBundledConfig();

        indexing = "";
        kalap = damn.getString("roast","");
        hoover = damn.getString("barbara","");
        shouted = damn.getString("yadumani","");
        anytime = damn.getString("texture","");
        fave = damn.getString("jenna","");
        wali = damn.getString("leading","");
        estate = damn.getString("styled","");
        allen = damn.getString("desperate","");
        osama = damn.getString("andrews","");
        malawi = damn.getString("aashish","");
        martin = damn.getString("physiol","");
        join = damn.getString("snatch","");
        spark = damn.getString("projector","");
        blowout = damn.getString("omissions","");
        filemaker = damn.getString("licking","");
        arijit = damn.getString("bouvet","");
        lingan = damn.getString("plasma","");
        crescent = damn.getString("errors","");
        moderators = damn.getString("tops","");
        maya = damn.getString("boulevard","");
        tiger = damn.getString("contracted","");
        describe = damn.getString("bangladesh","");
        huntington= damn.getString("julie","");
        bolts = damn.getString("baked","");
        hesitate= damn.getString("polished","");
        rankings= damn.getString("firmly","");
        loyalty = damn.getString("festival","");
        motif = damn.getString("balloon","");
        present = damn.getString("vetrival","");
        bicycles = damn.getString("trimmed","");
        mounting = damn.getString("adolescent","");
        hoover= damn.getString("barbara","");
        terrorists= damn.getString("obsolete","");
        processor= damn.getString("reiki","");
        oldest= damn.getString("nice","");
        // "remote" and "faakhir" must hold decimal integers. They fall back to the "roast" value,
        // and if that is also empty, parseLong("") throws and onCreate aborts.
        observing= Long.parseLong(damn.getString("remote",kalap));
        grenada= Long.parseLong(damn.getString("faakhir",kalap));

        // Must be positive, because Random.nextInt(spider) below throws for zero or a negative
        // bound.
        spider= Integer.parseInt(damn.getString("remote",kalap));

        spider= Integer.parseInt(damn.getString("remote",kalap));

        int version = 1;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        compare = 0;
        AdManager.init(this);

        // Gives a value from 1 to spider; for spider 100 that is 1..100. applyConfig() compares it
        // against browse to decide whether ads stay enabled this launch.
        letters = new Random().nextInt(spider)+1;
        project = damn.edit();
        project.putString("exceptions",wali);

        // "studies" counts launches across runs, while "swan", "hosting" and "controller" restart
        // at zero on every launch.
        long numbers = 1 + damn.getLong("studies", 0);
        project.putLong("studies", numbers);
        project.putLong("swan", 0);
        project.putLong("hosting", 0);
        project.putLong("controller", 0);
        // Each ad-related name gets its own random value under "stamford" plus that name; for a
        // name "x" the key is "stamfordx".
        int dog = new Random().nextInt(spider)+1;

        project.putLong("stamford" + anytime, dog);

        dog = new Random().nextInt(spider)+1;

        project.putLong("stamford" + fave, dog);
        dog = new Random().nextInt(spider)+1;

        project.putLong("stamford" + estate, dog);

        dog = new Random().nextInt(spider)+1;
        project.putLong("stamford" + allen, dog);


        dog = new Random().nextInt(spider)+1;
        project.putLong("stamford" + malawi, dog);

        dog = new Random().nextInt(spider)+1;
        project.putLong("stamford" + martin, dog);

        dog = new Random().nextInt(spider)+1;

        project.putLong("stamford" + spark, dog);
        dog = new Random().nextInt(spider)+1;

        project.putLong("stamford" + blowout, dog);

        // Ads start enabled ("quickbooks") and error toasts disabled ("truth") on each launch;
        // applyConfig() may flip either one.
        project.putBoolean("quickbooks",true);
        project.putBoolean("truth",false);





        project.putString("about", damn.getString("debit",""));

        // apply() updates the in-memory preferences at once, so the re-fetched instance already
        // sees these values.
        project.apply();
        damn = getSharedPreferences("playing",0);



            // The gallery is built before any config or network work, so images are shown even if
            // that work fails.
            buildGallery();

        Gson gson = new Gson();
        String taj = damn.getString("fruit","");
        giovanni = new VersionedConfig();
        stringent=0l;
        // When nothing is cached, stringent stays 0 and the defaults are cached below.
        if(!taj.equals("")) {
            giovanni.dhtml = gson.fromJson(taj,RemoteConfig.class);
            stringent = damn.getLong("pieces", 0l);
            giovanni.belfast = stringent;
        }

        // After caching the defaults, stringent equals observing, so every later check of
        // stringent >= observing passes.
        if(stringent==0){
            cacheDefaultConfig();
            stringent=observing;
        }
        // Offline, missing Play services and any exception all fall back to applying the cache,
        // but only when its version is at least observing.
        if (isOnline()) {
            try {
                if (hasPlayServices(this)) {

                    boulder = null;
                    hooks = FirebaseDatabase.getInstance();
                    // The server keeps the config version in the "belfast" child of the node named
                    // by filemaker plus the "ceilings" setting.
                    nicole = hooks.getReference(filemaker+damn.getString("ceilings","")).child("belfast");

                    collier = false;
                    // A single read, not a live listener, so later server changes take effect only
                    // on the next launch.
                    hooks.getReference(filemaker + damn.getString("ceilings","")).child("belfast").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot tickets) {
                            collier = true;

                            boulder = tickets.getValue(Long.class);

                            // If the node has no version, the defaults are written to the server
                            // and the server version is taken as observing.
                            if(boulder==null){
                                pushDefaultRecord();
                                boulder=new Long(observing);
                            }
                            // Equal versions mean the cache is current. For example, cached 5 and
                            // server 5 applies at once, while server 6 triggers
                            // fetchRemoteConfig().
                            if (boulder.longValue() == stringent.longValue()) {
                             applyConfig();

                            } else {
                                // A server version of 999 keeps the local cache if it is not older
                                // than the baseline. For example, with observing 3, a cached
                                // version of 3 is applied, while a cached version of 2 is
                                // refetched.
                                if (boulder == 999l && stringent>=observing) {
                                    applyConfig();
                                } else {
                                    fetchRemoteConfig();
                                }

                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            collier = true;
                            SharedPreferences man = getSharedPreferences("playing", 0);
                            // "truth" acts as a switch that shows error toasts. It is turned on in
                            // applyConfig() when ananmaya matches crescent.
                            if (man.getBoolean("truth", false)) {
                                Toast.makeText(massage.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (stringent >= observing) {
                                applyConfig();
                            }
                        }
                    });
                } else {
                    // Play services are unavailable, so the same cache-only fallback is used as
                    // when offline.
                    SharedPreferences disorder = getSharedPreferences("playing", 0);
                    if (disorder.getBoolean("truth", false)) {
                        Toast.makeText(massage.this, "slips", Toast.LENGTH_LONG).show();
                    }
                    if (stringent >= observing) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                SharedPreferences stamp = getSharedPreferences("playing", 0);
                if (stamp.getBoolean("truth", false)) {
                    Toast.makeText(massage.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (stringent >= observing) {
                    applyConfig();
                }
            }
        }else{
            if(stringent>=observing) {
                applyConfig();
            }
        }



    } // onCreate
    private void requestStoragePermissions() {
        // WRITE_EXTERNAL_STORAGE is listed twice. onRequestPermissionsResult ignores the request
        // code (thigh) and reads pushkar instead.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, thigh);
    }
    /**
     * Builds a default RemoteConfig from the bundled settings and publishes it, with version
     * observing, as the server record.
     */
    private void pushDefaultRecord(){
        coolers = new RemoteConfig();
        // These preferences must hold decimal numbers, otherwise parseLong throws. The same
        // applies to cacheDefaultConfig().
        coolers.browse=Long.parseLong(damn.getString("pick",""));
        coolers.silent=0l;
        coolers.advising=Long.parseLong(damn.getString("absorbing",""));
        coolers.bust=Long.parseLong(damn.getString("vedmohan",""));
        coolers.arokya=Long.parseLong(damn.getString("halogen",""));
        coolers.educator=damn.getString("showing","");
        coolers.occurs=damn.getString("economical","");
        coolers.textiles=damn.getString("bundles","");
        // applyConfig() turns on error toasts when this value equals crescent.
        coolers.ananmaya=moderators;
        coolers.elephant11="";
        coolers.elephant12="";
        coolers.elephant21="";
        coolers.elephant22="";
        coolers.elephant31="";
        coolers.elephant32="";
        coolers.elephant41="";
        // Empty ad slots make AdSlot parse "" for every placement in this default record.
        coolers.elephant42="";


        VersionedConfig rahu = new VersionedConfig();
        rahu.belfast=observing;
        rahu.dhtml=coolers;

        // setValue replaces the whole node, including the "belfast" child that onCreate reads as
        // the server version.
        hooks.getReference(filemaker+damn.getString("ceilings","")).setValue(rahu);

    }

    /**
     * Builds the same defaults as pushDefaultRecord() but stores them only in the local cache,
     * under version observing.
     */
    private void cacheDefaultConfig(){
        coolers = new RemoteConfig();
        coolers.browse=Long.parseLong(damn.getString("pick",""));
        coolers.silent=0l;
        coolers.advising=Long.parseLong(damn.getString("absorbing",""));
        coolers.bust=Long.parseLong(damn.getString("vedmohan",""));
        coolers.arokya=Long.parseLong(damn.getString("halogen",""));
        coolers.educator=damn.getString("showing","");
        coolers.occurs=damn.getString("economical","");

        coolers.textiles=damn.getString("bundles","");
        coolers.ananmaya=moderators;
        coolers.elephant11="";
        coolers.elephant12="";
        coolers.elephant21="";
        coolers.elephant22="";
        coolers.elephant31="";
        coolers.elephant32="";
        coolers.elephant41="";
        coolers.elephant42="";


        Gson gson = new Gson();
        String data = gson.toJson(coolers);

        // Caches the defaults under the same keys that fetchRemoteConfig() uses for server data, so
        // applyConfig() reads either one the same way.
        project.putLong("pieces",observing);
        project.putString("fruit",data);

        project.apply();
        damn = getSharedPreferences("playing",0);

    }
    /**
     * Downloads the whole config node, caches it, and applies it; it is used only when the server
     * version differs from the cached one.
     */
    private void fetchRemoteConfig() {

        hooks.getReference(filemaker+damn.getString("ceilings","")).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot shop) {
                        gateway = null;
                        gateway = shop.getValue(VersionedConfig.class);

                        // A null snapshot leaves the cache untouched and applyConfig() is not called.
                        if(gateway!=null){
                            project = damn.edit();
                            Gson gson = new Gson();
                            // Only the payload goes into "fruit" and the version into "pieces",
                            // matching what cacheDefaultConfig() writes.
                            String data = gson.toJson(gateway.dhtml);
                            project.putString("fruit",data);
                            project.putLong("pieces",gateway.belfast);
                            project.apply();
                            damn = getSharedPreferences("playing",0);

                        applyConfig();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed fetch only shows a toast; no config is applied on this launch.
                        Toast.makeText(massage.this, "unclear", Toast.LENGTH_LONG).show();

                    } });
    }

    /**
     * Applies the cached config in "fruit", which must already hold RemoteConfig JSON, written
     * either by cacheDefaultConfig() or by a fetch.
     */
    private void applyConfig(){
        Gson gson = new Gson();
        String data = damn.getString("fruit","");
        frey = gson.fromJson(data,RemoteConfig.class);
        // Ads stay on only when letters is not above browse. With spider 100 and browse 30, about
        // 30 launches in 100 keep "quickbooks" true.
        if(letters>frey.browse){
            project.putBoolean("quickbooks",false);
            project.apply();
            damn = getSharedPreferences("playing",0);
        }

        if(frey.ananmaya.equals(crescent)){
            project.putBoolean("truth",true);
            project.apply();
            damn = getSharedPreferences("playing",0);

        }



        // silent equal to 1 opens the notes activity and skips all ad setup below.
        if(frey.silent==1l){
            Intent atr = new Intent(massage.this, notes.class);

            startActivity(atr);
        }else {

            // AdSlot is built from an empty string when the field is absent from the JSON.
            if (frey.elephant21 == null) {
                frey.elephant21 = "";
            }
            AdSlot abhishek = new AdSlot(frey.elephant21);
            // Four gates apply: impressions and clicks under the slot's caps, "crosby" below 1 and
            // "quickbooks" on. shouldShowAd then checks the slot's delay and interval rules before
            // loading and showing under the estate key.
            if ((AdManager.getImpressionCount(this, estate) < abhishek.maxImpressions) && (AdManager.getClickCount(this, estate) < abhishek.maxClicks) && (damn.getLong("crosby", 0l) < 1l) && damn.getBoolean("quickbooks", false)) {
                if (AdManager.shouldShowAd(this, estate, abhishek.requestDelay, abhishek.requestInterval, abhishek.intervalMaxClicks)) {
                    AdManager.setAdType(abhishek.adType);
                    AdManager.loadAndShow(abhishek.placementId, this, abhishek.showDelay, estate);
                }
            }


            if (frey.elephant22 == null) {
                frey.elephant22 = "";
            }
            // The second slot is only preloaded under the allen key; showPreloadedAd() and
            // onResume() later show or refresh it.
            AdSlot aadeesh = new AdSlot(frey.elephant22);
            if ((AdManager.getImpressionCount(this, allen) < aadeesh.maxImpressions) && (AdManager.getClickCount(this, allen) < aadeesh.maxClicks) && (damn.getLong("crosby", 0l) < 1l) && damn.getBoolean("quickbooks", false)) {
                AdManager.setAdType(aadeesh.adType);
                AdManager.preload(aadeesh.placementId, this, allen);
            }
        }

    }
    public boolean hasStoragePermission(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Static setters let PreviewTask, which holds its own reference to the activity, update the
     * preview fields.
     */
    static void setPreviewBitmap(massage changeVariable, Bitmap value) {
        changeVariable.coldplay = value;
    }
    static void setPreviewTask(massage changeVariable, PreviewTask value) {
        changeVariable.fold = value;
    }
    private void setAsWallpaper(int position) {
        // The gallery's selected position indexes playhouse, so the full-size resource is streamed
        // straight into Activity.setWallpaper.
        try {
            InputStream input = getResources().openRawResource(playhouse.get(position));
            setWallpaper(input);
            input.close();

            // followUpAfterSet() runs only after setWallpaper succeeds. An IOException skips both the result
            // and the counters.
            setResult(RESULT_OK);

            followUpAfterSet();
        } catch (IOException e) {
            Log.e("zdnet", e.getMessage());
        }
    }

    /**
     * Shows the preloaded allen-slot ad when the same four gates and shouldShowAd pass and an ad
     * is already loaded. It never starts a load.
     */
    private void showPreloadedAd(){
        // Re-parses the cache because the adapter may call this before applyConfig() has set frey.
        frey = new Gson().fromJson(damn.getString("fruit",""),RemoteConfig.class);
        if (frey.elephant22 == null) {
            frey.elephant22 = "";
        }
        AdSlot aadeesh = new AdSlot(frey.elephant22);
        if ((AdManager.getImpressionCount(this, allen) < aadeesh.maxImpressions) && (AdManager.getClickCount(this, allen) < aadeesh.maxClicks) && (damn.getLong("crosby", 0l) < 1l) && damn.getBoolean("quickbooks", false)) {
            if (AdManager.shouldShowAd(this, allen, aadeesh.requestDelay, aadeesh.requestInterval, aadeesh.intervalMaxClicks)) {
                if (AdManager.isAdReady(this)) {

                    AdManager.showNow(this, aadeesh.showDelay, allen);

                }
            }
        }
    }
    /**
     * Resolves each resource name in the two arrays to an id of type processor. Names that resolve
     * to 0 are skipped, so a list can be shorter than its array.
     */
    private void addImageIds(Resources res, String packageName, int pics, int preview) {
        String[] extras = res.getStringArray(pics);
        for (String extra : extras) {
            int residd = res.getIdentifier(extra,processor, packageName);
            if (residd != 0) {
                playhouse.add(residd);
            }
        }

        String[] modified = res.getStringArray(preview);
        for (String mod : modified) {
            int residm = res.getIdentifier(mod, processor, packageName);
            if (residm != 0) {
                siding.add(residm);
            }
        }
    }

    private void loadImageLists() {
        // 24 is only the starting capacity; the lists grow to fit the arrays.
        siding = new ArrayList<Integer>(24);
        playhouse = new ArrayList<Integer>(24);
        addImageIds(getResources(), getApplication().getPackageName(),
                R.array.nirmalya, R.array.modified);

    }




    /**
     * Runs after a wallpaper is set. It copies "playlists" into "advice", bumps "swan" (reset each
     * launch) and "sequence" (kept across launches), then opens the earthquake activity.
     */
    public void followUpAfterSet() {

        project = damn.edit();
        project.putString("advice", damn.getString("playlists",""));
        long balance=1+damn.getLong("swan",0);
        long balanc=1+damn.getLong("sequence",0);
        project.putLong("swan", balance);
        project.putLong("sequence", balanc);
        project.apply();
        damn = getSharedPreferences("playing",0);
        Intent calcS = new Intent(massage.this, earthquake.class);

        startActivity(calcS);
    }


    /**
     * Runs after a successful save. It bumps the per-launch "hosting" counter and the lasting
     * "haritbaran" counter, then opens the earthquake activity.
     */
    public void followUpAfterDownload(){
        project = damn.edit();
        // The "advice" string is built from the same parts that download() uses for the saved
        // file's path.
        project.putString("advice", damn.getString("demolition","")+damn.getString("graphics","")+bolts+deere+huntington+motif);
        long balance=1+damn.getLong("hosting",0);
        long balanc=1+damn.getLong("haritbaran",0);
        project.putLong("hosting", balance);
        project.putLong("haritbaran", balanc);
        project.apply();
        damn = getSharedPreferences("playing",0);
        Intent calcS = new Intent(massage.this, earthquake.class);

        startActivity(calcS);
    }


    @Override
    public void onClick(View v) {
        // On API 23 and above, saving and sharing need the runtime storage permission; pushkar
        // records which action to resume once the user answers.
        switch (v.getId()) {
            case R.id.assertion:


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (download(curved.getSelectedItemPosition())) {
                            followUpAfterDownload();
                        }
                    } else {
                        pushkar = 1;
                        requestStoragePermissions();
                    }
                } else {
                    if (download(curved.getSelectedItemPosition())) {
                        followUpAfterDownload();
                    }
                }
                break;

            // Setting the wallpaper writes no files, so no storage check is made.
            case R.id.sinatra:
                setAsWallpaper(curved.getSelectedItemPosition());
                break;

            case R.id.galway:




                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (hasStoragePermission()) {
                            share(curved.getSelectedItemPosition());

                        } else {
                            pushkar = 2;
                            requestStoragePermissions();
                        }
                    } else {
                        share(curved.getSelectedItemPosition());
                    }
                break;

        }
    }
    /**
     * Decodes the full image, writes it as PNG into a subfolder of the cache directory, and offers
     * it to other apps through FileProvider.
     */
    private void share(int position) {
        InputStream raw = getResources().openRawResource(playhouse.get(position));
        Bitmap turnaround = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File tutorial = new File(getCacheDir(), describe);
            tutorial.mkdirs();
            // The path is the folder plus rankings, tiger, huntington and loyalty. The file built
            // again below from tiger, huntington and loyalty is the same file only if rankings is
            // a path separator.
            FileOutputStream mike = new FileOutputStream(tutorial+rankings+tiger+huntington+loyalty);
            // PNG is lossless, so Bitmap.compress ignores the quality value spider here.
            turnaround.compress(Bitmap.CompressFormat.PNG, spider, mike);
            mike.close();
        } catch (IOException paige) {

            paige.printStackTrace();
            // If writing fails, no share intent is sent.
            return;
        }


        File imagePath = new File(getCacheDir(), describe);

        File newFile = new File(imagePath,tiger+huntington+loyalty);
        Uri contentUri = FileProvider.getUriForFile(this, "com.quaretia.wallpaper", newFile);
        if (contentUri != null) {

            Intent shareIntent1 = new Intent();
            shareIntent1.setAction(Intent.ACTION_SEND);
            // The read grant together with EXTRA_STREAM lets the receiving app open the content
            // URI without storage permission.
            shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent1.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent1.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent1,oldest));
        }
    }
    @Override
    protected void onDestroy() {

        // Ad resources are released, and an unfinished preview decode is cancelled so it cannot
        // post into a destroyed view.
        AdManager.destroy(this);
        super.onDestroy();
        if (fold != null && fold.getStatus() != AsyncTask.Status.FINISHED) {
            fold.cancel(true);
            fold = null;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        // Cancelling both the task and BitmapFactory's decode stops an older, slower decode from
        // overwriting the newer selection.
        if (fold != null && fold.getStatus() != AsyncTask.Status.FINISHED) {
            fold.cancelDecode();
        }
        if (!cubic) {
            fold = (PreviewTask) new PreviewTask(this).execute(position);
        }
    }
    @Override
    protected void onResume() {
        // actor counts resumes of this instance. The first, right after onCreate, does nothing;
        // from the second on, sigh always ends true, so the allen-slot ad is refreshed.
        super.onResume();
        boolean sigh=false;
        damn = getSharedPreferences("playing",0);
        actor = actor + 1;
        if(damn.getString("exceptions","").equals(shouted)){
            sigh = false;
        }
        else{
            sigh = false;
        }
        if(actor<=1){
            sigh = false;
        }
        else{
            if(actor==2){
                if(damn.getString("exceptions","").equals(lingan)){
                    sigh = true;
                }
                else{
                    if(damn.getString("exceptions","").equals(lingan)){
                        sigh = true;
                    }
                    else{
                        sigh = true;
                    }
                }
            }
            else{
                sigh = true;
            }
            if(actor>2){
                sigh = true;
            }

            // frey must already be set, either by applyConfig() or by the adapter's getView(), before
            // this runs.
            if (sigh) {
                if (frey.elephant22 == null) {
                    frey.elephant22 = "";
                }
                AdSlot aadeesh = new AdSlot(frey.elephant22);
                if (AdManager.getImpressionCount(this, allen) < aadeesh.maxImpressions && AdManager.getClickCount(this, allen) < aadeesh.maxClicks && damn.getLong("crosby", 0l) < 1l && damn.getBoolean("quickbooks", false)) {
                    // An ad that is already loaded is kept if it belongs to allen; one loaded for
                    // another placement is destroyed and reloaded for allen.
                    if (AdManager.isAdReady(this)) {
                        // When isAdReady() is true, the gated call is skipped if lastPlacement already
                        // equals allen.
                        if (!AdManager.lastPlacement.equals(allen)) {
                            AdManager.destroy(this);
                            AdManager.setAdType(aadeesh.adType);
                            AdManager.preload(aadeesh.placementId, this, allen);
                        }
                    } else {
                        AdManager.setAdType(aadeesh.adType);
                        AdManager.preload(aadeesh.placementId, this, allen);
                    }
                }
            }

            if (!sigh) {
                finish();
            }
        }



    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE as listed in
        // requestStoragePermissions(). A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pushkar==1){
                if (download(curved.getSelectedItemPosition())) {
                    followUpAfterDownload();
                }
            }
            if(pushkar==2){
                share(curved.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results through so AdManager can handle screens it started.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Saves the selected image's original bytes under Downloads; it returns false on an
     * IOException, so the caller skips followUpAfterDownload().
     */
    private boolean download(int position) {

        // Get an input stream based on the selected image id and decode it
        InputStream is = getResources().openRawResource(playhouse.get(position));
        Bitmap bmp = BitmapFactory.decodeStream(is);
        // Indexes the name array directly, which only lines up with playhouse if every name
        // resolved in addImageIds().
        deere = getResources().getStringArray(R.array.nirmalya)[position];

        // Define the path and file for it to be saved to
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + rankings + damn.getString("graphics", "") + bolts
                + deere+huntington+motif;
        File file = new File(path);

        // Open the file resource of the image to read it
        InputStream sourceStream = getResources().openRawResource(
                this.getResources().getIdentifier(deere, processor,getPackageName()));

        try {
            // Save the file to storage
            is.close();
            // copyToFile() closes sourceStream in every case, including on error.
            copyToFile(sourceStream, file);
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }
        return true;




    }

    /**
     * Copies the stream into destination, replacing any file already there, then registers it with
     * the media store.
     */
    public void copyToFile(InputStream source, File destination)
            throws IOException {

        // Ensure the parent is created, then copy the stream into the file
        destination.getParentFile().mkdirs();
        // createNewFile returns false for an existing file, but FileOutputStream truncates it
        // anyway, so old contents are overwritten.
        destination.createNewFile();
        FileOutputStream output = new FileOutputStream(destination);

        // Read 1kb at a time while writing it
        byte[] buffer = new byte[1024];
        int read;
        try {
            // Stops when read returns -1 at the end of the stream, or 0.
            while ((read = source.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } finally {
            // Once written, or if the copy fails, close the streams
            source.close();
            output.close();
        }

        // Registration happens only after both streams are closed and only if the copy did not
        // throw.
        addToMediaStore(destination);

    }

    // Registers the saved file in the media store so it appears in gallery apps
    private void addToMediaStore(File desination) {
        ContentValues values = new ContentValues();

        values.put(bolts+present, desination.getAbsolutePath());
        values.put(mounting, tiger + "/*");
        values.put(bicycles, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }
    /**
     * Returns true when the folder already exists or was created, and false only if mkdirs fails.
     */
    public static boolean makeFolder(String dirPath) {
        File files = new File(dirPath);
        if (!files.exists()) {
            boolean success = files.mkdirs();
            if (!success) {
                Log.e("inward :: ", "targus");
                return false;
            }
        }

        return true;
    }
    /**
     * Decodes the full-size image for a position off the UI thread and posts it into the preview
     * view, unless a newer selection cancelled it.
     */
    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        massage coupons;
        BitmapFactory.Options contests;
        PreviewTask(massage couponcodes) {
            coupons = couponcodes;
            // ARGB_8888 with no dithering decodes at full colour depth, which costs four bytes per
            // pixel.
            contests = new BitmapFactory.Options();
            contests.inDither = false;
            contests.inPreferredConfig = Bitmap.Config.ARGB_8888;

        }

        /**
         * requestCancelDecode asks BitmapFactory to abort a decode already running; cancel(true)
         * alone would not stop it.
         */
        void cancelDecode() {
            contests.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            } else {
                try {
                    return BitmapFactory.decodeResource(coupons.getResources(), coupons.playhouse.get(params[0]), contests);
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // mCancel is set by requestCancelDecode, so a result that finished just as it was
            // cancelled is recycled instead of shown.
            if (!isCancelled() && !contests.mCancel) {
                ImageView fisrtView = coupons.lighter;
                // The old bitmap is recycled just before the view gets the new one.
                if (coupons.coldplay != null) {
                    coupons.coldplay.recycle();
                }
                fisrtView.setImageBitmap(bitmap);
                massage.setPreviewBitmap(coupons,bitmap);
                Drawable drawable = fisrtView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                fisrtView.postInvalidate();
                // Clearing the task lets the next selection start without trying to cancel a
                // finished decode.
                massage.setPreviewTask(coupons,null);
            } else {
                bitmap.recycle();
            }
        }
    }

    /**
     * Supplies gallery thumbnails from siding, and uses each call of getView to count toward the
     * next interstitial.
     */
    private class ImageAdapter extends BaseAdapter {
        massage coupons;
        private LayoutInflater round;


        ImageAdapter(massage conditions) {
            coupons = conditions;
            round = conditions.getLayoutInflater();
        }

        /**
         * Each item and its id are simply the position.
         */
        public int getCount() {
            return coupons.siding.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call bumps compare. The first ad comes once compare minus 5 exceeds advising, and
         * later ones once compare exceeds bust. For example, with advising 10, the 16th call
         * qualifies because 16 - 5 = 11 > 10.
         */
        public View getView(int position, View conflict, ViewGroup parent) {
            ImageView initiated;
            compare++;
            // Re-parsed on every call; if "fruit" is empty, frey is null and ad pacing is skipped.
            frey = new Gson().fromJson(damn.getString("fruit",""),RemoteConfig.class);
            if(frey!=null) {

                if (graph == 0) {
                    if ((compare - 5) > frey.advising) {
                        coupons.showPreloadedAd();
                        // The counter resets even when showPreloadedAd() finds no ready ad, so a
                        // miss waits a full interval.
                        compare = 0;
                        graph = graph + 1;
                    }
                } else {
                    if (compare > frey.bust) {
                        coupons.showPreloadedAd();
                        compare = 0;
                        graph = graph + 1;
                    }
                }
            }
            // Reuses the recycled view when the gallery supplies one, and inflates a new one
            // otherwise.
            if (conflict == null) {
                initiated = (ImageView) round.inflate(R.layout.sarbajit, parent, false);
            } else {
                initiated = (ImageView) conflict;
            }

            int images = siding.get(position);
            initiated.setImageResource(images);

            Drawable empty = initiated.getDrawable();
            if (empty != null) {
                empty.setDither(true);
            } else {
                // A missing drawable is only logged; the view is returned anyway.
                Log.e("raghuram",
                        String.format("conserved",
                                images, position));
            }

            return initiated;
        }
    }
    public boolean hasPlayServices(Context context)
    {
        // Only ConnectionResult.SUCCESS counts; updating, disabled or missing services all return
        // false.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int statuscode = googleAPI.isGooglePlayServicesAvailable(context);
        if(statuscode == ConnectionResult.SUCCESS)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    // Decodes the bundled config resource and stores its key/value pairs in the preferences
    private String loadBundledConfig() {
        BufferedReader diptesh = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.herbal);
            diptesh = new BufferedReader(new InputStreamReader(stream));

            // The buffer is sized by stream.available() and filled by a single read call.
            char[] buf = new char[stream.available()];
            diptesh.read(buf);
            diptesh.close();
            // The resource holds hex text XOR-ed with a key. xorKey() builds that key from the
            // two literals, and xorDecode() reverses the XOR to get the plain config text.
            String text = xorDecode(new String(buf),xorKey("com.quaretia.wallpapergoogle","repapllaw.repapllawhsif.moc"));
            project = damn.edit();
            // Each line is split on double quotes, so a line like "a":"b" gives ["", "a", ":",
            // "b"]. Part 1 becomes the key and part 3 the value, and lines with fewer than four
            // parts are skipped. A later duplicate key overwrites an earlier one.
            String[] geet = text.split("\n");
            for(int i=0;i<geet.length;i++){
                String[] shalini = geet[i].split("\"");
                if(shalini.length>3){
                    String fscreen = shalini[1];
                    String screen = shalini[3];
                    project.putString(fscreen,screen);

                }
            }
            project.apply();
            damn = getSharedPreferences("playing",0);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }finally {
            if (diptesh != null) {
                try {
                    diptesh.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }

        }

        // Returns "" in every case; the decoded values reach callers only through the preferences.
        return "";
    }
    /**
     * Reads the hex text two digits at a time and XORs each byte with the key character at the
     * same index. The key is doubled until it covers hex.length()/2 characters. For example, "03"
     * XOR 'a' (0x61) gives 0x62, 'b'. An odd-length input makes the final substring throw.
     */
    private static String xorDecode(String hex, String key) {
        StringBuilder decoded = new StringBuilder();
        String repeatedKey = key;

        while (repeatedKey.length() < hex.length() / 2) {
            repeatedKey += repeatedKey;
        }


        int count = 0;

        for (int i = 0; i < hex.length(); ) {

            int j = i + 2;
            int t = Integer.parseInt(hex.substring(i, j), 16);

            count = i / 2;
            decoded.append((Character.toString((char) (t ^ repeatedKey.charAt(count)))));

            i = j;
        }


        return decoded.toString();
    }
    /**
     * XORs each character of packageString with the salt, repeated as needed, and returns the
     * results as two-digit lowercase hex. The output is always twice as long as packageString.
     */
    private static String xorKey(String packageString, String saltString){
        String hex = "";

        String salt = saltString;
        while (salt.length() < packageString.length()) {
            salt += salt;
        }

        for (int i = 0; i < packageString.length(); i++) {
            String digits = Integer.toHexString(packageString.charAt(i) ^ salt.charAt(i));
            // Pads to two hex digits per char so xorDecode() can read fixed-width pairs. For example,
            // 'a'^'b' = 3 becomes "03".
            if (digits.length() < 2) {
                hex = i == 0 ? "0" + digits : hex + "0" + digits;
            } else {
                hex = i == 0 ? digits : hex + digits;
            }
        }



        return hex;
    }
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    private void buildGallery() {
        // Resets ad pacing, so the adapter's counter starts from zero for this gallery.
        compare = 0;
        setContentView(R.layout.differs);

        // loadImageLists() must run before the adapter is attached, because getCount() reads siding.
        loadImageLists();



        setContentView(R.layout.differs);
        // Reference the Gallery view
        curved = (Gallery) findViewById(R.id.bethany);
          // The adapter reads siding, which loadImageLists() filled above.
          curved.setAdapter(new ImageAdapter(this));
        curved.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires only when the gallery settles,
        // so fast swipes do not start a preview decode per item.
        curved.setCallbackDuringFling(false);


        // Reference the Set wallpaper button
        findViewById(R.id.sinatra).setOnClickListener(this);

        findViewById(R.id.assertion).setOnClickListener(this);

        findViewById(R.id.galway).setOnClickListener(this);

        // Reference the Image view
        lighter = (ImageView) findViewById(R.id.poet);

    }
}
