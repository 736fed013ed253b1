/*
 * Robolectric tests of the amazed offer screen. offer starts the gallery, writes a launch count
 * and the number of reviews already opened into the settings, then opens the screen, so the
 * caption and the action behind the button depend on those two values. run presses the offer
 * button and returns the intent it started, and collapsed checks the state left once the review
 * has been opened.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {
    /**
     * Set by offer and read by the helpers and assertions, so offer must run before settings(key)
     * is called.
     */
    private SharedPreferences settings;

    /** Starts the app, then opens the offer screen as the given launch. */
    private ActivityController<amazed> offer(long launch, long reviewsOpened) {
        settings = Launch.settings(Launch.gallery());
        // Stored one below launch, so launch 1 writes 0.
        settings.edit().putLong("set_or_save_count", launch - 1).putLong("ironing", reviewsOpened).apply();
        return Launch.screen(amazed.class);
    }

    private static String caption(amazed offer) {
        return ((TextView) offer.findViewById(R.id.gaganjyot)).getText().toString();
    }

    /** Presses the offer button and returns what it started. */
    private static Intent run(amazed offer) {
        offer.findViewById(R.id.attic).performClick();
        Launch.idle();
        return shadowOf(offer).getNextStartedActivity();
    }

    /** Whether the screen collapsed to a single BACK button. */
    private static boolean collapsed(amazed offer) {
        Button second = offer.findViewById(R.id.jewelry);
        // Collapsed means the second button reads BACK and is visible while the offer button is
        // gone.
        return "BACK".contentEquals(second.getText()) && second.getVisibility() == View.VISIBLE
                && offer.findViewById(R.id.attic).getVisibility() == View.GONE;
    }

    @Test
    public void eachOfferRunsItsActionAndOnlyTheReviewLeavesBack() {
        amazed review = offer(1, 0).get();
        assertEquals(settings("erotik"), ((TextView) review.findViewById(R.id.budapest)).getText().toString());
        Intent store = run(review);
        assertEquals(Uri.parse(settings.getString("meet", "") + review.getPackageName()), store.getData());
        // Nothing else is queued after the store intent, so a second start would fail here.
        assertNull("the store link opens once", shadowOf(review).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        // Opening the review raises the "ironing" count from 0 to 1, the value that switches later
        // starts to the two-way rotation.
        assertEquals(1, settings.getLong("ironing", 0));
        assertTrue(collapsed(review));
        review.findViewById(R.id.jewelry).performClick();
        assertTrue(review.isFinishing());

        amazed link = offer(2, 0).get();
        // Launch 2 offers a link built from the "stole" prefix and the "demolition" value.
        assertEquals(Uri.parse(settings.getString("stole", "") + settings.getString("demolition", "")), run(link).getData());
        assertFalse(collapsed(link));

        amazed moreApps = offer(3, 0).get();
        assertEquals(handbook.class.getName(), run(moreApps).getComponent().getClassName());
        assertFalse(collapsed(moreApps));
    }

    @Test
    public void offersRotateThreeWaysUntilAReviewIsOpenedThenTwoWays() {
        // With no review opened the caption cycles silky, compound, programmer over launches 1 to
        // 3; after one review, silky drops out and launches 1 and 2 give compound and programmer.
        assertCaption(1, 0, "silky");
        assertCaption(2, 0, "compound");
        assertCaption(3, 0, "programmer");
        assertCaption(1, 1, "compound");
        assertCaption(2, 1, "programmer");
    }

    private void assertCaption(long launch, long reviewsOpened, String key) {
        String shown = caption(offer(launch, reviewsOpened).get());
        assertEquals(settings(key), shown);
    }

    private String settings(String key) {
        return settings.getString(key, null);
    }

    @Test
    public void anAllDigitLinkTakesTheEpicPrefix() {
        amazed link = offer(2, 0).get();
        // The link value changes after the screen started, so the test relies on it being read
        // when the button is pressed; an all-digit value takes the "epic" prefix instead of
        // "stole".
        settings.edit().putString("demolition", "8123").apply();
        assertEquals(Uri.parse(settings("epic") + "8123"), run(link).getData());
    }

    @Test
    public void theStoreAppOpensTheStoreLinkWhenInstalled() {
        amazed offer = offer(1, 0).get();
        String link = settings("dressing") + offer.getPackageName();
        Launch.installStore(offer, settings("radheshyam"), link);
        // Calls openMarket directly rather than through the button, with the installed store
        // package handling the link.
        offer.openMarket(offer, offer.getPackageName());
        Intent opened = shadowOf(offer).getNextStartedActivity();
        assertEquals(new ComponentName(settings("radheshyam"), "StoreActivity"), opened.getComponent());
        assertEquals(Uri.parse(link), opened.getData());
    }

    @Test
    public void theSecondButtonClosesWhenNoSlotCanShow() {
        amazed offer = offer(2, 0).get();
        for (String key : new String[]{settings("hope"), settings("execute"), settings("vance")}) {
            // Sets the impression counter of all three slot keys to 9999 for today, the value a
            // no-fill writes, so no slot can show and the second button finishes the screen at
            // once.
            settings.edit().putLong("cigarette" + Launch.TODAY + key, 9999).apply();
        }
        offer.findViewById(R.id.jewelry).performClick();
        assertTrue(offer.isFinishing());
    }

    @Test
    public void comingBackAfterTheOfferRanClosesTheScreen() {
        ActivityController<amazed> shown = offer(2, 0);
        // A pause and resume before the offer ran leaves the screen open; after run, the same pair
        // finishes it.
        shown.pause().resume();
        assertFalse(shown.get().isFinishing());
        run(shown.get());
        shown.pause().resume();
        assertTrue(shown.get().isFinishing());
    }
}
