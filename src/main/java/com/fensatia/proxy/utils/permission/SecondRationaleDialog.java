/*
 * Handed to the DeniedListener when the system prompt leaves something denied; showDeniedRationale
 * shows the dialog and routes the choice back to the builder.
 */
package com.fensatia.proxy.utils.permission;

import com.fensatia.proxy.views.GambleDialog;

import java.util.List;

/** After a denial: positive opens the app's settings page, negative reports the permissions denied. */
public class SecondRationaleDialog {
    private final PermissionRequestBuilder request;

    SecondRationaleDialog(PermissionRequestBuilder request) {
        this.request = request;
    }

    public void showDeniedRationale(final List<String> permissions, String message, String positiveText, String negativeText) {
        request.showDialog(message, permissions, positiveText, negativeText, new GambleDialog.GambleDialogListener() {
            @Override
            public void ensure() {
                // The final answer then comes from the builder's onActivityResult, which re-checks
                // every requested permission.
                request.openSettings();
            }

            @Override
            public void cancel() {
                request.finish(permissions);
            }
        });
    }
}
