package plugin;

import android.content.Context;

/** The default push plug-in and the context it runs in. */
public class DefaultPlugin {

    public Context context;
}
