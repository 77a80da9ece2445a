/*
 * Opens EditPetFA's date picker whenever the birth date field gains focus, then clears the focus
 * so the next tap triggers it again.
 */
package com.norderio.thecatapp;

import android.view.View;

class BirthDayFocusListener implements View.OnFocusChangeListener {
    final EditPetFA editPet;

    BirthDayFocusListener(EditPetFA ep) {
        editPet = ep;
    }

    @Override
    public void onFocusChange(final View v, final boolean state)
	{
        if (state)
		{
            editPet.showDatePicker();
            editPet.birthDayEditText.clearFocus();
		}
	}
}
