// Stand-in for the UC (Gism) tracking config and its builder: only keep the values.
package com.gism.sdk;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

public class GismConfig {
    private final Map<String, String> values = new LinkedHashMap<>();

    public static Builder newBuilder(Application application) { return new Builder(); }

    @Override
    public String toString() { return "GismConfig" + values; }

    public static class Builder {
        private final GismConfig config = new GismConfig();

        public Builder appID(String v) { config.values.put("appID", v); return this; }
        public Builder appName(String v) { config.values.put("appName", v); return this; }
        public Builder appChannel(String v) { config.values.put("appChannel", v); return this; }
        public GismConfig build() { return config; }
    }
}
