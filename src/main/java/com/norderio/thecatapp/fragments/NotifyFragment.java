/*
 * Lets the user turn medical reminders on or off for one cat and save them. onCreateView picks the
 * cat from the launching intent's petid extra, then from the saved pet parcel, and otherwise from
 * the pet count. loadMedicalItems fills medicalItems, the list MedicalRowAdapter draws from, with
 * eight schedules whose enabled states come from the cat's flags. Checkbox toggles change those
 * items and the cat object, and the save action writes every item through saveAndSchedule. With
 * several cats, a submenu keyed by pet id switches the selected cat.
 */
package com.norderio.thecatapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.norderio.thecatapp.Cat;
import com.norderio.thecatapp.PetList;
import com.norderio.thecatapp.R;
import com.norderio.thecatapp.medical.ChlamydiaVaccine;
import com.norderio.thecatapp.medical.DewormingTreatment;
import com.norderio.thecatapp.medical.FipTreatment;
import com.norderio.thecatapp.medical.FluVaccine;
import com.norderio.thecatapp.medical.LeukemiaVaccine;
import com.norderio.thecatapp.medical.NeuteringTreatment;
import com.norderio.thecatapp.medical.NotificationInfoDialog;
import com.norderio.thecatapp.medical.PlagueVaccine;
import com.norderio.thecatapp.medical.RabiesVaccine;
import com.norderio.thecatapp.medical.TreatmentSchedule;

import java.util.ArrayList;

public class NotifyFragment extends SherlockFragment {
	/**
	 * Read once in onCreateView; onCreateOptionsMenu, updateInfo and the pet-selection handler all
	 * rely on it.
	 */
	private int petCount;
	private View rootView;
	private MenuItem saveItem;
	private ListView medicalList;
	private TextView infoText;
	protected MedicalRowAdapter adapter;
	protected Cat selectedPet;
	private PetList petManager;
	/**
	 * Shared by reference with the adapter, so it is cleared and refilled in place and never
	 * replaced.
	 */
	protected ArrayList medicalItems = new ArrayList();


	/**
	 * Must run before loadMedicalItems, which calls notifyDataSetChanged on this adapter.
	 */
	private void initAdapter() {
		adapter = new MedicalRowAdapter(this,getActivity(), R.layout.notify_row, medicalItems);
		medicalList.setAdapter(adapter);		
	}

	/**
	 * Chooses what to show from petCount. With one cat, that cat is selected automatically. With
	 * more, the list is emptied and the user must pick a cat from the submenu.
	 */
	public void updateInfo() {
		if (petCount == 0) {
			infoText.setText(getString(R.string.add_a_cat_to_be_able_to_set_notifications));
		} else if (petCount == 1) {
			selectedPet = new Cat(getActivity(), petManager.getPet(0).getId());
			// A birth date of 0 means none is set, and schedules are then not loaded because their
			// dates are derived from it.
			if (selectedPet.getBirthDate() != 0) {
				infoText.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName());
				loadMedicalItems();
			} else {
				infoText.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName() + ": " + getString(R.string.set_birthdate_before_you_can_set_notifications));
			}
		} else if (petCount > 1) {
			infoText.setText(getString(R.string.select_one_of_your_cats_to_be_able_to_edit_notifications));
			medicalItems.clear();
			selectedPet = null;
		}		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		//Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.tab_notify, container, false);

		//Initiate pet list and pet count
		petManager = new PetList(getActivity());
		petCount = petManager.getCount();

		//Initiate ui elements
		infoText = (TextView) rootView.findViewById(R.id.notifInfoTV);
		medicalList = (ListView) rootView.findViewById(R.id.medicalListView);

		//Initiate and set the adapter
		initAdapter();

		//Load the pet given by the launching intent
		if (getActivity().getIntent().getIntExtra("petid", 0) != 0) {
			// The intent extra takes priority over saved state, so a recreated activity launched
			// with petid reloads that pet rather than the parceled one. An extra of 0 counts as
			// absent.
			selectedPet = new Cat(getActivity(),getActivity().getIntent().getIntExtra("petid", 0));
			if (selectedPet.getBirthDate() != 0) {
				infoText.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName());
				loadMedicalItems();
			} else
				infoText.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName() + ": " + getString(R.string.set_birthdate_before_you_can_set_notifications));
		}
		//Restore the selected pet from the saved state, given when android restored our activity after destroying it
		else if (savedInstanceState != null) {
			// When the activity was recreated the saved Cat parcel is used; if none was stored,
			// updateInfo falls back on the pet count.
			selectedPet = savedInstanceState.getParcelable("pet");
			if (selectedPet != null && selectedPet.getBirthDate() != 0) {
				infoText.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName());
				loadMedicalItems();
			} else if (selectedPet != null) {
				infoText.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName() + ": " + getString(R.string.set_birthdate_before_you_can_set_notifications));
			} else
				updateInfo();
		} else
			updateInfo();

		return rootView;
	}

	/**
	 * Rebuilds the list in a fixed order: flu, plague, chlamydia, deworming, FIP, leukemia,
	 * neutering, rabies. Each item except deworming takes its enabled state from the matching flag
	 * on selectedPet, which must be non-null. Deworming keeps the state its constructor gives it.
	 */
	public void loadMedicalItems() {
		medicalItems.clear();
		FluVaccine fluVaccine = new FluVaccine(getActivity());
		medicalItems.add(fluVaccine);
		fluVaccine.setEnabled(selectedPet.getCatfluNotif());
		PlagueVaccine plagueVaccine = new PlagueVaccine(getActivity());
		medicalItems.add(plagueVaccine);
		plagueVaccine.setEnabled(selectedPet.getCatPlagueNotif());
		ChlamydiaVaccine chlamydiaVaccine = new ChlamydiaVaccine(getActivity());
		medicalItems.add(chlamydiaVaccine);
		chlamydiaVaccine.setEnabled(selectedPet.getCfNotif());
		medicalItems.add(new DewormingTreatment(getActivity()));
		FipTreatment fipTreatment = new FipTreatment(getActivity());
		medicalItems.add(fipTreatment);
		fipTreatment.setEnabled(selectedPet.getFipNotif());
		LeukemiaVaccine leukemiaVaccine = new LeukemiaVaccine(getActivity());
		medicalItems.add(leukemiaVaccine);
		leukemiaVaccine.setEnabled(selectedPet.getLeukemiaNotif());
		NeuteringTreatment neuteringTreatment = new NeuteringTreatment(getActivity());
		medicalItems.add(neuteringTreatment);
		neuteringTreatment.setEnabled(selectedPet.getNeuteringNotif());
		RabiesVaccine rabiesVaccine = new RabiesVaccine(getActivity());
		medicalItems.add(rabiesVaccine);
		rabiesVaccine.setEnabled(selectedPet.getRabiesNotif());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Menu ids are negative (-6 info, -7 save, -8 submenu), which keeps them apart from pet
		// ids. The handler below accepts pet ids only between 1 and 99.
		MenuItem infoItem = menu.add(Menu.NONE, -6, Menu.NONE, getString(R.string.info));
		infoItem.setIcon(R.drawable.ic_action_about_hd);
		infoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		// The save item exists only when there is at least one cat. It is enabled only when the
		// selected cat has a birth date.
		if (petCount > 0) {
			saveItem = menu.add(Menu.NONE, -7, Menu.NONE, getString(R.string.save));
			saveItem.setIcon(R.drawable.ic_action_save_hd);
			saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			saveItem.setEnabled(false);
			if (selectedPet != null && selectedPet.getBirthDate() != 0) {
				saveItem.setEnabled(true);
			}
		}
		// Each submenu entry uses the pet's id as its item id, which onOptionsItemSelected matches
		// against the pet list.
		if (petCount > 1) {
			SubMenu subMenu = menu.addSubMenu(Menu.NONE,-8,Menu.NONE,getString(R.string.select));
			int i = 0;
			while (i < petCount) {
				subMenu.add(0, petManager.getPet(i).getId(), Menu.NONE, petManager.getPet(i).getName());
				i++;
			}
			MenuItem subMenuItem = subMenu.getItem();
			subMenuItem.setIcon(R.drawable.ic_action_overflow_dark);
			subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		long itemId = item.getItemId();
		if (itemId == -6) {
			//Information dialog
			new NotificationInfoDialog().show(getActivity().getSupportFragmentManager(), "Notifications");
		}

		else if (itemId == -7) {
			//Save changes, and reschedule
			for (int i=0; i < medicalItems.size(); i++) {
				// Every item, deworming included, is passed to saveAndSchedule with its current
				// enabled state, the pet id and the birth date.
				TreatmentSchedule medicalScheduler = (TreatmentSchedule) medicalItems.get(i);
				medicalScheduler.saveAndSchedule(getActivity(), selectedPet.getId(),  selectedPet.getBirthDate(), medicalScheduler.isEnabled());
			}
			Toast.makeText(getActivity(), R.string.changes_are_saved, Toast.LENGTH_LONG)
			.show();
		}

		else if ((itemId != -8) & ((itemId < 100) & (itemId > 0))) {
			for (int i=0; i < petCount; i++) {
				int petId = petManager.getPet(i).getId();
				if (itemId == petId) {
					//Load medical settings for the selected cat
					TextView texts = (TextView) rootView.findViewById(R.id.notifInfoTV);
					selectedPet = new Cat(getActivity(), petId);
					// Emptying and redrawing before the birth-date check means no rows from the
					// previous cat remain when the new one has no birth date.
					medicalItems.clear();
					adapter.notifyDataSetChanged();
					if (selectedPet.getBirthDate()!=0) {
						saveItem.setEnabled(true);
						loadMedicalItems();
						texts.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName());
					} else {
						saveItem.setEnabled(false);
						texts.setText(getString(R.string.notification_settings_for_cat) + selectedPet.getName() + ": " + getString(R.string.set_birthdate_before_you_can_set_notifications));
					}
				}
			}
		}
		// Returns true for every item, so no selection is passed on as unhandled.
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a non-null selection is stored. onCreateView reads it back under pet when no petid
		// extra is present.
		if (selectedPet != null)
			outState.putParcelable("pet", selectedPet);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
