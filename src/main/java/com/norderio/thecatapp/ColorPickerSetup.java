/*
 * Implements the empty listener interface and keeps a final reference to a color preference.
 */
package com.norderio.thecatapp;

class ColorPickerSetup implements ColorPickerListener {
	final ColorDialogPreference preference;

	ColorPickerSetup(ColorDialogPreference preference) {
		this.preference = preference;
	}
}
