/*
 * Applies a chosen date to EditPetFA; Calendar.set keeps the calendar's time of day, so the stored
 * birth date millis include it.
 */
package com.norderio.thecatapp;

class EditPetDateCallback implements DateSetCallback {
    final EditPetFA editPet;

    EditPetDateCallback(EditPetFA ep) {
        editPet = ep;
    }

    @Override
    public void onDateChanged(int year, int month, int day)
	{
        editPet.calendar.set(year, month, day);
        editPet.pet.setBirthDate(editPet.calendar.getTimeInMillis());
        editPet.birthDayEditText.setText(editPet.pet.getBirthDateText());
	}
}
