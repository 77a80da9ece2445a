package com.norderio.thecatapp.medical;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.norderio.thecatapp.R;

/**
 * Dialog with the notification info text. The null click listener means the only button just
 * closes it.
 */
public class NotificationInfoDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.about_notifications))
                .setMessage(getString(R.string.notify_info))
                .setPositiveButton(getString(R.string.meow_ok), null);


        // Create the AlertDialog object and return it
        return builder.create();
    }
}
