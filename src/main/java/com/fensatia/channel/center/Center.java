/*
 * Connects the game's channel-proxy calls to the GambleCenter SDK. It also passes lifecycle,
 * login, exit and payment events on to each ad-attribution tracker that the SDK parameters from
 * ConfigReaderUtil enable. onApplicationCreate and proxyInit start the trackers and set the
 * upload* flags, which are shared state: proxyLogin, proxyExit, the resume/pause/destroy hooks and
 * orderResultSuccess read them to choose where to report. Login results from the center are
 * reshaped into a uid/time/sign map for the game, while payments and role info are copied into the
 * center's own beans. The calls should come in the order application create, init, login, pay,
 * because later steps read flags and mActivity set by earlier ones.
 */
package com.fensatia.channel.center;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.fensatia.center.GambleCenter;
import com.fensatia.center.beans.GamePayParamsCenter;
import com.fensatia.center.beans.GameRoleInfoCenter;
import com.fensatia.center.callbacks.IExitListenerCenter;
import com.fensatia.center.callbacks.IInitListenerCenter;
import com.fensatia.center.callbacks.ILoginListenerCenter;
import com.fensatia.center.callbacks.ILogoutListenerCenter;
import com.fensatia.center.callbacks.IPayListenerCenter;
import com.fensatia.proxy.beans.GamePayParams;
import com.fensatia.proxy.beans.GameRoleInfo;
import com.fensatia.proxy.callbacks.IExitListener;
import com.fensatia.proxy.callbacks.IIdentificationListener;
import com.fensatia.proxy.callbacks.IInitListener;
import com.fensatia.proxy.callbacks.ILoginListener;
import com.fensatia.proxy.callbacks.IPayListener;
import com.fensatia.proxy.proxy.ChannelProxy;
import com.fensatia.proxy.utils.ConfigReaderUtil;
import com.fensatia.proxy.utils.GSONUtil;
import com.fensatia.proxy.utils.LogUtil;
import com.fensatia.proxy.utils.PhoneInfoUtil;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.iqiyi.qilin.trans.TransParam;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.ChannelType;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方登录
 */
public class Center extends ChannelProxy {
    /**
     * Assigned only in proxyInit. getLandscape, the resume and pause hooks and the QiLinTrans init
     * read it, so they need proxyInit to have run first.
     */
    private Activity mActivity;
    private Application mApplication;
    private ILoginListener listener;
    private String userId;
    //预设参数
    private boolean uploadRY=false;
    /**
     * Each flag starts false and turns true only when its tracker is started. uploadJRTT is set in
     * proxyInit before the center init, uploadBaiDu and uploadGuanDianTong in onApplicationCreate,
     * and the rest in the init success callback. Nothing resets a flag except proxyExit, which
     * clears uploadRY.
     */
    private boolean uploadJRTT=false;
    private boolean uploadUC=false;
    private boolean uploadBaiDu = false;
    private boolean uploadKuaiShou = false;
    /**
     * The init success callback reads this flag to call GDTAction.start, so onApplicationCreate
     * must have set it before init completes.
     */
    private boolean uploadGuanDianTong = false;
    private boolean uploadAiQiYi = false;
    @Override
    public int getChannelID() {
        return 0;
    }

    @Override
    public String getChannelName() {
        return "mot";
    }

    @Override
    public String getChannelVersion() {
        return "1.0";
    }

    @Override
    protected Map<String, String> getChannelOrderSpecialParam(GamePayParams gamePayParams) {
        // This channel adds no order parameters of its own, and null is returned rather than an
        // empty map.
        return null;
    }

    /**
     * Fills a new Point with the default display's size through Display.getSize and returns it.
     */
    static private Point getPoint(WindowManager wm) {
        Display d = wm.getDefaultDisplay();
        Point screenSize = new Point();
        d.getSize(screenSize);
        return screenSize;
    }

    /**
     * The argument is only checked for null. The orientation comes from mActivity's configuration,
     * so the result is true only when that activity is in landscape.
     */
    protected boolean getLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    static public WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    @Override
    protected void proxyInit(Activity activity, IInitListener iInitListener) {
        mActivity=activity;
        //检测上报渠道
        if(ConfigReaderUtil.getSDKParam("Gamble_JRTT_APPID")!=null){
            LogUtil.e("Gamble_Common","需要上报头条");
            // Set before GambleCenter.init is called, so the success callback below already sees
            // it when it decides whether to start AppLog.
            uploadJRTT=true;
        }

        GambleCenter.getInstance().setDebugMode(LogUtil.getDebugMode());
        // Registered before init. On a center logout the listener clears the AppLog user id and
        // then forwards userChange to the proxy's logout listener, if one is set.
        GambleCenter.getInstance().addLogoutListener(activity, new ILogoutListenerCenter() {
            @Override
            public void onLogout(Boolean userChange) {
                AppLog.setUserUniqueID(null);
                if(getLogoutListener()!=null){
                    getLogoutListener().onLogout(userChange);
                }
            }
        });
        // Red-bag mode and the device id are handed to the center before init is called.
        GambleCenter.getInstance().setRedBagMode(isRedBagMode());
        GambleCenter.getInstance().setDeviceID(getIMEI());
        // On success the game's listener is told first, and only then are the trackers started. So
        // a tracker started here is not yet running when the game's onSuccess returns.
        GambleCenter.getInstance().init(activity, new IInitListenerCenter() {
            @Override
            public void onFail(String s) {
                iInitListener.onFail(s);
            }

            @Override
            public void onSuccess(String s) {
                iInitListener.onSuccess(s);
                //需要开启SDK

                if(s.equals("1")){
                    // Only a success payload equal to "1" starts Tracking and sets uploadRY. Any
                    // other payload leaves Reyun reporting off for the session.
                    LogUtil.e("Gamble_Common","需要上报热云...");
                    uploadRY=true;
                    Tracking.setDebugMode(true);
                    Tracking.initWithKeyAndChannelId(activity.getApplication(), "YOUR_REYUN_APP_KEY",  ConfigReaderUtil.getSDKParam("Gamble_PackageID"));
                }
                if(uploadJRTT){
                    LogUtil.e("Gamble_Common","需要上报头条...");
                    // The app id and the package id (used as the channel) come from config. Every
                    // option is set on config before AppLog.init takes it, and BDConvert is
                    // initialised just before that.
                    InitConfig config = new InitConfig(ConfigReaderUtil.getSDKParam("Gamble_JRTT_APPID"), ConfigReaderUtil.getSDKParam("Gamble_PackageID"));
                    config.setUriConfig(0);
                    config.setImeiEnable(false);
                    config.setAutoTrackEnabled(true);
                    config.setLogEnable(false);
                    AppLog.setEncryptAndCompress(true);
                    config.setEnablePlay(true);
                    config.setAbEnable(true);
                    config.setAutoStart(true);
                    BDConvert.getInstance().init(activity);
                    AppLog.init(activity, config);
                }
                //快手
                if(ConfigReaderUtil.getSDKParam("Gamble_KuaiShou_APPID")!=null&&ConfigReaderUtil.getSDKParam("Gamble_KuaiShou_APPName")!=null){
                    // Both the APPID and the APPName must be configured; if either is missing,
                    // TurboAgent is never started. onAppActive is called right after init.
                    LogUtil.e("Gamble_Common","需要上报快手");
                    uploadKuaiShou=true;
                    TurboConfig.TurboConfigBuilder turboConfig = TurboConfig.TurboConfigBuilder.create(activity)
                            .setAppId(ConfigReaderUtil.getSDKParam("Gamble_KuaiShou_APPID"))
                            .setAppName(ConfigReaderUtil.getSDKParam("Gamble_KuaiShou_APPName"))
                            .setAppChannel(ConfigReaderUtil.getSDKParam("Gamble_PackageID"))
                            .setEnableDebug(true);
                    TurboAgent.init(turboConfig.build());
                    TurboAgent.onAppActive();
                }

                //UC
                if(ConfigReaderUtil.getSDKParam("Gamble_UC_APPID")!=null&&ConfigReaderUtil.getSDKParam("Gamble_UC_APPName")!=null) {
                    // Same two-key rule as TurboAgent: GismSDK starts, and onLaunchApp is sent,
                    // only if both the UC id and name are present.
                    LogUtil.e("Gamble_Common", "需要上报UC");
                    uploadUC = true;
                    GismSDK.init(GismConfig.newBuilder(activity.getApplication())
                            .appID(ConfigReaderUtil.getSDKParam("Gamble_UC_APPID"))
                            .appName(ConfigReaderUtil.getSDKParam("Gamble_UC_APPName"))
                            .appChannel(ConfigReaderUtil.getSDKParam("Gamble_PackageID"))
                            .build());
                    GismSDK.onLaunchApp();
                }

                //广点通
                if (uploadGuanDianTong){
                    // Runs only if onApplicationCreate already called GDTAction.init, which is the
                    // only place uploadGuanDianTong becomes true.
                    GDTAction.start();
                }
                //爱奇艺游戏
                if(ConfigReaderUtil.getSDKParam("Gamble_AiQiYi_APPID")!=null){
                    // Only the app id is checked here. The package id is passed as the channel
                    // whether or not it is set.
                    LogUtil.e("Gamble_Common","需要上报爱奇艺");
                    uploadAiQiYi=true;
                    QiLinTrans.setDebug(TransParam.LogLevel.LOG_DEBUG, false, "");
                    String appId = ConfigReaderUtil.getSDKParam("Gamble_AiQiYi_APPID"); //游戏在奇麟服务商注册分配的 appid，必填项目
                    String appChannelId = ConfigReaderUtil.getSDKParam("Gamble_PackageID");//推广渠道号，必填项目
                    String oaid = "oaid";
                    QiLinTrans.init(mActivity, appId, appChannelId, oaid);
                }
            }
        });
    }

    @Override
    protected void proxyLogin(final Activity activity, final ILoginListener iLoginListener) {
        // The device IMEI from PhoneInfoUtil goes to the center login with the activity.
        GambleCenter.getInstance().login(activity, PhoneInfoUtil.getInstance(activity).IMEI, new ILoginListenerCenter() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("Gamble_Common","官网账号登录成功");
                // The center's JSON result becomes a map, and selected keys are copied out. A
                // missing key puts a null value into submitParams, which HashMap accepts. Channel
                // and game_id come from this proxy, not from the result.
                Map loginResult = GSONUtil.convertToMap(s);
                //转换参数
                Map submitParams = new HashMap<>();
                submitParams.put("uid", loginResult.get("uid"));
                submitParams.put("time", loginResult.get("time"));
                submitParams.put("sign", loginResult.get("sign"));
                submitParams.put("channel", getChannelName());
                submitParams.put("game_id", ConfigReaderUtil.getSDKParam("Gamble_GameID"));
                submitParams.put("real_name", loginResult.get("real_name"));
                submitParams.put("real_idcard", loginResult.get("real_idcard"));
                submitParams.put("real_age", loginResult.get("real_age"));
                // Marked as identified on every successful login, whatever the real_name fields
                // hold.
                setHasIdentify(true);
                if(uploadRY ){
                    // Boolean.parseBoolean is true only for "true" in any case. A missing or null
                    // isRegister gives false, so for example "false" reports only the login, while
                    // "TRUE" reports the registration first and then the login.
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报热云-注册");
                        Tracking.setRegisterWithAccountID((String) loginResult.get("uid"));
                    }
                    LogUtil.e("Gamble_Common","上报热云-登录");
                    Tracking.setLoginSuccessBusiness((String) loginResult.get("uid"));
                }
                // jrtt
                if(uploadJRTT){
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报今日头条-注册");
                        // The AppLog user id is set only when an account registers. Both
                        // proxyLogout and the center logout listener clear it again.
                        AppLog.setUserUniqueID((String) loginResult.get("uid"));
                        GameReportHelper.onEventRegister("wechat",true);
                    }
                }
                //百度
                if(uploadBaiDu){
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报百度-注册");
                        BaiduAction.logAction("REGISTER");
                    }
                }


                //快手
                if(uploadKuaiShou){
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报快手-注册");
                        TurboAgent.onRegister();
                    }
                }

                if(uploadUC){
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报UC-注册");
                        GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                                .isRegisterSuccess(true)
                                .registerType("mobile")
                                .build());
                    }
                }

                if(uploadGuanDianTong){
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报广点通-注册");
                        GDTAction.setUserUniqueId((String) loginResult.get("uid"));
                        ActionUtils.onRegister("Mobile",true);
                    }
                }
                if(uploadAiQiYi){
                    if(Boolean.parseBoolean((String) loginResult.get("isRegister"))){
                        LogUtil.e("Gamble_Common","上报爱奇艺-注册");
                        QiLinTrans.uploadTrans("register");
                    }
                }

                // The game receives the JSON form of submitParams only after every enabled tracker
                // has been reported to.
                iLoginListener.onSuccess(GSONUtil.convertToString(submitParams));
            }

            @Override
            public void onFail(String s) {
                iLoginListener.onFail(s);
            }
        });
    }

    @Override
    protected void proxyLogout(Activity activity) {
        // Clears the AppLog user id first, then asks the center to log out; the center's logout
        // listener clears it again.
        AppLog.setUserUniqueID(null);
        GambleCenter.getInstance().logout(activity, false);
    }

    @Override
    protected void proxyPay(Activity activity, GamePayParams gamePayParams, final IPayListener iPayListener) {
        // Only the order id, total price and product name are copied to the center bean. Other
        // GamePayParams fields are not passed, and the center's result strings are forwarded
        // unchanged.
        LogUtil.e("Gamble_Common","Do proxyPay: "+activity+"   "+gamePayParams);
        // The order is copied into the center's own bean and paid through the center SDK.
        GamePayParamsCenter gamePayParamsCenter = new GamePayParamsCenter();
        gamePayParamsCenter.setOrderID(gamePayParams.getGameOrderID());
        gamePayParamsCenter.setTotalPrice(gamePayParams.getTotalPrice());
        gamePayParamsCenter.setProductName(gamePayParams.getProductName());
        GambleCenter.getInstance().pay(activity, gamePayParamsCenter, new IPayListenerCenter() {
            @Override
            public void onSuccess(String s) {
                iPayListener.onSuccess(s);
            }

            @Override
            public void onFail(String s) {
                iPayListener.onFail(s);
            }
        });
    }

    @Override
    protected boolean proxyExit(Activity activity, final IExitListener iExitListener) {
        // Returns true at once. The game's exit listener is called later, from the center's onExit
        // callback.
        GambleCenter.getInstance().exit(activity, new IExitListenerCenter() {
            @Override
            public void onExit() {
                // The Reyun exit is reported only while uploadRY is still set.
                if(uploadRY){
                    LogUtil.e("Gamble_Common","上报热云-退出游戏");
                    // Clearing the flag means a second exit callback does not call exitSdk again.
                    // Later logins and payments then skip Tracking.
                    uploadRY=false;
                    Tracking.exitSdk();
                }
                if(uploadUC){
                    GismSDK.onExitApp();
                }
                // The game is told to exit only after the tracker exit reports.
                iExitListener.onExit();
            }
        });
        return true;
    }


    @Override
    public void onApplicationCreate(Application application) {
        // The base class runs first, then the application is stored for the tracker init calls
        // below.
        super.onApplicationCreate(application);
        this.mApplication = application;

        //百度SDK
        if(ConfigReaderUtil.getSDKParam("Gamble_BaiDu_APPID")!=null
               && ConfigReaderUtil.getSDKParam("Gamble_BaiDu_APPKey")!=null){
            LogUtil.e("Gamble_Common","需要上报百度");
            uploadBaiDu=true;
            // Both keys must be present. The APPID goes through Long.parseLong, so it must be a
            // decimal number or NumberFormatException escapes onApplicationCreate.
            BaiduAction.enableClip(false);
            BaiduAction.setPrintLog(true);
            BaiduAction.init(mApplication,Long.parseLong(ConfigReaderUtil.getSDKParam("Gamble_BaiDu_APPID")), ConfigReaderUtil.getSDKParam("Gamble_BaiDu_APPKey"));
            BaiduAction.setActivateInterval(mApplication, 30);
            BaiduAction.setPrivacyStatus(1);
        }

        //广点通SDK
        if(ConfigReaderUtil.getSDKParam("Gamble_GuanDianTong_APPID")!=null && ConfigReaderUtil.getSDKParam("Gamble_GuanDianTong_APPSecret")!=null){
            LogUtil.e("Gamble_Common","需要上报广点通");
            // Needs both the id and the secret; the package id is passed as the channel. The flag
            // is later read by init, login, resume and payment reporting.
            uploadGuanDianTong=true;
            GDTAction.init(mApplication, ConfigReaderUtil.getSDKParam("Gamble_GuanDianTong_APPID"), ConfigReaderUtil.getSDKParam("Gamble_GuanDianTong_APPSecret"),ChannelType.CHANNEL_TENCENT,ConfigReaderUtil.getSDKParam("Gamble_PackageID"));
        }
    }


    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        super.onApplicationAttachBaseContext(application, base);
        // Forwards the base context to the center at attach time, before onApplicationCreate runs.
        GambleCenter.getInstance().onApplicationAttachBaseContext(application,base);
    }

    @Override
    protected void proxyOnResume() {
        //浮动球恢复
        GambleCenter.getInstance().showFloatBall(mActivity);

        // Each tracker hook runs only if its flag is set. GDTAction logs START_APP on every
        // resume, not only on the first launch.
        if(uploadJRTT){
            AppLog.onResume(mActivity);
        }
        if(uploadKuaiShou){
            TurboAgent.onPageResume(mActivity);
        }
        if(uploadGuanDianTong){
            GDTAction.logAction("START_APP");
        }
        if(uploadAiQiYi){
            QiLinTrans.onResume();
        }
    }

    @Override
    protected void proxyOnPause() {
        //浮动球暂停
        GambleCenter.getInstance().hideFloatBall();

        // Pause mirrors resume for AppLog and TurboAgent only; GDTAction and QiLinTrans get no
        // pause call here.
        if(uploadJRTT){
            AppLog.onActivityPause();
        }
        if(uploadKuaiShou){
            TurboAgent.onPagePause(mActivity);
        }

    }

    @Override
    protected void proxyOnNewIntent(Intent intent) {

    }

    @Override
    protected void proxyOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.e("Gamble_Common","Channel OnRequestPermissionsResult");

        //百度上报---start
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These BaiduAction calls do not check uploadBaiDu. On M and above the real arrays are
            // forwarded once if READ_PHONE_STATE is among them, and break stops further calls.
            // Below M a granted READ_PHONE_STATE result is made up with a fixed request code.
            for(int i=0;i<permissions.length;i++){
                if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE)){
                    BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                }
            }
        }else {
            //Android 6.0以下的版本默认是有权限的
            BaiduAction.onRequestPermissionsResult(1024,new String[]{Manifest.permission.READ_PHONE_STATE},new int[]{PackageManager.PERMISSION_GRANTED});
        }
        //百度上报---end
    }

    @Override
    protected void proxyOnDestroy() {
        // Only QiLinTrans has a destroy hook. The other trackers get nothing when the activity is
        // destroyed.
        if(uploadAiQiYi){
            QiLinTrans.onDestroy();
        }
    }

    @Override
    protected void proxyOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void proxyOnStart() {
    }

    @Override
    protected void proxyOnRestart() {

    }

    @Override
    protected void proxyOnStop() {

    }

    @Override
    protected void proxyOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    protected void proxyOnWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected boolean proxyOnBackPressed() {
        // Returning false leaves back-press handling to the caller.
        return false;
    }

    @Override
    protected void proxyDoIdentify() {
    }

    @Override
    protected void proxyDoIdentify(IIdentificationListener identificationListener) {

    }

    @Override
    protected void proxySubmitRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        // Role data is copied field by field into the center's bean. A GameRoleInfo field not set
        // here does not reach the center.
        LogUtil.e("Gamble_Common","Do proxySubmitRoleInfo: "+activity+"   "+gameRoleInfo);
        GameRoleInfoCenter gameRoleInfoCenter = new GameRoleInfoCenter();
        gameRoleInfoCenter.setSubmitType(gameRoleInfo.getSubmitType());
        gameRoleInfoCenter.setServerID(gameRoleInfo.getServerId());
        gameRoleInfoCenter.setServerName(gameRoleInfo.getServerName());
        gameRoleInfoCenter.setRoleId(gameRoleInfo.getRoleId());
        gameRoleInfoCenter.setRoleName(gameRoleInfo.getRoleName());
        gameRoleInfoCenter.setRoleLevel(gameRoleInfo.getRoleLevel());
        gameRoleInfoCenter.setVip(gameRoleInfo.getVip());
        gameRoleInfoCenter.setBalance(gameRoleInfo.getBalance());
        gameRoleInfoCenter.setPartyId(gameRoleInfo.getPartyId());
        gameRoleInfoCenter.setPartyName(gameRoleInfo.getPartyName());
        gameRoleInfoCenter.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
        gameRoleInfoCenter.setRoleLevelUpTime(gameRoleInfo.getRoleLevelUpTime());
        GambleCenter.getInstance().submitRoleInfo(activity,gameRoleInfoCenter);
    }

    /**
     * Sends a completed order to each enabled tracker. The amount is scaled differently for each:
     * Tracking, AppLog and QiLinTrans get getTotalPrice()/100, TurboAgent divides by 100d and
     * GismSDK by 100f, while BaiduAction and ActionUtils get the undivided total.
     */
    @Override
    protected void orderResultSuccess(GamePayParams gamePayParams) {
        //订单
        // 热云
        if(uploadRY){
            LogUtil.e("Gamble_Common","上报热云-支付: "+gamePayParams);
            Tracking.setPayment(gamePayParams.getGameOrderID(),"gamble","CNY",gamePayParams.getTotalPrice()/100);
        }
        //今日头条
        if(uploadJRTT){
            LogUtil.e("Gamble_Common","上报今日头条-支付: "+gamePayParams);
            GameReportHelper.onEventPurchase("", "", "", 1, "wechat", "¥",true,gamePayParams.getTotalPrice()/100);
        }

        //百度上报---start
        if(uploadBaiDu){
            LogUtil.e("Gamble_Common","上报百度-支付: "+gamePayParams);
            try {
                JSONObject params=new JSONObject();
                // JSONObject.put can throw. The exception is caught and logged, so a Baidu failure
                // does not stop the trackers after it.
                params.put("purchase_money",gamePayParams.getTotalPrice());
                BaiduAction.logAction("PURCHASE", params);
            }catch (Exception e){
                LogUtil.e("Gamble_Common",e.toString());
            }
        }
        //百度上报---end

        //快手上报
        if(uploadKuaiShou){
            LogUtil.e("Gamble_Common","上报快手-支付: "+gamePayParams);
            // With 100d the division is in floating point, so a total of 650 becomes 6.5 for all
            // three TurboAgent events.
            TurboAgent.onPay(gamePayParams.getTotalPrice()/100d);
            TurboAgent.onOrderSubmit(gamePayParams.getTotalPrice()/100d);
            TurboAgent.onOrderPayed(gamePayParams.getTotalPrice()/100d);
        }

        //上报UC
        if(uploadUC){
            LogUtil.e("Gamble_Common","上报UC-支付: "+gamePayParams);
            GismSDK.onEvent(GismEventBuilder.onPayEvent()
                    .isPaySuccess(true)
                    .payAmount(gamePayParams.getTotalPrice()/100f)
                    .build());
        }

        if(uploadGuanDianTong){
            LogUtil.e("Gamble_Common","上报广点通-支付: "+gamePayParams);
            // The total goes in as it is, with empty item fields and a quantity of 1.
            ActionUtils.onPurchase("","","",1,"","CNY",gamePayParams.getTotalPrice(), true);

        }

        if(uploadAiQiYi){
            LogUtil.e("Gamble_Common","上报爱奇艺-支付: "+gamePayParams);
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException here is only logged, so uploadTrans is skipped for that order
                // and nothing is thrown to the caller.
                jsonObject.put("money", gamePayParams.getTotalPrice()/100);
                QiLinTrans.uploadTrans("purchase", jsonObject);
            }catch (JSONException e){
                LogUtil.e("Gamble_Common","上报爱奇艺-支付 失败: "+e.toString());
            }
        }
    }
}
