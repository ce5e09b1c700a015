package com.solletor.experttahmin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import stubs.Backend;
import stubs.PlayBillingService;

/** Each test starts as a fresh install: no app data, Session empty, the backend and billing up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public abstract class AppTestBase {
    protected PlayBillingService billing;
    private HttpServer emptyLists;

    @Before
    public void freshInstall() throws Exception {
        // Session is static and outlives a test in the same JVM, so it is cleared before each
        // test.
        Session.user = null;
        Session.app = null;
        Session.SonKazananlar = null;
        Host.startBackend();
        billing = Host.bindBilling();
    }

    @After
    public void stopEmptyLists() {
        if (emptyLists != null) {
            emptyLists.stop(0);
        }
    }

    /** In the backend's place on BASE_URL: a server that answers every request with an empty list. */
    protected void answerEmptyLists() throws IOException {
        // Stopped first so its port is free for the empty server that takes its place.
        Backend.stop();
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL)).getPort();
        emptyLists = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        emptyLists.createContext("/", exchange -> {
            // Length 2 is the two bytes of "[]".
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("[]".getBytes());
            }
        });
        emptyLists.start();
    }

    protected static String newEmail() {
        // A random address, so every test signs up a user the backend has not seen before.
        return UUID.randomUUID() + "@example.com";
    }

    /** A new user signs in from SplashScreen; returns the MainActivity it opens. */
    protected MainActivity signIn(String email) throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Answers the sign-in intent SplashScreen started with this name and email.
        Host.signIn(splash, Host.started(splash), "Test Kullanıcı", email);
        return (MainActivity) Host.launch(Host.started(splash));
    }

    /**
     * With the backend down, taps a ChangeFragment button and recreates the activity, as a rotation
     * does, before the page's failed request comes back; returns the new activity once its page has
     * failed too.
     */
    protected static MainActivity recreateBeforeTheAnswer(int button, int title) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.stop();
        controller.get().findViewById(button).performClick();
        // Runs the transaction now so the page's request is sent before the recreation.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // a refused connection on loopback fails at once; its answer then waits on the main looper
        Thread.sleep(1000);
        // The new activity has to take the page over from the old one and show its failure.
        MainActivity main = controller.recreate().get();
        Host.waitFor(() -> shows(main, R.string.baglanti_hatasi));
        assertEquals(main.getString(title), text(main, R.id.top_bar_title));
        return main;
    }

    /** Taps a ChangeFragment button and waits for the page with that title. */
    protected static void open(Activity main, int button, int title) {
        main.findViewById(button).performClick();
        // The title can change before the list is filled, so the page must also have loaded.
        Host.waitFor(() -> main.findViewById(R.id.top_bar_title) != null && text(main, R.id.top_bar_title).equals(main.getString(title))
                && loaded(main.findViewById(R.id.FragmentLayout)));
    }

    /** A page has loaded when its list has an adapter or was hidden for its empty text. */
    protected static boolean loaded(View view) {
        if (view instanceof ListView) {
            // A GONE list counts, since a page hides its list to show its empty text.
            return ((ListView) view).getAdapter() != null || view.getVisibility() == View.GONE;
        }
        // Depth-first; one loaded list anywhere under view is enough.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loaded(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list that shows this text, once the list has loaded. */
    protected static View row(Activity activity, int list, String text) {
        // Rows exist only after the adapter is set and the list laid out, so this waits first.
        Host.waitFor(() -> find(activity.findViewById(list), text) != null);
        return find(activity.findViewById(list), text);
    }

    private static View find(ListView list, String text) {
        // Only laid-out rows are searched; the tall h1600dp screen lets every test row fit.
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
