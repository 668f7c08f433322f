// Stand-in for the sample sign-in helper: plain replacement, not the real library.
// Its client starts signed out and connects only when signIn() is asked for; the result comes
// back on the main thread through the activity's callbacks.
package com.google.example.games.basegameutils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    private final BaseGameActivity activity;
    private final GoogleApiClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    GameHelper(BaseGameActivity activity) {
        this.activity = activity;
        this.client = new GoogleApiClient(activity);
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public void signIn() {
        handler.post(() -> {
            if (client.connect()) activity.c();
            else activity.b();
        });
    }

    public void signOut() {
        client.disconnect();
        handler.post(activity::d);
    }

    // The helper has no sign-in button of its own; the game shows its own sign-in item.
    public void showSignInButton() {
    }

    public void hideSignInButton() {
    }
}
