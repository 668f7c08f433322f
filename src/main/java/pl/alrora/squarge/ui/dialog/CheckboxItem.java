/*
 * A settings row with an icon, a localized label, an underline and, on the right, a frame sprite
 * with a check sprite over it, bound to one stored setting. Touches go through the SettingsScene
 * shared as touchGate: an event whose f() holds marks the gate busy, and a later event whose g()
 * holds, while the gate is busy, flips the setting between "1" and "0". That later event also
 * updates the check sprite, plays the button feedback, calls onToggled and clears the gate.
 * Subclasses hook into onToggled to react after the new value is stored.
 */
package pl.alrora.squarge.ui.dialog;

import android.util.Log;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.feedback.SettingKey;
import pl.alrora.squarge.feedback.Settings;
import pl.alrora.squarge.menu.SettingsScene;

public class CheckboxItem extends org.andengine.c.b.a_2 {

	/**
	 * The row is 75% of the screen width wide and 15% high; on a 1080-wide screen that gives 810
	 * by 162, the figures used in the examples below.
	 */
	private final float itemWidth = GameState.getScreenWidth() * .75f;
	private final float itemHeight = GameState.getScreenWidth() * .15f;
	private final GameActivity activity;
	private final b_2 label;
	private final org.andengine.c.e.a_2 iconSprite;
	private final org.andengine.c.e.a_2 checkSprite;
	private final org.andengine.c.e.a_2 frameSprite;
	/**
	 * Shared with the scene's other rows, so the busy flag one row sets on an f() event can be
	 * consumed by the next g() event on any row.
	 */
	private final SettingsScene touchGate;
	private final SettingKey preferenceKey;
	private org.andengine.c.b.a_2 underline;
	private org.andengine.opengl.a.a_2 font;

	public org.andengine.opengl.a.a_2 getFont() { return font; }
	public SettingKey getPreferenceKey() { return preferenceKey; }

	/**
	 * Keeps the caller's font, or builds a RobotoCondensed one at half the row height (81 for a
	 * 162 row) when it is null; getFont returns whichever was used, so sibling rows can reuse it.
	 */
	private b_2 createLabel(String key, org.andengine.opengl.a.a_2 font) {
		this.font = font;
		if (this.font == null) {
			this.font = Fonts.createColoredFont("RobotoCondensed", itemHeight * .5f, new org.andengine.e.d.a_2(.88f, .88f, .88f), 16);
		}

		String buttonLabel = getLocalizedLabel(key);
		float labelX = itemWidth * 0.2f;
		float labelY = 0;
		return new b_2(labelX, labelY, this.font, buttonLabel, activity.m());
	}

	private String getLocalizedLabel(String key) {
		// Reads the string resource named "element_" plus the key; a key with no such resource
		// yields identifier 0, and getString then throws.
		return activity.getString(activity.getResources().getIdentifier("element_" + key, "string", activity.getPackageName()));
	}

	private void createUnderline() {
		// The arguments place the strip 5% in from the left, one unit above the row height, 90% of
		// the width long and one unit thick.
		underline = new org.andengine.c.b.a_2(itemWidth * 0.05f, itemHeight - 1, itemWidth * 0.9f, 1, activity.m());
		underline.a(new org.andengine.e.d.a_2(0.392f, 0.392f, 0.392f));
	}

	/**
	 * Renders icons/<name>.svg into a square texture 70% of the row height, cast down to an int
	 * (162 × 0.7 = 113.4 becomes 113). A load failure is only logged, and the region is returned
	 * either way.
	 */
	private org.andengine.opengl.c.c.c loadIconTexture(String filename) {
		int h = (int) (itemHeight * 0.7f);
		String iconPath = "icons/" + filename + ".svg";
		org.andengine.opengl.c.a.a.c iconTexture = new org.andengine.opengl.c.a.a.c(Fonts.getTextureAtlasFactory(), h, h,
				org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.c.c iconTextureRegion = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(iconTexture, activity, iconPath, h, h);
		try {
			iconTexture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
			iconTexture.f();
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			Log.d("Debug", "Error occured while loading " + iconPath + " image.");
		}
		return iconTextureRegion;
	}

	private org.andengine.c.e.a_2 createIconSprite(String key) {
		org.andengine.opengl.c.c.c iconTexture = loadIconTexture(key);
		float labelX = itemHeight * 0.15f;
		float labelY = itemHeight * 0.15f;
		return new org.andengine.c.e.a_2(labelX, labelY, iconTexture, activity.m());
	}

	/**
	 * Same loading steps as the icon at 80% of the row height (129 for a 162 row); the flag picks
	 * the frame file or the check file.
	 */
	private org.andengine.opengl.c.c.c loadCheckboxTexture(boolean frame) {
		int s = (int) (itemHeight * 0.8f);
		String checkboxImagePath = frame ? "checkbox_frame.svg" : "checkbox_check.svg";
		org.andengine.opengl.c.a.a.c checkboxTexture = new org.andengine.opengl.c.a.a.c(Fonts.getTextureAtlasFactory(), s, s,
				org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.c.c checkboxTextureRegion = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(checkboxTexture, activity, checkboxImagePath, s, s);
		try {
			checkboxTexture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
			checkboxTexture.f();
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			Log.d("Debug", "Error occured while loading " + checkboxImagePath + " image.");
		}
		return checkboxTextureRegion;
	}

	private org.andengine.c.e.a_2 createCheckboxSprite(boolean frame) {
		org.andengine.opengl.c.c.c checkboxTexture = loadCheckboxTexture(frame);
		// Right-aligns the box: x is the row width minus the region's b() value minus a margin of
		// 15% of the row height.
		float labelX = itemWidth - checkboxTexture.b() - (itemHeight * 0.15f);
		float labelY = itemHeight * 0.1f;
		return new org.andengine.c.e.a_2(labelX, labelY, checkboxTexture, activity.m());
	}

	/**
	 * Called after the setting has been toggled; subclasses override it.
	 */
	public void onToggled() {

	}

	/**
	 * Only the check sprite changes; the stored setting is left as it is, so callers can sync the
	 * sprite from Settings without writing anything back.
	 */
	public void setChecked(boolean checked) {
		checkSprite.a(checked);
	}

	public CheckboxItem(String key, final GameActivity gameActivity, final SettingsScene touchGate, final SettingKey preferenceKey) {
		this(key, gameActivity, touchGate, preferenceKey, null);
	}

	public CheckboxItem(String key, final GameActivity gameActivity, final SettingsScene touchGate, final SettingKey preferenceKey, org.andengine.opengl.a.a_2 font) {
		// The size is worked out again here because instance fields such as itemWidth cannot be
		// read before super returns.
		super(0, 0, GameState.getScreenWidth() * .75f, GameState.getScreenWidth() * .15f, gameActivity.m());

		this.activity = gameActivity;
		this.touchGate = touchGate;
		this.preferenceKey = preferenceKey;

		a(org.andengine.e.d.a_2.i);

		iconSprite = createIconSprite(key);
		label = createLabel(key, font);
		// Offsets the label by half the difference between the row height and label.y().
		label.c((itemHeight - label.y()) * .5f);
		createLabel(key, font);
		createUnderline();
		frameSprite = createCheckboxSprite(true);
		checkSprite = createCheckboxSprite(false);

		b(label);
		b(underline);
		b(iconSprite);
		b(frameSprite);
		b(checkSprite);
	}



	@Override
	public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Any stored value other than "1", including an empty one, counts as unchecked and becomes
		// "1".
		if (pSceneTouchEvent.g() && touchGate.isBusy()) {
			if (Settings.getSetting(preferenceKey).equals("1")) {
				setChecked(false);
				Settings.setSetting(preferenceKey, "0");
			} else {
				setChecked(true);
				Settings.setSetting(preferenceKey, "1");
			}
			activity.getGame().getSoundManager().showButtonFeedback();
			// Runs after the new value is saved, so an override that reads Settings sees the
			// updated value.
			onToggled();
			// Clearing the gate means a second g() event with no new f() event toggles nothing.
			touchGate.setBusy(false);
		} else if (pSceneTouchEvent.f()) {
			touchGate.setBusy(true);
		}
		// Always returns false, for both handled and ignored events.
		return false;
	}

}
