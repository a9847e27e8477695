/*
 * Runs the app in Robolectric as one long test that reads commands from standard input and prints
 * what the screen shows. A list of Page entries acts as the back stack: open builds an activity
 * and pushes it, settle advances the main looper in slices, then pushes the activities the app
 * started and pops those that finished, and back either leaves a page outside the app or sends a
 * back key to the top dialog or activity. settle(0) runs after every command, so started and
 * finished activities are reconciled before the next line is read.
 */
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would (application from the manifest, the LAUNCHER
 * activity, then each activity the app starts) and plays the LayaAir runtime's part: each line read
 * from standard input is one step (see README). Pages outside the app are only printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** An activity of the app, or a page outside it (controller null) that the app opened. */
    private static class Page {
        /**
         * Set only for app activities; null marks a page outside the app.
         */
        ActivityController<? extends Activity> controller;
        /**
         * Kept for pages outside the app, so that back can return RESULT_CANCELED with the right
         * request code.
         */
        ShadowActivity.IntentForResult started;
        /**
         * The app activity that was on top when the outside page opened; back restarts and resumes
         * it.
         */
        Activity requester;
    }

    private final List<Page> stack = new ArrayList<>();
    /**
     * The last request already answered, because getLastRequestedPermission keeps returning the
     * same request after it has been answered.
     */
    private ShadowActivity.PermissionsRequest answered;
    private Application app;

    public static void main(String[] args) {
        // Runs this class through JUnit so that the Robolectric runner builds the Android
        // environment; the exit code is 0 only when run passes.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        // A device has an Android ID; Robolectric's has none until it is given one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21e07b4d68");
        // The launcher intent from the manifest picks the first activity, as a launch on a device
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        // 2000 ms lets timed start-up work run before the first command is read.
        settle(2000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a script can carry notes.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                step(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(0);
        }
    }

    private void step(String line) throws Exception {
        // Splitting into at most two parts keeps the argument whole, spaces included; "click Save
        // now" gives cmd click and arg "Save now".
        String[] parts = line.split("\\s+", 2);
        String cmd = parts[0], arg = parts.length > 1 ? parts[1] : "";
        if (cmd.startsWith("JSBridge.")) {
            callBridge(cmd.substring("JSBridge.".length()), arg);
        } else if (cmd.equals("click") || cmd.equals("longclick")) {
            View view = find(arg);
            if (view == null) {
                System.out.println("! no view " + arg);
            } else if (cmd.equals("longclick")) {
                view.performLongClick();
            } else if (!clickSpan(view, arg)) {
                view.performClick();
            }
        } else if (cmd.equals("grant") || cmd.equals("deny")) {
            answerPermissions(cmd.equals("grant"));
        } else if (cmd.equals("back")) {
            back();
        } else if (cmd.equals("open")) {
            // Format: a class name, then key=value words; "open a.B Title=x Flag" puts Title=x and
            // Flag with an empty value, and values cannot hold spaces.
            String[] words = arg.split("\\s+");
            Intent intent = new Intent(app, Class.forName(words[0]));
            for (int i = 1; i < words.length; i++) {
                String[] kv = words[i].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            open(intent);
        } else if (cmd.equals("wait")) {
            settle(Long.parseLong(arg));
        } else if (cmd.equals("screen")) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Every dialog still showing is printed, not only the top one, and then the top
                // activity.
                if (dialog.isShowing()) print(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
            Activity activity = topActivity();
            if (activity != null) print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) System.out.println("[toast] " + toast);
        } else {
            System.out.println("! unknown command " + cmd);
        }
    }

    private void callBridge(String name, String arg) throws Exception {
        Class<?> bridge = Class.forName("com.rentebex.snxxz.JSBridge");
        // The first public method with that name is used; overloads are not told apart by their
        // parameters.
        for (Method m : bridge.getMethods()) {
            if (!m.getName().equals(name)) continue;
            Class<?>[] types = m.getParameterTypes();
            // The split gives as many words as there are parameters, and the last word keeps the
            // rest of the line; "loading 40" gives a one-parameter method the whole "40", and
            // missing words become empty strings.
            String[] words = types.length > 1 ? arg.split("\\s+", types.length) : new String[]{arg};
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String w = i < words.length ? words[i] : "";
                // Only int, boolean and JSONArray are converted; every other parameter gets the
                // raw word, and an empty word for an int throws, which run prints.
                values[i] = types[i] == int.class ? Integer.parseInt(w)
                        : types[i] == boolean.class ? Boolean.parseBoolean(w)
                        : types[i] == JSONArray.class ? new JSONArray(w) : w;
            }
            // A static call, so the receiver is null.
            m.invoke(null, values);
            return;
        }
        System.out.println("! JSBridge has no " + name);
    }

    private void open(Intent intent) {
        Activity top = topActivity();
        Page page = new Page();
        // The new activity is created and resumed before the old top is paused; a top that is
        // already finishing is left for settle to tear down.
        page.controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        if (top != null && !top.isFinishing()) controllerOf(top).pause();
        stack.add(page);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> classOf(Intent intent) {
        try {
            // Works only with explicit intents, because getComponent() must be set.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due, starts what the app asked to start and closes what it finished. */
    private void settle(long millis) throws InterruptedException {
        long left = millis;
        // Each round advances time by at most 100 ms: settle(250) runs rounds of 100, 100 and 50,
        // and settle(0) still runs one round.
        do {
            long slice = Math.min(left, 100);
            // The first pass advances the clock and the next two only run what is already due; the
            // 20 ms sleeps give background threads time to post results back to the main looper.
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
                slice = 0;
                Thread.sleep(20);
            }
            left -= Math.min(left, 100);
            ShadowActivity.IntentForResult next;
            // Takes every activity start recorded since the last round, in the order the app made
            // them.
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                Activity requester = topActivity();
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    continue; // the system's permission dialog: answered by grant / deny
                }
                // Intents aimed at a component of this package become real pages; anything else,
                // implicit intents included, is only recorded.
                if (next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next.intent);
                } else {
                    System.out.println("[page outside the app] " + next.intent);
                    Page page = new Page();
                    page.started = next;
                    page.requester = requester;
                    // The requester is paused and stopped as a covered activity would be; back
                    // later restarts it.
                    if (requester != null && !requester.isFinishing()) controllerOf(requester).pause().stop();
                    stack.add(page);
                }
            }
            // Walking from the top down keeps the indexes still to visit valid while entries are
            // removed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Page page = stack.get(i);
                if (page.controller != null && page.controller.get().isFinishing()) {
                    stack.remove(i);
                    page.controller.pause().stop().destroy();
                    Activity top = topActivity();
                    // The activity below is resumed only when the removed page was the top one (i
                    // equals the new size); a page finishing under another leaves the top alone.
                    if (top != null && i == stack.size()) controllerOf(top).resume();
                }
            }
        } while (left > 0);
    }

    private void back() {
        Page top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Leaving an outside page restarts its requester, if it is still in the stack, and gives
        // it RESULT_CANCELED when it asked for a result.
        if (top != null && top.controller == null) {
            stack.remove(top);
            ActivityController<? extends Activity> c = controllerOf(top.requester);
            if (c != null) {
                c.restart();
                // A requestCode below 0 means a plain startActivity that expects no result.
                if (top.started.requestCode >= 0) {
                    // The result arrives after restart and before resume, as onActivityResult runs
                    // ahead of onResume.
                    shadowOf(top.requester).receiveResult(top.started.intent, Activity.RESULT_CANCELED, null);
                }
                c.resume();
            } else if (topActivity() != null) {
                controllerOf(topActivity()).resume();
            }
            return;
        }
        Dialog dialog = topDialog();
        // Sends down and then up, like a real key press; a showing dialog takes the key ahead of
        // the activity.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key);
            else if (topActivity() != null) topActivity().dispatchKeyEvent(key);
        }
    }

    private void answerPermissions(boolean grant) {
        Activity activity = topActivity();
        ShadowActivity.PermissionsRequest request = activity == null ? null
                : shadowOf(activity).getLastRequestedPermission();
        // The same object as last time means no new request has been made since.
        if (request == null || request == answered) {
            System.out.println("! no permission request is pending");
            return;
        }
        answered = request;
        // One result per requested permission, all with the same answer.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Granting on the shadow application keeps later permission checks consistent with the
        // answer given.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private Activity topActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Outside pages are skipped, so the top activity can sit below an outside page.
            if (stack.get(i).controller != null) return stack.get(i).controller.get();
        }
        return null;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (Page page : stack) {
            if (page.controller != null && page.controller.get() == activity) return page.controller;
        }
        return null;
    }

    private Dialog topDialog() {
        // Only the latest dialog is considered: once it is dismissed, an older dialog that is
        // still showing is not returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * A view in the dialog on top, else in the activity on top: the one showing just that text, else
     * a text holding it, else by its id name.
     */
    private View find(String text) {
        Dialog dialog = topDialog();
        Activity activity = topActivity();
        List<View> roots = new ArrayList<>();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        if (activity != null) roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, text, true);
            if (found == null) found = find(root, text, false);
            // getIdentifier returns 0 when no id has that name, and then the id lookup is skipped.
            int id = app.getResources().getIdentifier(text, "id", app.getPackageName());
            if (found == null && id != 0) found = root.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String text, boolean whole) {
        // Hidden views and everything under them never match, so a GONE button cannot be clicked
        // by its text.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, whole);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a link inside a text, as a finger on that phrase would. */
    private boolean clickSpan(View view, String text) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) return false;
        Spanned spanned = (Spanned) ((TextView) view).getText();
        // at is -1 when the view was found by id rather than by text; no span starts before 0, so
        // false is returned.
        int at = spanned.toString().indexOf(text);
        for (ClickableSpan span : spanned.getSpans(at, at + text.length(), ClickableSpan.class)) {
            // The span must cover the whole phrase: a link over characters 5 to 12 matches a
            // 4-character text at 6, but not one that runs to 13.
            if (spanned.getSpanStart(span) <= at && spanned.getSpanEnd(span) >= at + text.length()) {
                span.onClick(view);
                return true;
            }
        }
        return false;
    }

    private void print(String where, View view) {
        // Hidden subtrees are skipped; the visible texts print in layout order, one line each.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen] " + where + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(where, group.getChildAt(i));
        }
    }
}
