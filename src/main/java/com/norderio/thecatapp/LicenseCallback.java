/*
 * Updates MainFA's license fields from three outcomes. a marks the app licensed and stores that
 * flag, b marks it unlicensed and shows UnlicensedDialog, and c keeps licensed mode on while
 * leaving the check not done. Each branch is skipped when the activity is finishing, so no state
 * change or dialog lands on a closing activity.
 */
package com.norderio.thecatapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

class LicenseCallback implements com.a.a.a.a.m {
    final MainFA mainActivity;

    LicenseCallback(MainFA mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(int value) {
        if (!mainActivity.isFinishing()) {
            Log.i("THECATAPP -- License", "Accepted!");
            mainActivity.licensedMode = true;
            mainActivity.licenseChecking = false;
            mainActivity.licenseCheckDone = true;
            SharedPreferences prefs = mainActivity.getSharedPreferences(
                    "PrefsForTheCatApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("licensedMode", mainActivity.licensedMode);
            // commit writes synchronously, so the flag is stored before the method returns; only
            // this outcome is persisted.
            editor.commit();
        }
    }

    @Override
    public void b(final int value) {
        // Not licensed
        if (!mainActivity.isFinishing()) {
            Log.i("License", "Denied!");
            Log.i("License", "Reason for denial: " + value);

            mainActivity.licensedMode = false;
            mainActivity.licenseChecking = false;
            mainActivity.licenseCheckDone = true;

            final UnlicensedDialog errDialog = new UnlicensedDialog();
            errDialog.show(mainActivity.getSupportFragmentManager(),
                    "licenseCheck");
        }
    }

    @Override
    public void c(final int value) {
        Log.i("License", "Error: " + value);
        // Application error
        if (!mainActivity.isFinishing()) {
            Log.i("License", "App error, temp licensed!");
            Log.i("License", "Policy reason: " + value);

            // Keep going in licensed mode, but mark the check
            // as not done
            mainActivity.licensedMode = true;
            mainActivity.licenseChecking = false;
            mainActivity.licenseCheckDone = false;
        }
    }

}
