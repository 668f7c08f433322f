package pl.alrora.squarge.menu;

import pl.alrora.squarge.base.TouchArea;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.Screen;

class HighscoresTouchListener extends TouchArea {

  final HighscoresScene scene;

  HighscoresTouchListener(HighscoresScene scene, float width, float height) {
    super(width, height);
    this.scene = scene;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 touchEvent, float x, float y) {
    // Input is ignored on every other screen.
    if (GameState.getScreen() == Screen.HIGHSCORES) {
      switch (touchEvent.e()) {
        case 0:
          // touch down
          if (!GameState.isInputLocked()) {
            scene.touchStartX = x;
          }
          break;
        case 1:
          // touch up; a release with no recorded press belongs to no gesture
          if (scene.touchStartX == -1) {
            break;
          }
          if (x > scene.touchStartX && scene.selectedIndex > 0) {
            scene.moveSelection(scene.selectedIndex, -1);
          } else if (scene.touchStartX > x && scene.selectedIndex < scene.items.size() - 1) {
            scene.moveSelection(scene.selectedIndex, 1);
          } else {
            // finalize snap
            GameState.setInputLocked(false);
            scene.scrolling = false;
          }
          // -1 marks no gesture in progress for the move and release cases.
          scene.touchStartX = -1;
          break;
        case 2:
          // touch move
          if (scene.touchStartX != -1) {
            // Neighbours are reset on every move before dragItems offsets them.
            scene.slideItemsAway();
            scene.dragItems(x);
          }
          break;
        default:
          break;
      }
    }
    return false;
  }

}
