/*
 * Shows a prompt screen whose title, message, caption and button labels all come from strings in
 * the "attnamiga" preferences. Each creation bumps a saved counter and uses it, with AdManager's
 * impressions today and the saved review count, to give the third button one action: open a link,
 * start handbook, or start a review. It also preloads an AdManager waterfall using ids from
 * preferences and a RemoteConfig parsed by Gson from "haha", which the second button then tries to
 * show. The "spiral" preference is written here and read back in onResume to choose between
 * reloading ads and closing.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/**
 * The activity reads its settings once in onCreate. The click listeners and onResume then work
 * from those fields and the show flags.
 */
public class amazed extends AppCompatActivity {


    /**
     * ironingCount is the saved "ironing" value, which rises by one each time the review action is
     * tapped. setOrSaveCount is the saved count of creations, including this one. resumeCount only
     * counts onResume calls on this instance.
     */
    long ironingCount,setOrSaveCount,resumeCount;
    Activity activity;
    /**
     * Each string holds the preference value stored under the key of the same name. hope, execute
     * and vance are passed to AdManager paired with grad21, grad22 and grad23, and stayed is
     * passed to getImpressionsToday.
     */
    String hope,decides,stayed,voted,cabinet,measured,execute,vance;
    /**
     * After onCreate, exactly one of the three show flags is true. reviewStarted stays false until
     * the review action runs.
     */
    boolean showWebLink,showHandbook,showReview,reviewStarted=false;
    SharedPreferences prefs;
    /**
     * The first onResume comes straight after onCreate and does nothing. Only later resumes, after
     * the screen was covered and shown again, run the "spiral" check.
     */
    protected void onResume() {
        super.onResume();
        this.resumeCount++;
        if (this.resumeCount>1) {




            // This local prefs hides the field of the same name but opens the same preferences
            // file.
            SharedPreferences prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);

            boolean checker=false;

            String current_avl=prefs.getString("spiral","");
            // "spiral" holds measured once a link or review was opened from here, and decides
            // while this screen is merely shown. A value equal to none of cabinet, voted or
            // measured makes this screen call AdManager.loadWaterfall again. Otherwise it closes.
            if (!current_avl.equals(cabinet) && !current_avl.equals(voted) && !current_avl.equals(measured)){checker=true;}



            if (checker){

                Gson gson = new Gson();
                String json2 = prefs.getString("haha","");
                RemoteConfig remoteData = gson.fromJson(json2, RemoteConfig.class);

                AdManager.loadWaterfall(this, hope, remoteData.grad21, execute, remoteData.grad22, vance, remoteData.grad23,false);



            }

            if (!checker){finish();}

        }
    }
    /**
     * A value of digits only gets the "epic" prefix and anything else gets the "stole" prefix. For
     * example "4521" opens epic + "4521", while "abc" opens stole + "abc".
     */
    private void openLink(String url) {

        SharedPreferences prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);
        String epic = prefs.getString("epic","");
        String stole = prefs.getString("stole","");

        String finalUrl;


        if (TextUtils.isDigitsOnly(url)) {
            finalUrl = epic + url;
        } else {
            finalUrl = stole + url;
        }

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset so that the onResume that follows this creation is recognised as the first one.
        resumeCount=0;

        activity=amazed.this;

        prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);

        voted=prefs.getString("voted","");
        cabinet=prefs.getString("cabinet","");
        measured=prefs.getString("measured","");
        execute=prefs.getString("execute","");
        setOrSaveCount=prefs.getLong("set_or_save_count",0);
        vance=prefs.getString("vance","");
        decides=prefs.getString("decides","");
        stayed=prefs.getString("stayed","");
        hope=prefs.getString("hope","");
        ironingCount=prefs.getLong("ironing",0);





        // The count is raised and saved before the flags are chosen, so the first showing ever
        // sees 1, not 0.
        setOrSaveCount++;
        prefs.edit().putLong("set_or_save_count",setOrSaveCount).apply();




        SharedPreferences prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);
        // Marks this screen as shown, which is the state the onResume check reloads ads for.
        prefs.edit().putString("spiral",decides).apply();


        setContentView(R.layout.works);

        Button butt2=findViewById(R.id.jewelry);
        RatingBar ratingBar=findViewById(R.id.records);
        // The rating bar starts hidden and is shown only when the review action is chosen.
        ratingBar.setVisibility(View.GONE);


        TextView titleView=findViewById(R.id.budapest);
        titleView.setText(prefs.getString("erotik",""));
        TextView messageView=findViewById(R.id.ecological);
        messageView.setText(prefs.getString("cellar",""));


        showWebLink=false;
        showHandbook=false;
        showReview=false;



        // The action rotates through three steps while there were no impressions today and no
        // review has been started. Counts 1, 2 and 3 give review, web link and handbook, and 4
        // gives review again. Otherwise it alternates, so count 5 gives web link and 6 gives
        // handbook.
        if (AdManager.getImpressionsToday(this,stayed)==0L && ironingCount==0L){

            if (setOrSaveCount%3==1)showReview=true;

            if (setOrSaveCount%3==2)showWebLink=true;
            if (setOrSaveCount%3==0)showHandbook=true;

        }
        else {
            if (setOrSaveCount%2==1)showWebLink=true;
            else showHandbook=true;
        }

        // When AdManager.adsEnabled is false and no review has been opened, the review overrides the
        // rotation and the second button is hidden.
        if (!AdManager.adsEnabled && ironingCount==0L){showReview=true; showHandbook=false; showWebLink=false;butt2.setVisibility(View.GONE);}

        // The review variant hides the second button only after the third showing. Count 4 hides
        // it, but count 1 keeps it.
        if (showReview){ratingBar.setVisibility(View.VISIBLE);if (setOrSaveCount>3)butt2.setVisibility(View.GONE);}


        TextView captionView=findViewById(R.id.gaganjyot);
        // Only one flag is set, so exactly one of these captions is applied.
        if (showWebLink)captionView.setText(prefs.getString("compound",""));
        if (showHandbook)captionView.setText(prefs.getString("programmer",""));
        if (showReview)captionView.setText(prefs.getString("silky",""));






        Gson gson = new Gson();
        String json2 = prefs.getString("haha","");
        RemoteConfig remoteData = gson.fromJson(json2, RemoteConfig.class);


        // Loaded now so that an ad is ready when the second button is tapped.
        AdManager.loadWaterfall(this,hope,remoteData.grad21,execute,remoteData.grad22,vance,remoteData.grad23,false);


        // The first button closes the screen without trying to show an ad.
        findViewById(R.id.butt)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        activity.finish();




                    }
                });


        butt2.setText(prefs.getString("effected",""));

        butt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // reviewStarted becomes true after the review flow starts. The button then only closes the
                // screen.
                if (reviewStarted)activity.finish();
                else{

                    SharedPreferences prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json2 = prefs.getString("haha","");
                    RemoteConfig remoteData = gson.fromJson(json2, RemoteConfig.class);



                    // showWaterfall returns false when it shows nothing, and the screen then closes.
                    boolean popUp=AdManager.showWaterfall(activity,hope,remoteData.grad21,execute,remoteData.grad22,vance,remoteData.grad23);
                    if(!popUp)activity.finish();
                }
            }
        });


        // The third button carries out whichever action the show flags picked in onCreate.
        Button butt3=findViewById(R.id.attic);
        butt3.setText(prefs.getString("tapomay",""));

        butt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (showWebLink) {


                    // Set before leaving, so that the onResume on return closes this screen
                    // instead of reloading ads.
                    getSharedPreferences("attnamiga", MODE_PRIVATE).edit().putString("spiral",measured).apply();
                    String lnk=prefs.getString("demolition","");
                    openLink(lnk);
                }
                // The handbook path leaves "spiral" unchanged.
                if (showHandbook)activity.startActivity(new Intent(activity,handbook.class));
                if (showReview){

                    getSharedPreferences("attnamiga", MODE_PRIVATE).edit().putString("spiral",measured).apply();
                    // Only the stored value grows, not the field. The next creation then reads a
                    // nonzero count and leaves the three-step rotation.
                    getSharedPreferences("attnamiga", MODE_PRIVATE).edit().putLong("ironing",ironingCount+1).apply();
                    String appUrl1=getPackageName();
                    // The in-app review flow is used from API 21 up. Older devices go straight to
                    // the market path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(appUrl1);
                    } else {
                        openMarket(activity, appUrl1);
                    }

                    // The screen turns into a back screen: only the second button stays, and with
                    // reviewStarted set it just closes the screen.
                    butt2.setVisibility(View.VISIBLE);
                    butt2.setText("BACK");
                    butt2.setBackgroundResource(R.drawable.terrorism);

                    ratingBar.setVisibility(View.GONE);

                    captionView.setVisibility(View.GONE);
                    butt3.setVisibility(View.GONE);

                    reviewStarted=true;

                }



            }
        });




    }


    @Override
    protected void onDestroy(){
        SharedPreferences prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);
        prefs.edit().putString("spiral",decides).apply();

        super.onDestroy();
    }


    /**
     * Requests a ReviewInfo asynchronously and, on success, launches the flow, ignoring its
     * outcome. On failure it shows the exception message in a toast and falls back to openMarket
     * with the same package name.
     */
    private void requestReview(String appUrl) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {

                });
            } else {
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openMarket(activity, appUrl);
            }
        });
    }
    /**
     * Builds the market address from the "dressing" prefix plus appUrl and looks for activities
     * that handle it. It launches only the one whose package equals the stored market package,
     * targeting that component explicitly. If none matches, it opens the "meet" prefix plus appUrl
     * as a plain view intent.
     */
    public void openMarket(Context context, String appUrl) {

        SharedPreferences prefs = getSharedPreferences("attnamiga", MODE_PRIVATE);
        String marketPackage=prefs.getString("radheshyam","");
        String webPrefix=prefs.getString("meet","");
        String marketPrefix=prefs.getString("dressing","");


        String marketUrl=marketPrefix+appUrl;
        Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        boolean marketFound = false;

        // find the target market app
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intentMarket, 0);
        for (ResolveInfo otherApp : otherApps) {

            if (!otherApp.activityInfo.applicationInfo.packageName.equals(marketPackage)) {
                continue;
            }

            final ActivityInfo otherAppActivity = otherApp.activityInfo;
            final ComponentName componentName = new ComponentName(
                    otherAppActivity.applicationInfo.packageName,
                    otherAppActivity.name
            );

            // These flags start the market in its own task and clear activities above it there,
            // and they are added only once a matching app is found.
            intentMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intentMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentMarket.setComponent(componentName);
            context.startActivity(intentMarket);
            marketFound = true;
            break;

        }

        // if didn't find it, open link
        if (!marketFound) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appUrl)));
        }
    }









}
