/*
 * Picks Google Mobile Ads, Facebook Audience Network or Unity Ads interstitials by comparing the
 * lowercased adType with provider names init reads from the "playing" preferences. loadAndShow
 * loads an ad and shows it once the SDK reports it ready; preload loads into separate fields that
 * showNow later shows through showPendingAd, directly or after the face activity returns RESULT_OK
 * to onActivityResult. All state is static and shared, so the latest load or show call decides
 * which activity, placement and ad object later callbacks use. Daily impression and click counters
 * drive shouldShowAd; init and setAdType must run first.
 */
package com.quaretia.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * Shared handle on the "playing" preferences; most methods reassign it from their own
     * activity, and SDK listeners read whatever value it holds when they fire.
     */
    private static SharedPreferences prefs;
    /**
     * context and activity are set by the latest loadAndShow or preload call; listeners,
     * showImmediate and isAdReady use them rather than their own arguments.
     */
    private static Context context;
    private static Activity activity;
    /**
     * appContext and hostActivity are set only by showNow, and the toasts in isAdReady and
     * showPendingAd use appContext, so it stays null until showNow has run.
     */
    private static Context appContext;
    private static Activity hostActivity;
    /**
     * Ad key recorded by showNow and showImmediate just before an ad is shown.
     */
    public static String pendingAdKey;
    /**
     * Lowercased provider name from setAdType, compared with facebookAdType, googleAdType and
     * unityAdType to pick the SDK branch.
     */
    private static String adType;
    private static String emptyString;
    private static String errorSuffix;
    /**
     * Request code for the face activity launch, parsed by init from the "darling" preference and
     * matched in onActivityResult.
     */
    private static int requestCode;
    private static String dateSeparator;
    /**
     * true when showImmediate prepared the pending ad, false when showNow did; showPendingAd uses
     * it to choose between the loadAndShow and preload ad objects.
     */
    private static boolean showImmediately;
    /**
     * Fallback for the "darling" preference in init, itself read from "roast".
     */
    private static String defaultDelay;

    /**
     * Provider names loaded by init; a null facebookAdType means init has not run. The equals
     * checks are case-sensitive and adType is lowercased, so a match needs these stored in
     * lowercase.
     */
    private static String facebookAdType;
    private static String googleAdType;
    private static String unityAdType;

    /**
     * Number of loadAndShow and preload calls since init; isAdReady treats zero as nothing loaded.
     */
    private static int loadCount;

    private static String sessionTag;

    /**
     * Game id and placement split from the identifier, kept apart for the loadAndShow pair and the
     * unityPreload pair so one flow does not overwrite the other's placement.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    public static String unityPreloadPlacement = "";
    public static String unityPreloadGameId = "";
    /**
     * placement comes from preload and placementId from loadAndShow; each flow's click listeners
     * append their own one to the counter key, while lastPlacement holds whichever came last.
     */
    public static String placement;
    public static String placementId;
    public static String lastPlacement;

    /**
     * googleAd and facebookAd belong to loadAndShow, googleInterstitial and facebookInterstitial
     * to preload, so an immediate load does not replace a preloaded ad.
     */
    private static InterstitialAd googleAd;
    private static com.facebook.ads.InterstitialAd facebookAd;
    public static InterstitialAd googleInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Built fresh by each Google load and kept until the next one.
     */
    private static AdRequest adRequest;

    /**
     * A null type throws NullPointerException; the lowercased value must equal a provider name
     * from init for any load to happen.
     */
    public static void setAdType(String type) { adType = type.toLowerCase(); }

    /**
     * Runs its body only while facebookAdType is null; getString returns "" for a missing "close"
     * key, so after one call the block is skipped and later calls change nothing.
     */
    public static void init(Activity activity) {
        if ( facebookAdType == null ) {
            prefs = activity.getSharedPreferences("playing", Context.MODE_PRIVATE);
            loadCount = 0;
            // Set first because the getString calls below use it as their default.
            emptyString = "";
            errorSuffix = prefs.getString("boulevard", emptyString);
            defaultDelay = prefs.getString("roast", emptyString);
            facebookAdType = prefs.getString("close", emptyString);
            googleAdType = prefs.getString("khemprakash", emptyString);
            unityAdType = prefs.getString("birds", emptyString);
            // If "darling" is missing the "roast" value is parsed instead; a non-numeric result
            // throws NumberFormatException out of init.
            requestCode = Integer.parseInt(prefs.getString("darling", defaultDelay));
            // Every counter key builder calls replace with this, and String.replace throws
            // NullPointerException on a null target, so init has to run before them.
            dateSeparator = "-";
        }
    }

    public static long getImpressionCount(Activity activity, String adId) {
        // java.sql.Date prints the current local day as yyyy-mm-dd; stripping the dashes gives an
        // eight-digit day, so each counter key changes at local midnight and counts restart from
        // 0.
        String date = new Date(System.currentTimeMillis()).toString();
        // The "assumes" prefix marks impression counters, which showNow and showImmediate
        // increment; an unseen key reads as 0.
        String key = "assumes" + date.replace(dateSeparator, emptyString) + adId;
        prefs = activity.getSharedPreferences("playing", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    public static long getClickCount(Activity activity, String adId) {
        String date = new Date(System.currentTimeMillis()).toString();
        // The "canterbury" prefix marks click counters, incremented by the SDK click listeners and
        // Unity finish handlers; shouldShowAd compares it with maxClicks.
        String key = "canterbury" + date.replace(dateSeparator, emptyString) + adId;
        prefs = activity.getSharedPreferences("playing", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /*
     * Counts a request for the given key and tells whether an ad is due: after
     * the first "delay" requests, every "interval"-th one, while today's
     * click count for the key stays below "maxClicks".
     */
    public static Boolean shouldShowAd(Activity activity, String adKey, Long delay, Long interval, Long maxClicks) {

        prefs = activity.getSharedPreferences("playing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // This request counter has no date in its key, so it keeps growing across days, and it is
        // incremented on every call whether or not an ad is due.
        String key = "holds" + adKey;
        Long count = prefs.getLong(key, 0L) + 1L;
        editor.putLong(key, count);
        editor.apply();

        prefs = activity.getSharedPreferences("playing", Context.MODE_PRIVATE);
        Long clicks = getClickCount(activity, adKey);
        // Example with delay 2 and interval 3: counts 1 and 2 fail count > delay, count 3 gives
        // frequency 0 and returns true, 4 and 5 give 1 and 2, and 6 gives 3, so ads fall on 3, 6,
        // 9. An interval of 0 makes % throw ArithmeticException, and a null Long argument throws
        // on unboxing.
        Long frequency = (count - delay - 1L);

        // The cap uses today's click count for this adKey only, not the aggregate "sparkling"
        // counter.
        if (count > delay && (frequency % interval == 0L) && clicks < maxClicks) {
            return true;
        }

        return false;
    }

    /*
     * Loads an interstitial and shows it as soon as it is available.
     */
    public static void loadAndShow(String placementIdentifier, Activity activity, final Long delay, final String adKey) {

        // Set before the try so the catch block can read the "truth" flag.
        prefs = activity.getSharedPreferences("playing", Context.MODE_PRIVATE);

        try {
            // Listeners below read these shared fields when they fire later, so a second
            // loadAndShow before this ad loads redirects its callbacks to the newer activity and
            // key.
            AdManager.activity = activity;
            AdManager.context = activity;
            AdManager.placementId = adKey;
            AdManager.lastPlacement = adKey;

            // Counted before the provider branch, so failed or unmatched loads also satisfy
            // isAdReady's loadCount check.
            ++AdManager.loadCount;

            // A null adType throws NullPointerException here, which the catch below turns into a
            // printed message and optional toast.
            if ( adType.equals( googleAdType ) ) {

                AdManager.googleAd = new InterstitialAd( activity );
                AdManager.googleAd.setAdUnitId( placementIdentifier );

                AdManager.adRequest = new AdRequest.Builder().build();

                AdManager.googleAd.setAdListener( new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        if (AdManager.googleAd != null) {
                            // Hands off to showImmediate, which counts the impression and either
                            // shows at once or opens the face activity first, depending on delay.
                            AdManager.showImmediate(AdManager.activity, delay, adKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + AdManager.errorSuffix);

                        // The "truth" preference gates every toast in this class; the message is
                        // printed regardless.
                        if ( prefs.getBoolean( "truth", false ) ) {
                            Toast.makeText(AdManager.context, errorCode + AdManager.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        // Leaving the app counts as a click: one increment for this placement's
                        // daily key and one for the daily key built from the "sparkling"
                        // preference, written in a single apply.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placementId;
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        editor.apply();
                        // Re-reads the same preferences file through the shared activity; the
                        // values already applied are unchanged.
                        prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

                AdManager.googleAd.loadAd( adRequest );

            } else if ( adType.equals( facebookAdType ) ) {

                AdManager.facebookAd = new com.facebook.ads.InterstitialAd( activity, placementIdentifier );

                AdManager.facebookAd.setAdListener( new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if ( prefs.getBoolean( "truth", false ) ) {
                            Toast.makeText(AdManager.context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (AdManager.facebookAd != null) {
                            // Facebook ads are shown directly here, bypassing showImmediate, so no
                            // impression is counted and the delay argument has no effect in this
                            // branch.
                            AdManager.facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Same double increment as the Google branch, triggered by a click rather
                        // than by leaving the app.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placementId;
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                AdManager.facebookAd.loadAd();

            } else if ( adType.equals( unityAdType ) ) {

                // Unity identifiers come as "gameId#placementId"
                String[] keys = placementIdentifier.split("#");

                // Cleared first so a malformed identifier leaves no placement from an earlier
                // call. Example: "g1#p1" splits into two parts and proceeds, while "g1" or
                // "g1#p1#x" does not.
                AdManager.unityGameId = "";
                AdManager.unityPlacement = "";

                if (keys.length == 2) {

                    AdManager.unityGameId = keys[0];
                    AdManager.unityPlacement = keys[1];

                    // Shows from onUnityAdsReady as soon as the matching placement is ready, again
                    // without counting an impression; the last argument is Unity's test mode flag,
                    // taken from "truth".
                    UnityAds.initialize( AdManager.activity, AdManager.unityGameId, new IUnityAdsListener() {

                        @Override
                        public void onUnityAdsReady(String readyPlacementId) {
                            // Other placements of the same game report here too and are ignored.
                            if (readyPlacementId.equals(AdManager.unityPlacement)) {
                                UnityAds.show( AdManager.activity, AdManager.unityPlacement );
                            }
                        }

                        @Override
                        public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {

                            // Both COMPLETED and ERROR finishes add one to the daily click
                            // counters; a SKIPPED finish changes nothing.
                            if ( finishState == UnityAds.FinishState.COMPLETED ) {

                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();

                                String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placementId;
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);

                            } else if ( finishState == UnityAds.FinishState.ERROR ) {

                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();

                                String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placementId;
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError( UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);

                            if ( prefs.getBoolean( "truth", false ) ) {
                                Toast.makeText(AdManager.context, message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String startedPlacementId) {
                        }
                    }, prefs.getBoolean( "truth", false ) );

                    UnityAds.load( AdManager.unityPlacement );

                } else if ( prefs.getBoolean( "truth", false ) ) {
                    // Reached only for a malformed Unity identifier; an adType matching no
                    // provider gets no message in this method.
                    Toast.makeText(AdManager.context, prefs.getString("malaysia", AdManager.emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            // Any exception from the SDK setup ends the call here with nothing loaded, though
            // loadCount has already been incremented.
            System.out.println(e.getMessage());
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(AdManager.context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
     * Loads an interstitial that is shown later through showNow.
     */
    public static void preload( String placementIdentifier, Activity activity, String placement ) {

        prefs = activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);

        try {
            AdManager.activity = activity;
            AdManager.context = activity;
            // preload writes placement, not placementId, so loadAndShow's click key is untouched
            // while both flows are in use.
            AdManager.placement = placement;
            AdManager.lastPlacement = placement;

            ++AdManager.loadCount;

            if ( adType.equals( googleAdType ) ) {

                AdManager.googleInterstitial = new InterstitialAd( activity );
                AdManager.googleInterstitial.setAdUnitId( placementIdentifier );

                AdManager.adRequest = new AdRequest.Builder().build();

                // onAdLoaded does nothing: the ad waits in googleInterstitial until showNow, and
                // isAdReady reports it through isLoaded.
                AdManager.googleInterstitial.setAdListener( new AdListener() {

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("hummer", errorCode + AdManager.errorSuffix);

                        if ( prefs.getBoolean( "truth", false ) ) {
                            Toast.makeText(AdManager.context, errorCode + AdManager.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        // Mirrors loadAndShow's click counting but keys on the placement from this
                        // preload call.
                        String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placement;
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

                AdManager.googleInterstitial.loadAd( adRequest );

            } else if ( adType.equals( facebookAdType ) ) {

                AdManager.facebookInterstitial = new com.facebook.ads.InterstitialAd( activity, placementIdentifier );

                AdManager.facebookInterstitial.setAdListener( new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("hummer", adError.getErrorMessage() + AdManager.errorSuffix);

                        if ( prefs.getBoolean( "truth", false ) ) {
                            Toast.makeText(AdManager.context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();

                        String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placement;
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                        editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                        editor.apply();
                        prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                AdManager.facebookInterstitial.loadAd();

            } else if ( adType.equals( unityAdType ) ) {

                // Unity identifiers come as "gameId#placementId"
                String[] keys = placementIdentifier.split("#");

                // Unlike loadAndShow, a malformed identifier here is dropped with no toast,
                // leaving both preload fields empty.
                AdManager.unityPreloadGameId = "";
                AdManager.unityPreloadPlacement = "";

                if (keys.length == 2) {

                    AdManager.unityPreloadGameId = keys[0];
                    AdManager.unityPreloadPlacement = keys[1];

                    UnityAds.initialize( AdManager.activity, AdManager.unityPreloadGameId, new IUnityAdsListener() {

                        // Readiness is ignored here; isAdReady polls UnityAds.isReady instead and
                        // showPendingAd shows later.
                        @Override
                        public void onUnityAdsReady(String readyPlacementId) {
                        }

                        @Override
                        public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {

                            if ( finishState == UnityAds.FinishState.COMPLETED ) {

                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();

                                // Same counting as loadAndShow's finish handler, keyed on
                                // placement.
                                String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placement;
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);

                            } else if ( finishState == UnityAds.FinishState.ERROR ) {

                                SharedPreferences.Editor editor = prefs.edit();
                                String date = new Date(System.currentTimeMillis()).toString();

                                String key = "canterbury" + date.replace( dateSeparator, emptyString ) + AdManager.placement;
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                key = "canterbury" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
                                editor.putLong(key, 1L + prefs.getLong( key, 0L ) );

                                editor.apply();
                                prefs = AdManager.activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String startedPlacementId) {
                        }

                        @Override
                        public void onUnityAdsError( UnityAds.UnityAdsError unityAdsError, String message) {
                            System.out.println(message);

                            if ( prefs.getBoolean( "truth", false ) ) {
                                Toast.makeText(AdManager.context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean( "truth", false ) );

                    UnityAds.load( AdManager.unityPreloadPlacement );
                }

            } else {
                // Unlike loadAndShow, an adType matching no provider is reported here with the
                // "malaysia" message.
                if ( prefs.getBoolean( "truth", false ) ) {
                    Toast.makeText(AdManager.context, AdManager.context.getSharedPreferences("playing", Context.MODE_PRIVATE).getString("malaysia", AdManager.emptyString), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("hummer", e.getMessage() + AdManager.errorSuffix);
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(AdManager.context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only if the caller is the same activity class that last ran loadAndShow or preload, at
     * least one load was made, and the preload object for the current provider is loaded. googleAd
     * and facebookAd are never checked, so ads from loadAndShow do not count.
     */
    public static boolean isAdReady(Activity activity) {
        if (AdManager.activity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
        // Compared by local class name, so a new instance of the same activity class passes.
        if (!AdManager.activity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if (loadCount == 0) {
                return false;
            }
            if (adType.equals(googleAdType)) {
                if (googleInterstitial == null) {
                    return false;
                }
                return googleInterstitial.isLoaded();
            }
            if (adType.equals(facebookAdType)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            }
            if (adType.equals(unityAdType)) {
                return UnityAds.isReady(unityPreloadPlacement);
            }
            // Reached only when adType names no provider.
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(appContext, prefs.getString("malaysia", emptyString), Toast.LENGTH_LONG).show();
            }
            return false;
        } catch (Exception e) {
            Log.e("hummer", e.getMessage() + errorSuffix);
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /*
     * Shows the preloaded ad, optionally after the face activity when delay is
     * not 0. The calling activity has to be the one the ad was preloaded in.
     */
    public static void showNow( Activity activity, long delay, String adKey ) {

        prefs = activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
        // Cleared before anything can fail so showPendingAd picks the preload objects.
        AdManager.showImmediately = false;

        try {
            AdManager.hostActivity = activity;
            AdManager.appContext = activity.getApplicationContext();

            // AdManager.activity is set only by loadAndShow or preload; if neither ran, this
            // throws NullPointerException into the catch. A different activity class gets the
            // "twisted" message and no ad.
            if (!AdManager.activity.getLocalClassName().equals(AdManager.hostActivity.getLocalClassName())) {
                if ( prefs.getBoolean( "truth", false ) ) {
                    Toast.makeText(appContext, prefs.getString( "twisted", emptyString ), Toast.LENGTH_LONG).show();
                }
                return;
            }

            AdManager.pendingAdKey = adKey;

            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date( System.currentTimeMillis() ).toString();

            // The impression is counted here, before face opens and without checking that an ad is
            // loaded.
            String key = "assumes" + date.replace( dateSeparator, emptyString ) + adKey;
            editor.putLong( key, 1L + prefs.getLong( key, 0L ) );

            key = "assumes" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
            editor.putLong( key, 1L + prefs.getLong( key, 0L ) );

            editor.apply();

            prefs = activity.getSharedPreferences( "playing", Context.MODE_PRIVATE );

            // With a nonzero delay the ad shows only after face returns RESULT_OK with this
            // request code, so the host activity must pass its result on to
            // AdManager.onActivityResult; "report" carries the delay to face.
            if (delay != 0L) {
                Intent intent = new Intent( AdManager.appContext, face.class );
                intent.putExtra( "report", delay );
                intent.putExtra( "about", prefs.getString( "about", emptyString ) );
                AdManager.hostActivity.startActivityForResult( intent, requestCode );
            } else {
                showPendingAd();
            }

        } catch (Exception e) {
            Log.e("hummer", e.getMessage() + errorSuffix);
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
     * Shows the ad loaded by loadAndShow, optionally after the face activity
     * when delay is not 0.
     */
    public static void showImmediate( Activity activity, long delay, String adKey ) {

        prefs = activity.getSharedPreferences( "playing", Context.MODE_PRIVATE);
        // Set true so showPendingAd picks googleAd, facebookAd or unityPlacement; shared with
        // showNow, whichever runs last decides.
        AdManager.showImmediately = true;

        try {
            AdManager.pendingAdKey = adKey;

            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date( System.currentTimeMillis() ).toString();

            String key = "assumes" + date.replace( dateSeparator, emptyString ) + adKey;
            editor.putLong( key, 1L + prefs.getLong( key, 0L ) );

            key = "assumes" + date.replace( dateSeparator, emptyString ) + prefs.getString( "sparkling", emptyString );
            editor.putLong( key, 1L + prefs.getLong( key, 0L ) );

            editor.apply();

            prefs = activity.getSharedPreferences( "playing", Context.MODE_PRIVATE );

            // Unlike showNow, face is started from the activity and context saved by loadAndShow;
            // the activity argument only supplies the preferences.
            if (delay != 0L) {
                // Stores the "plasma" value under "exceptions" before face opens; showPendingAd
                // later overwrites it with "bouvet" just before the ad shows.
                prefs.edit().putString( "exceptions", prefs.getString( "plasma", emptyString ) ).apply();
                Intent intent = new Intent( AdManager.context, face.class );
                intent.putExtra( "report", delay );
                intent.putExtra( "about", prefs.getString( "about", emptyString ) );
                AdManager.activity.startActivityForResult( intent, requestCode );
            } else {
                showPendingAd();
            }

        } catch (Exception e) {
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Google references are dropped, Facebook ads get destroy() while their fields keep the
     * objects, and Unity needs nothing; a null adType does nothing. The activity argument is used
     * only for toasts.
     */
    public static void destroy(Activity activity) {
        try {
            if (adType != null) {
                if ( adType.equals(googleAdType) ) {
                    if (googleInterstitial != null) {
                        googleInterstitial = null;
                    }
                    if (googleAd != null) {
                        googleAd = null;
                    }
                } else if ( adType.equals(facebookAdType) ) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if ( !adType.equals(unityAdType) && prefs.getBoolean( "truth", false ) ) {
                    // Any adType matching no provider is reported with the "malaysia" message.
                    Toast.makeText(activity, prefs.getString( "malaysia", emptyString ), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("hummer", e.getMessage());
            if (prefs.getBoolean("truth", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
     * Shows the pending ad once the face activity has returned successfully.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and a cancel from face, are ignored, so the pending ad is not
        // shown.
        if (requestCode == AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showPendingAd();
            }
        }
    }

    /*
     * Shows the pending full-screen Ad
     */
    static void showPendingAd() {

        try {

            // This method takes no activity and uses prefs as last set elsewhere; "bouvet" is
            // copied to "exceptions" just before each show, only when there is an ad object to
            // show.
            String tag = prefs.getString( "bouvet", emptyString );

            if (adType.equals(googleAdType)) {
                if (showImmediately) {
                    if (googleAd != null) {
                        prefs.edit().putString( "exceptions", tag ).apply();
                        googleAd.show();
                    }
                } else if (googleInterstitial != null) {
                    prefs.edit().putString( "exceptions", tag ).apply();
                    googleInterstitial.show();
                }
            } else if (adType.equals(facebookAdType)) {
                if (showImmediately) {
                    if (facebookAd != null) {
                        prefs.edit().putString( "exceptions", tag ).apply();
                        facebookAd.show();
                    }
                } else if (facebookInterstitial != null) {
                    prefs.edit().putString( "exceptions", tag ).apply();
                    facebookInterstitial.show();
                }
            } else if (adType.equals(unityAdType)) {
                if (showImmediately) {
                    prefs.edit().putString( "exceptions", tag ).apply();
                    // Unity shows without a readiness check, from the activity saved by the latest
                    // load, with the placement chosen by showImmediately.
                    UnityAds.show( AdManager.activity, AdManager.unityPlacement );
                } else {
                    prefs.edit().putString( "exceptions", tag ).apply();
                    UnityAds.show( AdManager.activity, AdManager.unityPreloadPlacement );
                }
            } else if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(appContext, prefs.getString( "malaysia", emptyString ), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("hummer", e.getMessage());
            if ( prefs.getBoolean( "truth", false ) ) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
