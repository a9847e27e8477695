/*
 * Created by PermissionRequestBuilder and handed to the game's RationaleListener, whose
 * showRationale call shows the dialog and feeds the button choice back to the builder.
 */
package com.fensatia.proxy.utils.permission;

import com.fensatia.proxy.views.GambleDialog;

import java.util.List;

/** Before the system prompt: positive asks the system, negative reports the permissions denied. */
public class FirstRationaleDialog {
    private final PermissionRequestBuilder request;

    FirstRationaleDialog(PermissionRequestBuilder request) {
        this.request = request;
    }

    public void showRationale(final List<String> permissions, String message, String positiveText, String negativeText) {
        request.showDialog(message, permissions, positiveText, negativeText, new GambleDialog.GambleDialogListener() {
            @Override
            public void ensure() {
                request.requestSystem(permissions);
            }

            @Override
            public void cancel() {
                // finish counts every requested permission missing from this list as granted, so
                // pass the list that onRationale supplied.
                request.finish(permissions);
            }
        });
    }
}
