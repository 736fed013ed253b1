/*
 * Robolectric tests of the remote settings sync through the Firebase Realtime Database record at
 * Launch.RECORD. stored reads the record once; the tests then write a changed record and restart
 * with Launch.again, which keeps the record, to see whether the cached config under "haha" is
 * replaced.
 */
package com.Elberex.wallpaper.nature.image.photo.background.wallpaper;

import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {
    private final DatabaseReference record = FirebaseDatabase.getInstance().getReference(Launch.RECORD);

    private RemoteRecord stored() {
        // An array holds the result so the anonymous listener can write it; it stays null if no
        // data arrives before the looper is idled.
        RemoteRecord[] read = new RemoteRecord[1];
        record.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(RemoteRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Launch.idle();
        return read[0];
    }

    @Test
    public void theFirstStartUploadsTheDefaultsAndANewerRecordIsAppliedOnTheNextStart() {
        SharedPreferences settings = Launch.settings(Launch.gallery());
        RemoteRecord uploaded = stored();
        // The first start uploads its defaults: the version matches the "binds" string parsed as a
        // long, and grad11 the "mesa11" value.
        assertEquals(Long.parseLong(settings.getString("binds", null)), uploaded.basque);
        assertEquals(settings.getString("mesa11", null), uploaded.pieces.grad11);

        // A version one higher makes the next start take the remote record, store its version
        // under "shoots" and cache its config.
        uploaded.basque++;
        uploaded.pieces.grad11 = "7,1,0,0,1,100,google,remote-unit";
        record.setValue(uploaded);
        Launch.again();
        assertEquals(uploaded.basque, settings.getLong("shoots", 0));
        assertEquals(uploaded.pieces.grad11, new Gson().fromJson(settings.getString("haha", ""), RemoteConfig.class).grad11);
    }

    @Test
    public void aRemoteVersionEqualToTheLocalOneKeepsTheCachedSettings() {
        SharedPreferences settings = Launch.settings(Launch.gallery());
        String cached = settings.getString("haha", null);
        RemoteRecord same = stored();
        // Same version, changed content: the cached JSON must stay exactly as it was.
        same.pieces.grad11 = "7,1,0,0,1,100,google,remote-unit";
        record.setValue(same);
        Launch.again();
        assertEquals(cached, settings.getString("haha", null));
    }
}
