/*
 * Colorblind checkbox in the settings panel, bound to the SettingKey passed in; when toggled, it
 * makes the session recompute its colours through updateColors.
 */
package pl.alrora.squarge.menu;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.ui.dialog.CheckboxItem;

class ColorblindButton extends CheckboxItem {

    final SettingsScene owner;

    ColorblindButton(SettingsScene owner, String title, GameActivity activity, SettingsScene context, SettingKey key, org.andengine.opengl.a.a_2 font) {
        super(title, activity, context, key, font);
        this.owner = owner;
    }

    @Override
    public void onToggled() {
        owner.game.getSession().updateColors();
    }
}
