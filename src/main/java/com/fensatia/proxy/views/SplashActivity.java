/*
 * Acts as an entry screen: shows a full-screen splash picture, then starts the activity whose
 * class name is stored under the config key gamble_mainPage. If the factory's ChannelProxy is a
 * SplashPageProxy, it is initialised in onCreate, and each lifecycle and result callback is passed
 * on to it after the platform's own handling; otherwise those callbacks only do the platform work.
 * The picture is chosen by the current orientation. When there is none, the next activity starts
 * at once; otherwise it starts when a 1.5 second fade from half to full opacity ends.
 */
package com.fensatia.proxy.views;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.fensatia.proxy.impl.SplashPageProxy;
import com.fensatia.proxy.proxy.ChannelProxy;
import com.fensatia.proxy.proxy.ChannelProxyFactory;
import com.fensatia.proxy.utils.ConfigUtil;
import com.fensatia.proxy.utils.LogUtil;
import com.fensatia.proxy.utils.ResourceUtil;

public class SplashActivity extends Activity {
    /**
     * Stays null when the channel proxy is not a SplashPageProxy; every forwarding callback below
     * checks it first.
     */
    private SplashPageProxy splashPageProxy;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        ChannelProxy channelProxy = ChannelProxyFactory.getInstance().getProxy(activity);
        if (channelProxy instanceof SplashPageProxy){
            splashPageProxy = (SplashPageProxy) channelProxy;
            splashPageProxy.init(activity);
        }

        Drawable drawable = null;
        // Orientations other than landscape and portrait leave drawable null, so the splash is
        // skipped.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawable = ResourceUtil.getInstance().getDrawable("gamble_splash_landscape");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            drawable = ResourceUtil.getInstance().getDrawable("gamble_splash_portrait");
        }

        // A null from either lookup also leads here, launching the next activity without showing
        // anything.
        if (drawable == null){
            // 无 splash 图片直接进入游戏入口
            goCpLauncherActivity();
        }else{
            LogUtil.e("Gamble_Life", "Splash page: " + drawable);

            // 渐变效果
            Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
            // 1500 ms; the next screen starts in onAnimationEnd, so the splash is visible for
            // about this long.
            alphaAnimation.setDuration(1500L);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    goCpLauncherActivity();
                }
            });

            FrameLayout content = new FrameLayout(this);
            content.setBackground(drawable);
            // The animation's start time is not set, so it begins when the view is first drawn
            // after setContentView attaches it.
            content.setAnimation(alphaAnimation);
            setContentView(content);

        }
    }


    // 进入游戏CP的入口
    private void goCpLauncherActivity() {
        try {
            // The value must be a fully qualified activity class name; a missing or wrong name
            // makes the lookup throw, the catch logs it, and the splash stays open because finish
            // is skipped.
            String cpName = ConfigUtil.getString(activity, "gamble_mainPage");

            Class<?> launchClass = Class.forName(cpName);
            Intent intent = new Intent();
            intent.setClass(this, launchClass);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing back in the next
            // activity does not return here.
            finish();
        }catch (Exception ex){
            LogUtil.e("Gamble_Debug", ex.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (splashPageProxy != null){
            splashPageProxy.onNewIntent(activity, intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashPageProxy != null){
            splashPageProxy.onStop(activity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashPageProxy != null){
            splashPageProxy.onPause(activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (splashPageProxy != null){
            splashPageProxy.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (splashPageProxy != null){
            splashPageProxy.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity before the proxy is told about the
        // press.
        super.onBackPressed();
        if (splashPageProxy != null){
            splashPageProxy.onBackPressed(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashPageProxy != null){
            splashPageProxy.onDestroy(activity);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (splashPageProxy != null){
            splashPageProxy.onStart(activity);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (splashPageProxy != null){
            splashPageProxy.onRestart(activity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashPageProxy != null){
            splashPageProxy.onResume(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (splashPageProxy != null){
            splashPageProxy.onConfigurationChanged(activity, newConfig);
        }
    }
}
