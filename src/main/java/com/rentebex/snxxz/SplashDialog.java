/*
 * Builds a loading screen from a vertical, centred LinearLayout holding a percent label above a
 * tips label, and exposes small setters that restyle or refill those two views. The constructor
 * applies a black background and white text before setContentView, so those defaults hold until a
 * setter changes them.
 */
package com.rentebex.snxxz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen loading screen shown over FirstActivity until the game calls hideSplash.
 * Built from plain views; the game sets its colours, tips and percent through JSBridge.
 */
public class SplashDialog extends Dialog {

    private final LinearLayout mRoot;
    private final TextView mPercent;
    private final TextView mTips;

    public SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back presses do not dismiss it, so it stays up until dismissSplash or dismiss is called.
        setCancelable(false);
        mRoot = new LinearLayout(activity);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER);
        mPercent = new TextView(activity);
        mTips = new TextView(activity);
        mTips.setGravity(Gravity.CENTER);
        mRoot.addView(mPercent);
        mRoot.addView(mTips);
        setBackgroundColor(Color.BLACK);
        setFontColor(Color.WHITE);
        setContentView(mRoot);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setTips(String[] tips) {
        // Each tip goes on its own line, e.g. {"a","b"} shows as two lines; an empty array leaves
        // the label blank.
        mTips.setText(TextUtils.join("\n", tips));
    }

    public void showTextInfo(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden labels also give up their layout space.
        int v = isShow ? View.VISIBLE : View.GONE;
        mPercent.setVisibility(v);
        mTips.setVisibility(v);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mPercent.setTextColor(color);
        mTips.setTextColor(color);
    }

    public void setPercent(int percent) {
        // The number is shown as given, e.g. 42 becomes "42%"; nothing clamps it, so 150 shows
        // "150%".
        mPercent.setText(percent + "%");
    }
}
