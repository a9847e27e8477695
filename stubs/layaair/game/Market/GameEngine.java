// Stand-in for the LayaAir runtime's plug-in entry: keeps the options, logs each call
// (with the gameUrl it starts) and gives a blank view; no engine runs.
package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private View view;

    public GameEngine(Context context) { this.context = context; }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) { Log.i(TAG, "game_plugin_set_runtime_proxy(" + proxy + ")"); }

    @Override
    public void game_plugin_set_option(String key, String value) {
        Log.i(TAG, "game_plugin_set_option(" + key + ", " + value + ")");
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) { Log.i(TAG, "game_plugin_init(" + threadMode + ") gameUrl=" + options.get("gameUrl")); }

    @Override
    public View game_plugin_get_view() {
        if (view == null) view = new FrameLayout(context);
        return view;
    }

    @Override
    public void game_plugin_onPause() { Log.i(TAG, "game_plugin_onPause()"); }

    @Override
    public void game_plugin_onResume() { Log.i(TAG, "game_plugin_onResume()"); }

    @Override
    public void game_plugin_onDestory() { Log.i(TAG, "game_plugin_onDestory()"); }
}
