package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.ui.dialog.ElementItem;

class LogoutButton extends ElementItem {

    final SettingsScene owner;

    LogoutButton(SettingsScene owner, String title, GameActivity activity, SettingsScene context, org.andengine.opengl.a.a_2 font) {
        super(title, activity, context, font);
        this.owner = owner;
    }


    // Signs out on a release that follows a press on this item.
    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The busy flag set in the branch below gates this. It is cleared only when no round is in play, so
        // a release during a round leaves it set.
        if (pSceneTouchEvent.g() && owner.isBusy()) {
            if (!GameState.isRoundInPlay()) {
                owner.activity.getPreferences(0).edit().commit();
                owner.activity.getGamesService().signOut();
                // The toast is posted to the UI thread because Android toasts need a thread with a
                // Looper.
                owner.activity.runOnUiThread(new LogoutToast(this));
                owner.setBusy(false);
            }
        } else if (pSceneTouchEvent.f()) {
            owner.setBusy(true);
        }
        return false;
    }
}
