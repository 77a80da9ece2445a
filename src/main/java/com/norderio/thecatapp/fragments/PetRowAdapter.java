/*
 * Draws each pet row with the picture (loaded asynchronously when the pet has one), name, birth
 * date, age in human years and gender. Each row is given an equal share of the list's height. Any
 * NullPointerException while filling a row relaunches the app's launch activity instead of
 * failing.
 */
package com.norderio.thecatapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.thecatapp.BaseActivity;
import com.norderio.thecatapp.Cat;
import com.norderio.thecatapp.Pet;
import com.norderio.thecatapp.R;

import java.util.ArrayList;

/**
 * Fills each row from a Cat rebuilt by id rather than from the listed object.
 */
class PetRowAdapter extends ArrayAdapter{
	final PetListFragment owner;
	public PetRowAdapter(PetListFragment petListFragment, Context context, int layoutResourceId, ArrayList data) {
		super(context, layoutResourceId, data);
		owner = petListFragment;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			LayoutInflater inflater = owner.getLayoutInflater(null);
			convertView = inflater.inflate(R.layout.pet_row, parent, false);
		}
		try {
			Pet pet = new Cat(owner.getActivity(),((Pet) owner.pets.get(position)).getId());

			//Get the image
			ImageView imageView = (ImageView) convertView.findViewById(R.id.picture);
			// -1 means the pet has no picture, and a reused row's image is then cleared.
			if (pet.getPicId() != -1) {
				// owner.picture is overwritten for each row that has a picture, so it only holds
				// the one loaded last.
				owner.picture=pet.getPhoto(owner.getActivity());
				int imageSize = owner.getResources().getDimensionPixelSize(R.dimen.image_medium_size);
				// The image is requested at the medium size for both width and height, from the
				// pictures directory plus the picture's file name.
				owner.picture.loadImageAsync(BaseActivity.picturesDirectory + owner.picture.getFileName(), imageView, imageSize,imageSize);
			}
			else
				imageView.setImageDrawable(null);

			//Get text elements
			TextView textView = (TextView) convertView.findViewById(R.id.name);
			textView.setText(pet.getName());
			textView = (TextView) convertView.findViewById(R.id.birth_date);
			// A birth date of 0 means unknown. Both the date and human age texts are then cleared,
			// since a reused row may still hold another pet's values.
			if(pet.getBirthDate()!=0) {
				textView.setText(owner.getString(R.string.birthdate)+pet.getBirthDateText());
				textView = (TextView) convertView.findViewById(R.id.human_age);
				// An age of exactly 0.5 is shown with its fraction; any other value is cut to a
				// whole number, for example 24.7 shows as 24.
				if (pet.getHumanAge()!=0.5)
					textView.setText(owner.getString(R.string.age_recalculated_to_human_years)+(int)pet.getHumanAge());
				else
					textView.setText(owner.getString(R.string.age_recalculated_to_human_years)+pet.getHumanAge());
			}
			else {
				textView.setText("");
				((TextView) convertView.findViewById(R.id.human_age)).setText("");
			}
			// An empty gender text clears the field rather than showing the label alone.
			if (!pet.getGenderText().equals(""))
				((TextView) convertView.findViewById(R.id.gender)).setText(owner.getString(R.string.gender)+pet.getGenderText());
			else
				((TextView) convertView.findViewById(R.id.gender)).setText("");

			//Calculate the height of the row
			owner.rowHeight=parent.getHeight()/owner.petCount;
			convertView.setMinimumHeight(owner.rowHeight);
		}
		catch (NullPointerException exception) {
			exception.printStackTrace();
			//Restart application if there is an error
			Intent restartIntent = owner.getActivity().getBaseContext().
					getPackageManager().getLaunchIntentForPackage(owner.getActivity()
							.getBaseContext().getPackageName());
			// With CLEAR_TOP, if the launch activity is already in the task, the activities above
			// it are closed.
			restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			owner.startActivity(restartIntent);
		}

		return convertView;
	}
}
