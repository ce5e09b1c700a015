package com.solletor.experttahmin;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import stubs.PlayBillingService;

/** Each test starts as a fresh install: no app data, Session empty, the backend and billing up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PlayBillingService billing;

    @Before
    public void freshInstall() throws Exception {
        Session.user = null;
        Session.app = null;
        Session.SonKazananlar = null;
        Host.startBackend();
        billing = Host.bindBilling();
    }

    protected static String newEmail() {
        return UUID.randomUUID() + "@example.com";
    }

    /** A new user signs in from SplashScreen; returns the MainActivity it opens. */
    protected MainActivity signIn(String email) throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Host.signIn(splash, Host.started(splash), "Test Kullanıcı", email);
        return (MainActivity) Host.launch(Host.started(splash));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shows(Activity activity, int string) {
        return Host.texts(activity).contains(activity.getString(string));
    }
}
