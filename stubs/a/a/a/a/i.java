// Stand-in for the crash reporter's builder: plain replacement, not the real library.
package a.a.a.a;

import android.content.Context;

public class i {

    private final Context context;
    private p[] kits = new p[0];
    private boolean debuggable;

    public i(Context context) {
        this.context = context;
    }

    /** The kits to start. */
    public i a(p[] kits) {
        this.kits = kits;
        return this;
    }

    /** Debug mode. */
    public i a(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    /** Builds the reporter. */
    public f a() {
        return new f(context.getApplicationContext(), kits, debuggable);
    }
}
