// Stand-in for the 2D engine's sequence of modifiers: plain replacement, not the real library.
// The parts run in turn on the same entity; the sequence finishes after the last one.
package org.andengine.c.a;

public class q extends h {
	private final h[] parts;
	private int current;

	public q(final h... parts) {
		super(total(parts));
		this.parts = parts;
	}

	private static float total(final h[] parts) {
		float sum = 0;
		for (final h part : parts) {
			sum += part.duration;
		}
		return sum;
	}

	@Override
	protected void onAdvance(final Object item, final float elapsed) {
	}

	@Override
	public float onUpdate(final float seconds, final Object item) {
		float left = seconds;
		// Each part takes what it needs; a part of zero length still runs once.
		while (this.current < this.parts.length && !this.isFinished()) {
			left -= this.parts[this.current].onUpdate(left, item);
			if (!this.parts[this.current].isFinished()) {
				break;
			}
			this.current++;
		}
		if (this.current == this.parts.length) {
			super.onUpdate(Float.MAX_VALUE, item);
		}
		return seconds - left;
	}
}
