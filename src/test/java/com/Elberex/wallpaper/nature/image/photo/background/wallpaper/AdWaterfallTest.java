/*
 * Robolectric tests drive AdManager's ad waterfall against the stubbed ad SDKs and read the result
 * back through getImpressionsToday, which counts per slot key per day. Each test starts the cest
 * activity through Launch, so the stored settings and slot keys it reads come from that start.
 * loadWaterfall and showWaterfall take three key and slot-config pairs, tried in order, and
 * loadWaterfall returns false when no slot can be used. Ad callbacks arrive on the main looper, so
 * each call is followed by Launch.idle before anything is counted.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {
    /**
     * A well-formed slot config: SlotConfig splits it by position into total, hits, misses, shown,
     * interval, limit, category and label.
     */
    static final String SLOT = "5,2,0,0,1,100,google,unit";

    @Test
    public void thumbnailBindsPastTheThresholdShowTheGalleryInterstitialAndCountIt() {
        cest activity = Launch.gallery();
        SharedPreferences settings = Launch.settings(activity);
        String slot = settings.getString("proceed", null);
        Gallery gallery = activity.findViewById(R.id.alcohol);
        // Binding position 0 is what brings up the gallery's interstitial; the loop stops at the
        // first counted impression, and 40 binds is only a ceiling so a broken threshold fails the
        // assertions instead of looping forever.
        for (int bind = 0; bind < 40 && AdManager.getImpressionsToday(activity, slot) == 0; bind++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        Launch.idle();
        assertEquals(1, AdManager.getImpressionsToday(activity, slot));
        // The key stored under "stayed" is counted alongside the slot's own key, so one show
        // raises both.
        assertEquals(1, AdManager.getImpressionsToday(activity, settings.getString("stayed", null)));
        assertNull("the shown ad is let go", AdManager.googleInterstitial);
    }

    @Test
    public void slotConfigsParseOnlyWhenWellFormed() {
        // Seven fields instead of eight are rejected, and a rejection shows as an empty label.
        assertEquals("", new SlotConfig("5,2,0,0,1,100,google").label);
        // A non-number in the second field is rejected too and also leaves total at 0.
        SlotConfig notNumeric = new SlotConfig("5,x,0,0,1,100,google,unit");
        assertEquals("", notNumeric.label);
        assertEquals(0, notNumeric.total);
        for (String late : new String[]{"5,2,0,x,1,100,google,unit", "5,2,0,0,x,100,google,unit", "5,2,0,0,1,x,google,unit"}) {
            assertEquals(late, "", new SlotConfig(late).label);
        }
        // Spaces around fields are trimmed and the category is lower-cased, so " GOOGLE " becomes
        // "google", while the label keeps its case and hyphen.
        SlotConfig slot = new SlotConfig(" 5, 2,1,3,0,100, GOOGLE ,unit-a");
        assertEquals(5, slot.total);
        assertEquals(2, slot.hits);
        assertEquals(1, slot.misses);
        assertEquals(3, slot.shown);
        assertEquals(1, slot.interval);
        assertEquals(100, slot.limit);
        assertEquals("google", slot.category);
        assertEquals("unit-a", slot.label);
    }

    @Test
    public void aSlotAtItsImpressionOrClickCapGivesWayToTheNext() {
        cest activity = Launch.gallery();
        // Counters are keyed by a prefix, today's date and the slot key: 5 under "cigarette"
        // matches SLOT's first field and 2 under "stringent" its second, so each of these keys is
        // at its cap for today.
        Launch.settings(activity).edit().putLong("cigarette" + Launch.TODAY + "capped", 5)
                .putLong("stringent" + Launch.TODAY + "clicked", 2).apply();
        // The capped key is skipped and the next pair's slot loads and shows, giving "next" one
        // impression.
        assertTrue(AdManager.loadWaterfall(activity, "capped", SLOT, "next", SLOT, "", "", true));
        Launch.idle();
        assertEquals(1, AdManager.getImpressionsToday(activity, "next"));
        assertTrue(AdManager.loadWaterfall(activity, "clicked", SLOT, "after", SLOT, "", "", true));
        Launch.idle();
        assertEquals(1, AdManager.getImpressionsToday(activity, "after"));
        // With both keys capped and the last pair's config empty, no slot is usable and
        // loadWaterfall returns false.
        assertFalse(AdManager.loadWaterfall(activity, "capped", SLOT, "clicked", SLOT, "empty", "", true));
    }

    @Test
    public void oneUnityShowCountsOneImpression() {
        cest activity = Launch.gallery();
        SharedPreferences settings = Launch.settings(activity);
        String all = settings.getString("stayed", null);
        long before = AdManager.getImpressionsToday(activity, all);
        // The category is the value stored under "pesticide", which sends the slot down the Unity
        // path with the label "game#placement".
        String unity = "5,2,0,0,1,100," + settings.getString("pesticide", null) + ",game#placement";
        assertTrue(AdManager.loadWaterfall(activity, "unity", unity, "", "", "", "", true));
        Launch.idle();
        assertEquals(1, AdManager.getImpressionsToday(activity, "unity"));
        // Measured against the count read before the show, so only this show's increment is
        // checked.
        assertEquals(before + 1, AdManager.getImpressionsToday(activity, all));
    }

    @Test
    public void aSessionOutsideTheAdsPercentageLoadsNothing() {
        SharedPreferences settings = Launch.settings(Launch.gallery());
        // The cached remote config is JSON under "haha"; setting polymerase to 0 and writing it
        // back makes the next start fall outside the ads percentage.
        RemoteConfig config = new Gson().fromJson(settings.getString("haha", ""), RemoteConfig.class);
        config.polymerase = 0;
        settings.edit().putString("haha", new Gson().toJson(config)).apply();
        // Launch.again restarts without clearing the remote record, so the edited cache is what
        // this start reads.
        cest activity = Launch.again();
        assertFalse(AdManager.adsEnabled);
        assertFalse(AdManager.loadWaterfall(activity, "off", SLOT, "", "", "", "", true));
        Launch.idle();
        assertEquals(0, AdManager.getImpressionsToday(activity, "off"));
    }

    @Test
    public void showsFallOnlyWhereShowsAfterTheRatioAndTheSessionCapAllow() {
        cest activity = Launch.gallery();
        // One count per request, read after each call, so the sequence shows which requests
        // produced a show.
        long[] counts = new long[9];
        for (int request = 0; request < counts.length; request++) {
            // The fourth and fifth fields are 2 and 3: the expected counts below show the first
            // two requests skipped, then a show on the 3rd, 6th and 9th requests, one in every
            // three.
            AdManager.showWaterfall(activity, "often", "100,100,0,2,3,100,google,often-unit", "", "", "", "");
            Launch.idle();
            counts[request] = AdManager.getImpressionsToday(activity, "often");
        }
        assertArrayEquals(new long[]{0, 0, 1, 1, 1, 2, 2, 2, 3}, counts);

        String capped = Launch.settings(activity).getString("proceed", null);
        // This slot's sixth field, the limit, is 1, and its key is the one stored under "proceed"
        // that the thumbnail slot uses in the first test.
        AdManager.showWaterfall(activity, capped, "100,100,0,0,1,1,google,capped-unit", "", "", "", "");
        Launch.idle();
        assertEquals("the session's cap for the key is 1 or more, not below a limit of 1", 0, AdManager.getImpressionsToday(activity, capped));
    }

    @Test
    public void noFillMarksTheSlotSpentAndLoadsTheNextOtherErrorsDoNot() {
        cest activity = Launch.gallery();
        // failNextLoad makes the stub's next load fail with the given code; with 3 the failed
        // key's count is set to 9999, marking it spent for today, and the waterfall moves on to
        // "backup".
        InterstitialAd.failNextLoad(3);
        AdManager.loadWaterfall(activity, "nofill", SLOT, "backup", SLOT, "", "", true);
        Launch.idle();
        assertEquals(9999, AdManager.getImpressionsToday(activity, "nofill"));
        assertEquals(1, AdManager.getImpressionsToday(activity, "backup"));

        // With 2 the failure neither marks "network" nor tries "spare", so both counts stay 0.
        InterstitialAd.failNextLoad(2);
        AdManager.loadWaterfall(activity, "network", SLOT, "spare", SLOT, "", "", true);
        Launch.idle();
        assertEquals(0, AdManager.getImpressionsToday(activity, "network"));
        assertEquals(0, AdManager.getImpressionsToday(activity, "spare"));
    }
}
