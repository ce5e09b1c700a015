/* Stand-in for FirebaseUI Auth, which is not served: the sign-in screen is not rebuilt; the host hands in the name and e-mail that a provider would give. */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The sign-in flow. With EXTRA_NAME and EXTRA_EMAIL (what the e-mail provider's screen would ask
 * for) it signs in through the e-mail provider and answers RESULT_OK; without them it is cancelled.
 * One e-mail always maps to one uid, as one Firebase account does.
 */
public class KickoffActivity extends Activity {
    public static final String EXTRA_NAME = "name", EXTRA_EMAIL = "email";
    static final String EXTRA_PROVIDERS = "providers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        ArrayList<String> providers = getIntent().getStringArrayListExtra(EXTRA_PROVIDERS);
        if (name == null || email == null || providers == null || !providers.contains("password")) {
            setResult(RESULT_CANCELED);
        } else {
            // Firebase assigns uids on its servers; here the uid comes from the lower-cased e-mail
            // alone.
            String uid = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(uid, name, email, "password"));
            setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_EMAIL, email).putExtra(IdpResponse.EXTRA_PROVIDER, "password"));
        }
        finish();
    }
}
