// Stand-in for the crash reporter's entry point: plain replacement, not the real library.
// Starting it keeps the reporter and its kits; nothing is collected or sent.
package a.a.a.a;

import android.content.Context;

public class f {

    private static f instance;

    final Context context;
    final p[] kits;
    final boolean debuggable;

    f(Context context, p[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /** Starts the reporter once; later calls keep the first one. */
    public static synchronized f a(f reporter) {
        if (instance == null) instance = reporter;
        return instance;
    }
}
