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
  public boolean a(org.andengine.input.a.a_2 touchEvent, float y, float y2) {
    // Input is ignored on every other screen.
    if (GameState.getScreen() == Screen.HIGHSCORES) {
      switch (touchEvent.e()) {
        case 0:
          // touch down
          if (!GameState.isScoreSaved()) {
            scene.touchStartY = y;
          }
          break;
        case 1:
          // touch up; a release with no recorded press belongs to no gesture
          if (scene.touchStartY == -1) {
            break;
          }
          if (y > scene.touchStartY && scene.selectedIndex > 0) {
            scene.moveSelection(scene.selectedIndex, -1);
          } else if (scene.touchStartY > y && scene.selectedIndex < scene.items.size() - 1) {
            scene.moveSelection(scene.selectedIndex, 1);
          } else {
            // finalize snap
            GameState.setScoreSaved(false);
            scene.scrolling = false;
          }
          // -1 marks no gesture in progress for the move and release cases.
          scene.touchStartY = -1;
          break;
        case 2:
          // touch move
          if (scene.touchStartY != -1) {
            // Neighbours are reset on every move before snapToItem offsets them.
            scene.slideItemsAway();
            scene.snapToItem(y);
          }
          break;
        default:
          break;
      }
    }
    return false;
  }

}
