// Stand-in for Google Play services' API client: plain replacement, not the real library.
// It starts disconnected; connect() signs in the first Google account on the device, if any.
// What achievements and leaderboards receive is kept here, on this machine; nothing goes to a network.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.games.Player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    private final Context context;
    private Player player;

    /** Unlocked achievement ids. */
    public final Set<String> unlocked = new HashSet<>();
    /** Steps added to each incremental achievement. */
    public final Map<String, Integer> steps = new HashMap<>();
    /** Last score submitted to each leaderboard. */
    public final Map<String, Long> scores = new HashMap<>();

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return player != null;
    }

    /** Returns whether a Google account was found to sign in with. */
    public boolean connect() {
        // Connects at once and returns the result, unlike Google's client, whose connect() returns
        // nothing and reports later through its connection callbacks.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        player = accounts.length > 0 ? new Player(accounts[0].name) : null;
        return isConnected();
    }

    public void disconnect() {
        player = null;
    }

    /** The signed-in player; fails like the real client when it is not connected. */
    public Player getPlayer() {
        if (player == null) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        return player;
    }
}
