/* Stand-in for Firebase Auth, which is not served: the signed-in user is kept in the app's preferences, as Firebase keeps it across starts. */
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_stand_in";

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    private SharedPreferences data() {
        return ActivityThread.currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FirebaseUser getCurrentUser() {
        SharedPreferences data = data();
        if (!data.contains("uid")) {
            return null;
        }
        return new FirebaseUser(data.getString("uid", null), data.getString("name", null),
                data.getString("email", null), data.getString("provider", null));
    }

    /**
     * Returns nothing here; Firebase Auth returns a Task that finishes later.
     */
    public void updateCurrentUser(FirebaseUser user) {
        data().edit().putString("uid", user.getUid()).putString("name", user.getDisplayName())
                .putString("email", user.getEmail()).putString("provider", user.getProviderId()).commit();
    }
}
