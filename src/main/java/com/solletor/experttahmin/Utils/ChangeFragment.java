/*
 * Swaps the fragment shown in R.id.FragmentLayout for the given one with slide animations. It
 * records each swap on the back stack under the fragment's class name. A static counter grows by
 * one on every call, shared across all instances.
 */
package com.solletor.experttahmin.Utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solletor.experttahmin.R;

@SuppressWarnings("unused")
public class ChangeFragment {
    private static int FragmentCount;
    private Context context;

    public ChangeFragment(Context context) {
        this.context = context;
    }

    public void change(Fragment fragment) {
        String fragmentClass = fragment.getClass().getName();

        FragmentCount++;
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // If a back-stack entry whose id equals the new counter value exists, this pops back to it
        // and skips the replace. The given fragment is then not shown.
        if (fragmentManager.popBackStackImmediate(FragmentCount, 0)) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The four animations are, in order: enter, exit, pop-enter and pop-exit.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.FragmentLayout, fragment);
        ft.addToBackStack(fragmentClass);
        ft.commit();

    }

}
