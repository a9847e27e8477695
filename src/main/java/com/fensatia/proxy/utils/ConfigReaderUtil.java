/*
 * Loads the config on the first lookup under the class lock, through GambleSDK's application
 * context, which must already exist by then.
 */
package com.fensatia.proxy.utils;

import com.fensatia.proxy.GambleSDK;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets/gamble_config.properties（只读一次）
 */
public class ConfigReaderUtil {
    private static Properties properties;

    /**
     * @return the value, or null when the key is absent
     */
    public static synchronized String getSDKParam(String key) {
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = GambleSDK.getInstance().getApplicationContext().getAssets().open("gamble_config.properties")) {
                properties.load(in);
            } catch (Exception e) {
                // The empty Properties stays cached, so after a failed read every key returns null
                // and the file is not read again.
                LogUtil.e("Gamble_Common", "读取 gamble_config.properties 失败: " + e);
            }
        }
        return properties.getProperty(key);
    }
}
