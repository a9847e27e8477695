/*
 * Holds the one channel proxy of the process: createChannelProxy builds it by reflection from a
 * configured class name, and getProxy builds it lazily. A failed build leaves the slot null, so
 * each later getProxy call tries again.
 */
package com.fensatia.proxy.proxy;

import android.content.Context;

import com.fensatia.proxy.utils.ConfigReaderUtil;
import com.fensatia.proxy.utils.LogUtil;

/**
 * 按 SDK 配置 Gamble_ChannelProxy 反射创建渠道代理并保存
 */
public class ChannelProxyFactory {
    private static final ChannelProxyFactory instance = new ChannelProxyFactory();
    private ChannelProxy channelProxy;

    private ChannelProxyFactory() {
    }

    public static ChannelProxyFactory getInstance() {
        return instance;
    }

    /**
     * @return the new channel proxy, or null when the configured class can't be made
     */
    public ChannelProxy createChannelProxy(Context context) {
        String className = ConfigReaderUtil.getSDKParam("Gamble_ChannelProxy");
        try {
            // Needs a no-argument constructor that reflection can reach; a missing config key
            // gives a null name, whose NullPointerException is caught below like any other
            // failure.
            channelProxy = (ChannelProxy) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.e("Gamble_Common", "创建渠道代理类失败: " + className + " " + e);
            channelProxy = null;
        }
        return channelProxy;
    }

    public ChannelProxy getProxy(Context context) {
        if (channelProxy == null) {
            createChannelProxy(context);
        }
        return channelProxy;
    }
}
