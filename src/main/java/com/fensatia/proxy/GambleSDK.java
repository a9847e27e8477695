/*
 * Acts as one process-wide entry point that passes game calls on to a ChannelProxy chosen when the
 * application starts. onApplicationAttachBaseContext has to run first, because it stores the
 * context and creates the proxy. Every other public call forwards to that proxy only when it
 * exists; otherwise it does nothing, and getChannelID returns 0. init runs a first-launch path (an
 * optional agreement dialog, then permission requests) that ends in initChannel. initChannel waits
 * for SdkLifecycleHub to prepare and then lets the channel initialise once. The all-files access
 * settings screen reports back through onActivityResult, which then continues with the normal
 * permission requests.
 */
package com.fensatia.proxy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.fensatia.proxy.beans.GamePayParams;
import com.fensatia.proxy.beans.GameRoleInfo;
import com.fensatia.proxy.callbacks.IExitListener;
import com.fensatia.proxy.callbacks.IIdentificationListener;
import com.fensatia.proxy.callbacks.IInitListener;
import com.fensatia.proxy.callbacks.ILoginListener;
import com.fensatia.proxy.callbacks.ILogoutListener;
import com.fensatia.proxy.callbacks.IPayListener;
import com.fensatia.proxy.callbacks.IPreparationListener;
import com.fensatia.proxy.callbacks.ISubmitRoleInfoListener;
import com.fensatia.proxy.proxy.ChannelProxy;
import com.fensatia.proxy.proxy.ChannelProxyFactory;
import com.fensatia.proxy.proxy.SdkLifecycleHub;
import com.fensatia.proxy.utils.ConfigReaderUtil;
import com.fensatia.proxy.utils.LogUtil;
import com.fensatia.proxy.utils.ActivityResultDispatcher;
import com.fensatia.proxy.utils.SharedPrefsUtil;
import com.fensatia.proxy.utils.permission.FirstRationaleDialog;
import com.fensatia.proxy.utils.permission.PermissionRequestBuilder;
import com.fensatia.proxy.utils.permission.PermissionRequestHelper;
import com.fensatia.proxy.utils.permission.SecondRationaleDialog;
import com.fensatia.proxy.views.GambleAgreementDialog;
import com.fensatia.proxy.views.GambleDialog;

import java.util.List;

public class GambleSDK {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile GambleSDK _instance = null;//声明一个私有的静态对象
    /**
     * Request code given to startActivityForResult for the all-files access settings screen;
     * onActivityResult compares against it to know when that screen has returned.
     */
    private int REQUEST_CODE_MANAGE = 20021;
    /**
     * 初始化回调
     */
    private IInitListener iInitListener;
    /**
     * 应用上下文
     */
    private Context applicationContext;
    /**
     * 渠道代理类对象
     */
    private ChannelProxy channelProxy;

    /**
     * Set in initChannel, and cleared again when the channel init fails so that init can be
     * retried. It keeps channelProxy.init to a single successful run per process.
     */
    private boolean hadPrepare = false;
    /**
     * The channel's init success message, handed to each later init call.
     */
    private String channelInitMsg;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private GambleSDK() {
    }

    /**
     * 静态工厂方法，返回此类唯一实例
     */
    public static GambleSDK getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (_instance == null) {
            synchronized (GambleSDK.class) {
                if (_instance == null)
                    _instance = new GambleSDK();
            }
        }
        return _instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Asks for phone state and external storage write permissions, with a rationale dialog first
     * and a second dialog after a denial. Whatever the user chooses, onResult goes on to
     * initChannel with the listener stored in iInitListener, so init must have set that field
     * before this runs.
     */
    private void checkNormalAndroidPermission(final Activity activity) {
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequestHelper.with(activity)
                .permissions(permissions)
                .setRationaleListener(new PermissionRequestBuilder.RationaleListener() {
                    @Override
                    public void onRationale(FirstRationaleDialog dialog, List<String> reasonedPermissions) {
                        // 理由窗口
                        dialog.showRationale(
                                reasonedPermissions,
                                "同意以下权限以让游戏更好地为您服务",
                                "同意",
                                "拒绝"
                        );
                    }
                })
                .setDeniedListener(new PermissionRequestBuilder.DeniedListener() {
                    @Override
                    public void onDenied(SecondRationaleDialog dialog, List<String> deniedPermissions) {
                        // 再次理由窗口
                        dialog.showDeniedRationale(
                                deniedPermissions,
                                "你需要同意授予必要的权限",
                                "同意",
                                "拒绝"
                        );
                    }
                })
                .request(new PermissionRequestBuilder.ResultListener() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // A denial is only logged; channel init still goes ahead with whatever
                        // permissions were granted.
                        if (allGranted) {
                            // 所有权限被通过
                            LogUtil.e("Gamble_Common", "所有申请的权限已被通过...");
                        } else {
                            // 有权限被拒绝
                            LogUtil.e("Gamble_Common", "以下权限被拒绝: " + deniedList);
                        }

                        //权限申请结束后，正式开始渠道初始化
                        initChannel(activity, iInitListener);
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        LogUtil.e("Gamble_Common", "PermissionS onRequestPermissionsResult:" + requestCode + "   " + permissions.length + "   " + grantResults.length);
                        // Passes the permission result on to the channel as well, so the channel
                        // also sees the outcome of this request.
                        if (channelProxy != null) {
                            channelProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        }
                    }
                });
    }

    /**
     * Explains why all-files access is needed. Refusing falls back to the normal permission
     * requests. Accepting opens the system settings screen, and its result comes back through
     * onActivityResult with REQUEST_CODE_MANAGE, which starts the normal requests.
     */
    private void checkHighLevelAndroidPermission(final Activity activity) {
        new GambleDialog(activity).BuildConfirm("温馨提示", "亲爱的用户，为了更好地提供账号服务，需要您手动打开文件访问权限 ^_^", "确定", "拒绝", true, new GambleDialog.GambleDialogListener() {

            @Override
            public void cancel() {
                //用户拒绝打开文件权限，继续申请普通权限
                checkNormalAndroidPermission(activity);
            }

            @Override
            public void ensure() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The "package:" URI opens the settings page for this app instead of the general
                // list.
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                activity.startActivityForResult(intent, REQUEST_CODE_MANAGE);
            }
        }).show();
    }

    /**
     * Chooses the permission path by API level. On Android 11 (API 30) and above without all-files
     * access, that access is asked for first; in every other case the normal permissions are
     * requested directly.
     */
    private void checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                //为11或者更高，先申请'所有文件'权限
                checkHighLevelAndroidPermission(activity);
            } else {
                //为11或者更高，已经有了'所有文件'权限，开始申请其他权限
                checkNormalAndroidPermission(activity);
            }
        } else {
            //所有11版本以下
            checkNormalAndroidPermission(activity);
        }
    }

    public void addExitListener(IExitListener exitListener) {
        LogUtil.i("Gamble_Life", "addExitListener");
        // If this is called before the proxy exists, the listener is dropped and nothing is stored
        // for later.
        if (channelProxy != null) {
            channelProxy.addExitListener(exitListener);
        }
    }

    public void addLogoutListener(ILogoutListener logoutListener) {
        LogUtil.i("Gamble_Life", "logout");
        if (channelProxy != null) {
            channelProxy.addLogoutListener(logoutListener);
        }
    }

    /**
     * 身份认证
     */
    public void doIdentify() {
        LogUtil.i("Gamble_Life", "identify");
        // With no proxy, no identification starts and no listener is called.
        if (channelProxy != null) {
            channelProxy.doIdentify();
        }
    }

    /**
     * 身份认证
     */
    public void doIdentify(IIdentificationListener iIdentificationListener) {
        LogUtil.i("Gamble_Life", "identify");
        if (channelProxy != null) {
            channelProxy.doIdentify(iIdentificationListener);
        }
    }

    /**
     * 应用退出方法
     */
    public void exit(Activity activity) {
        LogUtil.i("Gamble_Life", "exit");
        if (channelProxy != null) {
            channelProxy.exit(activity);
        }
    }

    /**
     * 获取渠道ID
     *
     * @return 渠道ID
     */
    public int getChannelID() {
        LogUtil.i("Gamble_Life", "getChannelID");
        // 0 is also what a caller gets when no proxy was created, so a 0 result alone does not
        // show which case happened.
        if (channelProxy != null) {
            return channelProxy.getChannelID();
        }
        return 0;
    }

    /**
     * 获取包ID
     *
     * @return 包ID
     */
    public String getPackageID() {
        LogUtil.i("Gamble_Life", "getPackageID");
        // Read from the SDK configuration, not from the proxy, so this works even when no channel
        // proxy exists.
        return ConfigReaderUtil.getSDKParam("Gamble_PackageID");
    }

    /**
     * 初始化渠道
     */
    public void init(Activity activity, IInitListener initListener) {
        // Must be given the game's activity, because the dialogs and permission requests attach to
        // it. The listener is kept in a field because the permission path reaches initChannel
        // later from a callback.
        LogUtil.i("Gamble_Life", "init" + activity);
        //赋值为了拿到activity中的申请读写权限回调
        this.iInitListener = initListener;

        // 6.0以上才有必要去验证
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断首次打开
            if (!SharedPrefsUtil.getBoolean(activity, "NOT_FIRST_TIME_OPEN")) {
                // Shown only until the NOT_FIRST_TIME_OPEN flag is stored. On API levels below 23,
                // and on later launches, init goes straight to initChannel.
                LogUtil.i("Gamble_Life", "First time open!");
                //取配置项是否显示协议页面。如果为null或者false，则不显示
                if (TextUtils.isEmpty(ConfigReaderUtil.getSDKParam("Gamble_ShowAgreementDialog")) || !Boolean.parseBoolean(ConfigReaderUtil.getSDKParam("Gamble_ShowAgreementDialog"))) {
                    //置true:不再弹出协议
                    SharedPrefsUtil.putBoolean(activity, "NOT_FIRST_TIME_OPEN", true);

                    //申请读写权限
                    checkNormalAndroidPermission(activity);
                    // Returning here skips the agreement dialog when the config value is empty or
                    // does not parse as true. For example, "TRUE" parses as true, while "yes" or
                    // "1" parse as false.
                    return;
                }
                //弹出同意协议
                GambleAgreementDialog agreementDialog = new GambleAgreementDialog(activity);
                // The flag is stored only in ensure, so a user who refuses is shown the agreement
                // again on the next launch.
                agreementDialog.BuildDialog(false, new GambleAgreementDialog.GambleDialogListener() {

                    @Override
                    public void ensure() {
                        //置true:不再弹出协议
                        SharedPrefsUtil.putBoolean(activity, "NOT_FIRST_TIME_OPEN", true);
                        //用户点击了同意，申请读写权限
                        checkNormalAndroidPermission(activity);
                    }

                    // Ends the whole process right away; the init listener gets no callback.
                    @Override
                    public void cancel() {
                        //用户点击了拒绝，关闭游戏
                        System.exit(0);
                    }
                }).show();
            } else {
                //初始化渠道
                initChannel(activity, initListener);
            }
        } else {
            //6.0以下
            //初始化渠道
            initChannel(activity, initListener);
        }
    }

    /**
     * 初始化渠道代理
     */
    private void initChannel(Activity activity, IInitListener initListener) {
        // With no proxy this reports failure at once, without showing the wait dialog or preparing
        // the hub.
        if (channelProxy != null) {
            // Each call shows its own wait dialog. It is dismissed when the channel init reports
            // back, or straight away in the repeated-call branch below.
            final GambleDialog waitDialog = new GambleDialog(activity).BuildWaiting("初始化中");
            waitDialog.show();

            LogUtil.i("Gamble_Life", "Channel Name:" + channelProxy.getChannelName());

            // The channel init is held back until SdkLifecycleHub reports that preparation
            // succeeded.
            SdkLifecycleHub.getInstance().prepare(new IPreparationListener() {
                @Override
                public void onSuccess() {
                    // Only the first successful preparation runs the channel init. A later init
                    // call, such as from a recreated activity, dismisses its own wait dialog and
                    // gets the channel's success message once the channel init has succeeded.
                    if (hadPrepare) {
                        // If the first channel init is still running, channelInitMsg is still
                        // null, so this caller's dialog is closed but its listener gets no
                        // callback.
                        waitDialog.dismiss();
                        if (channelInitMsg != null) {
                            initListener.onSuccess(channelInitMsg);
                        }
                        return;
                    }
                    // Set before calling channelProxy.init, so a second preparation success that
                    // arrives while the init is running cannot start it again.
                    hadPrepare = true;
                    channelProxy.init(activity, new IInitListener() {
                        @Override
                        public void onFail(String msg) {
                            waitDialog.dismiss();
                            // Cleared so that the next init call runs the channel init again
                            // instead of taking the repeated-call branch.
                            hadPrepare = false;
                            initListener.onFail(msg);
                        }

                        @Override
                        public void onSuccess(String msg) {
                            waitDialog.dismiss();
                            // Kept so that later init calls can pass the same success message to
                            // their own listeners.
                            channelInitMsg = msg;
                            initListener.onSuccess(msg);
                        }
                    });
                }
            });
        } else {
            initListener.onFail("获取渠道代理类失败!请检查配置!");
        }
    }

    /**
     * 渠道登录
     */
    public void login(Activity activity, ILoginListener iLoginListener) {
        LogUtil.i("Gamble_Life", "login");
        if (channelProxy != null) {
            // With no proxy, login does not start and the listener is never called.
            channelProxy.login(activity, iLoginListener);
        }
    }

    /**
     * 渠道登出
     */
    public void logout(Activity activity) {
        LogUtil.i("Gamble_Life", "logout");
        if (channelProxy != null) {
            channelProxy.logout(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i("Gamble_Life", "onActivityResult");
        // The dispatcher is told about every result before the proxy check, so it runs even when
        // no channel proxy exists.
        ActivityResultDispatcher.getInstance().onActivityResult(activity, requestCode);
        if (channelProxy != null) {
            // The normal permission requests continue whether or not the user granted all-files
            // access. This only happens when a proxy exists.
            if (requestCode == REQUEST_CODE_MANAGE) {
                //相当于检查完文件访问权限，再跳转开始检查普通权限
                checkNormalAndroidPermission(activity);
            }
            channelProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Has to be the first call into this class, since it sets applicationContext and creates the
     * proxy that every other method depends on. The factory is given the context argument, not the
     * application.
     */
    public void onApplicationAttachBaseContext(Application application, Context context) {
        LogUtil.i("Gamble_Life", "onApplicationAttachBaseContext");
        LogUtil.i("Gamble_Life", "Application     " + application);
        //赋值应用上下文
        this.applicationContext = context;

        // The hub is told before the proxy is created, so it sees attachBaseContext even if proxy
        // creation fails.
        SdkLifecycleHub.getInstance().onApplicationAttachBaseContext(application, context);

        //获取渠道代理
        channelProxy = ChannelProxyFactory.getInstance().createChannelProxy(applicationContext);

        if (channelProxy != null) {
            channelProxy.onApplicationAttachBaseContext(application, applicationContext);
        } else {
            // Without a proxy, later calls do nothing and initChannel reports failure to the game.
            Log.e("Gamble_Common", "获取渠道代理类失败!请检查配置!");
        }
    }

    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        LogUtil.i("Gamble_Life", "onApplicationConfigurationChanged");
        if (channelProxy != null) {
            channelProxy.onApplicationConfigurationChanged(application, newConfig);
        }
    }

    public void onApplicationCreate(Application application) {
        LogUtil.i("Gamble_Life", "onApplicationCreate");
        // As in attachBaseContext, the hub is called before the proxy, whether or not the proxy
        // exists.
        SdkLifecycleHub.getInstance().onApplicationCreate(application);

        if (channelProxy != null) {
            channelProxy.onApplicationCreate(application);
        }
    }

    public void onApplicationTerminate(Application application) {
        LogUtil.i("Gamble_Life", "onApplicationTerminate");
        if (channelProxy != null) {
            channelProxy.onApplicationTerminate(application);
        }
    }

    /**
     * This and the activity lifecycle methods below only forward to the proxy and keep no state of
     * their own.
     */
    public void onBackPressed() {
        LogUtil.i("Gamble_Life", "onBackPressed");
        if (channelProxy != null) {
            channelProxy.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        LogUtil.i("Gamble_Life", "onConfigurationChanged");
        if (channelProxy != null) {
            channelProxy.onConfigurationChanged(configuration);
        }
    }

    public void onDestroy() {
        LogUtil.i("Gamble_Life", "onDestroy");
        if (channelProxy != null) {
            channelProxy.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        LogUtil.i("Gamble_Life", "onNewIntent");
        if (channelProxy != null) {
            channelProxy.onNewIntent(intent);
        }
    }

    public void onPause() {
        LogUtil.i("Gamble_Life", "onPause");
        if (channelProxy != null) {
            channelProxy.onPause();
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("Gamble_Life", "onRequestPermissionsResult:" + requestCode + "   " + permissions.length + "   " + grantResults.length);
        // The dispatcher sees the result before the proxy does, and does so even when no proxy
        // exists.
        ActivityResultDispatcher.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        if (channelProxy != null) {
            channelProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        LogUtil.i("Gamble_Life", "onRestart");
        if (channelProxy != null) {
            channelProxy.onRestart();
        }
    }

    public void onResume() {
        LogUtil.i("Gamble_Life", "onResume");
        if (channelProxy != null) {
            channelProxy.onResume();
        }
    }

    public void onStart() {
        LogUtil.i("Gamble_Life", "onStart");
        if (channelProxy != null) {
            channelProxy.onStart();
        }
    }

    public void onStop() {
        LogUtil.i("Gamble_Life", "onStop");
        if (channelProxy != null) {
            channelProxy.onStop();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil.i("Gamble_Life", "onWindowFocusChanged");
        if (channelProxy != null) {
            channelProxy.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * 渠道支付
     */
    public void pay(Activity activity, GamePayParams params, IPayListener iPayListener) {
        LogUtil.i("Gamble_Life", "pay");
        // With no proxy, no payment starts and the pay listener is never called.
        if (channelProxy != null) {
            channelProxy.pay(activity, params, iPayListener);
        }
    }

    /**
     * 上报角色信息
     */
    public void submitRoleInfo(Activity activity, GameRoleInfo roleInfo, ISubmitRoleInfoListener submitRoleInfoListener) {
        LogUtil.i("Gamble_Life", "submitRoleInfo");
        // With no proxy, the role info is not sent and the listener is never called.
        if (channelProxy != null) {
            channelProxy.submitRoleInfo(activity, roleInfo, submitRoleInfoListener);
        }
    }
}
