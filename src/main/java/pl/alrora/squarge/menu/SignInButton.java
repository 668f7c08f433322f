package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.ui.dialog.ElementItem;

class SignInButton extends ElementItem {

    final SettingsScene owner;

    SignInButton(SettingsScene owner, String title, GameActivity activity, SettingsScene context) {
        super(title, activity, context);
        this.owner = owner;
    }

    // Signs in on a release that follows a press on this item.
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The busy flag set in the branch below gates this. It is cleared only when no round is in play, so
        // a release during a round leaves it set.
        if (pSceneTouchEvent.g() && owner.isBusy()) {
            if (!GameState.isRoundInPlay()) {
                // Preferences are committed before sign-in starts.
                owner.activity.getPreferences(0).edit().commit();
                owner.activity.getGamesService().signIn();
                owner.setBusy(false);
            }
        } else if (pSceneTouchEvent.f()) {
            owner.setBusy(true);
        }
        return false;
    }

}
