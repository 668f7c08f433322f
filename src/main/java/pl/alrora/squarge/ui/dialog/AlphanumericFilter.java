/*
 * Android input filter for the name field: an insertion that holds any character other than an
 * ASCII letter, digit or space is replaced by nothing, so it is dropped as a whole.
 */
package pl.alrora.squarge.ui.dialog;

import android.text.InputFilter;
import android.text.Spanned;

class AlphanumericFilter implements InputFilter {
	final NameInputItem item;
	
	AlphanumericFilter(final NameInputItem item_) {
		item = item_;
	}
	@Override
	public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
		// The regex is tested against all of src, not only the start to end slice, and an empty
		// src passes through unchanged.
		if (!src.equals("") && !src.toString().matches("[a-zA-Z0-9 ]+")) {
			return "";
		} else {
			return src;
		}
	}
}
