/*
 * Makes the birthday field act like a button. Gaining focus opens the owner's date picker, and
 * focus is dropped at once so the next tap fires again.
 */
package com.norderio.thecatapp;

import android.view.View;

class FocusClearListener implements View.OnFocusChangeListener {

	final AddOrEditPetFragment owner;

	FocusClearListener(AddOrEditPetFragment createdBy) {
		owner = createdBy;		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.showDatePicker();
			owner.birthDayEditText.clearFocus();
		}
	}
}
