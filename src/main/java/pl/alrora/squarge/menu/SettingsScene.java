/*
 * Builds the settings side panel, three quarters of the screen wide and full height, over a dark
 * background. Its separators, name input, sign-in item and toggles are stacked from the top. The
 * logout item shares the sign-in row, and disableOnline and enableOnline swap the two by giving
 * one of them 0 and the other -0.75 × screen width. The busy field is a single press flag that
 * both SignInButton and LogoutButton set on press and check on release.
 */
package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.R;
import pl.alrora.squarge.base.Panel;
import pl.alrora.squarge.base.SizedHolder;
import pl.alrora.squarge.base.TouchScene;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.SceneManager;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.ui.dialog.CheckboxItem;
import pl.alrora.squarge.ui.dialog.ElementItem;
import pl.alrora.squarge.ui.dialog.NameInputItem;
import pl.alrora.squarge.ui.dialog.SeparatorItem;

public class SettingsScene extends SizedHolder {

    private SeparatorItem nickField, settingsField, gpgField;
    private ElementItem signInButton, logoutButton;
    private CheckboxItem soundsToggle, colorblindToggle;
    private NameInputItem nameInput;
    /**
     * Set on a press on either account item and cleared after an action on release. A release
     * during a round leaves it set.
     */
    private boolean busy = false;
    final GameActivity activity;
    final SceneManager game;
    private final String nameDialogLabels[];

    public SettingsScene(final GameActivity activity, final SceneManager game) {
        this.activity = activity;
        this.game = game;

        // The dialog labels go to NameInputItem in createItems, so they are read first.
        nameDialogLabels = this.activity.getResources().getStringArray(R.array.player_name_dialog);
        setSize(GameState.getScreenWidth() * 0.75f, GameState.getScreenHeight());
        getRoot().b(-GameState.getScreenWidth());
        org.andengine.c.b.a_2 background = new org.andengine.c.b.a_2(
                0, 0,
                getRoot().getWidth(), getRoot().getHeight(),
                activity.m());
        background.a(new org.andengine.e.d.a_2(0.15f, 0.15f, 0.15f));
        getRoot().b(background);
        createItems();
        addItems(
                nickField,
                nameInput,
                gpgField,
                signInButton,
                logoutButton,
                settingsField,
                soundsToggle,
                colorblindToggle
        );
        // logoutButton is left out so it takes no row of its own.
        layoutItems(
                nickField,
                nameInput,
                gpgField,
                signInButton,
                settingsField,
                soundsToggle,
                colorblindToggle
        );
        // The logout button starts off-screen, on the sign-in button's row.
        logoutButton.a(-GameState.getScreenWidth() * 0.75f, signInButton.h());
    }

    /**
     * Order matters: later items reuse the fonts of nickField, signInButton and soundsToggle, so
     * those are built first.
     */
    private void createItems() {
        nickField = new SeparatorItem("nick", activity);
        settingsField = new SeparatorItem("settings", activity, nickField.getFont());
        gpgField = new SeparatorItem("gpg", activity, nickField.getFont());

        signInButton = createSignInButton();
        logoutButton = createLogoutButton();
        soundsToggle = new CheckboxItem("sounds", activity, this, SettingKey.sounds);
        colorblindToggle = new ColorblindButton(this, "colorblind", activity, this, SettingKey.blindColors, soundsToggle.getFont());
        nameInput = new NameInputItem(activity, soundsToggle.getFont(), nameDialogLabels, this);
    }

    private ElementItem createSignInButton() {
        return new SignInButton(this, "signin", activity, this);
    }

    private ElementItem createLogoutButton() {
        return new LogoutButton(this, "logout", activity, this, signInButton.getFont());
    }

    public void attachTouchAreas(TouchScene parent) {
        // All eight items are registered, including logoutButton, whatever enableOnline or
        // disableOnline last set.
        parent.registerTouchAreas(
                nickField,
                nameInput,
                gpgField,
                signInButton,
                logoutButton,
                settingsField,
                soundsToggle,
                colorblindToggle
        );
    }

    private void addItems(org.andengine.c.a_2... items) {
        for (org.andengine.c.a_2 item : items) getRoot().b(item);
    }

    // Stacks the items downwards and unchecks toggles whose setting is "0".
    private void layoutItems(org.andengine.c.a_2... items) {
        // Each item takes a row 0.15 of the screen width below the last. With width 1000, the
        // seven items sit at 0, 150 and so on up to 900.
        float head = 0;
        for (org.andengine.c.a_2 item : items) {
            item.c(head);
            head += GameState.getScreenWidth() * 0.15f;
            // Only the value "0" unchecks a toggle; any other value leaves it as constructed.
            if (item instanceof CheckboxItem)
                if (Settings.getSetting(((CheckboxItem) item).getPreferenceKey()).equals("0")) {
                    ((CheckboxItem) item).setChecked(false);
                }
        }
    }

    /**
     * Signed out: sign-in sits at x 0 and logout is moved off-screen by the panel width.
     */
    public void disableOnline() {
        signInButton.b(0);
        logoutButton.b(-GameState.getScreenWidth() * 0.75f);
    }

    public void enableOnline() {
        signInButton.b(-GameState.getScreenWidth() * 0.75f);
        logoutButton.b(0);
    }

    public void setBusy(final boolean state) {
        busy = state;
    }

    public boolean isBusy() {
        return busy;
    }

    public NameInputItem getNameInput() {
        return nameInput;
    }

    public Panel getBackground() {
        return getRoot();
    }

    /**
     * Delegates to the name input, unlike startNewGameOnUiThread, which posts RefreshTask to call
     * the menu scene's startGame(true, false) on the UI thread.
     */
    public void startNewGame() {
        nameInput.startNewGame();
    }

    public void startNewGameOnUiThread() {
        activity.runOnUiThread(new RefreshTask(this));
    }
}
