/*
 * Robolectric tests of the cest activity's gallery: the thumbnail list, the preview that follows
 * the selection, the wallpaper chooser dialog, and the share and save buttons. Native graphics
 * mode is on so bitmaps hold real pixels, which lets the tests check the top-left colour of the
 * preview, of the bitmaps handed to WallpaperManager and of the saved JPEG against FOREST and
 * OCEAN. Storage permissions are granted only in the tests that share or save the image, and the
 * set and save paths end by starting the amazed screen.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Opaque ARGB colours the tests expect at pixel (0,0) of the first and second wallpaper.
     */
    static final int FOREST = 0xFF2E7D32, OCEAN = 0xFF1565C0;

    static int previewColour(cest activity) {
        ImageView preview = activity.findViewById(R.id.redemption);
        // Casts to BitmapDrawable, so a preview holding any other drawable fails with
        // ClassCastException rather than a colour mismatch.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static void grantStorage() {
        // Granted on the shadow application so permission checks in the app see both as granted
        // without a runtime prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void startShowsOneCellPerThumbnailAndPreviewsTheSelectedWallpaper() {
        cest activity = Launch.gallery();
        Gallery gallery = activity.findViewById(R.id.alcohol);
        // One cell per entry of the clare string array.
        assertEquals(activity.getResources().getStringArray(R.array.clare).length, gallery.getCount());
        assertNotNull(((ImageView) gallery.getSelectedView()).getDrawable());
        assertEquals(FOREST, previewColour(activity));
    }

    @Test
    public void selectingAnotherItemPreviewsThatWallpaper() {
        cest activity = Launch.gallery();
        ((Gallery) activity.findViewById(R.id.alcohol)).setSelection(1);
        Launch.idle();
        assertEquals(OCEAN, previewColour(activity));
    }

    /**
     * Opens the chooser with the munich button, presses the given button, and checks that the
     * dialog closed and the amazed screen was started next.
     */
    private static void choose(cest activity, int button) {
        activity.findViewById(R.id.munich).performClick();
        Launch.idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        Button pressed = chooser.findViewById(button);
        // Measures the unwrapped text against the width left after padding, so a label that wraps
        // or is clipped fails here.
        assertTrue("the button is as wide as its words", Layout.getDesiredWidth(pressed.getLayout().getText(), pressed.getPaint())
                <= pressed.getWidth() - pressed.getTotalPaddingLeft() - pressed.getTotalPaddingRight());
        pressed.performClick();
        Launch.idle();
        assertFalse(chooser.isShowing());
        assertEquals(amazed.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setWallpaperReachesTheChosenScreensBumpsTheCountersAndOpensTheOffer() {
        cest activity = Launch.gallery();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));
        // Lock screen only: the system wallpaper stays unset.
        choose(activity, R.id.lock_screen);
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(FOREST, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));

        ((Gallery) activity.findViewById(R.id.alcohol)).setSelection(1);
        Launch.idle();
        // After selecting item 1, the home screen gets OCEAN while the lock screen keeps FOREST
        // from the first choice.
        choose(activity, R.id.home_screen);
        assertEquals(OCEAN, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(FOREST, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));

        // Both screens: now the lock screen shows OCEAN as well.
        choose(activity, R.id.home_and_lock_screen);
        assertEquals(OCEAN, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));

        SharedPreferences settings = Launch.settings(activity);
        // The three sets in this test raise both counters to 3, and the value under "cellar" ends
        // up equal to the one under "arrested".
        assertEquals(3, settings.getLong("matched", 0));
        assertEquals(3, settings.getLong("revocation", 0));
        assertEquals(settings.getString("arrested", null), settings.getString("cellar", null));
    }

    @Test
    public void closingTheChooserSetsNothing() {
        cest activity = Launch.gallery();
        activity.findViewById(R.id.munich).performClick();
        // Pressing close leaves the dialog hidden, with no wallpaper set and no screen started.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOpensAChooserWithTheStoredImage() {
        cest activity = Launch.gallery();
        // Sharing needs storage access, so permissions are granted before the click.
        grantStorage();
        activity.findViewById(R.id.mallikarjuna).performClick();
        Launch.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a MediaStore images URI, not a file path.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void saveWritesTheJpegToDownloadsNamesItAndOpensTheOffer() {
        cest activity = Launch.gallery();
        grantStorage();
        activity.findViewById(R.id.reps).performClick();
        Launch.idle();
        SharedPreferences settings = Launch.settings(activity);
        // Rebuilds the expected file name from stored parts: the "unmaivilambi" string with spaces
        // removed, then "manner", the literal "forest" for the first item, and "drinking".
        String name = settings.getString("unmaivilambi", "").replace(" ", "") + settings.getString("manner", "")
                + "forest" + settings.getString("drinking", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        int jpeg = BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0);
        // JPEG is lossy, so blue, green and red (shifts 0, 8 and 16) are each compared within 8 of
        // FOREST's channel, and alpha is not checked.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((FOREST >> shift) & 0xFF, (jpeg >> shift) & 0xFF, 8);
        }
        // The path stored under "cellar" is the "jeevan" prefix plus the file name.
        assertEquals(settings.getString("jeevan", "") + name, settings.getString("cellar", null));
        assertEquals(amazed.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
