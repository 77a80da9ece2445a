/*
 * Shows a date dialog whose starting date and callback live in static fields shared by every
 * instance. newInstance copies year, month and day out of the Calendar, onCreateDialog builds the
 * dialog from them, and DatePickerListener writes the chosen date back before calling the
 * callback.
 */
package com.norderio.thecatapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends SherlockDialogFragment
{
	static int year;
	static int month;
	static int day;
	@SuppressWarnings("hiding")
	static Context context;
	static DateSetCallback listener;
	
	public static DatePickerFragment newInstance(final Context activity, final DateSetCallback callback, final Calendar cal)
	{
		final DatePickerFragment frag = new DatePickerFragment();
		context = activity;
		listener = callback;

		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);
		
		return frag;
	}
	
	/**
	 * Replaces the shared callback, so the next chosen date reaches the listener given here.
	 */
	public void setListener(DateSetCallback dsl)
	{
		listener = dsl;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Built on the activity that holds the fragment now, also after recreation.
		return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
	}
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerListener(this);
}
