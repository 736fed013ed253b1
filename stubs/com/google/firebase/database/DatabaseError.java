// Stand-in for the Firebase Realtime Database (not served; its server can't be had): why a read was
// cancelled.
package com.google.firebase.database;

/**
 * There is only a message here; real errors also carry a code and details.
 */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
