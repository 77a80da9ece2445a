/*
 * Opens PetProfileFragmentActivity for the tapped row, passing as the petid extra the id of the
 * Pet at that position in the owning fragment's pets list.
 */
package com.norderio.thecatapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norderio.thecatapp.Pet;
import com.norderio.thecatapp.PetProfileFragmentActivity;

class PetClickListener implements AdapterView.OnItemClickListener {
	final PetListFragment owner;

	PetClickListener(PetListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter draws this same pets list, so row positions match list indexes.
		int petId = ((Pet) owner.pets.get(position)).getId();
		Intent intent = new Intent(owner.getActivity(),PetProfileFragmentActivity.class);
		intent.putExtra("petid", petId);
		owner.startActivity(intent);
	}
}
