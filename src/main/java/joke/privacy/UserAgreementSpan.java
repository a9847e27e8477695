/*
 * Link span for the user agreement: a tap opens the URL read from the SDK config key
 * Gamble_UserAgreementUrl with ACTION_VIEW.
 */
package joke.privacy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fensatia.proxy.utils.ConfigReaderUtil;

/** Opens the user agreement page at the address in the SDK config; no underline, colour left alone. */
public class UserAgreementSpan extends ClickableSpan {
    /**
     * Used only to get a Context for starting the page.
     */
    private final PrivacyDialog dialog;

    public UserAgreementSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        // Reads the URL from config on each tap, so it follows the config as it is at tap time; a
        // failing parse or start is not caught here.
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigReaderUtil.getSDKParam("Gamble_UserAgreementUrl"))));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
