/*
 * Decides where a launch goes: when Session already holds app and user it proceeds at once,
 * otherwise it fetches the start data and then reuses the server's logged-in user, logs in with
 * the current Firebase user, or opens the FirebaseUI sign-in screen. A successful sign-in is sent
 * to the server by login, which stores the returned user in Session. Before MainActivity opens,
 * updateUser waits for InAppBilling to report ready and sends the subscription state to the
 * server, moving on whether that call succeeds or fails. Users whose ban value is not 0 go to
 * BlockActivity, and every exit goes through nextActivity, which finishes this screen.
 */
package com.solletor.experttahmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.solletor.experttahmin.InAppBilling.InAppBilling;
import com.solletor.experttahmin.Models.App_Model;
import com.solletor.experttahmin.Models.Result;
import com.solletor.experttahmin.Models.Status_Model;
import com.solletor.experttahmin.Models.User_Model;
import com.solletor.experttahmin.RestApi.ManagerAll;
import com.solletor.experttahmin.Utils.Utils;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {
    /**
     * Matched in onActivityResult to recognise the sign-in screen's result.
     */
    private static final int RC_SIGN_IN = 123;
    private Button girisYap;
    private Utils utils;
    private InAppBilling billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        utils = new Utils(this);
        girisYap = findViewById(R.id.splash_girisyap);
        girisYap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSignInIntent();
            }
        });
        // When both statics are already filled, the start request is skipped.
        if (Session.app != null && Session.user != null) {
            goActivity(MainActivity.class);
        } else {
            appStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void SessionControlSignIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Provider id and display name come from the second provider-data entry of the
            // Firebase user; photo url, uid and email come from the user itself.
            login(user.getProviderData().get(1).getProviderId(), String.valueOf(user.getPhotoUrl()), user.getProviderData().get(1).getDisplayName(), user.getUid(), user.getEmail());
        }
    }

    private void goActivity(Class<?> activityClass) {
        // MainActivity is never opened directly: updateUser opens it once billing and the server
        // update finish, while any other class opens at once.
        if (activityClass == MainActivity.class) {
            updateUser();
        } else {
            nextActivity(activityClass);
        }
    }

    private void nextActivity(Class<?> activityClass) {
        // finish sits in finally, so this screen closes even if startActivity throws; the
        // exception still propagates.
        try {
            Intent intent = new Intent(this, activityClass);
            startActivity(intent);
        } finally {
            finish();
        }
    }

    private void appStart() {
        Call<App_Model> call = ManagerAll.getInstance(this).get_appStart();
        call.enqueue(new Callback<App_Model>() {
            @Override
            public void onResponse(Call<App_Model> call, Response<App_Model> response) {
                // A null body is handled like a failed call.
                if (response.body() != null) {
                    Session.app = response.body();
                    // When the server reports a logged-in user, that user moves into Session.user
                    // and is cleared from Session.app, leaving Session.user as its only holder.
                    if (response.body().isUserLogin()) {
                        if (response.body().getUser() != null) {
                            Session.user = response.body().getUser();
                            Session.app.setUser(null);
                            // Here a ban value of 0 means allowed; any other value leads to
                            // BlockActivity.
                            if (Session.user.getBan() == 0) {
                                goActivity(MainActivity.class);
                            } else {
                                goActivity(BlockActivity.class);
                            }
                        } else {
                            girisYap.setVisibility(View.VISIBLE);
                            createSignInIntent();
                        }
                    } else {
                        // Without a server-side login, an existing Firebase session is reused
                        // instead of showing the sign-in screen.
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            SessionControlSignIn();
                        } else {
                            girisYap.setVisibility(View.VISIBLE);
                            createSignInIntent();
                        }
                    }
                } else {
                    // A missing body or a failed call starts appStart again at once and shows the
                    // connection warning each time, repeating until a body arrives.
                    appStart();
                    utils.snackbarWarning(getString(R.string.baglanti_hatasi));
                }
            }

            @Override
            public void onFailure(Call<App_Model> call, Throwable t) {
                appStart();
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }

    /**
     * Offers email and Google sign-in; the terms and privacy links are read from Session.app, so
     * appStart must have stored it before this runs.
     */
    public void createSignInIntent() {
        // Choose authentication providers
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build(),
                new AuthUI.IdpConfig.GoogleBuilder().build());

        // Create and launch sign-in intent
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .setTheme(R.style.LoginTheme)
                        .setIsSmartLockEnabled(false)
                        .setTosAndPrivacyPolicyUrls(
                                Session.app.getKullaniciSozlesmesi(),
                                Session.app.getGizlilikPolitikasi())
                        .build(),
                RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sign-in does nothing here, leaving the already visible button for
        // another try.
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            // Successfully signed in
            IdpResponse response = IdpResponse.fromResultIntent(data);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            String email;
            // Falls back to the email in the IdpResponse when the Firebase user has none;
            // String.valueOf turns a null photo url into the text "null".
            if (user.getEmail() != null) {
                email = user.getEmail();
            } else {
                email = response.getEmail();
            }
            login(response.getProviderType(), String.valueOf(user.getPhotoUrl()), user.getDisplayName(), user.getUid(), email);
        }
    }

    private void login(String loginType, String avatar_url, String profile_name, String loginId, String email) {
        // Sends the upper-cased language code, not the region: a device locale of en_US gives
        // "EN", not "US".
        String country = Locale.getDefault().getLanguage().toUpperCase();
        Call<User_Model> call = ManagerAll.getInstance(this).get_login(loginType, country, avatar_url, profile_name, loginId, email);
        call.enqueue(new Callback<User_Model>() {
            @Override
            public void onResponse(Call<User_Model> call, Response<User_Model> response) {
                if (response.body() != null) {
                    // A false status from the server shows a generic error and keeps the user on
                    // this screen.
                    if (response.body().isStatus()) {
                        Session.user = response.body();
                        if (response.body().getBan() == 0) {
                            goActivity(MainActivity.class);
                        } else {
                            goActivity(BlockActivity.class);
                        }
                    } else {
                        utils.snackbarDanger(getString(R.string.hata));
                    }
                } else {
                    utils.snackbarWarning(getString(R.string.baglanti_hatasi));
                }
            }

            @Override
            public void onFailure(Call<User_Model> call, Throwable t) {
                utils.snackbarWarning(getString(R.string.baglanti_hatasi));
            }
        });
    }

    private void updateUser() {
        // Kept in a field so the callback can ask the same object for the subscription state; a
        // false status opens nothing.
        billing = new InAppBilling(this, new Result() {
            @Override
            public void status(boolean islem) {
                if (islem) {
                    // The subscription check is sent to the server as the text "true" or "false".
                    boolean abonelik = billing.kontrolAbonelik();
                    Call<Status_Model> call = ManagerAll.getInstance(SplashScreen.this).get_user_update(String.valueOf(abonelik));
                    call.enqueue(new Callback<Status_Model>() {
                        @Override
                        public void onResponse(Call<Status_Model> call, Response<Status_Model> response) {
                            // Success and failure both open MainActivity, so a failed update never
                            // blocks entry.
                            nextActivity(MainActivity.class);
                        }

                        @Override
                        public void onFailure(Call<Status_Model> call, Throwable t) {
                            nextActivity(MainActivity.class);
                        }
                    });
                }
            }
        });
    }
}
