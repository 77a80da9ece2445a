/*
 * Copies a picked date into the owning AddOrEditPetFragment. It updates the fragment's shared
 * calendar, stores the resulting millis on the pet and refreshes the birthday field.
 */
package com.norderio.thecatapp;

class DateSetListener implements DateSetCallback {

	final AddOrEditPetFragment owner;

	DateSetListener(AddOrEditPetFragment createdBy) {
		owner = createdBy;
	}

	@Override
	public void onDateChanged(int year, int monthOfYear, int dayOfMonth) {
		owner.now.set(year, monthOfYear, dayOfMonth);
		owner.pet.setBirthDate(owner.now.getTimeInMillis());
		owner.birthDayEditText.setText(owner.pet.getBirthDateText());
	}
}
