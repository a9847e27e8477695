// Stand-in for the bytedance AppLog config: only keeps the values, shown by toString().
package com.bytedance.applog;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitConfig {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public InitConfig(String appId, String channel) {
        values.put("appId", appId);
        values.put("channel", channel);
    }

    public void setUriConfig(int v) { values.put("uriConfig", v); }
    public void setImeiEnable(boolean v) { values.put("imeiEnable", v); }
    public void setAutoTrackEnabled(boolean v) { values.put("autoTrackEnabled", v); }
    public void setLogEnable(boolean v) { values.put("logEnable", v); }
    public void setEnablePlay(boolean v) { values.put("enablePlay", v); }
    public void setAbEnable(boolean v) { values.put("abEnable", v); }
    public void setAutoStart(boolean v) { values.put("autoStart", v); }

    @Override
    public String toString() { return "InitConfig" + values; }
}
