// Stand-in for the LayaAir runtime's config: only loads key=value lines and answers lookups.
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config INSTANCE = new config();
    private final Properties props = new Properties();
    public boolean m_bCheckNetwork = false;

    public static config GetInstance() {
        return INSTANCE;
    }

    public void init(InputStream in) {
        try (InputStream s = in) {
            props.load(s);
        } catch (IOException e) {
            Log.e("config", "init failed: " + e);
        }
    }

    public String getProperty(String key, String def) {
        return props.getProperty(key, def);
    }
}
