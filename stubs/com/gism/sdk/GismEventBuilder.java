// Stand-in for the UC (Gism) event builders: only keep the event's name and values.
package com.gism.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class GismEventBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private GismEventBuilder(String event) { values.put("event", event); }

    public static GismEventBuilder onRegisterEvent() { return new GismEventBuilder("register"); }
    public static GismEventBuilder onPayEvent() { return new GismEventBuilder("pay"); }
    public GismEventBuilder isRegisterSuccess(boolean v) { values.put("isRegisterSuccess", v); return this; }
    public GismEventBuilder registerType(String v) { values.put("registerType", v); return this; }
    public GismEventBuilder isPaySuccess(boolean v) { values.put("isPaySuccess", v); return this; }
    public GismEventBuilder payAmount(float v) { values.put("payAmount", v); return this; }

    /** The built event: its name and values, e.g. {event=pay, isPaySuccess=true, payAmount=6.0}. */
    public Map<String, Object> build() { return values; }
}
