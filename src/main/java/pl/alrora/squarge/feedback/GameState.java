/*
 * Process-wide static state shared by the session, scenes and feedback code. It holds the screen
 * size, the current screen and a board scale that shrinks with each level. It also keeps round,
 * game-over and input-lock flags, a counter of sound-setting changes and a one-way tutorial flag.
 * reset returns to the menu state, but leaves the scale, the screen size and the tutorial flag as
 * they are.
 */
package pl.alrora.squarge.feedback;

public class GameState {

    private static float screenWidth;
    private static float screenHeight;

    private static boolean tutorialShown = false;
    /**
     * Starts at -1, so eleven increments are needed before isSoundEggUnlocked() reports true;
     * resetSoundToggleCount() starts from 0 instead.
     */
    private static int soundToggleCount = -1;
    private static Screen screen = Screen.MENU;
    private static float scale = 0.85f;
    private static boolean roundInPlay = false;

    private static boolean gameOver = false;
    private static boolean inputLocked = false;

    public static void resetScale() {
        scale = 0.85f;
    }

    public static void shrinkScale()
    {
        // Three level-ups take 0.85 to 0.85 × 0.98³ ≈ 0.800; resetScale restores 0.85.
        scale = scale*0.98f;
    }

    public static float getScale()
    {
        return scale;
    }

    public static void setRoundInPlay(boolean inPlay) {
        roundInPlay = inPlay;
    }

    public static boolean isRoundInPlay() {
        return roundInPlay;
    }

    public static void setScreen(Screen newScreen) {
        screen = newScreen;
    }

    public static Screen getScreen() {
        return screen;
    }

    public static void setInputLocked(boolean locked) {
        inputLocked = locked;
    }

    public static boolean isInputLocked() {
        return inputLocked;
    }

    public static void setGameOver(boolean gameover) {
        gameOver = gameover;
    }

    public static boolean isGameOver() {
        return gameOver;
    }

    /**
     * The sound counter returns to -1, not to the 0 that resetSoundToggleCount uses.
     */
    public static void reset() {
        inputLocked = false;
        screen = Screen.MENU;
        roundInPlay = false;
        gameOver = false;
        soundToggleCount = -1;
    }

    public static float getScreenWidth() {
        return screenWidth;
    }

    public static float getScreenHeight() {
        return screenHeight;
    }

    /**
     * Both default to 0 until set, and GameSession and ScoreDisplay read them in their
     * constructors, so this must run before those objects are built.
     */
    public static void setScreenSize(float width, float height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static void resetSoundToggleCount() {
        soundToggleCount = 0;
    }

    public static void countSoundToggle() {
        soundToggleCount++;
    }

    public static boolean isSoundEggUnlocked() {
        return soundToggleCount >= 10;
    }

    public static boolean isTutorialShown() {
        return tutorialShown;
    }

    /**
     * Nothing in this class clears the flag again.
     */
    public static void markTutorialShown() {
        tutorialShown = true;
    }
}
