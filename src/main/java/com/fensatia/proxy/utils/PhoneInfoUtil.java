/*
 * Works out one device identifier when the singleton is first built and keeps it in the public
 * IMEI field for the life of the process.
 */
package com.fensatia.proxy.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备标识：可读取时为 TelephonyManager 的设备号，否则为 ANDROID_ID
 */
public class PhoneInfoUtil {
    private static PhoneInfoUtil instance;
    public String IMEI;

    private PhoneInfoUtil(Context context) {
        // Without READ_PHONE_STATE the telephony read is skipped and the ANDROID_ID fallback below
        // is used.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                IMEI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                // Android 10 起普通应用无法读取设备号
                LogUtil.e("Gamble_Common", "获取设备号失败: " + e);
            }
        }
        // Covers both a refused read and a null or empty device id.
        if (TextUtils.isEmpty(IMEI)) {
            IMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public static synchronized PhoneInfoUtil getInstance(Context context) {
        // The first caller's context is used and later ones are ignored; a permission granted
        // later does not change the stored value.
        if (instance == null) {
            instance = new PhoneInfoUtil(context);
        }
        return instance;
    }
}
