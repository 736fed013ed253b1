/*
 * Shows a screen whose texts and link targets all come from the "attnamiga" preferences file; the
 * only key this activity writes there is "spiral". onCreate loads the URL prefixes and the target
 * package into fields, fills the labels, and wires each clickable row to openItem. Each row looks
 * up its own item string from its key at click time. openItem joins a prefix with that item and
 * first tries an activity from the stored package, then falls back to any handler of the second
 * URL. Closing goes through finish, and onDestroy copies "cabinet" into "spiral" again.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * The fields below stay null until onCreate assigns them, so openItem relies on onCreate having
 * run first.
 */
public class handbook extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * Value of the "cabinet" preference, written back under "spiral" in both onCreate and
     * onDestroy.
     */
    String cabinet;
    String emptyString;
    /**
     * Compared against the package of each resolved activity; an empty value matches no resolved
     * package, which sends openItem down the fallback path.
     */
    String targetPackage;
    /**
     * Prefix for the URI used when no activity from targetPackage can handle the primary one.
     */
    String fallbackUrl;
    /**
     * Prefix joined with the item string for the first attempt; for example, prefix "a/" and item
     * "b" give "a/b".
     */
    String primaryUrl;

    // Opens the link in the target package's activity if it can handle it, otherwise via the fallback URL.
    public void openItem(Context context, String item) {

        // The join is plain string concatenation, so the prefix must already end with whatever
        // separator the item needs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrl + item));
        PackageManager packageManager = context.getPackageManager();
        boolean foundPackage = false;
        // With flags set to 0 the query is not limited to activities in the default category.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                0);
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            // Takes the first resolved activity from the target package and ignores the rest, so
            // when that package has several matching activities, the order the package manager
            // returns decides which one opens.
            if (packageName.equals(targetPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets startActivity work from a non-activity Context; CLEAR_TOP and
                // RESET_TASK_IF_NEEDED reuse an existing task of that app instead of stacking
                // another copy on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                foundPackage = true;
                break;
            }
        }

        // The fallback intent names no component, so the system picks the handler or asks the user
        // to choose one.
        if (!foundPackage) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl + item)));
        }
    }

    /**
     * Takes a View, the signature a layout onClick attribute requires, and just closes the screen.
     */
    public void exits(View view) {
        finish();
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Stores "cabinet" under "spiral" again before teardown; apply updates memory at once but
     * writes to disk asynchronously.
     */
    protected void onDestroy() {
        getSharedPreferences("attnamiga",
                MODE_PRIVATE).edit().putString("spiral", cabinet).apply();

        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vegan);
        // The glad view closes the activity, the same as exits.
        findViewById(R.id.glad).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handbook.this.finish();
            }
        });
        // Every read below defaults to emptyString, so a missing key leaves a label blank and a
        // URL prefix empty rather than null.
        prefs = getSharedPreferences("attnamiga",
                MODE_PRIVATE);
        emptyString = "";

        cabinet = prefs.getString("cabinet",
                emptyString);

        fallbackUrl = prefs.getString("meet",
                emptyString);

        primaryUrl = prefs.getString("dressing",
                emptyString);

        targetPackage = prefs.getString("radheshyam",
                emptyString);

        // Copies "cabinet" to "spiral" right away, so the value is saved even if onDestroy never
        // runs.
        getSharedPreferences("attnamiga",
                MODE_PRIVATE).edit().putString("spiral", cabinet).apply();

        ((TextView) findViewById(R.id.sheehan)).setText(prefs.getString("sometime",
                emptyString));

        ((TextView) findViewById(R.id.jude)).setText(prefs.getString("genocide",
                emptyString));

        ((TextView) findViewById(R.id.wallet)).setText(prefs.getString("nextel",
                emptyString));
        // Each row pairs a title label from its own key and a second label that every row fills
        // from "nextel". Its click fetches the item key only when tapped, so an item changed in
        // the preferences after onCreate is still picked up, while the URL prefixes and package
        // stay as loaded here.
        findViewById(R.id.bard).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("depot",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.performer)).setText(prefs.getString("mexico",
                emptyString));

        ((TextView) findViewById(R.id.republic)).setText(prefs.getString("nextel",
                emptyString));
        findViewById(R.id.mcbride).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("pranav",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.burton)).setText(prefs.getString("perhaps",
                emptyString));

        ((TextView) findViewById(R.id.uttiya)).setText(prefs.getString("nextel",
                emptyString));
        findViewById(R.id.sheffield).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("pattern",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.prepaid)).setText(prefs.getString("drilling",
                emptyString));

        ((TextView) findViewById(R.id.tanned)).setText(prefs.getString("nextel",
                emptyString));
        findViewById(R.id.armored).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("suspicious",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.datatype)).setText(prefs.getString("impacted",
                emptyString));

        ((TextView) findViewById(R.id.basins)).setText(prefs.getString("nextel",
                emptyString));
        findViewById(R.id.stating).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("gigabit",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.satyakam)).setText(prefs.getString("extending",
                emptyString));

        ((TextView) findViewById(R.id.ending)).setText(prefs.getString("nextel",
                emptyString));
        findViewById(R.id.biker).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("fire",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.arin)).setText(prefs.getString("uploads",
                emptyString));

        ((TextView) findViewById(R.id.deeper)).setText(prefs.getString("nextel",
                emptyString));
        findViewById(R.id.gajrup).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openItem(handbook.this, prefs.getString("model",
                        emptyString));
            }
        });
        ((TextView) findViewById(R.id.shotgun)).setText(prefs.getString("alle",
                emptyString));
        ((TextView) findViewById(R.id.grant)).setText(prefs.getString("nextel",
                emptyString));

        // The final row follows the same pattern, with its title from "alle" and its item from
        // "zaiden".
        findViewById(R.id.sketches)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openItem(handbook.this, prefs.getString("zaiden",
                                emptyString));
                    }
                });

        // The background is set in code after the layout is inflated, so it overrides any
        // background the layout gives mainLL.
        int backgroundColor = Color.BLACK;
        findViewById(R.id.mainLL)
                .setBackgroundColor(backgroundColor);
    }

    protected void onResume() {
        super.onResume();
    }
}
