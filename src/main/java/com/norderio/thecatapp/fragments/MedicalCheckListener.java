/*
 * Keeps one medical row's checkbox in step with its schedule and the selected pet. On each toggle
 * it records the new state on the TreatmentSchedule. It then sets the matching notification flag
 * on the owning fragment's selectedPet, chosen by the item's concrete class.
 */
package com.norderio.thecatapp.fragments;

import android.widget.CompoundButton;

import com.norderio.thecatapp.medical.ChlamydiaVaccine;
import com.norderio.thecatapp.medical.FipTreatment;
import com.norderio.thecatapp.medical.FluVaccine;
import com.norderio.thecatapp.medical.LeukemiaVaccine;
import com.norderio.thecatapp.medical.NeuteringTreatment;
import com.norderio.thecatapp.medical.PlagueVaccine;
import com.norderio.thecatapp.medical.RabiesVaccine;
import com.norderio.thecatapp.medical.TreatmentSchedule;

class MedicalCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TreatmentSchedule item;
	final MedicalRowAdapter adapter;

	MedicalCheckListener (MedicalRowAdapter adapter , TreatmentSchedule treatmentSchedule) {
		this.adapter=adapter;
		this.item=treatmentSchedule;		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The item is updated for every type. Only the seven listed classes also change a pet
		// flag, so any other type, such as DewormingTreatment, changes the item alone.
		item.setEnabled(isChecked);
		if (item instanceof FluVaccine)
			adapter.owner.selectedPet.setCatfluNotif(isChecked);
		else if (item instanceof PlagueVaccine)
			adapter.owner.selectedPet.setCatPlagueNotif(isChecked);
		else if (item instanceof ChlamydiaVaccine)
			adapter.owner.selectedPet.setCfNotif(isChecked);
		else if (item instanceof FipTreatment)
			adapter.owner.selectedPet.setFipNotif(isChecked);
		else if (item instanceof LeukemiaVaccine)
			adapter.owner.selectedPet.setLeukemiaNotif(isChecked);
		else if (item instanceof NeuteringTreatment)
			adapter.owner.selectedPet.setNeuteringNotif(isChecked);
		else if (item instanceof RabiesVaccine)
			adapter.owner.selectedPet.setRabiesNotif(isChecked);
	}

}
