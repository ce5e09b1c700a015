package com.solletor.experttahmin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import stubs.PlayBillingService;

/** Each test starts as a fresh install: no app data, Session empty, the backend and billing up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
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

    /** Taps a ChangeFragment button and waits for the page with that title. */
    protected static void open(Activity main, int button, int title) {
        main.findViewById(button).performClick();
        Host.waitFor(() -> main.findViewById(R.id.top_bar_title) != null && text(main, R.id.top_bar_title).equals(main.getString(title))
                && loaded(main.findViewById(R.id.FragmentLayout)));
    }

    /** A page has loaded when its list has an adapter or was hidden for its empty text. */
    protected static boolean loaded(View view) {
        if (view instanceof ListView) {
            return ((ListView) view).getAdapter() != null || view.getVisibility() == View.GONE;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loaded(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list that shows this text, once the list has loaded. */
    protected static View row(Activity activity, int list, String text) {
        Host.waitFor(() -> find(activity.findViewById(list), text) != null);
        return find(activity.findViewById(list), text);
    }

    private static View find(ListView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static boolean visible(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static boolean shows(Activity activity, int string) {
        return Host.texts(activity).contains(activity.getString(string));
    }
}
