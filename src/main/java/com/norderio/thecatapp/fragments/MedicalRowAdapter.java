/*
 * Binds each TreatmentSchedule in the owning NotifyFragment's medicalItems to a notify_row view.
 * Dates are computed from the selected pet's birth date, and up to four dated steps plus an advice
 * line are shown. A checkbox wired to a MedicalCheckListener shows the item's enabled state. The
 * fragment's selectedPet must be non-null whenever rows are drawn, since its birth date is read
 * for every row.
 */
package com.norderio.thecatapp.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norderio.thecatapp.R;
import com.norderio.thecatapp.medical.TreatmentSchedule;

import java.util.ArrayList;

class MedicalRowAdapter extends ArrayAdapter {
	final NotifyFragment owner;
	/**
	 * These view fields hold only the views of the row bound most recently; every getView call
	 * overwrites them.
	 */
	TextView nameView;
	TextView firstDateView;
	TextView secondDateView;
	TextView thirdDateView;
	TextView fourthDateView;
	TextView continuousDateView;
	CheckBox checkBox;

	public MedicalRowAdapter(NotifyFragment notifyFragment, Context context, int layoutResourceId, ArrayList data) {
		super(context, layoutResourceId, data);
		this.owner = notifyFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TreatmentSchedule item= (TreatmentSchedule) owner.medicalItems.get(position);
		if (convertView == null) {
			LayoutInflater inflater = owner.getLayoutInflater(null);
			convertView = inflater.inflate(R.layout.notify_row, parent, false);
		}

		//Get name layout
		nameView=(TextView) convertView.findViewById(R.id.medical_name);
		nameView.setText(item.getName());

		//Check box
		checkBox=(CheckBox) convertView.findViewById(R.id.medical_cb);
		// The listener is replaced before setChecked below. On a recycled row, the state change
		// then fires this item's listener rather than the previous item's, which would otherwise
		// write the other item's flag.
		checkBox.setOnCheckedChangeListener(new MedicalCheckListener(this, item));

		//Date layout
		firstDateView=(TextView) convertView.findViewById(R.id.medical_first_date);
		secondDateView=(TextView) convertView.findViewById(R.id.medical_second_date);
		thirdDateView=(TextView) convertView.findViewById(R.id.medical_third_date);
		fourthDateView=(TextView) convertView.findViewById(R.id.medical_fourth_date);
		continuousDateView=(TextView) convertView.findViewById(R.id.medical_continuous_date);
		// The birth date is handed to setDate before any date is read. All five text fields are
		// then cleared, because a recycled row may still show another item's text.
		item.setDate(owner.selectedPet.getBirthDate());
		firstDateView.setText("");
		secondDateView.setText("");
		thirdDateView.setText("");
		fourthDateView.setText("");
		continuousDateView.setText("");
		// A first date of 0 means the item has no schedule, so the checkbox is hidden and only the
		// advice text is shown.
		if (item.getDateFirst() == 0) {
			checkBox.setVisibility(View.GONE);
		} else {
			firstDateView.setText(item.formatDate(item.getDateFirst()));
			if(item.getDateSecond() != 0) {
				secondDateView.setText(item.formatDate(item.getDateSecond()));
			}
			if(item.getDateThird() != 0) {
				thirdDateView.setText(item.formatDate(item.getDateThird()));
			}
			if(item.getDateFourth() != 0) {
				fourthDateView.setText(item.formatDate(item.getDateFourth()));
			}
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(item.isEnabled());
		}
		continuousDateView.setText(item.getAdvice());
		return convertView;
	}
}
