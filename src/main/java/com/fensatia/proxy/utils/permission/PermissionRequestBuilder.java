/*
 * Runs the request as a chain of steps handed off through dialogs and ActivityResultDispatcher.
 * request asks the RationaleListener about missing permissions, and FirstRationaleDialog then
 * calls requestSystem or finish. The system answer returns in onRequestPermissionsResult, which
 * either finishes or asks the DeniedListener, and SecondRationaleDialog then calls openSettings or
 * finish. permissions and all three listeners must be set before request, and the host activity
 * must feed its result callbacks to the dispatcher, or the chain never resumes.
 */
package com.fensatia.proxy.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.fensatia.proxy.utils.ActivityResultDispatcher;
import com.fensatia.proxy.views.GambleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request (API 23+): rationale, system prompt, denied rationale, settings page.
 * ResultListener.onResult is called exactly once, at the end.
 */
public class PermissionRequestBuilder implements ActivityResultDispatcher.Receiver {
    /** Request code of the system permission prompt. */
    public static final int REQUEST_CODE_PERMISSIONS = 20022;
    /** Request code of the app's system settings page. */
    public static final int REQUEST_CODE_SETTINGS = 20023;

    public interface RationaleListener {
        /**
         * The flow moves on only when this listener calls showRationale on the dialog it receives;
         * otherwise onResult is never reached.
         */
        void onRationale(FirstRationaleDialog dialog, List<String> permissions);
    }

    public interface DeniedListener {
        /**
         * Likewise, nothing continues until showDeniedRationale is called.
         */
        void onDenied(SecondRationaleDialog dialog, List<String> permissions);
    }

    public interface ResultListener {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);

        /**
         * Receives the system's raw answer before the flow decides what comes next.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private final Activity activity;
    private String[] permissions;
    /**
     * The permissions sent to the system prompt; its answer is judged against this list.
     */
    private List<String> asked;
    private RationaleListener rationaleListener;
    private DeniedListener deniedListener;
    private ResultListener resultListener;

    PermissionRequestBuilder(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequestBuilder permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequestBuilder setRationaleListener(RationaleListener listener) {
        rationaleListener = listener;
        return this;
    }

    public PermissionRequestBuilder setDeniedListener(DeniedListener listener) {
        deniedListener = listener;
        return this;
    }

    public void request(ResultListener listener) {
        resultListener = listener;
        List<String> denied = checkDenied();
        // Nothing is missing: no dialog is shown and onResult reports all granted at once.
        if (denied.isEmpty()) {
            finish(denied);
        } else {
            rationaleListener.onRationale(new FirstRationaleDialog(this), denied);
        }
    }

    void requestSystem(List<String> list) {
        asked = list;
        ActivityResultDispatcher.getInstance().register(REQUEST_CODE_PERMISSIONS, this);
        // Registered before the call so the system's answer finds this builder in the dispatcher.
        activity.requestPermissions(list.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
    }

    void openSettings() {
        ActivityResultDispatcher.getInstance().register(REQUEST_CODE_SETTINGS, this);
        // The package URI opens this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        resultListener.onRequestPermissionsResult(REQUEST_CODE_PERMISSIONS, permissions, grantResults);
        // Whatever the answer does not grant (an interrupted prompt answers nothing) stays denied.
        List<String> denied = new ArrayList<>(asked);
        // Example: asked [CAMERA, RECORD_AUDIO] with answer [GRANTED, DENIED] leaves
        // [RECORD_AUDIO] denied, so the second dialog follows.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                denied.remove(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            finish(denied);
        } else {
            deniedListener.onDenied(new SecondRationaleDialog(this), denied);
        }
    }

    /** Back from the settings page: the permissions are checked again. */
    @Override
    public void onActivityResult() {
        // The result code is ignored and no further dialog follows, so this ends the flow.
        finish(checkDenied());
    }

    void finish(List<String> denied) {
        // Example: permissions [A, B, C] with denied [B] gives onResult(false, [A, C], [B]).
        List<String> granted = new ArrayList<>(Arrays.asList(permissions));
        granted.removeAll(denied);
        resultListener.onResult(denied.isEmpty(), granted, denied);
    }

    /** Shows the message and the permissions' short names; closes only through its buttons. */
    void showDialog(String message, List<String> list, String positive, String negative, GambleDialog.GambleDialogListener listener) {
        StringBuilder text = new StringBuilder(message).append('\n');
        for (String permission : list) {
            // android.permission.CAMERA shows as CAMERA; a name with no dot stays whole, because
            // lastIndexOf gives -1.
            text.append('\n').append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        new GambleDialog(activity).BuildConfirm("权限申请", text.toString(), positive, negative, false, listener).show();
    }

    private List<String> checkDenied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps the caller's order, so every list handed on follows it.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
