// Stand-in for the sample sign-in helper's activity base: plain replacement, not the real library.
// It joins the game's splash activity (and, through it, the engine's activity) with the sign-in helper.
package com.google.example.games.basegameutils;

import pl.alrora.squarge.base.BaseSplashScreenActivity;

public abstract class BaseGameActivity extends BaseSplashScreenActivity {

    public final GameHelper gameHelper = new GameHelper(this);

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart();
    }

    /** Sign-in failed. */
    public abstract void b();

    /** Sign-in succeeded. */
    public abstract void c();

    /** Signed out. */
    public abstract void d();
}
