/* Stand-in for FirebaseUI Auth, which is not served: the sign-in screen is not rebuilt; the host hands in the name and e-mail that a provider would give. */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    static final String EXTRA_EMAIL = "idp_email", EXTRA_PROVIDER = "idp_provider";
    private final String email, providerType;

    private IdpResponse(String email, String providerType) {
        this.email = email;
        this.providerType = providerType;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        return data == null ? null : new IdpResponse(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_PROVIDER));
    }

    public String getEmail() {
        return email;
    }

    public String getProviderType() {
        return providerType;
    }
}
