/*
 * Edits an existing pet. onCreate loads a Cat by the "petid" extra, or restores pet, photo and
 * calendar after recreation, and fills the name, picture, birth date and gender views. Clicks open
 * a date picker or a picture-source dialog, or rotate the photo; onActivityResult loads the
 * returned image into a PetPicture and attaches it to the pet. The save item copies the name into
 * the pet and saves it, and remove goes through a confirm dialog that calls back onDeleteChoice.
 * pet, petPhoto and calendar are written by onSaveInstanceState and read back in onCreate.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.Calendar;

public class EditPetFA extends SherlockFragmentActivity implements View.OnClickListener,
		DeleteChoiceCallback
{
	Pet pet;
	EditText birthDayEditText;
	RadioButton genderRadioButton;
	RadioGroup genderGroup;
	private ImageView petPictureView;
	/**
	 * Date preset in the date picker: it is set from the pet's birth date when that is non-zero,
	 * otherwise it keeps the current time, and it is saved under "now".
	 */
	Calendar calendar = Calendar.getInstance();
	private PetPicture petPhoto;
	private DateSetCallback dateListener;
	private int imageSize;

	@Override
	public void onDeleteChoice(int id)
	{
		// Only choice 1 deletes the pet by its id and opens MainFA; any other choice does nothing,
		// and this activity is not finished.
		if (id == 1)
		{
			pet.deleteById(pet.getId());
			startActivity(new Intent(EditPetFA.this, MainFA.class));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean status = super.onCreateOptionsMenu(menu);

		// The ids -2 (remove) and -3 (save) are the values onOptionsItemSelected checks for.
		MenuItem removeItem = menu.add(0, -2, 0, R.string.remove);
		removeItem.setIcon(R.drawable.ic_action_discard_hd);
		removeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		MenuItem saveItem = menu.add(0, -3, 0, R.string.save);
		saveItem.setIcon(R.drawable.ic_action_save_hd);
		saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return status;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		long id = item.getItemId();
		if (id == android.R.id.home)
		{
			finish();
		}
		else if (id == -2)
		{
			DeleteConfirmDialog.newInstance().show(getSupportFragmentManager(),
					"are_you_sure");
		}
		else if (id == -3)
		{
			EditText name = (EditText) findViewById(R.id.name);
			// The name is read from the view only at save time; isEmpty rejects "" but a name of
			// only spaces passes and is saved.
			pet.setName(name.getText().toString());

			if (pet.getName().isEmpty())
			{
				Toast.makeText(this, R.string.fill_in_more, Toast.LENGTH_LONG)
						.show();
			}
			else
			{
				pet.save();

				Toast.makeText(this, R.string.changes_are_saved, Toast.LENGTH_LONG)
						.show();
				// MainFA is started without finishing this activity, so this screen stays on the
				// back stack.
				startActivity(new Intent(EditPetFA.this, MainFA.class));
			}
		}

		return true;
	}

	public void showDatePicker()
	{
		// The keyboard is hidden before the picker opens; getCurrentFocus() is null when no view
		// has focus, and the resulting NullPointerException is caught so the picker still shows.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		try
		{
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}

		// The fragment gets dateListener and the shared calendar; after recreation onCreate
		// reattaches a fresh listener to the fragment found under this same "DateDialogFragment"
		// tag.
		DatePickerFragment newFragment = DatePickerFragment.newInstance(this,
				dateListener,
				calendar);
		newFragment.show(getSupportFragmentManager(), "DateDialogFragment");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ImageView imageView = (ImageView) findViewById(R.id.pet_picture_iv);

		// A cancelled result leaves the picture and the pet unchanged.
		if (resultCode == RESULT_OK)
		{
			imageView.bringToFront();
			petPhoto = new PetPicture(this);
			// Both gallery and camera results use the same temporary file name.
			petPhoto.setFileName(File.separator + "petpicture_temp.jpg");
			// 2: picked from the gallery, 1: taken with the camera
			if (requestCode == 2)
			{
				try
				{
					petPhoto.importImage(data.getData());
				}
				catch (NullPointerException e)
				{
					Toast.makeText(EditPetFA.this,
							R.string.can_not_use_pic,
							Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
					return;
				}
			}
			else if (requestCode == 1)
			{
				petPhoto.exportToPictures();
			}

			// The changed flag and the new photo are both set on the pet after the image is
			// displayed.
			petPhoto.displayIfLoaded(imageView, imageSize);
			pet.setPhotoChanged(true);
			pet.setPhoto(petPhoto);
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		if (id == R.id.birth_day_et)
		{
			showDatePicker();
		}
		else if (id == R.id.pet_picture_iv
				|| id == R.id.camera_picture_iv)
		{
			// The picture-source dialog opens only when BaseActivity.checkCameraFeature returns
			// true; otherwise the tap does nothing.
			if (BaseActivity.checkCameraFeature(this))
			{
				PictureSourceDialog picSourceDialog = new PictureSourceDialog();
				picSourceDialog.show(getSupportFragmentManager(), "CamOrGal");
			}
		}
		else if (id == R.id.rotate_left
				&& petPictureView.getDrawable() != null)
		{
			petPhoto.rotateLeft();
			petPictureView = petPhoto.displayIfLoaded(petPictureView, imageSize);
			pet.setPhotoChanged(true);
		}
		else if (id == R.id.rotate_right
				&& petPictureView.getDrawable() != null)
		{
			petPhoto.rotateRight();
			petPictureView = petPhoto.displayIfLoaded(petPictureView, imageSize);
			pet.setPhotoChanged(true);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_or_edit_pet);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BaseActivity.applyBackgroundColor(this);

		// dateListener is created before the lookup so that a date fragment restored after
		// rotation is given this activity's listener.
		dateListener = new EditPetDateCallback(this);
		DatePickerFragment datePicker = (DatePickerFragment) getSupportFragmentManager()
				.findFragmentByTag("DateDialogFragment");
		
		if (datePicker != null)
		{
			datePicker.setListener(dateListener);
		}

		// Saved state wins over reloading the Cat, so unsaved edits to the pet, photo and date
		// survive recreation.
		if (savedInstanceState != null)
		{
			pet = savedInstanceState.getParcelable("pet");
			petPhoto = savedInstanceState.getParcelable("photo");
			calendar = (Calendar) savedInstanceState.getSerializable("now");
		}
		else
		{
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// This path expects the starting Intent to carry a "petid" extra.
			int petId = extras.getInt("petid");
			pet = new Cat(this, petId);
			long petBirthDate = pet.getBirthDate();
			if (petBirthDate != 0)
			{
				calendar.setTimeInMillis(petBirthDate);
			}
		}

		TextView introText = (TextView) findViewById(R.id.intro_tv);
		introText.setText(getString(R.string.edit_pet_intro_text));

		petPictureView = (ImageView) findViewById(R.id.pet_picture_iv);
		petPictureView.setOnClickListener(this);

		imageSize = getResources().getDimensionPixelSize(R.dimen.image_medium_size);

		// A restored petPhoto takes precedence; otherwise the pet's stored picture is loaded only
		// when getPicId() is not -1, which the code treats as no picture.
		if (petPhoto != null)
		{
			petPictureView = petPhoto.displayIfLoaded(petPictureView,
					imageSize);
		}
		else
		{
			int picId = pet.getPicId();

			if (picId != -1)
			{
				petPhoto = pet.getPhoto(this);
				petPictureView = petPhoto.displayIfLoaded(petPictureView,
						imageSize);
			}
		}

		ImageView cameraPictureIcon = (ImageView) findViewById(R.id.camera_picture_iv);
		cameraPictureIcon.setOnClickListener(this);

		ImageView rotateLeft = (ImageView) findViewById(R.id.rotate_left);
		rotateLeft.setOnClickListener(this);

		ImageView rotateRight = (ImageView) findViewById(R.id.rotate_right);
		rotateRight.setOnClickListener(this);

		EditText name = (EditText) findViewById(R.id.name);
		name.setText(pet.getName());
		name.setInputType(InputType.TYPE_CLASS_TEXT);
		name.setImeOptions(EditorInfo.IME_ACTION_DONE);

		birthDayEditText = (EditText) findViewById(R.id.birth_day_et);
		
		if (pet.getBirthDate() != 0)
		{
			birthDayEditText.setText(pet.getBirthDateText());
		}
		
		birthDayEditText.setOnFocusChangeListener(new BirthDayFocusListener(this));
		
		genderGroup = (RadioGroup) findViewById(R.id.gender_rg);
		// The listener is attached before the setChecked calls below, so restoring the gender also
		// fires GenderChangeListener.
		genderGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
		
		RadioButton male = (RadioButton) findViewById(R.id.male_rb);
		RadioButton female = (RadioButton) findViewById(R.id.female_rb);
		
		String gender = pet.getGenderText();
		// The gender text is compared with the localized female and male strings; an empty or
		// unmatched text leaves both buttons unchecked.
		if (!gender.equals(""))
		{
			if (gender.equals(getString(R.string.female)))
			{
				female.setChecked(true);
			}
			else if (gender.equals(getString(R.string.male)))
			{
				male.setChecked(true);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable("now", calendar);

		EditText name = (EditText) findViewById(R.id.name);
		// The name is copied from the EditText into pet before parceling, so typed but unsaved
		// text survives recreation.
		pet.setName(name.getText().toString());

		outState.putParcelable("pet", pet);
		outState.putParcelable("photo", petPhoto);
	}
}
