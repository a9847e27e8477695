/*
 * Builds dialog content in code rather than from layout resources: the constructor fixes a
 * title-less white window, then BuildConfirm or BuildWaiting fills it and returns the same dialog,
 * ready for show(). All sizes go through dp, and the confirm buttons report through
 * GambleDialogListener.
 */
package com.fensatia.proxy.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The SDK's confirm and waiting dialogs, built in code on a white window.
 */
public class GambleDialog extends Dialog {

    public interface GambleDialogListener {
        void ensure();

        void cancel();
    }

    public GambleDialog(Activity activity) {
        super(activity);
        // Must come before any setContentView, which is why it sits in the constructor, ahead of
        // the Build methods.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Title, message and two buttons (cancel left, ensure right); each button dismisses first. */
    public GambleDialog BuildConfirm(String title, String message, String ensureText, String cancelText, boolean cancelable, final GambleDialogListener listener) {
        LinearLayout root = layout(LinearLayout.VERTICAL);
        TextView titleView = text(title, 18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        root.addView(text(message, 15));
        LinearLayout buttons = new LinearLayout(getContext());
        // Zero width with weight 1 gives each button half of the row.
        buttons.addView(button(cancelText, false, listener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(ensureText, true, listener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // Calling a Build method again replaces the whole content.
        setContentView(root);
        setCancelable(cancelable);
        return this;
    }

    /** A progress indicator and the message; the user can't cancel it. */
    public GambleDialog BuildWaiting(String message) {
        LinearLayout root = layout(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(new ProgressBar(getContext()));
        root.addView(text(message, 15));
        setContentView(root);
        // There are no buttons and no cancel, so only code holding the dialog can dismiss it.
        setCancelable(false);
        return this;
    }

    private LinearLayout layout(int orientation) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(orientation);
        int padding = dp(16);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        // A bare number is taken as sp, so the text follows the user's font size setting.
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private Button button(String value, final boolean ensure, final GambleDialogListener listener) {
        Button button = new Button(getContext());
        button.setText(value);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the listener runs lets the listener open the next dialog or
                // the system prompt without this one still on screen.
                dismiss();
                if (ensure) {
                    listener.ensure();
                } else {
                    listener.cancel();
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        // Truncates the result: 16 dp at density 1.33 is 21.28, cut to 21.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
