/*
 * Robolectric tests of the handbook screen's app list. Launch.gallery runs first so the stored
 * settings are filled, and the screen's texts and links are then compared with those stored
 * strings. An icon opens a plain view link when no store app handles it, and the store app's own
 * activity once Launch.installStore registers one.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Reads a TextView by id as a plain String for comparison.
     */
    private static String text(handbook screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void entriesComeFromTheSettingsAndAnIconOpensTheFallbackLink() {
        SharedPreferences settings = Launch.settings(Launch.gallery());
        handbook screen = Launch.screen(handbook.class).get();
        assertEquals(settings.getString("sometime", null), text(screen, R.id.sheehan));
        assertEquals(settings.getString("genocide", null), text(screen, R.id.jude));
        assertEquals(settings.getString("alle", null), text(screen, R.id.shotgun));
        assertEquals(settings.getString("nextel", null), text(screen, R.id.grant));
        // The values stored under "cabinet" and "spiral" must match.
        assertEquals(settings.getString("cabinet", null), settings.getString("spiral", null));

        screen.findViewById(R.id.sketches).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // No store app is installed here, so the click falls back to the "meet" prefix plus the
        // "zaiden" value.
        assertEquals(Uri.parse(settings.getString("meet", "") + settings.getString("zaiden", "")), opened.getData());

        screen.findViewById(R.id.glad).performClick();
        // The glad view closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIconOpensTheStoreAppWhenInstalled() {
        SharedPreferences settings = Launch.settings(Launch.gallery());
        handbook screen = Launch.screen(handbook.class).get();
        String store = settings.getString("radheshyam", null);
        String link = settings.getString("dressing", "") + settings.getString("depot", "");
        // The store package resolves the "dressing" plus "depot" link, so the bard icon starts
        // that package's StoreActivity with the link as data.
        Launch.installStore(screen, store, link);
        screen.findViewById(R.id.bard).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(store, "StoreActivity"), opened.getComponent());
        assertEquals(Uri.parse(link), opened.getData());
    }
}
