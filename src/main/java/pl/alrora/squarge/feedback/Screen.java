/*
 * Screens the game can show; GameState starts on MENU and returns to it on reset.
 */
package pl.alrora.squarge.feedback;

public enum Screen {
    MENU, GAME, GAMEOVER, HIGHSCORES, OPTIONS
}
