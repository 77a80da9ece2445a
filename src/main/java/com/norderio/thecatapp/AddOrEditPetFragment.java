/*
 * Builds a new cat profile from a form. onCreate makes an empty Cat and shows a welcome dialog
 * when no pets are stored. onActivityCreated wires the views and restores pet, photo and date
 * after recreation. The save action copies the typed name into the pet and stores it. A picture
 * comes back through onActivityResult and the birth date goes through DatePickerFragment with
 * dateListener as its callback. The pet, photo, now and imageSize fields are shared by these
 * callbacks, and picture results and rotate clicks rely on the views and size that
 * onActivityCreated sets.
 */
package com.norderio.thecatapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.Calendar;

/**
 * Fragment where the user can add or edit a pet.
 * 
 */
public class AddOrEditPetFragment extends SherlockFragment implements
        View.OnClickListener {
    // Member fields
	Calendar now = Calendar.getInstance();
    /**
     * Handed to every DatePickerFragment this fragment opens, and re-attached to a dialog that
     * survives recreation; created once in onCreate.
     */
    private DateSetCallback dateListener;
    /**
     * The Cat being filled in; replaced by the parcelled copy when state is restored.
     */
    Pet pet;
    EditText birthDayEditText;
    RadioGroup genderGroup;
    RadioButton genderRadioButton;
    /**
     * Picture from the last accepted picture result; null until one arrives, which is why
     * onActivityCreated checks it before showing it.
     */
    private PetPicture photo;
    View rootView;
    private ImageView petPictureView;
    /**
     * Pixel size of R.dimen.image_medium_size, used for both width and height when decoding and
     * showing the picture.
     */
    private int imageSize;

    /**
     * Empty public constructor
     */
    public AddOrEditPetFragment() {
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
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; rootView is kept for lookups in later callbacks.
        rootView = inflater.inflate(R.layout.add_or_edit_pet,
                container, false);

        return rootView;
    }

    /**
     * Opens the date dialog on the date held in now, after hiding the soft keyboard.
     */
    public void showDatePicker() {
        // Hide the keyboard if it is on the screen when showing the date picker
        final InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // There may be no view with focus
        try {
            // getCurrentFocus returns null when no view has focus, which makes this line throw;
            // the catch lets the picker still open in that case.
            imm.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), 0);
        } catch (final NullPointerException npe) {
            npe.printStackTrace();
        }

        // Show the date picker
        final DatePickerFragment datepick = DatePickerFragment.newInstance(
                getActivity(), dateListener, now);
        // The tag must match the lookup in onActivityCreated, which re-attaches dateListener to a
        // dialog restored after recreation.
        datepick.show(getActivity().getSupportFragmentManager(), "DateDialogFragment");
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        final ImageView petpic = (ImageView) rootView
                .findViewById(R.id.pet_picture_iv);

        // Check if everything is still OK
        if (resultCode == Activity.RESULT_OK) {
            petpic.bringToFront();
            // The decode below reads picturesDirectory plus this same file name, so the two names
            // must stay in step.
            photo = new PetPicture(getActivity());
            photo.setFileName(File.separator + "petpicture_temp.jpg");
            // Decide what to do with the results
            if (requestCode == 2) {
                try {
                    // Request code 2 reads the image from the result intent's data; if that raises
                    // NullPointerException, a toast is shown and the method returns before the pet
                    // is touched.
                    photo.importImage(result.getData());
                } catch (final NullPointerException npe) {
                    Toast.makeText(
                            getActivity(),
                            R.string.can_not_use_pic,
                            Toast.LENGTH_LONG).show();
                    npe.printStackTrace();
                    return;
                }
            } else if (requestCode == 1) {
                // Request code 1 exports the picture instead of importing from the intent; any
                // other code skips both and still decodes the temporary file.
                photo.exportToPictures();
            }
            
            final String file = BaseActivity.picturesDirectory
                    + "/petpicture_temp.jpg";
            photo.decodeSampledBitmap(file, imageSize, imageSize);
            
            photo.displayIfLoaded(petpic, imageSize);
            
            // Marking the photo as changed makes Pet.save write the picture and take its new
            // picture id before storing the row.
            pet.setPhotoChanged(true);
            pet.setPhoto(photo);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add this line in order for this fragment to handle menu events.
        setHasOptionsMenu(true);
        // A retained instance keeps pet, photo, now and dateListener across configuration changes,
        // and onCreate is not run again for them.
        setRetainInstance(true);

        // A fresh Cat has id 0, so Pet.save inserts it rather than updating.
        pet = new Cat(getActivity());
        final PetList petlist = new PetList(getActivity());
        // With no stored pets the welcome dialog is shown on top of the form.
        if (petlist.getCount() == 0) {
            final WelcomeDialog wd = new WelcomeDialog();
            wd.show(getActivity().getSupportFragmentManager(),
                    getString(R.string.welcome));
        }
        dateListener = new DateSetListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.actionbarsherlock.app.SherlockFragment#onCreateOptionsMenu(com.
     * actionbarsherlock.view.Menu, com.actionbarsherlock.view.MenuInflater)
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu,
            final MenuInflater inflater) {
        // Id -3 is the value onOptionsItemSelected treats as save.
        final MenuItem save = menu.add(0,
                -3, 0, R.string.save);
        save.setIcon(R.drawable.ic_action_save_hd);
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.actionbarsherlock.app.SherlockFragment#onOptionsItemSelected(com.
     * actionbarsherlock.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final long item_id = item.getItemId();
        final Intent intent;

        if (item_id == android.R.id.home) {
            intent = new Intent(getActivity(), MainFA.class);
            startActivity(intent);
        } else if (item_id == -3) {
            // Get the name
            final EditText name = (EditText) rootView.findViewById(R.id.name);
            // The name reaches the pet only here; until then the EditText alone holds it.
            pet.setName(name.getText().toString());
            // Validate if enough information is present to save this new
            // profile
            // Notify them of missing information if needed
            if (pet.getName().isEmpty()) {
                // Only an empty name blocks saving; the text is not trimmed, so spaces count as a
                // name.
                Toast.makeText(getActivity(), R.string.fill_in_more,
                        Toast.LENGTH_LONG).show();
            } else {
                // Enough information present, save the pet
                pet.save();
                // After saving, return to the main page
                intent = new Intent(getActivity(), MainFA.class);
                // After an insert the pet holds the id returned by insertPet, and that id is sent
                // under the key "picid".
                intent.putExtra("picid", pet.getId());
                startActivity(intent);
            }
        }
        // Returning true for every item, matched or not, marks each one as handled here.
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

        final TextView tv = (TextView) rootView
                .findViewById(R.id.intro_tv);
        tv.setText(getString(R.string.add_pet_intro_text));

        // Restore the saved state
        if (savedInstanceState != null) {
            pet = savedInstanceState.getParcelable("pet");
            photo = savedInstanceState.getParcelable("photo");
            now = (Calendar) savedInstanceState.getSerializable("now");
        }

        petPictureView = (ImageView) rootView
                .findViewById(R.id.pet_picture_iv);
        petPictureView.setOnClickListener(this);

        imageSize = getResources()
                .getDimensionPixelSize(R.dimen.image_medium_size);

        if (photo != null) {
            petPictureView = photo.displayIfLoaded(petPictureView, imageSize);
        }

        // Set the listener for the camera or gallery image
        ((ImageView) rootView.findViewById(R.id.camera_picture_iv))
                .setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.rotate_left))
                .setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.rotate_right))
                .setOnClickListener(this);

        // Set keyboard action to next
        final EditText name = (EditText) rootView.findViewById(R.id.name);
        name.setInputType(InputType.TYPE_CLASS_TEXT);
        name.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Link the date picker fragment
        final DatePickerFragment datepick = (DatePickerFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DateDialogFragment");
        // A date dialog still open from before recreation is found by its tag and pointed at this
        // fragment's dateListener.
        if (datepick != null) {
            datepick.setListener(dateListener);
        }

        // Initialize the birth date input
        birthDayEditText = (EditText) rootView.findViewById(R.id.birth_day_et);
        // TYPE_NULL stops the soft keyboard from editing the field.
        birthDayEditText.setInputType(InputType.TYPE_NULL);
        // Get the focus off the EditText
        birthDayEditText.clearFocus();
        birthDayEditText.setOnFocusChangeListener(new FocusClearListener(this));

        genderGroup = (RadioGroup) rootView.findViewById(R.id.gender_rg);
        genderGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        
        RadioButton male = (RadioButton) rootView.findViewById(R.id.male_rb);
        RadioButton female = (RadioButton) rootView
                .findViewById(R.id.female_rb);
        // getGenderText gives the localized male or female label, or an empty string for gender 0,
        // in which case neither button is checked; checking a button fires the group listener set
        // just above.
        final String gender = pet.getGenderText();
        
        if (!gender.equals("")) {
            if (gender.equals(getString(R.string.female))) {
                female.setChecked(true);
            }
            else if (gender.equals(getString(R.string.male))) {
                male.setChecked(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.actionbarsherlock.app.SherlockFragment#onSaveInstanceState
     * (android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The calendar is always saved; pet and photo only when a pet exists, and photo may still
        // be null.
        outState.putSerializable("now", now);
        if (pet != null) {
            outState.putParcelable("pet", pet);
            outState.putParcelable("photo", photo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.pet_picture_iv
                || v.getId() == R.id.camera_picture_iv) {
            // The source dialog opens only when BaseActivity.checkCameraFeature returns true;
            // otherwise the tap does nothing.
            if (BaseActivity.checkCameraFeature(getActivity())) {
                final PictureSourceDialog gfrag = new PictureSourceDialog();
                gfrag.show(getActivity()
                        .getSupportFragmentManager(), "CamOrGal");
            }
        } else if (v.getId() == R.id.rotate_left) {
            // Rotation needs a displayed image; a view without a drawable is ignored.
            if (petPictureView.getDrawable() != null) {
                photo.rotateLeft();
                petPictureView = photo.displayIfLoaded(petPictureView, imageSize);
            }
        } else if (v.getId() == R.id.rotate_right) {
            if (petPictureView.getDrawable() != null) {
                photo.rotateRight();
                photo.displayIfLoaded(petPictureView, imageSize);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
