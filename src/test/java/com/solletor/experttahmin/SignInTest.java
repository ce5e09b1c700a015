/*
 * Follows the app's start path through SplashScreen. A new user goes to the Firebase sign-in, logs
 * in under a progress dialog and reaches MainActivity once, holding the backend's starting
 * credits. On restart a kept cookie leads straight to MainActivity, and without it the still
 * signed-in Firebase user logs in again. A banned user is sent to BlockActivity from both the
 * splash and MainActivity, and without the backend the splash warns and retries until it can reach
 * it.
 */
package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.firebase.ui.auth.KickoffActivity;
import com.solletor.experttahmin.RestApi.Cookie.AddCookiesInterceptor;
import com.solletor.experttahmin.RestApi.ManagerAll;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.Backend;

public class SignInTest extends AppTestBase {

    @Test
    public void newUserSignsInAndReachesMainWithTheBackendsCredits() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A first start has no session, so SplashScreen sends the user to FirebaseUI's sign-in
        // activity.
        Intent signIn = Host.started(splash);
        assertEquals(KickoffActivity.class.getName(), signIn.getComponent().getClassName());

        Host.signIn(splash, signIn, "Ayşe Demir", newEmail());
        // The result is delivered while the backend login is still running.
        assertTrue("login runs under the progress dialog", ShadowDialog.getLatestDialog().isShowing());
        Intent next = Host.started(splash);
        // The dialog is closed once MainActivity has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) Host.launch(next);
        // A new user's credits are whatever the stub hands new users.
        assertEquals(Backend.data().get("yeniKullaniciKredi").getAsString(), text(main, R.id.user_kredi));
        // Waits and drains the looper so that a second MainActivity start, if one were made, would
        // be recorded.
        Thread.sleep(500);
        Host.waitFor(() -> true);
        assertNull("billing binds once, so MainActivity starts once", shadowOf(splash).peekNextStartedActivity());
        assertEquals("Ayşe Demir", Session.user.getAdSoyad());
    }

    @Test
    public void aRestartGoesStraightToMainThroughTheCookieOrLogsInAgainThroughFirebase() throws Exception {
        signIn(newEmail());
        int id = Session.user.getId();

        // Clearing Session mimics a new process; the cookie stays in preferences.
        Session.user = null;
        Session.app = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The cookie lets the backend recognise the session, so the splash goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), Host.started(splash).getComponent().getClassName());
        assertTrue("the backend knew the session", Session.app.isUserLogin());
        assertEquals(id, Session.user.getId());

        // the backend lost the session, Firebase still has the user: SessionControlSignIn logs in again
        splash.getSharedPreferences(AddCookiesInterceptor.PREF_COOKIES, Context.MODE_PRIVATE).edit().clear().commit();
        Session.user = null;
        Session.app = null;
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), Host.started(splash).getComponent().getClassName());
        assertFalse(Session.app.isUserLogin());
        assertEquals(id, Session.user.getId());
    }

    @Test
    public void aBannedUserIsSentToBlockActivity() throws Exception {
        MainActivity main = signIn(newEmail());
        // the report ActionIAB sends for a forged purchase makes the backend ban the user
        assertEquals(com.solletor.experttahmin.Utils.Values.action_user_ban, ManagerAll.getInstance(main).get_inAppBilling("1", "1", "1", "0").execute().body().getAction());

        // A restart after the ban asks the backend again and learns the new state.
        Session.user = null;
        Session.app = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(BlockActivity.class.getName(), Host.started(splash).getComponent().getClassName());

        // MainActivity opened directly also turns the banned user away.
        Host.launch(new Intent(splash, MainActivity.class));
        assertEquals(BlockActivity.class.getName(), Host.started(splash).getComponent().getClassName());
    }

    @Test
    public void withoutTheBackendTheSplashWarnsAndRetriesUntilItComesUp() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL)).getPort();
        Backend.stop();
        // Starts the backend on the configured port after a second, while the splash is already
        // failing.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                Backend.start(port);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).start();
        // SplashScreen's appStart retries on each failure, so its first run ends when the backend is up
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The connection error was shown on at least one failed attempt.
        assertTrue(shows(splash, R.string.baglanti_hatasi));
        // Once connected, the splash goes on to sign-in as on a first start.
        assertEquals(KickoffActivity.class.getName(), Host.started(splash).getComponent().getClassName());
    }
}
