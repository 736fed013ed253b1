/*
 * Runs an interstitial ad waterfall across Google Mobile Ads, Facebook Audience Network and Unity
 * Ads, driven by settings kept in the "attnamiga" preferences. loadBundledSettings decodes a
 * bundled resource into those preferences, and initialize or start then sets up the ad SDKs, draws
 * per-placement random caps and caches a default config as JSON. start also checks a Firebase
 * Realtime Database node for a newer config version and either uploads the defaults or downloads
 * and applies the remote ones. loadWaterfall and showWaterfall each pick the first of three slots
 * still under today's impression and click caps. loadAd fetches that slot's ad through the
 * matching network, and showAd displays it and counts it. All state is held in static fields, so
 * one load and one impression can be in flight at a time, and retries after a failed load replay
 * the last loadWaterfall arguments.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class AdManager {

    /**
     * Parsed from the "binds" setting in initialize. It is the version stored beside the default
     * config, and it is uploaded as the remote version when the database has no record yet.
     */
    private static long defaultVersion;
    /**
     * Set by loadSettings when the config's webcam value equals the "explored" setting. While
     * true, errors are also shown as toasts.
     */
    private static boolean debugLogging;
    /**
     * The autoShow flag given to start. loadSettings passes it to loadWaterfall, so every settings
     * reload, including one after a remote download, uses the same choice of showing on arrival.
     */
    private static boolean showOnFirstLoad;
    /**
     * These three names are read from settings in initialize and compared with a slot's category
     * to decide which SDK loads and shows it. A category that matches none of them takes the
     * debug-toast branch.
     */
    private static String facebookType;
    private static String googleType;
    private static String unityType;
    private static String versionText;
    /**
     * Key of the slot that loadAd last started. The impression counters in showAd, the frequency
     * rule in the load callbacks and the 9999 marker written on load failure are all keyed by it.
     */
    private static String chosenKey;
    /**
     * Slot chosen by the latest waterfall pass. showWaterfall reads it to decide between showing
     * and loading.
     */
    private static SlotConfig pendingSlot;
    /**
     * keyA to keyC and configA to configC keep the arguments of the last loadWaterfall call. The
     * load-failure handlers replay them to move on to the next slot.
     */
    private static String keyC;
    private static Long remoteVersion;
    private static FirebaseDatabase database;
    private static Activity hostActivity;
    private static Activity lastActivity;
    private static AdRequest adRequest;
    /**
     * adType and adUnitId describe the ad that is loaded or loading. isReadyToShow requires both
     * to match the requested slot, and loadWaterfall sets both to null when no slot qualifies.
     */
    private static String adType;
    private static String adUnitId;
    public static InterstitialAd googleInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static String unityGameId = "";
    private static String unityPlacement = "";
    /**
     * Key passed to showAd. The click handlers add their counts under it, so a click is charged to
     * the placement that was shown.
     */
    private static String adPlacement;
    private static SharedPreferences prefs;
    private static SlotConfig selectedSlot;
    private static String selectedKey;
    private static Activity loadActivity;
    private static Context applicationContext;
    private static Activity currentActivity;
    private static String configA;
    private static String keyA;
    private static String configB;
    private static String keyB;
    private static String configC;
    private static SlotConfig selectedConfig;
    private static Context appContext;
    private static boolean bannerReady;
    /**
     * Reset to 0 in initialize and raised by each loadAd call. isReadyToShow reports not ready
     * until at least one load has been started.
     */
    private static int showCount;
    private static long directedValue;
    private static String pendingKey;
    /**
     * Copied from the autoShow argument of the current loadAd call. Each SDK's loaded callback
     * reads it to decide whether to run the frequency rule and show at once.
     */
    private static  boolean showAfterLoad;
    private static IUnityAdsShowListener unityShowListener;
    /**
     * unityReady and interstitialReady are set only by the Unity and Google loaded callbacks, and
     * loadAd clears both before each new load.
     */
    private static boolean unityReady;
    private static boolean interstitialReady;
    private static int volumeLimit;
    private static String separator;
    private static String emptyString;
    private static String errorSuffix;
    /**
     * Re-rolled on every loadSettings call. While false, both waterfalls return false without
     * loading or showing anything.
     */
    public static boolean adsEnabled;
    /**
     * Set by showAd before it displays an ad and cleared by the shown, dismissed, failed or
     * clicked callbacks. While it is true, further showAd calls return early, so two impressions
     * can't overlap.
     */
    private static boolean impressionPending;
    /**
     * Set by loadAd and cleared by every loaded or failed callback. While it is true, loadAd
     * returns at once, so only one request is in flight.
     */
    private static boolean loadingAd;

    /**
     * Builds the default configuration from the values loadBundledSettings stored and saves it as JSON under
     * "haha", with version defaultVersion under "shoots". The Long.parseLong calls throw on the
     * empty default, so the numeric keys must already be present.
     */
    private static  void cacheConfig(Activity activity){

        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);

        // The grad fields come from the "mesa" keys and default to "" when a key is absent. An
        // empty value later gives a slot that loadWaterfall skips, because its label is empty.
        RemoteConfig newConfig= new RemoteConfig();
        newConfig.grad16 =prefs.getString("mesa16","");
        newConfig.grad34 =prefs.getString("mesa34","");
        newConfig.polymerase =Long.parseLong(prefs.getString("networking",emptyString));
        newConfig.grad32 =prefs.getString("mesa32","");
        newConfig.grad14 =prefs.getString("mesa14","");
        newConfig.grad24 =prefs.getString("mesa24","");
        newConfig.grad13 =prefs.getString("mesa13","");
        newConfig.situation =Long.parseLong(prefs.getString("systematic",emptyString));
        newConfig.grad15 =prefs.getString("mesa15","");
        newConfig.cheryl =Long.parseLong(prefs.getString("mpls",emptyString));
        newConfig.notebooks =prefs.getString("seasonal",emptyString);
        newConfig.webcam =prefs.getString("swatantar",emptyString);
        newConfig.grad31 =prefs.getString("mesa31","");
        newConfig.install =prefs.getString("demolition",emptyString);
        newConfig.grad35 =prefs.getString("mesa35","");
        newConfig.grad12 =prefs.getString("mesa12","");
        newConfig.academic =Long.parseLong(prefs.getString("getting",emptyString));
        newConfig.grad22 =prefs.getString("mesa22","");
        newConfig.grad25 =prefs.getString("mesa25","");
        newConfig.ronald =prefs.getString("broadcast",emptyString);
        newConfig.grad33 =prefs.getString("mesa33","");
        newConfig.grad23 =prefs.getString("mesa23","");
        // adequately is always stored as 0 in the cached default. uploadSettings does the same.
        newConfig.adequately =0L;
        newConfig.grad36 =prefs.getString("mesa36","");
        newConfig.grad11 =prefs.getString("mesa11","");
        newConfig.grad21 =prefs.getString("mesa21","");
        newConfig.grad26 =prefs.getString("mesa26","");

        Gson gson=new Gson();
        String jsonText=gson.toJson(newConfig);

        SharedPreferences.Editor editor = prefs.edit();

        // The version and the JSON are written in the same apply. initialize and start read
        // "shoots" only when "haha" is non-empty, and they treat 0 as no cache.
        editor.putLong("shoots", defaultVersion);
        editor.putString("haha", jsonText);
        editor.apply();

    }




    /**
     * Loads the bundled raw resource, decodes it and copies each quoted key/value pair into the
     * "attnamiga" preferences. Every later step reads its settings from there, so this must run
     * before initialize or start.
     */
    public static void loadBundledSettings(Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        try {

           // The whole resource is read into one buffer sized by available(). The text is expected
           // to be hex digits, two per decoded character.
           InputStream raw= activity.getResources().openRawResource(R.raw.nonlinear);
           reader = new BufferedReader(new InputStreamReader(raw));
           int dataLength =raw.available();
           char[] buffer = new char[dataLength];
           reader.read(buffer);
           reader.close();
           String inText=new String(buffer);
           // The decoding key is built at run time by xorEncodeHex from two fixed strings. It must
           // match the key used to produce the resource, or the decoded text comes out scrambled.
           String key=xorEncodeHex("com.Elberex.wallpaper.nature.image.photo.background.wallpapergoogle",
                   "repapllaw.dnuorgkcab.otohp.egami.erutan.repapllaw.daoR.moc");
           inText=xorDecodeHex(inText,key);
           SharedPreferences.Editor editor = prefs.edit();
            // Each decoded line is split on double quotes. A line such as "a": "b" gives the
            // tokens "", a, ": " and b, so tokens[1] is stored as the key and tokens[3] as the
            // value. Lines with fewer than four tokens are ignored.
            String[] lines = inText.split("\n");
            for(int i=0;i<lines.length;i++){
                String line=lines[i];
                String[] tokens=line.split("\"");
                if(tokens.length>3){
                    editor.putString(tokens[1],tokens[3]);
                }
            }
           // apply writes asynchronously, but the in-memory preferences update at once, so
           // initialize can read the new values straight after this call.
           editor.apply();

        } catch (IOException e) {
            // An IOException leaves the preferences as they were, and later parseLong or parseInt
            // calls on missing keys then throw.
            Log.e("ContentValues", e.getMessage());
        }
        finally{
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

    }


    /**
     * Reverses xorEncodeHex. Each pair of hex digits is parsed to a number and XORed with the key
     * character at the same index to rebuild one character. An odd-length input throws
     * StringIndexOutOfBoundsException at the last substring, and a non-hex pair throws
     * NumberFormatException.
     */
    private static String xorDecodeHex(String hexString,String encodingKey){
        StringBuilder outputText=new StringBuilder();
        // Doubles the key until it has at least one character per decoded character. For example,
        // a 3-character key and 20 hex digits give key lengths 3, 6 and then 12, which covers the
        // 10 characters.
        while(encodingKey.length()<hexString.length()/2){
            encodingKey=encodingKey+encodingKey;
        }
        for(int h=0;h<hexString.length();h=h+2){
            String hex=hexString.substring(h,h+2);
            int c=Integer.parseInt(hex, 16);
            String chr = Character.toString ((char) (encodingKey.charAt(h/2) ^ c));
            outputText.append(chr);
        }
        return outputText.toString();
    }



    /**
     * Must run before the other methods. It sets emptyString, which they pass as the default value
     * to getString, and it parses the numeric settings that loadBundledSettings stored.
     */
    public static void initialize(Activity activity) {

        // Initialization is started but not awaited, because the completion listener does nothing.
        // Loads issued soon after rely on the SDK handling requests made before initialization
        // ends.
        MobileAds.initialize(activity,new OnInitializationCompleteListener(){
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus){

            }
        });

        AudienceNetworkAds.initialize(activity);

        // Until this runs, emptyString is null. A getString call with it as the default then
        // returns null for a missing key, and the equals checks that use it would throw.
        emptyString="";
        separator="-";

        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        // versionText is only used as the fallback default when "binds" and "volumes" are parsed.
        versionText = prefs.getString("employed",emptyString);

        // The same stored value is read as the bound of the session caps here and as the default
        // config version below. An empty or non-numeric value throws NumberFormatException.
        int capBound = Integer.parseInt(prefs.getString("binds",versionText));
        defaultVersion = Long.parseLong(prefs.getString("binds",versionText));

        debugLogging=false;
        adsEnabled=true;
        impressionPending =false;
        loadingAd=false;

        SharedPreferences.Editor editor = prefs.edit();
        // These three counters are zeroed on every initialize, so they last one session.
        editor.putLong("sticky", 0L);
        editor.putLong("gross", 0L);
        editor.putLong("matched", 0L);

        // nextInt(n) + 1 gives a value from 1 to n inclusive. For example, n = 5 gives 1..5. n
        // must be positive, or nextInt throws.
        // Keys are "pregnant" + placement key. shouldSkipShow reads them back and compares them
        // against the slot's volume.
        editor.putLong("pregnant" + prefs.getString("sexual", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("execute", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("habitat", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("spears", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("proceed", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("sopan", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("thursdays", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("vance", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("door", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("abhivira", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("trunk", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("wondering", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("akhilesh", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("segment", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("hope", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("bhadranidhi", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("size", emptyString), new Random().nextInt(capBound) + 1);
        editor.putLong("pregnant" + prefs.getString("elem", emptyString), new Random().nextInt(capBound) + 1);
        editor.apply();

        // With showCount at 0, isReadyToShow reports not ready until loadAd runs again in this
        // session.
        showCount=0;
        // errorSuffix is appended to the messages logged under the "refers" tag.
        errorSuffix=prefs.getString("laughed",emptyString);
        versionText = prefs.getString("employed",emptyString);
        unityType =prefs.getString("pesticide",emptyString);
        facebookType =prefs.getString("ipods",emptyString);
        googleType =prefs.getString("arhant",emptyString);
        // Like capBound, this throws NumberFormatException if neither "volumes" nor the fallback
        // holds an integer.
        volumeLimit = Integer.parseInt(prefs.getString("volumes",versionText));
        // dataVersion stays 0 when no config JSON is cached. It also stays 0 when "shoots" is
        // missing, and in both cases the default config is cached and its version becomes
        // defaultVersion.
        dataVersion = 0L;
        String currentConfig=prefs.getString("haha",emptyString);
        if(!currentConfig.equals(emptyString)){
           dataVersion = prefs.getLong("shoots",0L);
        }

        if(dataVersion==0L){
            cacheConfig(activity);
            dataVersion = defaultVersion;
        }

    }

    /**
     * Version of the config now cached under "haha". start compares it with the database version
     * to decide whether to download.
     */
    private static Long dataVersion;


    /**
     * XORs each character with the matching key character and writes the result as lowercase hex,
     * padded to two digits. For example, a result of 10 becomes "0a". A result above 255 gives
     * more than two digits, which xorDecodeHex can't read back.
     */
    private static String xorEncodeHex(String inputText,String encodingKey){
        while(encodingKey.length()<inputText.length()){
            encodingKey=encodingKey+encodingKey;
        }
        String hexString = "";
        for (int i=0;i<inputText.length();i++){
            // The key was doubled above until it is at least as long as the input, so charAt(i)
            // stays in range.
            int c= Integer.valueOf(inputText.charAt(i))^Integer.valueOf(encodingKey.charAt(i));
            String hex=Integer.toHexString(c);
            if(hex.length()<2){
                hex="0"+hex;
            }
            if(i==0){
                hexString=hex;
            }
            else{
                hexString=hexString+hex;
            }

        }
        return hexString;
    }


    /**
     * Shows the loaded ad of the given network and first counts the impression for today. name
     * becomes adPlacement, so later clicks are charged to it. Any exception is caught and only
     * logged.
     */
    private static void showAd(Activity context, String networkType, String name) {
        SharedPreferences prefs = context.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        // adPlacement is updated even when the matching instance is null and nothing is shown.
        AdManager.adPlacement=name;
        try {
            String eventName = prefs.getString("voted",emptyString);
            if (networkType.equals(googleType)) {
                if (googleInterstitial != null) {

                    // The "voted" value is copied to "spiral" on each show attempt for a loaded
                    // ad, even one that the impressionPending guard then stops.
                    prefs.edit().putString("spiral",eventName).apply();
                    // Returns without counting while a previous impression is still open. The flag
                    // is cleared only by the SDK callbacks.
                    if(impressionPending){
                        return;
                    }
                    impressionPending =true;
                    SharedPreferences.Editor editor = prefs.edit();
                    // java.sql.Date.toString gives yyyy-mm-dd in the local time zone. Removing the
                    // dashes leaves eight digits, so the counter keys change each day.
                    String currentDate = new Date(System.currentTimeMillis()).toString();
                    if(currentDate==null){
                        String  dateFormat ="yyyy-MM-dd";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                        String  todayDate = simpleDateFormat.format(new java.util.Date());
                        currentDate=todayDate;
                    }

                    // Key layout is "cigarette" + date digits with the dashes removed + placement
                    // key. The counts therefore reset naturally each day, and getImpressionsToday reads them
                    // back.
                    String eventKey="cigarette" + currentDate.replace("-", "") + chosenKey;
                    long counter = prefs.getLong(eventKey, 0L);
                    editor.putLong(eventKey,counter+1);
                    // A second counter under the "stayed" key adds up impressions across all
                    // placements for the day.
                    eventKey="cigarette" + currentDate.replace("-", "") + prefs.getString("stayed",emptyString);
                    counter = prefs.getLong(eventKey, 0L);
                    editor.putLong(eventKey,counter+1);
                    editor.apply();


                    // The counters are raised before show is called, so an ad that then fails to
                    // display still counts against today's cap.
                    googleInterstitial.show(context);
                }
            } else if (networkType.equals(facebookType)) {
                if (facebookInterstitial != null) {

                    prefs.edit().putString("spiral",eventName).apply();

                    if(impressionPending){
                        return;
                    }
                    impressionPending =true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String currentDate = new Date(System.currentTimeMillis()).toString();
                    if(currentDate==null){
                        String  dateFormat ="yyyy-MM-dd";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                        String  todayDate = simpleDateFormat.format(new java.util.Date());
                        currentDate=todayDate;
                    }
                    String eventKey="cigarette"+ currentDate.replace("-", "") + chosenKey;
                    long counter = prefs.getLong(eventKey, 0L);
                    editor.putLong(eventKey,counter+1);
                    eventKey="cigarette"+ currentDate.replace("-", "") + prefs.getString("stayed",emptyString);
                    counter = prefs.getLong(eventKey, 0L);
                    editor.putLong(eventKey,counter+1);
                    editor.apply();
                    facebookInterstitial.show();
                }
            } else if (networkType.equals(unityType)) {
                prefs.edit().putString("spiral",eventName).apply();

                if(impressionPending){
                    return;
                }
                impressionPending =true;
                SharedPreferences.Editor editor = prefs.edit();
                String currentDate = new Date(System.currentTimeMillis()).toString();
                if(currentDate==null){
                    String  dateFormat = "yyyy-MM-dd";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                    String  todayDate = simpleDateFormat.format(new java.util.Date());
                    currentDate=todayDate;
                }
                String eventKey="cigarette"+ currentDate.replace("-", "") + chosenKey;
                long counter = prefs.getLong(eventKey, 0L);
                editor.putLong(eventKey,counter+1);
                eventKey="cigarette"+ currentDate.replace("-", "") + prefs.getString("stayed",emptyString);
                counter = prefs.getLong(eventKey, 0L);
                editor.putLong(eventKey,counter+1);
                editor.apply();

                // unityShowListener is the one built in loadAd. Its callbacks clear
                // impressionPending and count clicks.
                UnityAds.show(context, unityPlacement,new UnityAdsShowOptions(),unityShowListener);

            } else {
                // The slot's category matched no known network, so nothing is shown or counted.
                if(debugLogging){
                    Toast.makeText(appContext, prefs.getString("debate",emptyString),Toast.LENGTH_LONG).show();
                }

            }

        } catch (Exception e) {
            Log.e("refers", e.getMessage() );
            if(debugLogging){
                Toast.makeText(appContext, e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Returns today's impression count for a placement key, or 0 if nothing was counted. Its keys
     * match the ones showAd and the load-failure handlers write, so a placement marked 9999 reads
     * back as 9999.
     */
    public static long getImpressionsToday(Activity activity, String eventName) {
        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        String currentDate = new Date(System.currentTimeMillis()).toString();

        if(currentDate==null){
            String  dateFormat = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String  todayDate = simpleDateFormat.format(new java.util.Date());
            currentDate=todayDate;
        }
        String eventKey="cigarette"+currentDate.replace("-","")+eventName;
        return prefs.getLong(eventKey,0L);

    }


    /**
     * Applies the cached config. It rolls whether ads are on this session, sets debugLogging and
     * starts a load through the first three placement slots. Because it ends with loadWaterfall,
     * each call may request an ad unless one is already loading.
     */
    private static void loadSettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        Gson cfg=new Gson();
        String config = prefs.getString("haha",emptyString);
        // Gson returns null for an empty string, so a missing "haha" entry would throw below.
        // Callers cache a default first.
        RemoteConfig  remoteConfig=cfg.fromJson(config,RemoteConfig.class);
        Random rand = new Random();
        // randomPercent is 1 to 100, and ads stay on when it is at most polymerase. For example,
        // polymerase 30 enables ads in about 30 percent of calls, 0 disables them every time and
        // 100 or more enables them every time.
        int randomPercent = rand.nextInt(100) + 1;
        if(randomPercent>remoteConfig.polymerase){
            adsEnabled =false;
        }
        else{
            adsEnabled =true;
        }

        String masterAddress = prefs.getString("explored",emptyString);
        if(remoteConfig.webcam.equals(masterAddress)){
            debugLogging=true;
        }
        else{
            debugLogging=false;
        }

        // The placement keys come from settings, and the slot configs are the grad11 to grad13
        // strings of the remote config.
        String keyA=prefs.getString("proceed",emptyString);
        String keyB=prefs.getString("bhadranidhi",emptyString);
        String keyC=prefs.getString("door",emptyString);
        loadWaterfall(activity,keyA,remoteConfig.grad11,keyB,remoteConfig.grad12,keyC,remoteConfig.grad13,showOnFirstLoad);
    }



    /**
     * Same as getImpressionsToday, but for the "stringent" click counters that the SDK click
     * callbacks raise.
     */
    private static long getClicksToday(Activity activity, String eventName) {
        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        String currentDate = new Date(System.currentTimeMillis()).toString();

        if(currentDate==null){
            String  dateFormat = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String  todayDate = simpleDateFormat.format(new java.util.Date());
            currentDate=todayDate;
        }
        String eventKey="stringent"+currentDate.replace("-","")+eventName;
        return prefs.getLong(eventKey,0L);

    }


    /**
     * Returns the key last passed to showAd, or null before any show.
     */
    public static String getAdPlacement() {
            return adPlacement;
    }


    /**
     * Waterfall selection for loading. It tries slots A, B and C in order and loads the first one
     * that has a unit id and is under both today's impression cap (total) and today's click cap
     * (hits). It returns false, and clears the loaded type and unit, when ads are disabled
     * this session or no slot qualifies.
     */
    public static boolean loadWaterfall(Activity activity, String slotAName, String slotAConfig, String slotBName, String slotBConfig, String slotCName, String slotCConfig, boolean autoShow){

        // The slots are stored before the adsEnabled check, so a later load-failure retry replays
        // them even if this call returns early.
        AdManager.keyA = slotAName;
        AdManager.configA = slotAConfig;
        AdManager.keyB = slotBName;
        AdManager.configB = slotBConfig;

        // A null config is treated as an empty one, which gives a slot with an empty label that is
        // skipped below.
        if(configA==null){
            configA="";
        }
        SlotConfig slotA = new SlotConfig(configA);
        if(configB==null){
            configB="";
        }
        SlotConfig slotB = new SlotConfig(configB);
        if(slotCConfig==null){
            slotCConfig="";
        }
        AdManager.keyC = slotCName;
        AdManager.configC = slotCConfig;
        SlotConfig slotC = new SlotConfig(slotCConfig);
        if(!adsEnabled){
            return false;

        }
        // A slot qualifies only when it has a unit id and today's impressions and clicks are both
        // below its total and hits. For example, total 5 with 5 impressions so far fails, and the
        // check moves on to slot B.
        long impressions = getImpressionsToday(activity,slotAName);
        long clicks = getClicksToday(activity,slotAName);
        selectedSlot =null;
        // A single space marks "none selected". It is replaced only when a slot qualifies.
        selectedKey =" ";
        if(!slotA.label.equals("")) {
            if (impressions < slotA.total){
                if (clicks < slotA.hits ){
                    selectedSlot =slotA;
                    selectedKey =slotAName;
                }
            }
        }

        if(selectedSlot ==null) {

            impressions = getImpressionsToday(activity,slotBName);
            clicks = getClicksToday(activity,slotBName);

            if(!slotB.label.equals("")) {
                if (impressions < slotB.total){
                    if (clicks < slotB.hits ){
                        selectedSlot =slotB;
                        selectedKey =slotBName;
                    }
                }
            }


            if(selectedSlot ==null) {
                impressions = getImpressionsToday(activity,slotCName);
                clicks = getClicksToday(activity,slotCName);


                if(!slotC.label.equals("")) {
                    if (impressions < slotC.total){
                        if (clicks < slotC.hits ){
                            selectedSlot =slotC;
                            selectedKey =slotCName;
                        }
                    }
                }





            }
        }


        // Setting pendingSlot here as well lets a later showWaterfall see the slot that was
        // loaded.
        if(selectedSlot !=null){
            pendingSlot = selectedSlot;
            loadAd(selectedSlot,activity,selectedKey, autoShow);
            return true;
        }
        else{
            // Clearing both makes isReadyToShow return false until a new load starts.
            adType=null;
            adUnitId=null;
            return false;
        }
    }

    /**
     * Entry point for a host screen. It initializes, applies the cached config, which may start a
     * load, and then, when a network is available, checks the remote version in the background.
     */
    public static void start(Activity activity, boolean autoShow){
        initialize(activity);

        SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        // This repeats the check in initialize, so a missing cache is rebuilt before loadSettings
        // reads it.
        dataVersion =0L;
        String currentConfig=prefs.getString("haha",emptyString);
        hostActivity=activity;
        showOnFirstLoad=autoShow;
        if(!currentConfig.equals(emptyString)){
            dataVersion = prefs.getLong("shoots",0L);
        }


        if(dataVersion ==0L){
            cacheConfig(activity);
            dataVersion = defaultVersion;

        }
        // Runs before the connectivity check, so the cached or default config still drives ads
        // offline.
        loadSettings(activity);


        if(!isNetworkConnected(activity)){
            return;
        }
        try {
            remoteVersion=null;
            // The database listener below uses the database field, and downloadSettings and
            // uploadSettings read it later, so it must be set before they run.
            FirebaseApp.initializeApp(activity);
            database = FirebaseDatabase.getInstance();
            String productAddress=prefs.getString("prognosis",emptyString);
            String productName=prefs.getString("updating",emptyString);

            // The version lives in the child "basque" of a node whose path joins the "prognosis"
            // and "updating" settings. Only that small value is read here.
            DatabaseReference reference =
            database.getReference(productAddress+productName).child("basque");

            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    remoteVersion = dataSnapshot.getValue(Long.class);
                    // No version stored yet. The local default config is written to the node, and
                    // the remote version is taken as defaultVersion.
                    if(remoteVersion==null){
                        //database does not exist, create it
                        uploadSettings(hostActivity);
                        remoteVersion =new Long(defaultVersion);
                    }

                    // Downloads only when the remote version is strictly newer than the cached
                    // one. For example, remote 3 against cached 3 keeps the cache.
                    if(remoteVersion >dataVersion){
                        downloadSettings(hostActivity);
                    }
                }
                @Override
                public void onCancelled(DatabaseError e) {
                    if(debugLogging){
                        Toast.makeText(hostActivity, e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            if(debugLogging){
                Toast.makeText(activity, e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether an ad for exactly this network and unit id is loaded and can be shown now.
     * It also records the activity as currentActivity, which the SDK callbacks use.
     */
    private static boolean isReadyToShow(Activity context, String networkType, String name) {
        currentActivity = context;
        if(adType==null){
            return false;
        }
        // adType and adUnitId are set together in loadAd, so once adType is non-null, adUnitId is
        // non-null as well.
        if (!adType.equals(networkType)){
            return false;
        }
        if (!adUnitId.equals(name)){
            return false;
        }

        if (loadActivity==null){
            return false;
        }

        if (context==null){
            return false;
        }
        try {


            // A show requires that at least one loadAd has run since initialize.
            if (showCount==0){
                return false;
            }

                if (networkType.equals(googleType)) {
                    if (googleInterstitial == null) {
                        return false;
                    }
                    // Google readiness is the flag set in onAdLoaded. googleInterstitial is set to
                    // null once the ad is shown, so a shown ad is not reported ready again.
                    return interstitialReady;
                } else if (networkType.equals(facebookType)) {
                    if (facebookInterstitial == null) {
                        return false;
                    }
                    return facebookInterstitial.isAdLoaded();
                } else if (networkType.equals(unityType)){
                    if (unityShowListener==null){
                        return false;
                    }
                    return unityReady;
                }

        } catch (Exception e) {
            Log.e("refers", e.getMessage() + errorSuffix);
            if(debugLogging){
                Toast.makeText(appContext, e.getMessage(),Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return false;
    }


    /**
     * Frequency rule. It returns false, meaning show, when the opportunity count for this key is
     * past minShowAfter, falls on every maxShowRatio-th step after that, and the session cap drawn
     * in initialize is below volume. For example, minShowAfter 2 and ratio 3 show on counts 3, 6
     * and 9. With a cap bound of 10 and volume 7, caps 1 to 6 pass.
     */
    private static boolean shouldSkipShow(Activity activity, String keyA, Long minShowAfter, Long maxShowRatio, Long volume) {
            SharedPreferences prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();

            // Every call adds one opportunity, whether or not the ad is shown. This class never
            // resets the count.
            String eventKey ="standards"+keyA;
            Long count= Long.valueOf(prefs.getLong(eventKey,0L));
            count=count+1;
            editor.putLong(eventKey,count);
            editor.apply();


            prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
            // The random value stored under this key in initialize stays fixed for the session. It
            // either allows this placement every time or blocks it every time.
            eventKey ="pregnant"+keyA;
            long maxImpressions=prefs.getLong(eventKey,0L);



            Long showAfter=(count-minShowAfter-1);
            if(count>minShowAfter) {

                // A maxShowRatio of 0 throws ArithmeticException here.
                if (showAfter % maxShowRatio == 0) {
                    if (maxImpressions < volume) {
                        return false;
                    }
                }
            }
            return true;
    }


    /**
     * Called at a show point. It picks the first eligible slot with the same rules as loadWaterfall. If
     * that slot's ad is loaded, the frequency rule decides whether to show it. If nothing matching
     * is loaded, it starts a load that shows on arrival and returns true.
     */
    public static boolean showWaterfall(Activity activity, String keyA, String configA, String keyB, String configB, String keyC, String configC){
        // Called at a show point. Unlike loadWaterfall, it doesn't store the slots in keyA to
        // configC, so load-failure retries still replay the last loadWaterfall slots.
        currentActivity=activity;
        if(configA ==null){
            configA="";
        }
        SlotConfig slotA  = new SlotConfig(configA);

        if(configB ==null){
            configB="";
        }
        SlotConfig slotB  = new SlotConfig(configB);
        if(configC ==null){
            configC="";
        }
        SlotConfig slotC  = new SlotConfig(configC);




        if(!adsEnabled){
            return false;
        }

        long impressions = getImpressionsToday(activity,keyA);
        long clicks = getClicksToday(activity,keyA);
        // pendingSlot is reset before choosing, so a failed check leaves it null and returns false
        // below.
        pendingSlot =null;
        pendingKey =" ";
        if(!slotA.label.equals("")) {
            if (impressions < slotA.total){
                if (clicks < slotA.hits ){
                    pendingSlot =slotA;
                    pendingKey =keyA;
                }
            }
        }

        if(pendingSlot ==null) {

            impressions = getImpressionsToday(activity,keyB);
            clicks = getClicksToday(activity,keyB);

            if(!slotB.label.equals("")) {

                if (impressions < slotB.total){
                    if (clicks < slotB.hits){
                        pendingSlot =slotB;
                        pendingKey =keyB;
                    }
                }
            }


        if(pendingSlot ==null) {
            impressions = getImpressionsToday(activity, keyC);

            clicks = getClicksToday(activity, keyC);

            if (!slotC.label.equals("")) {
                if (impressions < slotC.total) {
                    if (clicks < slotC.hits) {
                        pendingSlot = slotC;
                        pendingKey = keyC;
                    }
                }
            }
        }
        }

        if(pendingSlot ==null){
            return false;
        }

            // Shows only when the chosen slot's own ad is loaded. Otherwise a load for that slot
            // is started.
            if(isReadyToShow(activity,pendingSlot.category,pendingSlot.label)){
                // The frequency rule is applied only on this path. On the load path, the loaded
                // callback applies it.
                if(shouldSkipShow(activity,pendingKey, pendingSlot.shown, pendingSlot.interval,pendingSlot.limit)){
                    return false;
                }
            }
            else{
                // Returns true although nothing is shown yet. The ad appears when the load
                // completes, subject to the frequency rule, and the call does nothing if another
                // load is already running.
                loadAd(pendingSlot,activity,pendingKey,true);
                return true;
            }

            try {
                lastActivity=activity;



                // appContext is the context used for the debug toasts in showAd.
                appContext=activity.getApplicationContext();
                // pendingKey becomes adPlacement, so clicks are counted under the placement chosen
                // here.
                showAd(activity,pendingSlot.category,pendingKey);
                return true;
            }
            catch(Exception ee) {
                Log.e("refers", ee.getMessage() + errorSuffix);
                if(debugLogging){
                    Toast.makeText(appContext, ee.getMessage(),Toast.LENGTH_LONG).show();
                }
                return false;
            }
    }


    /**
     * Starts loading the slot's ad through the network named by its category and records all the
     * state that the callbacks and isReadyToShow depend on. The work runs asynchronously, and the
     * SDK callbacks clear loadingAd when the load ends.
     */
    private static void loadAd(SlotConfig selectedSlot,Activity activity,String selectedKey, boolean autoShow) {

            // A call made while a load is in flight is dropped, along with its slot and autoShow
            // flag.
            if(loadingAd){
                return;
            }

            loadingAd=true;

            prefs = activity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);

            adUnitId = selectedSlot.label;
            adType = selectedSlot.category;
            loadActivity=activity;
            // directedValue is copied from the slot's misses value.
            directedValue = selectedSlot.misses;

            showCount++;
            AdManager.selectedConfig =selectedSlot;
            AdManager.chosenKey =selectedKey;

            applicationContext=activity.getApplicationContext();
            currentActivity = activity;



            showAfterLoad = autoShow;
            try {
                // All handles and ready flags are cleared before the new request, so a previously
                // loaded ad of another network is no longer offered.
                interstitialReady =false;
                unityShowListener=null;
                facebookInterstitial=null;
                unityReady =false;
                googleInterstitial=null;
                bannerReady =false;


                // The request configuration is set for the whole SDK before each Google request.
                if (adType.equals(googleType)) {
                    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(new String[]{"your device id should go here"})).build();
                    MobileAds.setRequestConfiguration(requestConfiguration);

                    adRequest = new AdRequest.Builder().build();
                    FullScreenContentCallback fullScreenCallback=new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            googleInterstitial = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Called when fullscreen content failed to show.
                            loadingAd=false;
                            // Both the failed and the dismissed paths end the impression and free
                            // the load guard.
                            impressionPending =false;
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            loadingAd=false;
                            impressionPending =false;
                            // Called when fullscreen content is dismissed.

                        }

                        @Override
                        public void onAdClicked() {
                            // A click raises today's click counters for the shown placement and
                            // for the "stayed" total. loadWaterfall and showWaterfall compare
                            // these with the slot's hits.
                            SharedPreferences prefs= currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String currentDate = new Date(System.currentTimeMillis()).toString();
                            if(currentDate==null){
                                String  dateFormat = "yyyy-MM-dd";
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                                String  todayDate = simpleDateFormat.format(new java.util.Date());
                                currentDate=todayDate;
                            }
                            String eventKey="stringent"+currentDate.replace("-","")+adPlacement;
                            long counter = prefs.getLong(eventKey, 0L);
                            editor.putLong(eventKey,counter+1);
                            eventKey="stringent"+currentDate.replace("-","")+prefs.getString("stayed",emptyString);
                            counter = prefs.getLong(eventKey, 0L);
                            editor.putLong(eventKey,counter+1);
                            editor.apply();

                            impressionPending =false;
                        }
                    };
                    // Load results for the Google request. On success the ad may be shown at once.
                    // On some failures the slot is marked exhausted for today and the waterfall is
                    // retried.
                    InterstitialAdLoadCallback loadCallback=new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("adloader",loadAdError.getMessage());
                            googleInterstitial = null;
                            // Clearing loadingAd first lets the retry below pass the guard in
                            // loadAd.
                            loadingAd=false;
                            // Only these two error codes mark the slot and retry. Any other
                            // failure just ends the load.
                            if(loadAdError.getCode()==3||loadAdError.getCode()==1){
                                SharedPreferences prefs= currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                if(currentDate==null){
                                    String  dateFormat ="yyyy-MM-dd";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                                    String  todayDate = simpleDateFormat.format(new java.util.Date());
                                    currentDate=todayDate;
                                }

                                String eventKey="cigarette"+ currentDate.replace("-", "") + chosenKey;
                                // Writing 9999 as today's impressions makes the slot fail its
                                // impressions check while its total is at most 9999. The retry
                                // then moves on to the next slot. The marker applies until the
                                // date changes.
                                editor.putLong(eventKey,9999);

                                editor.apply();
                                // The retry uses the stored keyA to configC and keeps the same
                                // show-on-arrival choice.
                                loadWaterfall(currentActivity,keyA,configA,keyB,configB,keyC,configC, showAfterLoad);
                            }

                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialReady =true;
                            loadingAd=false;
                            googleInterstitial = interstitialAd;

                            googleInterstitial.setFullScreenContentCallback(fullScreenCallback);
                            if(showAfterLoad){
                                // The frequency rule runs on the slot that loadAd recorded. If it
                                // says skip, the ad stays loaded for a later showWaterfall.
                                if(shouldSkipShow(currentActivity,chosenKey, selectedConfig.shown, selectedConfig.interval,selectedConfig.limit)){
                                    return;
                                }
                                showAd(currentActivity,selectedConfig.category,chosenKey);
                            }


                        }


                    };

                    // The load runs on loadActivity, the activity that started it.
                    InterstitialAd.load(loadActivity, adUnitId , adRequest, loadCallback);

                }
                else if (adType.equals(facebookType)) {

                    // The Facebook instance is created before loading. isReadyToShow asks it
                    // directly whether the ad is loaded.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(loadActivity, adUnitId );

                    // Create listeners for the Interstitial Ad
                    InterstitialAdListener adListener= new InterstitialAdListener() {


                    // Displayed, impression, dismissed and clicked all clear impressionPending, so
                    // the next show isn't blocked.
                    @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            impressionPending =false;
                            // Interstitial ad displayed callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Interstitial ad impression is logged callback
                            impressionPending =false;

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            impressionPending =false;
                            // Dropping the instance after dismissal makes isReadyToShow report not
                            // ready until the next load.
                            facebookInterstitial=null;
                        }


                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Every error ends the load and the impression and drops the instance.
                            loadingAd=false;
                            impressionPending =false;
                            facebookInterstitial=null;
                            System.out.println(adError.getErrorMessage());
                            if(debugLogging){
                                Toast.makeText(currentActivity, adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                            }
                            // Only these error codes mark the slot with 9999 and retry the
                            // waterfall, the same way the Google failure handler does.
                            if(adError.getErrorCode()==1001||adError.getErrorCode()==1002||adError.getErrorCode()==1011||adError.getErrorCode()==1012||adError.getErrorCode()==1203){
                                SharedPreferences prefs= currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                if(currentDate==null){
                                    String  dateFormat ="yyyy-MM-dd";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                                    String  todayDate = simpleDateFormat.format(new java.util.Date());
                                    currentDate=todayDate;
                                }
                                String eventKey="cigarette"+ currentDate.replace("-", "") + chosenKey;
                                editor.putLong(eventKey,9999);

                                editor.apply();
                                loadWaterfall(currentActivity,keyA,configA,keyB,configB,keyC,configC, showAfterLoad);

                            }

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The Facebook readiness check uses isAdLoaded on the instance, so no
                            // flag is set here.
                            loadingAd=false;
                            if(showAfterLoad){
                                if(shouldSkipShow(currentActivity,chosenKey, selectedConfig.shown, selectedConfig.interval,selectedConfig.limit)){
                                    return;
                                }
                                showAd(currentActivity,selectedConfig.category,chosenKey);
                            }
                            // Interstitial ad is loaded and ready to be displayed
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                            SharedPreferences prefs= currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String currentDate = new Date(System.currentTimeMillis()).toString();
                            if(currentDate==null){
                                String  dateFormat = "yyyy-MM-dd";
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                                String  todayDate = simpleDateFormat.format(new java.util.Date());
                                currentDate=todayDate;
                            }
                            String eventKey="stringent"+ currentDate.replace("-", "") + adPlacement;
                            long counter = prefs.getLong(eventKey, 0L);
                            editor.putLong(eventKey,counter+1);
                            eventKey="stringent"+ currentDate.replace("-", "") + prefs.getString("stayed",emptyString);
                            counter = prefs.getLong(eventKey, 0L);
                            editor.putLong(eventKey,counter+1);
                            editor.apply();
                            facebookInterstitial=null;
                            impressionPending =false;
                        }

                    };

                    // The listener is attached through the load config, so every callback above is
                    // tied to this request.
                    facebookInterstitial.loadAd(
                            facebookInterstitial.buildLoadAdConfig()
                                    .withAdListener(adListener)
                                    .build());




            } else if (adType.equals(unityType)) {
                // A Unity unit id holds the game id and the placement joined by '#', for example
                // "game#placement". Any other number of parts means nothing is loaded.
                String[] tokens=adUnitId.split("#");
                    unityGameId = "";
                    unityPlacement = "";
                    if(tokens.length==2){
                        unityGameId = tokens[0];
                        unityPlacement = tokens[1];
                        // isReadyToShow treats a non-null show listener as proof that a Unity slot
                        // is being prepared. The listener is set before initialization and loading
                        // finish.
                        unityShowListener = new IUnityAdsShowListener() {

                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                impressionPending =false;
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                impressionPending =false;
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {
                                // Clicks clear the impression guard and are counted the same way
                                // as for the other two networks.
                                impressionPending =false;
                                SharedPreferences prefs= currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                if(currentDate==null){
                                    String  dateFormat = "yyyy-MM-dd";
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
                                    String  todayDate = simpleDateFormat.format(new java.util.Date());
                                    currentDate=todayDate;
                                }
                                String eventKey="stringent"+ currentDate.replace("-", "") + adPlacement;
                                long counter = prefs.getLong(eventKey, 0L);
                                editor.putLong(eventKey,counter+1);
                                eventKey="stringent"+ currentDate.replace("-", "") + prefs.getString("stayed",emptyString);
                                counter = prefs.getLong(eventKey, 0L);
                                editor.putLong(eventKey,counter+1);
                                editor.apply();
                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                impressionPending =false;
                            }
                        };

                        // On load, the ready flag is set and, if requested, the frequency rule and
                        // the show run as for the other networks.
                        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                            @Override
                            public void onUnityAdsAdLoaded(String placementId) {
                                unityReady = true;
                                loadingAd=false;

                                if(showAfterLoad){



                                    if(shouldSkipShow(currentActivity,chosenKey, selectedConfig.shown, selectedConfig.interval,selectedConfig.limit)){
                                        return;
                                    }



                                    showAd(currentActivity, selectedConfig.category,chosenKey);
                                }
                            }

                            @Override
                            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                                //Called when an unexpected error occurs during loading
                                loadingAd=false;
                                // A Unity load failure only logs. It doesn't mark the slot or
                                // retry the waterfall.
                                Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                            }
                        };

                        // Unity must be initialized with the game id before the placement can be
                        // loaded, so the load is issued from the initialization callback.
                        IUnityAdsInitializationListener initListener=new IUnityAdsInitializationListener() {
                            @Override
                            public void onInitializationComplete() {
                                //Load an ad for the specific placement you specified
                                UnityAds.load(unityPlacement, loadListener);
                            }

                            @Override
                            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                                loadingAd=false;
                            }
                        };

                        // The false argument turns test mode off.
                        UnityAds.initialize(loadActivity, unityGameId, false, initListener);

                    }


            } else {
                // An unknown category loads nothing.
                if(debugLogging){
                    Toast.makeText(applicationContext, applicationContext.getSharedPreferences("attnamiga", Context.MODE_PRIVATE).getString("debate",emptyString),Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            // Exceptions thrown while setting up a request are logged. Those raised later inside
            // SDK callbacks are not caught here.
            System.out.println(e.getMessage());
            Log.e("refers", e.getMessage() + errorSuffix);
            if(debugLogging){
                Toast.makeText(applicationContext, e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Reads the whole database record, stores its config as the new cached JSON with its version,
     * and re-applies the settings. That also re-rolls adsEnabled and may start another load.
     */
    private static void downloadSettings(Activity currentActivity) {
        SharedPreferences prefs = currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        String productAddress=prefs.getString("prognosis",emptyString);
        String productName=prefs.getString("updating",emptyString);
        // Unlike start, this reads the full node rather than the "basque" child, because the
        // record holds both the version and the config.
        DatabaseReference reference =
        database.getReference(productAddress+productName);

        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The database maps the node onto RemoteRecord, whose pieces field holds the
                // config and whose basque field holds the version.
                RemoteRecord post = dataSnapshot.getValue(RemoteRecord.class);
                if(post != null) {

                    SharedPreferences.Editor editor = hostActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE).edit();
                    RemoteConfig updatedConfig= post.pieces;
                    Gson gson=new Gson();
                    String jsonText=gson.toJson(updatedConfig);
                    editor.putString("haha", jsonText);
                    // Saving the downloaded version means the next start won't download again
                    // unless the remote version rises further.
                    editor.putLong("shoots", post.basque);
                    editor.apply();
                    loadSettings(hostActivity);



                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This toast appears whether or not debugLogging is on.
                Toast.makeText(hostActivity, databaseError.getMessage(),Toast.LENGTH_LONG).show();
            }
        };
        reference.addListenerForSingleValueEvent(postListener);


    }

    /**
     * Builds the same default config as cacheConfig from the bundled settings and writes it to the
     * database node with version defaultVersion. start calls it when the node has no version yet.
     */
    private static void uploadSettings(Activity currentActivity) {

       SharedPreferences prefs = currentActivity.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
       RemoteConfig newConfig= new RemoteConfig();
       newConfig.grad23 =prefs.getString("mesa23","");
       newConfig.grad15 =prefs.getString("mesa15","");
       newConfig.install =prefs.getString("demolition",emptyString);
       newConfig.grad33 =prefs.getString("mesa33","");
       newConfig.grad32 =prefs.getString("mesa32","");
       newConfig.grad31 =prefs.getString("mesa31","");
       newConfig.grad16 =prefs.getString("mesa16","");
       newConfig.grad24 =prefs.getString("mesa24","");
       newConfig.grad35 =prefs.getString("mesa35","");
       newConfig.grad22 =prefs.getString("mesa22","");
       newConfig.grad21 =prefs.getString("mesa21","");
       newConfig.grad25 =prefs.getString("mesa25","");
       newConfig.grad12 =prefs.getString("mesa12","");
       newConfig.grad36 =prefs.getString("mesa36","");
       newConfig.academic =Long.parseLong(prefs.getString("getting",emptyString));
       newConfig.notebooks =prefs.getString("seasonal",emptyString);
       newConfig.grad11 =prefs.getString("mesa11","");
       newConfig.grad34 =prefs.getString("mesa34","");
       newConfig.polymerase =Long.parseLong(prefs.getString("networking",emptyString));
       newConfig.grad14 =prefs.getString("mesa14","");
       newConfig.grad26 =prefs.getString("mesa26","");
       newConfig.ronald =prefs.getString("broadcast",emptyString);
       newConfig.situation =Long.parseLong(prefs.getString("systematic",emptyString));
       newConfig.adequately =0L;
       newConfig.grad13 =prefs.getString("mesa13","");
       newConfig.cheryl =Long.parseLong(prefs.getString("mpls",emptyString));
       newConfig.webcam =prefs.getString("swatantar",emptyString);
       RemoteRecord newData = new RemoteRecord();
       newData.basque = defaultVersion;
       newData.pieces =newConfig;

        String productAddress=prefs.getString("prognosis",emptyString);
        String productName=prefs.getString("updating",emptyString);
        DatabaseReference reference =
        database.getReference(productAddress+productName);
        // setValue replaces whatever the node holds with this record. The write is asynchronous
        // and its result isn't checked.
        reference.setValue(newData);

    }



    /**
     * Returns true only when there is an active network that reports being connected. With no
     * active network, getActiveNetworkInfo returns null and this returns false.
     */
    private static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }




}
