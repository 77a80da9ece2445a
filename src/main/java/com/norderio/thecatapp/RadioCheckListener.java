/*
 * Keeps the pet's gender in step with the gender radio group of AddOrEditPetFragment. It stores
 * the checked button's visible label text and remembers that button on the owner.
 */
package com.norderio.thecatapp;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	final AddOrEditPetFragment owner;
	
	RadioCheckListener(AddOrEditPetFragment createdBy) {
		owner = createdBy;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int rbId = owner.genderGroup.getCheckedRadioButtonId();
		// -1 means nothing is checked, as after clearCheck(); the pet's gender is then left
		// unchanged.
		if (rbId != -1) {
			owner.genderRadioButton = (RadioButton) owner.rootView.findViewById(rbId);
			owner.pet.setGender(owner.genderRadioButton.getText().toString());
		}
	}
}
