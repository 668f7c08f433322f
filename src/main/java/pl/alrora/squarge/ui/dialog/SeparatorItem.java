/*
 * A section header row: a localized "separator_" label in a smaller font over a full-width line.
 * Its touch handler accepts nothing.
 */
package pl.alrora.squarge.ui.dialog;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;

public class SeparatorItem extends org.andengine.c.b.a_2 {

	private final float itemWidth = GameState.getScreenWidth() * .75f;
	private final float itemHeight = GameState.getScreenWidth() * .15f;
	private final GameActivity activity;
	private final b_2 label;
	private org.andengine.c.b.a_2 underline;
	private org.andengine.opengl.a.a_2 font;

	public org.andengine.opengl.a.a_2 getFont() { return font; }

	private b_2 createLabel(String key, org.andengine.opengl.a.a_2 font) {
		this.font = font;
		if (this.font == null) {
			// The fallback font is a third of the row height, 54 for a 162 row.
			this.font = Fonts.createColoredFont("RobotoCondensed", itemHeight / 3, new org.andengine.e.d.a_2(.392f, .392f, .392f), 16);
		}

		String buttonLabel = getLocalizedLabel(key);
		float labelX = itemWidth * 0.06f;
		// Both offsets come from the width: 6% and 10% of 810 give 48.6 and 81.
		float labelY = itemWidth * 0.1f;
		return new b_2(labelX, labelY, this.font, buttonLabel, activity.m());
	}

	private String getLocalizedLabel(String key) {
		return activity.getString(activity.getResources().getIdentifier("separator_" + key, "string", activity.getPackageName()));
	}

	private void createLine() {
		// Unlike the inset underlines of the other rows, this line spans the full width and is 2
		// units thick.
		underline = new org.andengine.c.b.a_2(0, itemHeight - 2, itemWidth, 2, activity.m());
		underline.a(new org.andengine.e.d.a_2(0.392f, 0.392f, 0.392f));
	}



	public SeparatorItem(final String key, final GameActivity gameActivity) {
		this(key, gameActivity, null);
	}

	public SeparatorItem(final String key, final GameActivity gameActivity, org.andengine.opengl.a.a_2 font) {
		super(0, 0, GameState.getScreenWidth() * .75f, GameState.getScreenWidth() * .15f, gameActivity.m());

		this.activity = gameActivity;

		a(org.andengine.e.d.a_2.i);

		label = createLabel(key, font);
		createLabel(key, font);
		createLine();

		b(label);
		b(underline);
	}



	@Override
	public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Always returns false, so touches on a separator never change anything or mark the gate
		// busy.
		return false;
	}

}
