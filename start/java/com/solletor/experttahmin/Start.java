package com.solletor.experttahmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.firebase.ui.auth.KickoffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start under Robolectric, its host here (see README): SplashScreen, the sign-in with
 * -Dname and -Demail, each activity the app asks for, then a tap on each view id of -Dtap
 * (comma-separated) in order. After each step it saves a PNG of the screen and prints its path
 * and the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * These defaults apply when -Dname or -Demail is not given.
     */
    private final String name = System.getProperty("name", "Deniz Yılmaz");
    private final String email = System.getProperty("email", "deniz@example.com");
    private final Deque<Activity> activities = new ArrayDeque<>();
    private int step;

    @Test
    public void start() throws Exception {
        Host.startBackend();
        Host.bindBilling();
        activities.push(Robolectric.buildActivity(SplashScreen.class).setup().get());
        show("start");
        follow();
        // With no -Dtap the split yields one empty entry, which is skipped, so only the start is
        // shown.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // This looks only on the top activity. getIdentifier gives 0 for a name with no id
            // resource.
            View view = shown(activities.peek().getWindow().getDecorView(), activities.peek().getResources().getIdentifier(tap.trim(), "id", activities.peek().getPackageName()));
            if (view == null) {
                System.out.println("no view " + tap + " on this screen");
                continue;
            }
            view.performClick();
            // The app gets a fixed second to react to the tap, as there is no condition to wait
            // on.
            long answered = System.currentTimeMillis() + 1000;
            Host.waitFor(() -> System.currentTimeMillis() > answered);
            show("tap-" + tap.trim());
            follow();
        }
    }

    /** The first view with this id that a person can see, as list rows repeat their ids. */
    private static View shown(View view, int id) {
        // The search is depth-first in child order, and a hidden view's subtree is never searched.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the app run, starting what it asks for, until it stays on one screen. */
    private void follow() throws Exception {
        while (true) {
            // Each round waits up to 2 s for the top activity to start another. If none comes,
            // follow returns below.
            long end = System.currentTimeMillis() + 2000;
            while (shadowOf(activities.peek()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                Host.waitFor(() -> true);
                Thread.sleep(20);
            }
            // Finished activities that started nothing are dropped, going back to the one beneath.
            // The last one is always kept, so peek never returns null.
            while (activities.peek().isFinishing() && activities.size() > 1 && shadowOf(activities.peek()).peekNextStartedActivity() == null) {
                activities.pop();
                show("back-to-" + activities.peek().getClass().getSimpleName());
            }
            Intent next = shadowOf(activities.peek()).getNextStartedActivity();
            if (next == null) {
                return;
            }
            // An implicit intent, such as a link to open, has no activity here to start. It is
            // printed, and the loop goes on.
            if (next.getComponent() == null) {
                System.out.println("the app asks the system to open " + next);
            } else if (next.getComponent().getClassName().equals(KickoffActivity.class.getName())) {
                Host.signIn(activities.peek(), next, name, email);
                show("signed-in-as-" + email);
            } else {
                Activity from = activities.peek();
                // An activity that finished while starting the next one is replaced by it, as the
                // back stack would do.
                if (from.isFinishing()) {
                    activities.pop();
                }
                activities.push(Host.launch(next));
                show(activities.peek().getClass().getSimpleName());
            }
        }
    }

    private void show(String what) throws Exception {
        Host.waitFor(() -> true);
        // Step numbers keep the PNGs in order by name: 00-start, 01-… From step 100 on, "100"
        // sorts before "11".
        String file = Host.screenshot(activities.peek(), String.format("%02d-%s", step++, what)).getPath();
        System.out.println("== " + what + ": " + activities.peek().getClass().getSimpleName() + " -> " + file);
        System.out.println(Host.texts(activities.peek()));
    }
}
