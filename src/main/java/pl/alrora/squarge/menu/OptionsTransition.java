/*
 * Menu root tween started by toggleOptions. When it ends it sets the screen to OPTIONS and clears
 * the lock toggleOptions set, so touches stay blocked for the whole 0.3 s slide.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

class OptionsTransition extends org.andengine.c.a.k {

  final MainMenuScene menu;

  OptionsTransition(MainMenuScene menu, float duration, float pFromValue,
      float pToValue, org.andengine.e.h.a.g pEaseFunction) {
    super(duration, pFromValue, pToValue, pEaseFunction);
    this.menu = menu;
  }

  @Override
  protected void c(final Object pItem) {
    onOptionsEnd((c_2) pItem);
  }

  protected void onOptionsEnd(c_2 pItem) {
    GameState.setScreen(Screen.OPTIONS);
    GameState.setInputLocked(false);
    super.c(pItem);
  }

}
