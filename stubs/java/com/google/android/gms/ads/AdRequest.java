/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served: only the members the app calls. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
