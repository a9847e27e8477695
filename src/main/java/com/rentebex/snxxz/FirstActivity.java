/*
 * Hosts a LayaAir game engine inside one full-screen Activity and connects it to the SeptemGame
 * SDK. onCreate shows a splash, loads config.ini and runs the optional APK update check. A passing
 * check posts timerRunnable, which a second later builds the GameEngine, swaps its view in and
 * sets isEngineLoad. Lifecycle callbacks go to SeptemGame first, and to the engine plugin only
 * once isEngineLoad is set. pay and pushUserInfo turn JSON strings into SDK objects, while
 * mSdkListener passes SDK results back through JSBridge, reaching the activity through the static
 * m_Instance.
 */
package com.rentebex.snxxz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.septem.sdk.open.InitResult;
import com.septem.sdk.open.LoginResult;
import com.septem.sdk.open.PayResult;
import com.septem.sdk.open.SDKListener;
import com.septem.sdk.open.SeptemGame;
import com.septem.sdk.open.SeptemOrderInfo;
import com.septem.sdk.open.SeptemRoleInfo;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends Activity {


    public static String TAG = "x7game";
    /**
     * Set in onCreate and never cleared in this class, so getInstance returns null before the
     * first onCreate and afterwards the most recently created activity.
     */
    private static FirstActivity m_Instance;

    /**
     * Both stay null until initEngine2 runs; isEngineLoad is the flag other methods check before
     * touching mPlugin.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    /**
     * Request code matched in onActivityResult; a result carrying it reruns checkApkUpdate.
     */
    public static final int AR_CHECK_UPDATE = 1;
    public static SplashDialog mSplashDialog;
    /**
     * Set only at the end of initEngine2, after the engine view is installed; onPause, onResume
     * and onDestroy skip engine calls while it is false.
     */
    boolean isEngineLoad = false;


    public static FirstActivity getInstance() {
        return m_Instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SDK is told before the framework's super.onCreate; every lifecycle override below
        // keeps the same SDK-then-super order.
        SeptemGame.onCreate();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Log.e(TAG, "    public  void  onCreate()");
        // Published before checkApkUpdate so that timerRunnable and the SDK listener, which go
        // through getInstance, find this activity.
        m_Instance = this;

        // The splash stays up while the engine starts at least one second after the update check
        // passes.
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        //检查更新apk
        checkApkUpdate(this);

        Log.d(TAG, "game create");

        // The flags are OR-ed into one mask; IMMERSIVE_STICKY lets bars that are swiped in hide
        // again by themselves. fullSce in onResume replaces the whole mask, so after start-up the
        // window shows fullSce's set.
        int newUiOptions = 0;
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

    }

    private void fullSce() {
        Log.e("0", "======MainActivity========fullSce");
        final View decorView = getWindow().getDecorView();
        // Reapplied on every resume; it uses IMMERSIVE rather than the sticky variant that
        // onCreate sets.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // From API 28 the window may draw into a short-edge display cutout, so a notch does not
        // leave an empty band.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //android api>=28  全屏水滴屏，刘海屏全屏模式更改
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // setStatusBarColor exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


    }

    private void checkApkUpdate(final Context activity) {
        // Read from the classpath at /assets/config.ini. It has to load before tryCheckApkUpdate
        // reads IsHandleUpdateAPK and before initEngine2 reads GameUrl, and it is reloaded on each
        // AR_CHECK_UPDATE result.
        InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(is);


        Log.d("checkApkUpdate", "");
        this.tryCheckApkUpdate(activity, new ValueCallback<Integer>() {
            public void onReceiveValue(Integer ok) {
                Log.d("onReceiveValue", ok + "");
                // ok is unboxed for the comparison, so a null value would throw
                // NullPointerException; 1 starts the engine, and any other value, such as 0,
                // closes the activity.
                if (ok == 1)
                    initEngine();
                else
                    FirstActivity.this.finish();
            }
        });
    }

    /**
     * Built in a field initializer, so it is bound to the Looper of the thread that constructs the
     * activity; posting and removing timerRunnable both go through this one handler.
     */
    private Handler handler = new Handler();
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, " timerRunnable  run()");

            // Goes through the static instance rather than the enclosing activity, so it runs on
            // whichever activity last passed onCreate.
            getInstance().initEngine2();

        }
    };

    public void initEngine() {

        // Delays engine creation by 1000 ms; a second call before it fires queues a second run,
        // which the removeCallbacks at the end of initEngine2 discards.
        handler.postDelayed(timerRunnable, 1000);
    }


    public void initEngine2() {
        Log.e(TAG, "    public  void  initEngine2()");



        mProxy = new GameEngineProxy(FirstActivity.this);
        mPlugin = new GameEngine(FirstActivity.this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        // Math.random() is appended to the configured URL with no separator: a GameUrl ending in
        // "x/" and a draw of 0.25 give "x/0.25", and a missing key yields just "0.25".
        mPlugin.game_plugin_set_option("gameUrl", config.GetInstance().getProperty("GameUrl", "") + Math.random());
        mPlugin.game_plugin_init(5); //初始化引擎

        View gameview = mPlugin.game_plugin_get_view();
        // Replaces the activity_first layout from onCreate with the engine's view.
        this.setContentView(gameview);
        isEngineLoad = true;
        // The runnable has already run by now; this drops any further copy still queued by a
        // repeated initEngine.
        onDestroyHandler();
    }

    protected void onDestroyHandler() {
        // Removing a runnable that is not queued has no effect, so this can be called both after
        // initEngine2 and from onDestroy.
        handler.removeCallbacks(timerRunnable);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "OnKeyDown:" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SeptemGame.exit();
                // Back is consumed here: the SDK's exit flow answers it.
                return true;
        }
        // Every other key (volume and the rest) gets the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The SDK is told about back and asked for its exit flow first; super then runs the
        // default Activity back handling, which finishes the activity.
        Log.d(TAG, "OnBackPressed.");
        SeptemGame.onBackPressed();
        SeptemGame.exit();
        super.onBackPressed();
    }

    private boolean isOpenNetwork(Context context) {
        if (!config.GetInstance().m_bCheckNetwork)
            return true;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return !(connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable() || !connManager.getActiveNetworkInfo().isConnected());
    }

    private void settingNetwork(final Context context, final int action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或和开发商联系")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Intent intent = null;
                            if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                intent = new Intent(
                                        Settings.ACTION_WIRELESS_SETTINGS);
                            } else {
                                ComponentName comp = new ComponentName(
                                        "com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                intent = new Intent();
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            ((Activity) context).startActivityForResult(intent, action);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        builder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ((Activity) context).finish();
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void tryCheckApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        // Only the exact string "1" turns the update check on, and a missing key falls back to
        // "0". Otherwise the callback gets 1 at once on the calling thread, so checkApkUpdate
        // leads straight to initEngine.
        if ("1".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
            // AutoUpdateAPK's result is passed straight on, so its value alone decides between
            // starting the engine and finishing.
            new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                public void onReceiveValue(Integer ok) {
                    Log.e("Engine Init", ">>>>>>>>>>>>>>>>>>");
                    callback.onReceiveValue(ok);
                }
            });
        } else
            callback.onReceiveValue(1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees every result first; only AR_CHECK_UPDATE (1) is acted on here, and other
        // request codes get no further handling.
        SeptemGame.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case AR_CHECK_UPDATE:
                // Reloads config.ini and repeats the whole check, so this result can post another
                // engine start.
                checkApkUpdate(this);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        SeptemGame.onDestroy();
        super.onDestroy();
        // A destroy within the first second must not let the queued timerRunnable build the engine.
        onDestroyHandler();
        // mPlugin is null until initEngine2, so the flag keeps a destroy during the splash from
        // calling into it.
        if (isEngineLoad) {
            mPlugin.game_plugin_onDestory();
        }

    }


    @Override
    protected void onPause() {
        SeptemGame.onPause();
        super.onPause();
        if (isEngineLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        SeptemGame.onResume();
        super.onResume();
        fullSce();

        // The engine resumes only after fullSce has restored the full-screen window flags.
        if (isEngineLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onStart() {
        SeptemGame.onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        SeptemGame.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        SeptemGame.onRestart();
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SeptemGame.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SeptemGame.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the other forwards, the SDK also receives the activity itself here.
        SeptemGame.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void initSdk() {
        Log.e(TAG, "    public  void  initSdk()---");
        try {
            // The listener is set before init so that any callback raised by init finds
            // mSdkListener in place; an exception from either call is logged and swallowed, and
            // initSdk returns normally.
            SeptemGame.setSDKListener(mSdkListener);
            SeptemGame.init(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "出了个问题---"+e);
        }

    }

    public void loginSdk() {
        SeptemGame.login();

    }

    /**
     * 支付
     *
     * @param paramsJson
     */
    public void pay(String paramsJson) {
        try {
            // Every field is read with getString, which throws when a key is absent, so one
            // missing key such as "vip" aborts the whole order through the catch and nothing
            // reaches orderAndPay. Numbers are coerced, so "price": 6 is passed as "6".
            JSONObject object = new JSONObject(paramsJson);
            SeptemOrderInfo info = new SeptemOrderInfo();
            info.setCpOrderId(object.getString("cpOrderId"));
            info.setProductId(object.getString("productId"));
            info.setProductName(object.getString("productName"));
            info.setProductDesc(object.getString("productDesc"));
            info.setPrice(object.getString("price"));
            info.setBuyNum(object.getString("buyNum"));
            info.setCurrencyName(object.getString("currencyName"));
            info.setRatio(object.getString("ratio"));
            info.setServerId(object.getString("serverId"));
            info.setServerName(object.getString("serverName"));
            info.setRoleId(object.getString("roleId"));
            info.setRoleLevel(object.getString("roleLevel"));
            info.setRoleName(object.getString("roleName"));
            info.setVip(object.getString("vip"));
            info.setCoinNum(object.getString("coinNum"));
            info.setCallBack(object.getString("callBack"));
            info.setAddTime(object.getString("addTime"));
            info.setPayNotifyUrl(object.getString("payNotifyUrl"));
            info.setExtension(object.getString("extension"));
            SeptemGame.orderAndPay(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * The logout and auth callbacks post their JSBridge calls to the UI thread through
     * getInstance, while onInitResult calls JSBridge directly on whatever thread delivers it.
     */
    private SDKListener mSdkListener = new SDKListener() {
        /**
         * 初始化回调
         * @param result:封装了初始化结果，result.isSDKExit()标识是否有退出框
         */

        @Override
        public void onInitResult(InitResult result) {
            super.onInitResult(result);
            Log.e(TAG, "onInitResult(); result.extension=" + result.getExtension());
            // The raw extension string goes to the game unchanged; isSDKExit only adds a log line.
            JSBridge.onInitSdk(result.getExtension());
            if (result.isSDKExit()) {
                Log.d(TAG, "onInitResult->有退出框显示");
            }
        }

        /**
         * SDK各类操作的结果回调
         * @param code
         * @param msg
         */
        @Override
        public void onResult(int code, String msg) {
            super.onResult(code, msg);
            Log.e(TAG, "onResult(); code=" + code + ", msg=" + msg);
            // Codes 1 to 5 and 11 each get a log message, any other code is ignored, and no case
            // changes state or reaches JSBridge.
            switch (code) {
                case 1:
                    //sdk初始化成功
                    Log.d(TAG, "onResult 初始化成功");
                    break;
                case 2:
                    //sdk初始化失败
                    Log.d(TAG, "onResult 初始化失败");
                    break;
                case 3:
                    Log.d(TAG, "onResult 登录成功");
                    //sdk登陆成功
                    break;
                case 4:
                    //sdk登陆失败
                    Log.d(TAG, "onResult 登录失败");
                    break;
                case 5:
                    //sdk 注销账号
                    Log.d(TAG, "onResult 注销成功");
                    break;

                case 11:
                    Log.d(TAG, "onResult 退出成功");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onExitResult() {
            super.onExitResult();
            // finish only schedules teardown, so System.exit(0) ends the process before onDestroy
            // and its engine cleanup can run.
            getInstance().finish();
            System.exit(0);
        }

        @Override
        public void onLogout() {
            super.onLogout();
            Log.e(TAG, "onLogout();");
            // Moves to the current activity's UI thread before notifying the game.
            getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSBridge.onLogoutSdk();
                    Log.d(TAG, "实现游戏的切换或注销帐号的流程，比如回到登陆界面");
                }
            });

        }

        /**
         * 支付结果回调
         * @param result：封装了支付的一些参数信息
         */
        @Override
        public void onPayResult(PayResult result) {
            super.onPayResult(result);
            Log.e(TAG, "onPayResult(); result.productName=" + result.getProductName());

            getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


        /**
         * 角色信息提交结果回调
         * @param code:
         * @param msg
         */
        @Override
        public void onSubmitRole(int code, String msg) {
            super.onSubmitRole(code, msg);
        }

        @Override
        public void onAuthResult(LoginResult authResult) {
            super.onAuthResult(authResult);
            String logInfo = "UserID=" + authResult.getGame_uid();
            Log.e(TAG, "onAuthResult(); " + logInfo);

            getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a successful auth reaches the game, with uid and token; a failure
                    // leaves only the log line above.
                    if (authResult.isSuc()) {
                        JSBridge.onLoginSdk(authResult.getGame_uid(), authResult.getToken());
                    }
                }
            });
        }


    };

    //数据接口

    public void pushUserInfo(String paramsJson) {
        try {
            JSONObject object = new JSONObject(paramsJson);
            SeptemRoleInfo info = new SeptemRoleInfo();
            // The parse is all-or-nothing as in pay, so any missing key skips submitRoleInfo;
            // extension is always the literal "{}" and is not read from the JSON.
            info.setDataType( object.getString("dataType"));
            info.setServerID(object.getString("serverID"));
            info.setServerName(object.getString("serverName"));
            info.setRoleID(object.getString("roleID"));
            info.setRoleName(object.getString("roleName"));
            info.setBalance(object.getString("balance"));
            info.setRoleLevel(object.getString("roleLevel"));
            info.setVipLv(object.getString("vipLv"));
            info.setCreateTime(object.getString("createTime"));
            info.setUpdateTime(object.getString("updateTime"));
            info.setGender(object.getString("gender"));
            info.setOccupationId(object.getString("occupationId"));
            info.setOccupationName(object.getString("occupationName"));
            info.setPower(object.getString("power"));
            info.setPartyId(object.getString("partyId"));
            info.setPartyName(object.getString("partyName"));
            info.setPartyMasterId(object.getString("partyMasterId"));
            info.setPartyMasterName(object.getString("partyMasterName"));
            info.setExtension("{}");
            SeptemGame.submitRoleInfo(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void logout() {
        SeptemGame.logout();
    }

    public void exit() {

        // Starts the SDK's exit flow; the process ends in mSdkListener.onExitResult if the SDK
        // reports exit.
        SeptemGame.exit();
    }
}
