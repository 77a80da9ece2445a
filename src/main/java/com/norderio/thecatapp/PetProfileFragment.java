/*
 * Shows one pet's name, gender, birth date, human age and picture, with an edit action that opens
 * EditPetFA for it. onActivityCreated picks the pet and fills the text views. onResume loads the
 * picture each time the fragment returns. onSaveInstanceState parcels the pet so that a recreated
 * fragment skips the database. Callbacks after onActivityCreated rely on the pet field it sets.
 */
package com.norderio.thecatapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * A fragment that displays a pet's profile
 * 
 */
public class PetProfileFragment extends SherlockFragment implements
        View.OnClickListener
{
    // Member fields
    private Pet pet;
    private View rootView;

    /**
     * PetProfileFragment Constructor, no parameters!
     */
    public PetProfileFragment(){
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.actionbarsherlock.app.SherlockFragment#onCreateView(android.view.
     * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Instantiate the view associated with this Fragment
        rootView = inflater.inflate(R.layout.pet_profile, container, false);

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add this line in order for this Fragment to handle menu events.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu,
            final MenuInflater inflater) {
        // Object.toString starts with the class name, so the add item appears only when the host
        // is MainFA; the edit item is always added.
        if (getActivity().toString().startsWith("com.norderio.thecatapp.MainFA")) {
            final MenuItem addPet = menu.add(0, -2, 0,
                    getString(R.string.add));
            addPet.setIcon(R.drawable.ic_action_new_hd);
            addPet.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                    | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        // Id -1 is the value onOptionsItemSelected matches to open the editor.
        final MenuItem editPet = menu.add(0, -1, 0,
                getString(R.string.edit));
        editPet.setIcon(R.drawable.ic_action_edit_hd);
        editPet.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final long item_id = item.getItemId();
        final Intent intent;

        if (item_id == android.R.id.home) {
            intent = new Intent(getActivity(), MainFA.class);
            startActivity(intent);
        } else if (item_id == -1) {
            intent = new Intent(getActivity(), EditPetFA.class);
            // The editor gets the pet's id under "petid", the key this fragment reads when it
            // loads a pet by id.
            intent.putExtra("petid", pet.getId());
            startActivity(intent);
        }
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
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the parcelled pet is used and the database is not read.
        if (savedInstanceState != null) {
            pet = savedInstanceState.getParcelable("pet");
        } else {
            final PetList petlist = new PetList(getActivity());
            // With exactly one stored pet it is shown directly; otherwise the host activity's
            // intent must carry a "petid" extra naming the pet.
            if (petlist.getCount() == 1) {
                pet = petlist.getPet(0);
            } else {
                pet = new Cat(getActivity(), getActivity().getIntent().getExtras()
                        .getInt("petid"));
            }
        }

        final TextView tvname = (TextView) rootView
                .findViewById(R.id.pet_name_tv);
        // Each line is a resource label followed directly by the value.
        tvname.setText(getString(R.string.name) + pet.getName());

        // An unset gender gives empty text, so the gender view keeps its layout text.
        if (!pet.getGenderText().equals("")) {
            final TextView tvgender = (TextView) rootView
                    .findViewById(R.id.gender_tv);
            tvgender.setText(getString(R.string.gender) + pet.getGenderText());
        }

        // A birth date of 0 means none was set, so the birth date and human age views are left as
        // laid out.
        if (pet.getBirthDate() != 0) {
            final TextView tvbirth = (TextView) rootView
                    .findViewById(R.id.birth_date_tv);
            tvbirth.setText(getString(R.string.birthdate)
                    + pet.getBirthDateText());

            final TextView tvffage = (TextView) rootView
                    .findViewById(R.id.human_age_tv);
            // Ages other than exactly 0.5 are cut to whole years, for example 12.8 shows as 12,
            // while 0.5 keeps its fraction.
            if (pet.getHumanAge() != 0.5) {
                tvffage.setText(getString(R.string.age_recalculated_to_human_years)
                        + (int) pet.getHumanAge());
            } else {
                tvffage.setText(getString(R.string.age_recalculated_to_human_years)
                        + pet.getHumanAge());
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read in onActivityCreated.
        if (pet != null) {
            outState.putParcelable("pet", pet);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final ImageView petpic = (ImageView) rootView
                .findViewById(R.id.pet_picture_iv);
        final ImageView questionpic = (ImageView) rootView
                .findViewById(R.id.question_picture_iv);
        // With a picture, it is loaded at the medium size and the question image is hidden;
        // without one, the picture view is hidden and gets no click listener.
        if (pet.getPicId() != -1) {
            // getPhoto builds a fresh PetPicture on each resume.
            final PetPicture petphoto = pet.getPhoto(getActivity());
            final int size = getResources()
                    .getDimensionPixelSize(R.dimen.image_medium_size);
            petphoto.loadImageAsync(BaseActivity.picturesDirectory
                    + petphoto.getFileName(), petpic, size,
                    size);
            petpic.setOnClickListener(this);
            questionpic.setVisibility(View.INVISIBLE);
        } else {
            petpic.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(final View v) {
        final int curid = v.getId();
        // Clicks on other views, or on a pet without a picture, do nothing.
        if (curid == R.id.pet_picture_iv && pet.getPicId() != -1) {
            final Intent intent = new Intent(getActivity(),
                    PictureFragmentActivity.class);
            intent.putExtra("petId", pet.getId());
            intent.putExtra("picId", pet.getPicId());
            startActivity(intent);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
