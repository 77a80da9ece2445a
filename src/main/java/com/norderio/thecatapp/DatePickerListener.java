/*
 * Writes the chosen date into DatePickerFragment's static fields, so a rebuilt dialog opens on it,
 * then passes it on to the shared callback with month still zero-based.
 */
package com.norderio.thecatapp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerFragment owner;

    DatePickerListener(DatePickerFragment own) {
        owner = own;
    }

    @Override
    public void onDateSet(final DatePicker dp, final int year, int month, final int day)
	{
        DatePickerFragment.year = year;
        DatePickerFragment.month = month;
        DatePickerFragment.day = day;
        DatePickerFragment.listener.onDateChanged(year, month, day);
	}
}
