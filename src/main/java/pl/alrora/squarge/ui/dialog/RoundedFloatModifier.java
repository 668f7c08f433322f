/*
 * A float modifier from the engine's r base class that rounds each value to the nearest int and
 * hands it to CounterText.setCount. It only works on CounterText items; any other entity fails the
 * cast.
 */
package pl.alrora.squarge.ui.dialog;

import org.andengine.c.a.r;
import org.andengine.c.c_2;

/**
 * Simple int modifier.
 *
 */
public class RoundedFloatModifier extends r {

	@Override
	protected void a(final Object pItem, final float pFloatValue) {
		this.setRoundedValue((c_2)pItem, pFloatValue);
	}

	@Override
	protected void a(final Object pItem, final float pFloatValueA, final float pFloatValueB) {
		// Only the second value is used; Math.round(2.5f) gives 3.
		this.setRoundedEndValue((c_2)pItem, pFloatValueA, pFloatValueB);
	}

	protected void setRoundedValue(final c_2 pItem, final float pFloatValue) {
		((CounterText) pItem).setCount(Math.round(pFloatValue));
	}

	protected void setRoundedEndValue(final c_2 pItem, final float pFloatValueA, final float pFloatValueB) {
		((CounterText) pItem).setCount(Math.round(pFloatValueB));
	}

	public RoundedFloatModifier(final float pDuration, final float pFromValue, final float pToValue, final org.andengine.e.h.a.g pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

}
