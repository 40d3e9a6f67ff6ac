// Stand-in for LitePal 1.x (org.litepal.LitePalApplication): keeps the application context that the
// DataSupport stand-in opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /** For an application class that does not extend LitePalApplication. */
    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal has no application context: extend LitePalApplication or call LitePalApplication.initialize(context)");
        }
        return sContext;
    }
}
