/*
 * Copies the checked gender button's label into EditPetFA's pet, where Pet.setGender maps the
 * localized label to 1 or 2.
 */
package com.norderio.thecatapp;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    final EditPetFA editPet;

    GenderChangeListener(EditPetFA ep) {
        editPet = ep;
    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int checkedId)
	{
        int checkedButton = editPet.genderGroup.getCheckedRadioButtonId();
        // -1 means no button is checked, so the pet's gender stays as it was.
        if (checkedButton != -1) {
            editPet.genderRadioButton = (RadioButton) editPet.findViewById(checkedButton);
            editPet.pet.setGender(editPet.genderRadioButton.getText()
                    .toString());
        }
	}
}
