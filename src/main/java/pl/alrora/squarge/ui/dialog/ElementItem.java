/*
 * A non-interactive settings row that shows an SVG icon, a localized "element_" label and a thin
 * underline, laid out like CheckboxItem but without a checkbox or a touch handler. Its font comes
 * from the caller, or is built once here and exposed through getFont so later rows can share it.
 */
package pl.alrora.squarge.ui.dialog;

import android.util.Log;

import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.feedback.GameState;
import pl.alrora.squarge.menu.SettingsScene;

public class ElementItem extends org.andengine.c.b.a_2 {

	
	private final GameActivity activity;
	private final b_2 label;
	private final org.andengine.c.e.a_2 iconSprite;
	/**
	 * 75% by 15% of the screen width, for example 810 by 162 on a 1080-wide screen.
	 */
	private final float itemWidth = GameState.getScreenWidth() * .75f;
	private final float itemHeight = GameState.getScreenWidth() * .15f;	
	private org.andengine.c.b.a_2 underline;
	private org.andengine.opengl.a.a_2 font;

	public org.andengine.opengl.a.a_2 getFont() { return font; }
	
	/**
	 * A null font is replaced by RobotoCondensed at half the row height; the label starts at 20%
	 * of the row width.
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
		// A key with no matching "element_" string resource gives identifier 0, which makes
		// getString throw.
		return activity.getString(activity.getResources().getIdentifier("element_" + key, "string", activity.getPackageName()));
	}
	
	private void createUnderline() {
		underline = new org.andengine.c.b.a_2(itemWidth * 0.05f, itemHeight - 1, itemWidth * 0.9f, 1, activity.m());
		underline.a(new org.andengine.e.d.a_2(0.392f, 0.392f, 0.392f));
	}	

	/**
	 * The square texture side is 70% of the row height cast to an int; a failed load is only
	 * logged, and the region is still returned.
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
	
	
	public ElementItem(String key, final GameActivity activity, final SettingsScene touchGate) {
		this(key, activity, touchGate, null);
	}
	
	public ElementItem(final String key, final GameActivity activity, final SettingsScene touchGate, org.andengine.opengl.a.a_2 font) {
		// Row size is computed again from the screen width because fields cannot be read before
		// super returns.
		super(0, 0, GameState.getScreenWidth() * .75f, GameState.getScreenWidth() * .15f, activity.m());

		this.activity = activity;
		a(org.andengine.e.d.a_2.i);

		iconSprite = createIconSprite(key);
		label = createLabel(key, font);
		// Offsets the label by half of the row height minus label.y().
		label.c((itemHeight - label.y()) * .5f);		
		createLabel(key, font);
		createUnderline();

		b(label);
		b(underline);
		b(iconSprite);
	}


}
