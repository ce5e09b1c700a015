/* Stand-in for Firebase Auth, which is not served: the signed-in user is kept in the app's preferences, as Firebase keeps it across starts. */
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid, displayName, email, providerId;

    public FirebaseUser(String uid, String displayName, String email, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Always null here; Firebase returns the account's photo URL, if any.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    /** As with Firebase: the "firebase" entry first, the sign-in provider's second. */
    public List<UserInfo> getProviderData() {
        return Arrays.<UserInfo>asList(new FirebaseUser(uid, displayName, email, "firebase"), this);
    }
}
