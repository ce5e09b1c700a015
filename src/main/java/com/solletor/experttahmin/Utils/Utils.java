/*
 * Activity-bound UI helpers. They fill in the shared top bar, tint view backgrounds, convert Unix
 * seconds to GMT+3 date and time strings, and show coloured snackbars with an icon.
 */
package com.solletor.experttahmin.Utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solletor.experttahmin.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("all")
public class Utils {
    private Activity activity;

    public Utils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view must hold top_bar_title and top_bar_back_button. The back button simply calls the
     * activity's onBackPressed.
     */
    public void setTitle(int title, View view) {
        TextView text = view.findViewById(R.id.top_bar_title);
        text.setText(title);
        view.findViewById(R.id.top_bar_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }


    public void setBackgroundTint(View view, int color){
        // color is a colour resource id, not a colour value. It is resolved here before tinting.
        view.setBackground(setTint(view.getBackground(), activity.getResources().getColor(color)));
    }

    /**
     * Wrapping returns a drawable that can take a tint on all API levels. Callers must use the
     * returned drawable, not the original.
     */
    public Drawable setTint (Drawable drawable, int color){
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(newDrawable, color);
        return newDrawable;
    }


    public int getUnixTime(){
        // Seconds since the epoch, cut down to int.
        return ((int) (System.currentTimeMillis() / 1000L));
    }

    public String timeToDate(int unixTime) {
        try {
            // The timezone is fixed at GMT+3 whatever the device setting, so unixTime 0 gives
            // "01/01/1970" and timeToHour(0) gives "03:00".
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
            // Multiplying by 1000L widens to long, so times in seconds do not overflow while being
            // turned into milliseconds.
            Date date = new Date(unixTime * 1000L);
            sdfDate.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            return sdfDate.format(date);
        } catch (Exception e) {
            // Any formatting error returns the localised hata string instead of throwing.
            return activity.getString(R.string.hata);
        }
    }
    public String timeToHour(int unixTime) {
        try {
            SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm");
            Date date = new Date(unixTime * 1000L);
            sdfDate.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            return sdfDate.format(date);
        } catch (Exception e) {
            return activity.getString(R.string.hata);
        }
    }
    public String timeToDateHour(int unixTime) {
        try {
            SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm - dd/MM/yyyy");
            Date date = new Date(unixTime * 1000L);
            sdfDate.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            return sdfDate.format(date);
        } catch (Exception e) {
            return activity.getString(R.string.hata);
        }
    }


    /**
     * Needs a snackbar_layout view in the current activity layout. It serves both as the parent
     * and as the anchor, so the snackbar sits above it. The icon goes to the left of the centred
     * message text.
     */
    private Snackbar getSnackBar(String message, int drawableId, int backgroundColor) {
        View parentLayout = activity.findViewById(R.id.snackbar_layout);
        Snackbar snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(parentLayout);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        textView.setCompoundDrawablePadding(activity.getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
        textView.setGravity(Gravity.CENTER);
        return snackbar;
    }
    /**
     * Green success snackbar with a check icon.
     */
    public void snackbarSuccess(String message) {
        getSnackBar(message, R.drawable.ic_check_true, R.color.colorSuccess).show();
    }
    /**
     * Red danger snackbar with a cross icon.
     */
    public void snackbarDanger(String message) {
        getSnackBar(message, R.drawable.ic_check_false, R.color.colorDanger).show();
    }
    /**
     * Warning snackbar, used for connection errors.
     */
    public void snackbarWarning(String message) {
        getSnackBar(message, R.drawable.ic_warning, R.color.colorWarning).show();
    }

}
