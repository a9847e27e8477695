// Stand-in for the Kuaishou tracking config and its builder: only keep the values.
package com.kwai.monitor.log;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class TurboConfig {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public String toString() { return "TurboConfig" + values; }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) { return new TurboConfigBuilder(); }

        public TurboConfigBuilder setAppId(String v) { return put("appId", v); }
        public TurboConfigBuilder setAppName(String v) { return put("appName", v); }
        public TurboConfigBuilder setAppChannel(String v) { return put("appChannel", v); }
        public TurboConfigBuilder setEnableDebug(boolean v) { return put("enableDebug", v); }
        public TurboConfig build() { return config; }

        private TurboConfigBuilder put(String key, Object v) {
            config.values.put(key, v);
            return this;
        }
    }
}
