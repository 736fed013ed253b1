package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's screens in Robolectric the way the app joins them. */
final class Launch {
    /**
     * Database path shared by all tests. Setting it to null deletes the record.
     */
    static final String RECORD = "apps/nature_wallpapers";
    /** Today as the ad counters' keys spell it. */
    static final String TODAY = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    /** Starts the gallery with no remote record left by an earlier test. */
    static cest gallery() {
        FirebaseDatabase.getInstance().getReference(RECORD).setValue(null);
        return again();
    }

    /** Starts the gallery again, keeping the remote record and the stored settings. */
    static cest again() {
        // Runs AsyncTask work inline on the calling thread, so it has finished once the looper is
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        cest activity = Robolectric.buildActivity(cest.class).setup().get();
        // Drains main-looper posts, such as the stubs' ad callbacks, before the test looks.
        idle();
        return activity;
    }

    static <T extends Activity> ActivityController<T> screen(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        idle();
        return controller;
    }

    static SharedPreferences settings(Activity activity) {
        return activity.getSharedPreferences("attnamiga", Activity.MODE_PRIVATE);
    }

    /** Makes the store app with this package the handler of the link. */
    static void installStore(Activity activity, String storePackage, String link) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        // Both package names are set. The tests expect the started component to be (storePackage,
        // "StoreActivity").
        store.activityInfo.applicationInfo.packageName = store.activityInfo.packageName = storePackage;
        // Matches only an ACTION_VIEW intent whose data equals this link exactly.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Launch() {
    }
}
