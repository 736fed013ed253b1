// Stand-in for Firebase (not served; its server can't be had): there is one app per process.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /**
     * Reads no options; the real call returns null when none are found.
     */
    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
