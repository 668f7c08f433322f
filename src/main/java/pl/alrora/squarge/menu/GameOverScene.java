/*
 * Builds the game-over screen: a panel sized and placed like the session's score display, plus
 * again and back buttons. The panel holds copies of the display's score, best and level texts and
 * a backdrop taken from its progress bar. It starts hidden. enter attaches the root and runs
 * GameOverSequence from -90 to 0. That sequence's callback calls updateScores and show and then
 * sets the screen to GAMEOVER, the state both buttons need to be selectable. Everything reads from
 * game.getSession(), so the session must exist before construction.
 */
package pl.alrora.squarge.menu;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.base.Panel;
import pl.alrora.squarge.base.SizedHolder;
import pl.alrora.squarge.base.TouchScene;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.SceneManager;
import pl.alrora.squarge.ui.dialog.Fonts;
import pl.alrora.squarge.ui.dialog.MenuButton;

public class GameOverScene extends SizedHolder {

    private org.andengine.opengl.a.a_2 scoreFont, bestFont, levelFont;
    private b_2 scoreText, bestText, levelText;
    private Panel panel;
    private org.andengine.c.b.a_2 backdrop;
    final SceneManager game;
    final GameActivity activity;
    private final MenuButton againButton, backButton;


    public GameOverScene(final GameActivity activity, final SceneManager game) {
        this.game = game;
        this.activity = activity;
        setScreenSize();
        againButton = createAgainButton();
        // The back button reuses the again button's font, so the again button has to be built
        // first.
        backButton = createBackButton(againButton.getFont());
        createPanel();
        // The panel is added to the root before the buttons, so it is the root's first child.
        getRoot().b(panel);
        addItems(againButton, backButton);
        layoutItems(againButton, backButton);
    }

    private void createPanel() {
        panel = new Panel(game.getSession().getScore().getRoot().getWidth(),
                game.getSession().getScore().getRoot().getHeight()
        );
        panel.c(game.getSession().getScore().getRoot().h());
        // A Y of -panel.h() puts the backdrop at the parent's top. For example, a panel at 120
        // gets its backdrop at -120 in panel coordinates.
        backdrop = new org.andengine.c.b.a_2(0, -panel.h(), 1f,
                game.getSession().getScore().getProgressBar().y(), activity.m());
        backdrop.a(game.getSession().getScore().getProgressBar().j());

        // Font sizes scale with panel height. With height 200 and font scale 1, the score, best
        // and level fonts are 100, 50 and 360.
        scoreFont = Fonts.createColoredFont("RobotoBlack", panel.getHeight() * 0.5f * game.getSession().getScore().getSizeFactor(), new org.andengine.e.d.a_2(0.2f, 0.2f, 0.2f, 0.6f), 8);
        scoreText = new b_2(0, 0, scoreFont, "00000000", activity.m());

        bestFont = Fonts.createColoredFont("RobotoLight", panel.getHeight() * 0.25f * game.getSession().getScore().getSizeFactor(), new org.andengine.e.d.a_2(0.2f, 0.2f, 0.2f, 0.5f), 8);
        // Only here does bestText take its string. updateScores later copies just g and h from the
        // label text.
        bestText = new b_2(0, 0, bestFont, game.getSession().getScore().getLabelText().D(), activity.m());

        levelFont = Fonts.createColoredFont("RobotoBlack", panel.getHeight() * 1.8f * game.getSession().getScore().getSizeFactor(), new org.andengine.e.d.a_2(0.2f, 0.2f, 0.2f, 0.2f), 3);
        levelText = new b_2(0, 0, levelFont, "000", activity.m());

        panel.b(backdrop);
        panel.b(scoreText);
        panel.b(bestText);
        panel.b(levelText);
        // The panel stays hidden until GameOverSequence's callback calls show.
        hide();
    }

    /**
     * GameOverSequence calls this right before show, when its rotation ends, so the panel shows
     * the score display's values at that moment.
     */
    public void updateScores() {
        backdrop.h(game.getSession().getScore().getProgressBar().i());
        scoreText.a(game.getSession().getScore().getScoreText().D());
        scoreText.b(game.getSession().getScore().getScoreText().g());
        scoreText.c(game.getSession().getScore().getScoreText().h());
        bestText.b(game.getSession().getScore().getLabelText().g());
        bestText.c(game.getSession().getScore().getLabelText().h());
        levelText.b(game.getSession().getScore().getLevelText().g());
        levelText.a(game.getSession().getScore().getLevelText().D());
        levelText.c(game.getSession().getScore().getLevelText().h());
    }

    public void show() {
        panel.a(true);
        panel.b(true);
    }

    public void hide() {
        panel.a(false);
        panel.b(false);
    }

    public Panel enter() {
        game.attachScene(getRoot());
        getRoot().a(0, 0);
        getRoot().d(-90f);
        getRoot().a(
                new GameOverSequence(this, 0.5f, -90f, 0f, org.andengine.e.h.a.a_2.a())
        );
        return getRoot();
    }

    public void attachTouchAreas(TouchScene parent) {
        parent.registerTouchAreas(new org.andengine.c.c.d[]{againButton, backButton});
    }

    /**
     * Restores the backdrop alpha that createPanel applied at creation.
     */
    public void resetBackdrop() {
        backdrop.a(game.getSession().getScore().getProgressBar().j());
    }

    private MenuButton createAgainButton() {
        return new AgainButton(this, "again", "green", activity);
    }

    private MenuButton createBackButton(org.andengine.opengl.a.a_2 font) {
        return new BackButton(this, "back", "red", activity, font);
    }

    private void addItems(MenuButton... items) {
        for (MenuButton item : items) {
            getRoot().b(item);
        }
    }

    // Centers the visible buttons horizontally and stacks them downwards.
    private void layoutItems(MenuButton... items) {
        // Rows start at 45% of screen height and step by 1.3 button heights. On a 1080 × 1000
        // screen with 300 × 100 buttons, the first gets 390 and 450 and the second gets 390 and
        // 580.
        float head = GameState.getScreenHeight() * 0.45f;
        for (MenuButton item : items) {
            // Items for which c() is false take no row, so the next item keeps the same head.
            if (item.c()) {
                item.b((GameState.getScreenWidth() - item.getWidth()) / 2f);
                item.c(head);
                head += item.getHeight() * 1.3f;
            } //if
        } //for
    }
}
