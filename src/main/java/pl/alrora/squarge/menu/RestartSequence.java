/*
 * Built from AgainButton's two modifiers, its c callback resets the game session before handing
 * the item to the parent's c.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

class RestartSequence extends org.andengine.c.a.q {

    final AgainButton owner;

    RestartSequence(AgainButton owner, org.andengine.c.a.h... items) {
        super(items);
        this.owner = owner;
    }

    @Override
    protected void c(Object pItem) {
        onRestartEnd((c_2) pItem);
    }

    protected void onRestartEnd(c_2 item) {
        owner.owner.game.getSession().reset();
        super.c(item);
    }
}
