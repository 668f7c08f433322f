/*
 * Builds and drives a three-page horizontal pager, adding pages to the touch area returned by
 * getArea(). build adds the highscores, achievements and scores-menu pages in that order, then the
 * indicator, and selects page 0. HighscoresTouchListener records touchStartX on press, calls
 * slideItemsAway and dragItems on each move, and calls moveSelection on release.
 * moveSelectionAnimated starts the tweens and attaches a HighscoresScrollEnd, which settles on the
 * chosen page, unlocks input and may call onLoginRequested. selectedIndex, scrolling, touchStartX
 * and loginPending are package fields shared with those helper classes.
 */
package pl.alrora.squarge.menu;

import java.util.ArrayList;
import java.util.List;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.base.AttachableRectangle;
import pl.alrora.squarge.base.TouchAreaHolder;
import pl.alrora.squarge.base.TouchScene;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.menu.scores.AchievementsScene;
import pl.alrora.squarge.menu.scores.HighscoresList;
import pl.alrora.squarge.menu.scores.ScoreScene;
import pl.alrora.squarge.menu.scores.ScoresMenu;

/**
 * Horizontal pager of three pages (highscores, achievements, scores menu) with an indicator bar.
 * GameState's input lock is set while a drag or tween runs and cleared
 * when that ends.
 */
public class HighscoresScene extends TouchAreaHolder {

  /**
   * Length in seconds of every page and indicator tween started by moveSelectionAnimated.
   */
  private final float scrollDuration;

  /**
   * Pages in build order: 0 highscores, 1 achievements, 2 scores menu. The clamp in
   * moveSelectionAnimated and the index check in HighscoresScrollEnd both assume three entries.
   */
  final List<ScoreScene> items;
  final GameActivity activity;

  private HighscoresList highscores;
  private AchievementsScene achievementsScene;

  private final org.andengine.opengl.d.e bufferManager;
  /**
   * Page titles from R.array.highscores_headers, read at indexes 0 to 2, so the array needs at
   * least three entries.
   */
  private final String[] headers;

  /**
   * Created in build, so dragItems, selectItem and moveSelectionAnimated must not run before
   * build.
   */
  private org.andengine.c.b.a_2 indicator;

  /**
   * True once a drag has passed the dead zone; it lets dragItems keep running after it has set the
   * input lock itself.
   */
  boolean scrolling = false;
  int selectedIndex = 0;
  /**
   * -1 means no gesture is in progress.
   */
  float touchStartX = -1f;
  /**
   * Blocks a second login dialog while one is open; each dialog button clears it.
   */
  boolean loginPending = false;

  public HighscoresScene(GameActivity activity) {
    scrollDuration = 0.3f;
    this.activity = activity;
    bufferManager = activity.m();
    headers = activity.getResources().getStringArray(R.array.highscores_headers);
    items = new ArrayList<ScoreScene>();
    // The touch area is set here, before build adds pages to it through getArea().
    registerTouchListener();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Ends any gesture in progress when the screen is left.
   */
  public void close() {
    // With touchStartX at -1, the listener ignores any later move or release from the abandoned
    // gesture; the input lock is left as it is.
    touchStartX = -1f;
    scrolling = false;
  }

  public void attachTo(TouchScene scene) {
    // Registers the pager area first, then each touch area of each page, so pages are included
    // only after build has run.
    scene.registerTouchAreas(getArea());
    for (ScoreScene item : items) {
      org.andengine.c.c.d[] sprites = item.getTouchAreas();
      for (org.andengine.c.c.d sprite : sprites) {
        scene.registerTouchAreas(sprite);
      }
    }
  }

  /**
   * Order matters: createScrollBar divides by items.size() and reads items.get(0), so every page
   * must exist first; selectItem(0) then places the indicator.
   */
  public void build() {
    addHighscoresPage();
    addAchievementsPage();
    addScoresMenuPage();
    indicator = createScrollBar();
    getArea().b(indicator);
    selectItem(0);

  }

  public void reloadHighscores() {
    highscores.updateScores();
  }

  public void clearHighscores() {
    highscores.clearScores();
  }

  public void reloadAchievements() {
    achievementsScene.updateValues();
  }

  private void addHighscoresPage() {
    highscores = new HighscoresList(activity);
    highscores.showMessage(headers[0]);
    highscores.layoutRows();
    getArea().b(highscores);
    items.add(highscores);
  }

  private void addAchievementsPage() {
    achievementsScene = new AchievementsScene(activity);
    achievementsScene.showMessage(headers[1]);
    achievementsScene.createRows();
    getArea().b(achievementsScene);
    items.add(achievementsScene);
  }

  private void addScoresMenuPage() {
    ScoresMenu menu = new ScoresMenu(this, activity);
    menu.showMessage(headers[2]);
    getArea().b(menu);
    items.add(menu);
  }

  /**
   * Input is locked before the dialog is posted. The positive button releases the lock; after the
   * negative button, the HighscoresScrollEnd of the animated move releases it.
   */
  public void onLoginRequested() {
    if (!loginPending) {
      loginPending = true;
      GameState.setInputLocked(true);
      activity.runOnUiThread(new LoginDialogTask(this));
    }
  }

  private org.andengine.c.b.a_2 createScrollBar() {
    // One page's share of the width, 1000 / 3 ≈ 333 px on a 1000 px screen, and 1.5 percent of the
    // width, 15 px, for the height.
    org.andengine.c.b.a_2 bar = new org.andengine.c.b.a_2(0, 0, GameState.getScreenWidth() / items.size(),
        0.015f * GameState.getScreenWidth(), bufferManager);
    bar.a(items.get(0).getHeader().j());
    return bar;
  }

  private void registerTouchListener() {
    setArea(new HighscoresTouchListener(this, GameState.getScreenWidth(), GameState.getScreenHeight()));
  }

  /**
   * Runs only while input is free or while this drag already holds the lock. Nothing moves until x
   * leaves the dead zone, and there is no movement past the first or last page.
   */
  void dragItems(float x) {
    if (!GameState.isInputLocked() || scrolling) {
      int direction = x > touchStartX ? -1 : 1;
      // A tenth of the screen width is a dead zone. Width 1000, start 500, x 700: move = -100 +
      // 200 = 100, progress = 100 / 400 = 0.25, offset 250.
      float move = direction * GameState.getScreenWidth() * 0.1f + (x - touchStartX);
      // drag progress between two neighbouring items, from 0 to 1
      float progress = Math.min(1, Math.abs(move) / (GameState.getScreenWidth() * 0.4f));
      float offset = progress * GameState.getScreenWidth();
      // Dragging right brings in the previous page. The current page gets offset and the previous
      // page gets offset minus one width, so the two stay exactly one width apart.
      if (x > touchStartX + GameState.getScreenWidth() * 0.1f && selectedIndex > 0) {
        // to left
        GameState.setInputLocked(true);
        scrolling = true;
        items.get(selectedIndex).b(offset);
        items.get(selectedIndex - 1).b(-GameState.getScreenWidth() + offset);
        // Example: width 900, three pages, index 1, progress 0.5 gives 300 * (1 - 0.5) = 150.
        indicator.b(GameState.getScreenWidth() / items.size() * (selectedIndex - progress));
      } else if (x < touchStartX - GameState.getScreenWidth() * 0.1f && selectedIndex < items.size() - 1) {
        // to right
        GameState.setInputLocked(true);
        scrolling = true;
        items.get(selectedIndex).b(-offset);
        items.get(selectedIndex + 1).b(GameState.getScreenWidth() - offset);
        indicator.b(GameState.getScreenWidth() / items.size() * (progress + selectedIndex));
      }
    }
  }

  /**
   * Used on touch release; whether the page actually changes depends on how far it was dragged.
   */
  final void moveSelection(int fromIndex, int selectionDelta) {
    moveSelectionAnimated(fromIndex, selectionDelta, false);
  }

  /**
   * HighscoresScrollEnd, attached to the page finally selected, lifts this lock after
   * scrollDuration.
   */
  final void moveSelectionAnimated(int fromIndex, int selectionDelta, boolean animated) {
    GameState.setInputLocked(true);
    if (animated) {
      slideItemsAway();
    }
    // Clamped to 0..2 rather than items.size() - 1. Index 2 with delta +1 stays at 2.
    int target = Math.max(Math.min(selectedIndex + selectionDelta, 2), 0);
    // The current page's g() must exceed half the width, 500 on a 1000 px screen, before a
    // non-animated move commits. Otherwise the target is sent back to delta times the width and
    // selectedIndex is unchanged.
    if (!(Math.abs(items.get(selectedIndex).g()) > GameState.getScreenWidth() / 2f) && !animated) {
      // not dragged far enough: both items return to their places
      items.get(selectedIndex).a(new org.andengine.c.a.k(scrollDuration, items.get(selectedIndex).g(), 0,
          org.andengine.e.h.a.f.a()));
      items.get(target).a(
          new org.andengine.c.a.k(
              scrollDuration,
              items.get(target).g(),
              selectionDelta * GameState.getScreenWidth(), org.andengine.e.h.a.f.a()));
    } else {
      // In the committed case selectedIndex becomes target before the indicator tweens below read
      // it.
      items.get(target).a(new org.andengine.c.a.k(scrollDuration, items.get(target).g(), 0,
          org.andengine.e.h.a.f.a()));
      items.get(selectedIndex).a(
          new org.andengine.c.a.k(
              scrollDuration,
              items.get(selectedIndex).g(),
              -selectionDelta * GameState.getScreenWidth(), org.andengine.e.h.a.f.a()));
      selectedIndex = target;
    }
    // The indicator tweens to the slice of the final selectedIndex, whether or not the index
    // changed.
    indicator.a(new org.andengine.c.a.k(scrollDuration, indicator.g(),
        GameState.getScreenWidth() / items.size() * selectedIndex, org.andengine.e.h.a.f.a()));
    indicator.a(new org.andengine.c.a.b(scrollDuration, indicator.j(), items.get(selectedIndex).getHeader().j()));
    items.get(selectedIndex).a(new HighscoresScrollEnd(this, scrollDuration));
  }

  /**
   * Calls a(false) on every page, then a(true) and b(0) on the chosen one, and puts the indicator
   * at index slices. HighscoresScrollEnd also calls it to settle the final state.
   */
  public void selectItem(int index) {
    selectedIndex = index;
    for (AttachableRectangle item : items) {
      item.a(false);
    }
    items.get(index).a(true);
    items.get(index).b(0);
    indicator.b(GameState.getScreenWidth() / items.size() * index);
    indicator.a(items.get(index).getHeader().j());
  }

  /**
   * Pages before the selection get minus one width, pages after it plus one width, and the
   * selected page is left untouched. On each touch move this resets the neighbours, so dragItems
   * only has to place two pages.
   */
  final void slideItemsAway() {
    int item = 0;
    for (ScoreScene scene : items) {
      if (item < selectedIndex) {
        scene.a(true);
        scene.b(-GameState.getScreenWidth());
      } else if (item > selectedIndex) {
        scene.a(true);
        scene.b(GameState.getScreenWidth());
      }
      item++;
    }
  }

  /**
   * Calls a(false) on every page except the selected one, undoing the a(true) that slideItemsAway
   * gave them.
   */
  public void hideUnselectedItems() {
    int item = 0;
    for (ScoreScene scene : items) {
      if (item != selectedIndex) {
        scene.a(false);
      }
      item++;
    }
  }

}
