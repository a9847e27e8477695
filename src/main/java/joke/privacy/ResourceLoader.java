/*
 * Inflates views and builds drawables from compiled XML stored in the app's assets under
 * assets/bmsdk/, read through AssetManager.openXmlResourceParser, for UI that has no R ids. One
 * lazily created instance is shared. Both loaders read the static appContext, which getInstance
 * sets on every call, so getInstance must run before either loader.
 */
package joke.privacy;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.io.IOException;

public class ResourceLoader {

    public static ResourceLoader instance;
    public static Context appContext;

    public static ResourceLoader getInstance(Context context){
        // Set on every call, even when the instance already exists. The application context is
        // stored, not the Context passed in.
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (ResourceLoader.class) {
                if (instance == null) {
                    instance = new ResourceLoader();
                }
            }
        }

        return instance;
    }

    public View inflateLayout(String fileName) {
        AssetManager assetManager = appContext.getResources().getAssets();
        // The file must be compiled binary XML stored under assets/bmsdk/. Returns null on
        // IOException, so callers must handle a null view. The parser is closed after use.
        try (XmlResourceParser xmlParser = assetManager.openXmlResourceParser("assets/bmsdk/" + fileName)) {
            LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the root element's layout_ attributes are not applied, and the
            // view is returned unattached.
            return inflater.inflate(xmlParser, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Drawable loadDrawable(String fileName){
        AssetManager assetManager = appContext.getAssets();

        try (XmlResourceParser xmlParser = assetManager.openXmlResourceParser("assets/bmsdk/" + fileName)) {
            Log.i("com.joke.bm","正常运行");
            Drawable drawable = Drawable.createFromXml(appContext.getResources(), xmlParser);
            Log.i("com.joke.bm","正常运行1");
            return drawable;
        } catch (Exception e) {
            Log.i("com.joke.bm","运行异常："+e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
