/*
 * Marks the text between the two links as a ClickableSpan that ignores taps and draws without an
 * underline.
 */
package joke.privacy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** The "及" between the two links: a tap does nothing; no underline, colour left alone. */
public class ConnectorSpan extends ClickableSpan {

    /**
     * The dialog argument is accepted and ignored, so it can be built like the other two spans.
     */
    public ConnectorSpan(PrivacyDialog dialog) {
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
