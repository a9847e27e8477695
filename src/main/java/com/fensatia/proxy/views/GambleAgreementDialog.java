/*
 * Wraps PrivacyDialog so that its Boolean answer reaches a two-method listener; BuildDialog only
 * builds and configures the dialog, and the caller must show it.
 */
package com.fensatia.proxy.views;

import android.app.Activity;

import joke.privacy.Callback;
import joke.privacy.PrivacyDialog;

/**
 * First-run agreement step: the SDK's consent dialog (PrivacyDialog), its answer told as
 * ensure (同意) or cancel (不同意).
 */
public class GambleAgreementDialog {

    /**
     * Not the same type as GambleDialog.GambleDialogListener, even though the methods match.
     */
    public interface GambleDialogListener {
        void ensure();

        void cancel();
    }

    private final Activity activity;

    public GambleAgreementDialog(Activity activity) {
        this.activity = activity;
    }

    public PrivacyDialog BuildDialog(boolean cancelable, final GambleDialogListener listener) {
        PrivacyDialog dialog = new PrivacyDialog(activity, new Callback<Boolean>() {
            @Override
            public void onResult(Boolean agreed) {
                if (agreed) {
                    listener.ensure();
                } else {
                    listener.cancel();
                }
            }
        });
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
