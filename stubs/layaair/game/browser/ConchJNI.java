// Stand-in for the LayaAir runtime's script bridge: only logs the script the game would get.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) { Log.i("ConchJNI", "RunJS(" + script + ")"); }
}
