/*
 * Link span for the privacy policy: a tap starts an ACTION_VIEW intent on the URL read from the
 * SDK config key Gamble_PrivacyPolicyUrl.
 */
package joke.privacy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fensatia.proxy.utils.ConfigReaderUtil;

/** Opens the privacy policy page at the address in the SDK config; no underline, colour left alone. */
public class PrivacyPolicySpan extends ClickableSpan {
    /**
     * Kept only to reach a Context when the span is tapped.
     */
    private final PrivacyDialog dialog;

    public PrivacyPolicySpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        // The URL is read on every tap rather than at construction, so config loaded after the
        // span was built is still used; nothing here catches a failing parse or start.
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigReaderUtil.getSDKParam("Gamble_PrivacyPolicyUrl"))));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
