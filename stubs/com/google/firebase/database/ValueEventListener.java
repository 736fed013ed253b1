// Stand-in for the Firebase Realtime Database (not served; its server can't be had): told the
// value of a node once it has been read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
