/*
 * Wraps an Android Dialog styled as a modal progress indicator, with its message TextView taken
 * from the layout, and exposes show and dismiss. By default it cannot be cancelled by the user.
 */
package com.solletor.experttahmin.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solletor.experttahmin.R;

@SuppressWarnings("all")
public class ProgressDialog {
    private Dialog dialog;
    private Context context;
    private TextView message;

    public ProgressDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomDialogProgressBar);
        this.context = context;

        dialog.setContentView(R.layout.dialog_progressbar);
        // Not cancelable by default, so back presses and outside taps do not hide it while a
        // request runs.
        dialog.setCancelable(false);
        // May be null if dialog_progressbar has no d_progress_text view.
        message = dialog.findViewById(R.id.d_progress_text);
    }

    public TextView getMessageView() {
        return message;
    }

    public void setCancelable(boolean cancelable) {
       dialog.setCancelable(cancelable);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
