/*
 * A menu button stacked from a hover sprite and a normal sprite loaded from
 * buttons/<name>[_hover].svg, plus an SVG icon and a localized label. b(x, y) hit-tests a padded
 * box and switches the hover state, and setHovered moves the label and icon to match. An event
 * whose g() holds plays feedback, restores the normal look and returns onActivated. Clicks are
 * accepted only when a subclass makes isSelectable return true and the c(), input-lock and
 * visibility checks in isClickable also pass.
 */
package pl.alrora.squarge.ui.dialog;

import android.util.Log;

import org.andengine.c.c_2;
import org.andengine.c.f.b_2;

import pl.alrora.squarge.GameActivity;
import pl.alrora.squarge.base.TouchScene;
import pl.alrora.squarge.feedback.GameState;

public class MenuButton extends org.andengine.c.a_2 implements org.andengine.c.c.d {

	protected final GameActivity activity;
	protected final b_2 label;

	protected final org.andengine.opengl.c.c.c hoverTexture, normalTexture;
	protected final org.andengine.c.e.a_2 hoverSprite, normalSprite;
	protected final org.andengine.c.e.a_2 icon;
	protected org.andengine.opengl.a.a_2 font;

	/**
	 * Records whether the hover offset is currently applied, so setHovered shifts the label and
	 * icon once per change and ignores repeated calls.
	 */
	protected boolean pressed = false;

	/**
	 * Returning false here makes isClickable false, so the base class rejects every touch until a
	 * subclass overrides this.
	 */
	public boolean isSelectable() {
		return false;
	}

	public boolean isClickable() {
		// All four conditions must hold. While the input lock is set, no button
		// accepts a click.
		return (c() && isSelectable() && !GameState.isInputLocked() && isVisible(this));
	}

	/**
	 * Called when the button is released; subclasses override it.
	 */
	public boolean onActivated() {
		return false;
	}

	public org.andengine.opengl.a.a_2 getFont() { return font; }

	protected org.andengine.c.e.a_2 createIconSprite(String key, float size) {
		// The icon is sized from normalSprite, so normalSprite must exist before this runs. The
		// constructor keeps that order.
		org.andengine.opengl.c.c.c iconTexture = loadIconTexture(key, normalSprite.y());
		// size is normalSprite.y() as passed by the constructor; the icon sits at 18% and 8% of
		// it.
		return new org.andengine.c.e.a_2(size * 0.18f, size * 0.08f, iconTexture, activity.m());
	}

	protected b_2 createLabel(String key, org.andengine.opengl.c.c.c texture, org.andengine.opengl.a.a_2 font) {
		this.font = font;
		// A null font falls back to RobotoCondensed at 60% of the normal texture's c() value, white
		// at 0.9 alpha.
		if (this.font == null) {
			// With a 162-high normal texture, the fallback font scale is 97.2.
			this.font = Fonts.createColoredFont("RobotoCondensed", normalTexture.c() * 0.6f, new org.andengine.e.d.a_2(1f, 1f, 1f, 0.9f), 16);
		}
		String buttonLabel = getLocalizedLabel(key);
		// The label starts at 23% of the texture's b() and 12% of its c().
		float labelX = texture.b() * 0.23f;
		float labelY = texture.c() * 0.12f;
		return new b_2(labelX, labelY, this.font, buttonLabel, activity.m());
	}

	protected String getLocalizedLabel(String key) {
		// Resources are looked up with the "button_" prefix; a missing one yields identifier 0,
		// which makes getString throw.
		return activity.getString(activity.getResources().getIdentifier("button_" + key, "string", activity.getPackageName()));
	}

	protected void setHovered(boolean hovered) {
		// 10% of the hover texture's c(), for example 16.2 for a 162 texture, added to the label
		// and icon on entering hover and subtracted on leaving.
		float change = hoverTexture.c() * 0.1f;
		if (hovered && !pressed) {
			hoverSprite.a(true);
			normalSprite.a(false);
			label.c(label.h() + change);
			icon.c(icon.h() + change);
			pressed = true;
		} else if (!hovered && pressed) {
			hoverSprite.a(false);
			normalSprite.a(true);
			label.c(label.h() - change);
			icon.c(icon.h() - change);
			pressed = false;
		}
	}

	protected org.andengine.opengl.c.c.c loadIconTexture(String filename, float height) {
		// The cast applies to height before the multiply: a height of 162.7 becomes 162, and 4 ×
		// 162 / 5 is 129 in integer division.
		int h = 4 * (int)height / 5;
		String selectIconPath = "icons/" + filename + ".svg";
		org.andengine.opengl.c.a.a.c selectIconTexture = new org.andengine.opengl.c.a.a.c(Fonts.getTextureAtlasFactory(), h, h,
				org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.c.c selectIconTextureRegion = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(selectIconTexture, activity, selectIconPath, h, h);
		try {
			selectIconTexture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
			selectIconTexture.f();
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			Log.d("Debug", "Error occured while loading " + selectIconPath + " image.");
		}
		return selectIconTextureRegion;
	}

	protected org.andengine.opengl.c.c.c loadButtonTexture(String filename, boolean hover) {
		// On a 1080-wide screen, w is 3 × 1080 / 4 = 810 and h is 810 / 5 = 162; the hover variant
		// loads "<name>_hover.svg".
		int w = 3 * (int)GameState.getScreenWidth() / 4;
		int h = 1 * w / 5;
		String selectIconPath = "buttons/" + filename + (hover ? "_hover" : "") + ".svg";
		org.andengine.opengl.c.a.a.c selectIconTexture = new org.andengine.opengl.c.a.a.c(Fonts.getTextureAtlasFactory(), w, h,
				org.andengine.opengl.c.b.a_2.RGBA_8888, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.c.c selectIconTextureRegion = (org.andengine.opengl.c.c.c) org.andengine.d.a.c.a.a.a.a_2.a(selectIconTexture, activity, selectIconPath, w, h);
		try {
			selectIconTexture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1, 0));
			selectIconTexture.f();
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			Log.d("Debug", "Error occured while loading " + selectIconPath + " image.");
		}
		return selectIconTextureRegion;
	}

	public float getWidth() {
		// Both size getters read the normal texture, so the hover art does not affect the reported
		// size.
		return normalTexture.b();
	}

	public float getHeight() {
		return normalTexture.c();
	}

	/**
	 * Walks up the parents until a TouchScene is reached and returns the visibility found there.
	 */
	protected boolean isVisible(c_2 thisEntity) {
		// Recursion continues to e() while d() holds and e() is not a TouchScene; otherwise it
		// returns c() of the entity reached.
		return thisEntity.d() && !(thisEntity.e() instanceof TouchScene) ? isVisible(thisEntity.e()) : thisEntity.c();
	}

	@Override
	public boolean b(float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean clicked = false;
		// The hit box is widened on every side by 10% of the normal texture height. For example, a
		// height of 162 gives 16.2.
		float padding = normalTexture.c() * 0.1f;
		// When the button is not clickable, the hover state is left unchanged and false is
		// returned.
		if (isClickable()) {
			// The box starts at the g() and h() offsets and spans the normal texture's b() and c()
			// values, plus the padding on every side.
			if (pTouchAreaLocalX >= g() - padding && pTouchAreaLocalX <= g() + normalTexture.b() + padding &&
			pTouchAreaLocalY >= h() - padding && pTouchAreaLocalY <= h() + normalTexture.c() + padding) {
				clicked = true;
			}
			// Called with the result, so a touch that leaves the padded box drops the hover look.
			setHovered(clicked);
		}
		return clicked;
	}

	@Override
	public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Feedback plays and the hover offset is undone before onActivated runs, whatever it
		// returns.
		if (pSceneTouchEvent.g()) {
			activity.getGame().getSoundManager().showButtonFeedback();
			setHovered(false);
			return onActivated();
		}
		return false;
	}

	public MenuButton(String buttonName, String textureFilename, GameActivity gameActivity, org.andengine.opengl.a.a_2 font) {
		super();
		this.activity = gameActivity;
		// Both textures must load before the sprites, and normalSprite must exist before the icon,
		// which is sized from it.
		hoverTexture = loadButtonTexture(textureFilename, true);
		normalTexture = loadButtonTexture(textureFilename, false);
		hoverSprite = new org.andengine.c.e.a_2(0f, 0f, hoverTexture, activity.m());
		normalSprite = new org.andengine.c.e.a_2(0f, 0f, normalTexture, activity.m());
		// The hover sprite starts in the a(false) state that setHovered(false) restores.
		hoverSprite.a(false);
		icon = createIconSprite(buttonName, normalSprite.y());
		label = createLabel(buttonName, normalTexture, font);
		b(hoverSprite);
		b(normalSprite);
		b(icon);
		b(label);
	}

	public MenuButton(String buttonName, String textureFilename, GameActivity gameActivity) {
		this(buttonName, textureFilename, gameActivity, null);
	}

}
