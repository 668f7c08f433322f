// Stand-in for the sample sign-in helper: plain replacement, not the real library.
// Its client starts signed out and connects only when signIn() is asked for; the result comes
// back on the main thread through the activity's callbacks. A sign-in is remembered in the app's
// preferences until sign-out, and onStart() then signs the player in again.
package com.google.example.games.basegameutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    private static final String SIGNED_IN = "signedIn";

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

    private SharedPreferences preferences() {
        return activity.getSharedPreferences("GameHelper", Context.MODE_PRIVATE);
    }

    /** The activity started: a player who signed in and did not sign out is signed in again. */
    public void onStart() {
        if (!client.isConnected() && preferences().getBoolean(SIGNED_IN, false)) signIn();
    }

    public void signIn() {
        handler.post(() -> {
            // Signs in with the first Google account found, with no picker or consent screen,
            // unlike Google's helper, which may start a resolution activity for the player.
            if (client.connect()) {
                preferences().edit().putBoolean(SIGNED_IN, true).apply();
                activity.c();
            } else {
                activity.b();
            }
        });
    }

    public void signOut() {
        client.disconnect();
        preferences().edit().remove(SIGNED_IN).apply();
        handler.post(activity::d);
    }

    // The helper has no sign-in button of its own; the game shows its own sign-in item.
    public void showSignInButton() {
    }

    public void hideSignInButton() {
    }
}
