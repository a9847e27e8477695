// Stand-in for the LayaAir runtime's APK update check: logs and answers 1 (no newer APK).
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "AutoUpdateAPK(" + context + ", " + callback + ")");
        callback.onReceiveValue(1);
    }
}
