/*
 * Checks the two consent dialogs: the privacy dialog's links must open the URLs put into the SDK
 * config, and the agreement dialog's buttons must reach its listener in the order pressed. The tap
 * helper fires the clickable spans that cover a phrase directly, then reads the started intent
 * back from the shadow application.
 */
package com.rentebex.snxxz;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.fensatia.proxy.views.GambleAgreementDialog;

import joke.privacy.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsentDialogTest extends AppTestBase {

    @Test
    public void consentLinksOpenTheConfiguredPages() throws Exception {
        // initGame is not used because it marks the app as opened before; leaving that flag unset
        // lets initSdk show the consent dialog.
        restartWithConfig("Gamble_UserAgreementUrl", "http://127.0.0.1:9/terms",
                "Gamble_PrivacyPolicyUrl", "http://127.0.0.1:9/privacy");
        launchGame();
        JSBridge.initSdk();
        idle(0);
        PrivacyDialog dialog = (PrivacyDialog) topDialog();
        String text = dialog.contentText.getText().toString();
        assertTrue(text, text.contains("请认真阅读《用户协议》及《示例助手联运SDK隐私政策》，"));
        assertEquals("http://127.0.0.1:9/terms", tap(dialog, "《用户协议》"));
        assertEquals("http://127.0.0.1:9/privacy", tap(dialog, "《示例助手联运SDK隐私政策》"));
    }

    /** Taps the link covering the phrase; answers the address of the page it opens. */
    private String tap(PrivacyDialog dialog, String phrase) {
        Spanned text = (Spanned) dialog.contentText.getText();
        // Only spans covering the whole phrase fire, e.g. a phrase at 10..16 fires a span over
        // 8..20 but not one over 16..17; if the phrase is missing, start is -1, nothing fires and
        // no intent is found.
        int start = text.toString().indexOf(phrase), end = start + phrase.length();
        for (ClickableSpan span : text.getSpans(start, end, ClickableSpan.class)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                span.onClick(dialog.contentText);
            }
        }
        // getNextStartedActivity also removes the intent, so the second tap reads its own page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void answersReachTheListener() {
        // A plain Activity is enough because GambleAgreementDialog is built directly, without the
        // game or the SDK.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        GambleAgreementDialog.GambleDialogListener listener = new GambleAgreementDialog.GambleDialogListener() {
            @Override
            public void ensure() {
                answers.add("ensure");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        new GambleAgreementDialog(activity).BuildDialog(false, listener).show();
        click("不同意");
        assertEquals(Arrays.asList("cancel"), answers);
        // A new dialog is built for the second answer, since click acts only on the newest showing
        // dialog.
        new GambleAgreementDialog(activity).BuildDialog(false, listener).show();
        click("同意");
        assertEquals(Arrays.asList("cancel", "ensure"), answers);
    }
}
