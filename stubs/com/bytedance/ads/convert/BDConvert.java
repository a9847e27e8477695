// Stand-in for the bytedance conversion SDK: only logs the call.
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() { return INSTANCE; }

    public void init(Context context) { Log.i("BDConvert", "init(" + context + ")"); }
}
