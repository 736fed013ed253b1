/*
 * Shows a Gallery of bundled wallpaper thumbnails, and each selection starts an ImageLoadTask that
 * decodes the full image at the same position into the preview. Three buttons apply the selected
 * wallpaper, share it through MediaStore, or save it as a JPEG in Downloads, and every path then
 * opens amazed. Settings such as the resource type, JPEG quality and ad keys come from the
 * "attnamiga" preferences read in onCreate, so everything else relies on onCreate having run
 * first. The adapter counts thumbnail binds to decide when AdManager.showWaterfall runs, and
 * onResume reloads ads from the second resume onward.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * Gallery of bundled wallpapers that can be applied, shared or saved.
 */
public class cest extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Set to "" in onCreate and used as the default for most preference lookups.
     */
    String emptyString;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String keyB;
    String keyC;
    String appname;
    /**
     * Counts onResume calls. The first call, which follows onCreate, does not reload ads.
     */
    long resumeCount;
    Activity activeActivity;
    /**
     * Parsed in onCreate from preference "binds", falling back to the "employed" value. It is the
     * JPEG quality used for both sharing and saving.
     */
    int jpegQuality;
    boolean loadingPaused;
    /**
     * keyA, keyB and keyC are always passed to AdManager paired with config.grad11, grad12 and
     * grad13 in that order.
     */
    String keyA;
    /**
     * App name from preference "unmaivilambi" with spaces removed, used as the first part of saved
     * file names.
     */
    String fileNamePrefix;
    /**
     * Always this activity. Permission listeners and the adapter use it to reach the activity's
     * context.
     */
    AppCompatActivity host;

    /**
     * The gallery widget
     */
    private Gallery gallery;
    /**
     * Number of getView calls since the last ad or the last resume. It drives the ad threshold in
     * ImageAdapter.getView.
     */
    int adCounter;
    /**
     * Number of ads shown from the gallery. While it is 0 the threshold is higher than afterwards.
     */
    long adCount;
    /**
     * Image view used to display selected wallpaper
     */
    private ImageView previewView;
    /**
     * Bitmap currently shown in the preview
     */
    private Bitmap currentBitmap;
    /**
     * The preview decode in flight. onPostExecute sets it back to null, so non-null means a decode
     * may still be running.
     */
    private ImageLoadTask loadTask;
    // The array to hold the list of wallpaper thumbnails
    private ArrayList<Integer> thumbnailIds;
    // The array to hold the list of wallpaper images
    private ArrayList<Integer> wallpaperIds;
    String voted;
    String trio;
    String decides;
    String employed;
    /**
     * Resource type name from preference "hammad", passed to getIdentifier when resolving
     * wallpaper names.
     */
    String resourceType;
    /**
     * Decodes the raw resource at the gallery's selected position and applies it with FLAG_SYSTEM,
     * FLAG_LOCK or both. It then increments the "revocation" and "matched" counters, copies
     * "arrested" into "cellar" and opens amazed. An unknown target sets nothing and starts
     * nothing. An IOException from close or setBitmap is shown as a toast, and the preferences are
     * then left unchanged.
     */
    private void applyWallpaper(String which) {
        // Set wallpaper
        WallpaperManager wallMgr = WallpaperManager.getInstance(this);

        int position = gallery.getSelectedItemPosition();
        InputStream stream = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap wallpaper = BitmapFactory.decodeStream(stream);

        try {
            // decodeStream has already read the stream, so closing it before setBitmap is
            // harmless.
            stream.close();
            switch (which) {
                case "home":
                    wallMgr.setBitmap(wallpaper, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    long ts = prefs.getLong("revocation",0)+1;
                    editor.putLong("revocation",ts);
                    ts = prefs.getLong("matched",0)+1;
                    editor.putLong("matched",ts);

                        editor.putString("cellar", prefs.getString("arrested",emptyString));
                        editor.apply();
                        // Reopening the same preference file keeps prefs pointing at "attnamiga"
                        // after the edit. The same step repeats in each branch below.
                        prefs = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);

                        Intent intent = new Intent(this, amazed.class);
                        startActivity(intent);

                    break;
                case "lock":
                    wallMgr.setBitmap(wallpaper, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("cellar", prefs.getString("arrested",emptyString));
                    long ts2 = prefs.getLong("matched",0)+1;
                    editor.putLong("matched",ts2);

                    ts2 = prefs.getLong("revocation",0)+1;
                    editor.putLong("revocation",ts2);
                    editor.apply();
                    prefs = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                    Intent intent2 = new Intent(this, amazed.class);
                    startActivity(intent2);
                    break;
                case "home_and_lock":
                    wallMgr.setBitmap(wallpaper, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallMgr.setBitmap(wallpaper, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("cellar", prefs.getString("arrested",emptyString));
                    ts2 = prefs.getLong("matched",0)+1;
                    editor.putLong("matched",ts2);

                    ts2 = prefs.getLong("revocation",0)+1;
                    editor.putLong("revocation",ts2);
                    editor.apply();
                    prefs = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                    Intent intent3 = new Intent(this, amazed.class);
                    startActivity(intent3);

                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a borderless, wrap-content dialog whose three buttons each call applyWallpaper with
     * their target and then dismiss it. The close image only dismisses. The flags used by
     * applyWallpaper need API 24, which is why onClick shows this dialog only from
     * Build.VERSION_CODES.N up.
     */
    private void showWallpaperDialog() {
        final Dialog operDialogBox = new Dialog(this);
        operDialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        operDialogBox.setCancelable(true);
        operDialogBox.setContentView(R.layout.heads);
        operDialogBox.setCanceledOnTouchOutside(true);
        operDialogBox.getWindow().setBackgroundDrawable(new ColorDrawable
                (getResources().getColor(android.R.color.transparent)));
        operDialogBox.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        operDialogBox.show();

        Button home = operDialogBox.findViewById(R.id.home_screen);
        ImageView cancel = operDialogBox.findViewById(R.id.close);
        Button home_and_lock = operDialogBox.findViewById(R.id.home_and_lock_screen);
        Button lock = operDialogBox.findViewById(R.id.lock_screen);

        home.setOnClickListener(view -> {
            applyWallpaper("home");
            operDialogBox.dismiss();
        });

        home_and_lock.setOnClickListener(view -> {
            applyWallpaper("home_and_lock");
            operDialogBox.dismiss();
        });

        cancel.setOnClickListener(view -> operDialogBox.dismiss());

        lock.setOnClickListener(view -> {
            applyWallpaper("lock");
            operDialogBox.dismiss();
        });
    }

    /**
     * Resolves each name in the two string arrays to a resource id of resourceType. Names that do
     * not resolve (id 0) are skipped. A gallery position indexes both lists, so the arrays must
     * resolve to matching entries in the same order. If one of 24 thumbnail names fails, for
     * example, thumbnailIds holds 23 entries while wallpaperIds may hold 24.
     */
    private void loadResourceIds(Resources resources, String packageName, int wallpapers, int thumbnails) {
        String[] thumbs = resources.getStringArray(thumbnails);
        for (String thumb : thumbs) {
            int id = resources.getIdentifier(thumb, resourceType, packageName);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }

        String[] walls = resources.getStringArray(wallpapers);
        for (String wall : walls) {
            int id = resources.getIdentifier(wall, resourceType, packageName);
            if (id != 0) {
                wallpaperIds.add(id);
            }
        }
    }

    /**
     * Inserts a MediaStore image row titled "title", writes the bitmap into it as JPEG at
     * jpegQuality, and offers that URI through a share chooser. If opening or writing the stream
     * throws, the error is printed and no chooser opens.
     */
    @SuppressLint("Recycle")
    private void shareImage(Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outputStream);
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }
    /**
     * Resetting adCounter restarts the gallery's ad count on each return to the activity. From the
     * second resume on, the ad settings are parsed from the JSON in preference "haha" and the
     * three-key waterfall is reloaded without the final flag. The first resume is skipped because
     * onCreate has just called AdManager.start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adCounter = 0;
        this.resumeCount++;
        if (this.resumeCount > 1) {
            SharedPreferences prefs1 = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
            prefs1.getString("spiral","");
        RemoteConfig config = new Gson().fromJson(prefs1.getString("haha", ""),  RemoteConfig.class);

            AdManager.loadWaterfall(this.host, keyA, config.grad11, keyB, config.grad12, keyC, config.grad13, false);
        }
    }
    /**
     * Handles the three buttons, and each one acts on the gallery's currently selected position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.munich:
                // Below API 24 the activity-level setWallpaper is used, which offers no
                // home-or-lock choice. The preference updates and the switch to amazed happen even
                // when that call fails and only logs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showWallpaperDialog();
                }else {
                    int position = gallery.getSelectedItemPosition();

                    try (InputStream stream = getResources().openRawResource(wallpaperIds.get(position))) {
                        setWallpaper(stream);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("juniors", e.getMessage());
                    }
                    editor = prefs.edit();
                    long ts = prefs.getLong("revocation",0)+1;
                    editor.putLong("revocation",ts);
                    editor.putString("cellar", prefs.getString("arrested",emptyString));
                    ts = prefs.getLong("matched",0)+1;
                    editor.putLong("matched",ts);
                    editor.apply();
                    prefs = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                    Intent intent = new Intent(this, amazed.class);
                    startActivity(intent);
                }
                break;
            case R.id.mallikarjuna:
                // The bitmap is decoded before the permission check, so the listener shares the
                // image that was selected at the time of the click.
                int position = gallery.getSelectedItemPosition();
                int ids = wallpaperIds.get(position);
                 Bitmap bitmap;
                 try (InputStream stream = host.getResources().openRawResource(ids)) {
                     bitmap = BitmapFactory.decodeStream(stream);
                 } catch (IOException e) {
                     // A failure here comes from closing the stream. break leaves the switch
                     // without asking for permissions.
                     break;
                 }
                Dexter.withContext(host)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The image is shared only if both storage permissions are
                                // granted. Otherwise nothing happens.
                                if (report.areAllPermissionsGranted()) {
                                    shareImage(bitmap);
                                }
                            }
                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the request lets the system permission prompt appear
                                // without showing a custom rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();
                break;
            case R.id.reps:
                int position1 = gallery.getSelectedItemPosition();
                String fileSuffix = prefs.getString("drinking", emptyString);
                int ids2 = wallpaperIds.get(position1);
                String manner = prefs.getString("manner", emptyString);
                 Bitmap bitmap1;
                 try (InputStream stream = host.getResources().openRawResource(ids2)) {
                     bitmap1 = BitmapFactory.decodeStream(stream);
                 } catch (IOException e) {
                     break;
                 }
                // R.array.fancy is the same array that loadResourceIds used for wallpaper ids, so
                // the name at position1 belongs to the selected wallpaper.
                String wallpaperNames[] = getResources().getStringArray(R.array.fancy);

                // With fileNamePrefix "MyApp", manner "_", name "forest" and suffix ".jpg", fn is
                // "MyApp_forest.jpg".
                String fn = fileNamePrefix+manner + wallpaperNames[position1] +fileSuffix;
         Dexter.withContext(host)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // Passing an empty type makes saveBitmap write directly into
                                    // Downloads. If saving fails, preferences are left untouched
                                    // and amazed is not opened.
                                    if (!saveBitmap(bitmap1, fn,"")) {
                                        return;
                                    }
                                    // "cellar" is set to the "jeevan" value followed by the file
                                    // name, replacing the copy of "arrested" that the apply paths
                                    // store.
                                    String ts2 = cest.this.prefs.getString("jeevan",emptyString)+fn;
                                    host.getSharedPreferences("attnamiga", Context.MODE_PRIVATE).edit().putString("cellar", ts2).apply();
                                    Intent intent = new Intent(host, amazed.class);
                                    host.startActivity(intent);
                                }
                            }
                            @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();

                break;
        }


    }
    /**
     * Loads item images
     */
    private class ImageAdapter extends BaseAdapter {
        /**
         * Points back to the owning activity, so the lists and counters read here are the
         * activity's own fields.
         */
        cest activity;
        private LayoutInflater inflater;

        /**
         * The count comes from thumbnailIds, so every gallery position must also be valid in
         * wallpaperIds.
         */
        @Override
        public int getCount() {
            return activity.thumbnailIds.size();
        }

        ImageAdapter(cest galleryActivity) {
            activity = galleryActivity;
            inflater = galleryActivity.getLayoutInflater();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each bind adds one to adCounter. The first ad shows on the 33rd bind (counter above 32),
         * and later ads on every 26th bind (counter above 25). Each ad increments adCount and
         * resets the counter to 0. Views are recycled through convertView, and dithering is
         * enabled on the thumbnail drawable.
         */
        @Override
        public View getView(int position, View convertView, 
                            ViewGroup parent) {
           
             // This increments the same field that the check below reads through activity, because
             // activity is the outer instance.
             adCounter++;
            if((adCount == 0 && activity.adCounter >32)||(adCount!=0&&activity.adCounter >25)){
                SharedPreferences prefs1 = cest.this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
                RemoteConfig config = new Gson().fromJson(prefs1.getString("haha", ""),  RemoteConfig.class);
                adCount++;
                AdManager.showWaterfall(cest.this.host, keyA, config.grad11, keyB, config.grad12, keyC, config.grad13);
                activity.adCounter = 0;
            }
            int thumbnailId = activity.thumbnailIds.get(position);
            ImageView image;
            if (convertView == null) {
                image = (ImageView)
                     inflater.inflate(
                    R.layout.spun, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            // A missing or undecodable resource leaves the drawable null, and that case is only
            // logged.
            image.setImageResource(thumbnailId);

            Drawable thumbnailImage = image.getDrawable();
            if (thumbnailImage != null) {
                thumbnailImage.setDither(true);
            } else {
                Log.e("typically", String.format("nishad",
                        thumbnailId, position));
            }

            return image;
        }
    }

    /**
     * Decodes one full wallpaper off the UI thread as ARGB_8888 with dithering off. The result
     * then replaces the preview's current bitmap on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        // Decodes the selected wallpaper for the preview
        cest activity;
        BitmapFactory.Options options;

        ImageLoadTask(cest galleryActivity) {
            activity = galleryActivity;
            options = new BitmapFactory.Options();
            options.inDither = false;                     
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abort a decode in progress, and cancel(true)
         * also marks the task cancelled and may interrupt it.
         */
        void cancelDecoding() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts returns at once without decoding.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) return;

            // A bitmap from a decode whose cancel was requested is recycled rather than shown, so
            // it cannot replace a newer selection's preview.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }

            // The previous preview bitmap is recycled before the new one replaces it, so only one
            // full-size bitmap is kept per activity.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }

            ImageView image = activity.previewView;
            image.setImageBitmap(bitmap);
            activity.currentBitmap = bitmap;

            Drawable drawable = image.getDrawable();
            // Filtering and dithering on the displayed drawable smooth the image when the view
            // scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            image.postInvalidate();

            activity.loadTask = null;
        }
    }

    /**
     * Reads all preference-driven settings before building the UI. loadResourceIds must fill both
     * id lists before setAdapter, because the adapter's count reads thumbnailIds immediately.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adCount = 0;
        host = this;
        resumeCount = 0;

        AdManager.loadBundledSettings(this);
        AdManager.initialize(this);
        AdManager.start(this, false);
        prefs = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        editor = prefs.edit();
        emptyString = "";
        this.employed = prefs.getString("employed","");

        resourceType= prefs.getString("hammad",emptyString);

        keyB = prefs.getString("bhadranidhi",emptyString);
        keyC = prefs.getString("door",emptyString);
        this.voted = prefs.getString("voted",emptyString);
        // Integer.parseInt throws if neither "binds" nor the "employed" fallback holds an integer,
        // and onCreate then fails.
        jpegQuality = Integer.parseInt(prefs.getString("binds", this.employed));
        keyA = prefs.getString("proceed",emptyString);
        appname = prefs.getString("unmaivilambi",emptyString);
        fileNamePrefix = appname.replace(" ", "");
        trio = prefs.getString("trio",emptyString);
        decides = prefs.getString("decides",emptyString);
        adCounter = 0;
        editor = prefs.edit();
        // Copies "trio" into "spiral" and increments the "essay" counter once per creation.
        editor.putString("spiral", trio);
        long ts = prefs.getLong("essay",0)+1;
        editor.putLong("essay",ts);
        editor.apply();
        prefs = this.getSharedPreferences("attnamiga", Context.MODE_PRIVATE);
        Resources resources = getResources();
        // Create an array to hold the list of wallpaper thumbnails
        thumbnailIds = new ArrayList<Integer>(24);

        // Create an array to hold the list of wallpaper images
        wallpaperIds = new ArrayList<Integer>(24);

        setContentView(R.layout.chandramohan);
        String packageName = getApplication().getPackageName();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadResourceIds(resources, packageName, R.array.fancy, R.array.clare);
        gallery = findViewById(R.id.alcohol);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks are suppressed during a fling, so decoding starts only where the
        // gallery comes to rest rather than at every item it passes.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.munich).setOnClickListener(this);
        findViewById(R.id.mallikarjuna).setOnClickListener(this);
        findViewById(R.id.reps).setOnClickListener(this);
        previewView = findViewById(R.id.redemption);
    }

    /**
     * Writes the bitmap as a JPEG at jpegQuality to fileName inside Downloads, or inside a
     * subfolder when type is non-blank. Missing folders are created, and a file with the same name
     * is deleted first, so a save overwrites. It returns true after a successful write and false
     * if creating or writing the file throws. For example, type "" and fileName "a.jpg" write
     * Downloads/a.jpg.
     */
    private boolean saveBitmap(final Bitmap bitmap, final String fileName, final String type) {
        String root = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String fullPath;
        if (type == null || type.equals("") || type.trim().equals("")) {
            fullPath = root;
        } else {
            fullPath = root + "/" + type;
        }
        File file = new File(fullPath);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File f = new File(file, fileName);
            if (f.exists()) {
                f.delete();
            }
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
                out.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * A decode still running is cancelled so that it does not post a bitmap into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
    /**
     * Any unfinished decode is cancelled before a new one starts for the new position, so only the
     * latest selection reaches the preview. When loadingPaused is true, the old decode is still
     * cancelled but no new one starts.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecoding();
        }

        if (!loadingPaused) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
