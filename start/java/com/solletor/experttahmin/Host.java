package com.solletor.experttahmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.firebase.ui.auth.KickoffActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.Backend;
import stubs.PlayBillingService;

/**
 * The host's part, as a device and the Play store would do it: starts the backend stand-in on
 * BASE_URL's port, binds the Play billing stand-in, starts the activities the app asks for, hands
 * the sign-in stand-in the name and e-mail a person would type, and shows the screen.
 */
public class Host {

    public static void startBackend() throws IOException {
        // The app reaches the backend at BASE_URL, so the server must listen on that port. Calling
        // this again returns the server already running.
        Backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL)).getPort());
    }

    public static PlayBillingService bindBilling() {
        PlayBillingService billing = new PlayBillingService();
        // This is the action and package the billing library binds to. The shadow answers
        // bindService for exactly this intent with the given service, so any other intent gets
        // none.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"), billing);
        return billing;
    }

    /** Runs the main looper, with the network's and billing's threads going on, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        // done is checked after each idle and before the deadline. So waitFor(() -> true) runs the
        // looper exactly once and never times out.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The sleep gives the network and billing threads time to post their results to
                // the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // This peeks first, because getNextStartedActivity removes the intent; the intent is then
        // handed back once.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component. An implicit intent has none, and this line then
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The sign-in screen: the person enters a name and e-mail; its result goes back to the caller. */
    public static void signIn(Activity caller, Intent signIn, String name, String email) throws ClassNotFoundException {
        // KickoffActivity finishes in its onCreate, so its result is already set when setup()
        // returns.
        Activity kickoff = launch(new Intent(signIn).putExtra(KickoffActivity.EXTRA_NAME, name).putExtra(KickoffActivity.EXTRA_EMAIL, email));
        shadowOf(caller).receiveResult(signIn, shadowOf(kickoff).getResultCode(), shadowOf(kickoff).getResultIntent());
    }

    /** The texts a person sees on the activity's screen, one line each. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view hides its whole subtree, so none of its texts are listed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // The root must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. A name used again overwrites the earlier
        // PNG.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
