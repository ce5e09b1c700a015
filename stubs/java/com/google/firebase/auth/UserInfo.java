/* Stand-in for Firebase Auth, which is not served: the signed-in user is kept in the app's preferences, as Firebase keeps it across starts. */
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();

    String getDisplayName();
}
