/*
 * Runs when the device finishes booting: it loads the pets through PetList and calls refresh on
 * each one, then logs how many there were. Only the boot-completed action does anything; any other
 * action is ignored.
 */
package com.norderio.thecatapp.medical;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norderio.thecatapp.PetList;

public class BootReceiver extends BroadcastReceiver {
    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("catapp", "BootReceiver  - startar onReceive ");

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            PetList petList = new PetList(context);
            int count = petList.getCount();

            for (int n = 0; n < count; n++) {
                petList.getPet(n).refresh();
            }

            Log.d("catapp", "com.norderio.thecatapp BootReceiver  -  onReceive getSize =  " + petList.getCount());

        }

    }

}
