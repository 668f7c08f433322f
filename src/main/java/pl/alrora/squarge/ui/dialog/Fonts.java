/*
 * Static factory for fonts loaded from font/<name>.ttf, using the texture manager, texture atlas
 * factory and AssetManager that init stores. init must run before any create call or
 * getTextureAtlasFactory, which the item classes also use for their SVG textures.
 */
package pl.alrora.squarge.ui.dialog;

import android.content.res.AssetManager;

public abstract class Fonts {

	private static org.andengine.opengl.a.c textureManager;
	private static org.andengine.opengl.c.e textureAtlasFactory;
	private static AssetManager assets;

	public static void init(org.andengine.opengl.a.c mgr, org.andengine.opengl.c.e fct, AssetManager man) {
		textureManager = mgr;
		textureAtlasFactory = fct;
		assets = man;
	}

	public static org.andengine.opengl.a.a_2 createFont(String fontFileName, float scale, int size) {
		// Same as createColoredFont with the a_2.a color constant.
		return createColoredFont(fontFileName, scale, org.andengine.e.d.a_2.a, size);
	}

	public static org.andengine.opengl.a.a_2 createColoredFont(String fontFileName, float scale, org.andengine.e.d.a_2 color, int textureSize) {
		org.andengine.opengl.a.b.a("font/");
		// The texture dimension is textureSize times scale, truncated; for example 16 × 81 gives
		// 1296.
		org.andengine.opengl.a.a_2 font = org.andengine.opengl.a.b.a(textureManager, textureAtlasFactory, (int)(textureSize * scale), (int)(3 * scale),
				org.andengine.opengl.c.f.f, assets, fontFileName + ".ttf", scale, true, color.g());
		font.d();
		return font;
	}

	public static org.andengine.opengl.a.a_2 createPreparedFont(String fontFileName, float scale, org.andengine.e.d.a_2 color, int textureSize) {
		org.andengine.opengl.a.a_2 font = createColoredFont(fontFileName, scale, color, textureSize);
		// The ten digits are handed to the font's a(char[]); any exception from it is swallowed,
		// so the font is returned in every case.
		final char[] DIGITS = new char[] {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
		try {
			font.a(DIGITS);
		} catch (Exception e) {

		}
		return font;
	}

	public static org.andengine.opengl.c.e getTextureAtlasFactory() {
		return textureAtlasFactory;
	}

}
