/*
 * Runs when the page tween attached in HighscoresScene.moveSelectionAnimated ends. It settles the
 * pager on selectedIndex, frees input and ends the drag, then asks for a login if page 2 is
 * showing while the games client is disconnected.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.c_2;

import pl.alrora.squarge.feedback.GameState;

class HighscoresScrollEnd extends org.andengine.c.a.c {

  final HighscoresScene scene;

  HighscoresScrollEnd(HighscoresScene scene, float duration) {
    super(duration);
    this.scene = scene;
  }

  @Override
  protected void c(final Object pItem) {
    onScrollEnd((c_2)pItem);
  }

  protected void onScrollEnd(c_2 pItem) {
    scene.hideUnselectedItems();
    scene.selectItem(scene.selectedIndex);
    GameState.setInputLocked(false);
    scene.scrolling = false;
    if (scene.selectedIndex == 2 && !scene.activity.getGamesService().getApiClient().isConnected()) {
      scene.onLoginRequested();
    }
    super.c(pItem);
  }

}
