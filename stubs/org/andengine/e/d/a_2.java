// Stand-in for the 2D engine's colour: plain replacement, not the real library. Colours of equal
// components are equal.
package org.andengine.e.d;

public class a_2 {
	public static final a_2 a = new a_2(1, 1, 1);
	public static final a_2 b_3 = new a_2(0, 0, 0);
	public static final a_2 i = new a_2(0, 0, 0, 0);

	private final float red, green, blue, alpha;

	public a_2(final float red, final float green, final float blue) {
		this(red, green, blue, 1);
	}

	public a_2(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float a() {
		return this.red;
	}

	public float b() {
		return this.green;
	}

	public float c() {
		return this.blue;
	}

	public float d() {
		return this.alpha;
	}

	/** The colour packed as an ARGB int. */
	public int g() {
		return channel(this.alpha) << 24 | channel(this.red) << 16 | channel(this.green) << 8 | channel(this.blue);
	}

	private static int channel(final float value) {
		return Math.round(Math.max(0, Math.min(1, value)) * 255);
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof a_2)) {
			return false;
		}
		final a_2 color = (a_2) other;
		return this.red == color.red && this.green == color.green && this.blue == color.blue && this.alpha == color.alpha;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new float[] {this.red, this.green, this.blue, this.alpha});
	}
}
