package tech.ixnelin.taxi.user.base;

import android.app.Application;
import android.content.Context;

/**
 * The application; its context serves the toasts that have no screen of their own.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
