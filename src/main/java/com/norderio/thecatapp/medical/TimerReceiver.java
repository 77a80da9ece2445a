/*
 * Sets, cancels and handles the one-shot reminder alarms for pet treatments. scheduleAlarm and
 * cancelAlarm build the same broadcast intent back to this receiver and hand it to AlarmManager;
 * the intents are told apart by a data URI of petId * 1000 + request code. When an alarm fires,
 * onReceive posts a notification that opens MainFA for the pet. It then matches the treatment by
 * its display name and asks that treatment to schedule the following reminder, so each alarm sets
 * up the next one.
 */
package com.norderio.thecatapp.medical;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.norderio.thecatapp.Cat;
import com.norderio.thecatapp.MainFA;
import com.norderio.thecatapp.R;


public class TimerReceiver extends BroadcastReceiver {


    /**
     * Every scheduleAlarm and cancelAlarm call reassigns both fields, so they only hold the last
     * alarm this instance handled.
     */
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    public TimerReceiver() {
    }

    // Cancels the alarm
    public void cancelAlarm(Context context, int petId, int request_code) {
        // This must match the data built in scheduleAlarm. Every alarm uses request code 0, so the
        // data URI is what tells the pending intents apart. Request codes are hundreds below 1000,
        // so pet 3 with code 200 gives "3200".
        String dataString = String.valueOf(petId * 1000 + request_code);

        Intent intent = new Intent(context, TimerReceiver.class);
        intent.setData(Uri.parse(dataString));
        // AlarmManager.cancel matches by intent equality, which ignores extras, so this intent
        // without extras still cancels the alarm that scheduleAlarm set with extras.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //cancel the alarm manager of the pending intent
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    /**
     * The seconds argument is added to System.currentTimeMillis, so it is a delay in milliseconds;
     * callers pass the differences returned by TreatmentSchedule's delay methods.
     */
    public final void scheduleAlarm(Context context, long seconds, int petid, int request_code, String medication) {
        String dataString = String.valueOf(petid * 1000 + request_code);
        Intent intent = new Intent(context, TimerReceiver.class);
        // The same number is the notification id, so a new reminder for the same pet and treatment
        // replaces the old notification.
        intent.putExtra("notifId", petid * 1000 + request_code);
        intent.putExtra("med", medication);
        intent.putExtra("petid", petid);
        intent.setData(Uri.parse(dataString));
        // Setting an alarm with a pending intent equal to one already scheduled replaces the
        // earlier alarm, so each pet and treatment pair has at most one pending reminder.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //get a reference to the alarm manager
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long currentTime = System.currentTimeMillis();

        // RTC uses wall-clock time and does not wake the device. A trigger time already in the
        // past makes the alarm fire at once.
        long nextUpdateTime = currentTime + seconds;
        //set the one shot alarm
        alarmManager.set(AlarmManager.RTC, nextUpdateTime, pendingIntent);
    }

    //Triggered by the alarm
    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("TimerReceiver  - startar onReceive");

        int petid = intent.getExtras().getInt("petid");
        // The Cat is loaded from the stored id, so the notification text and the follow-up
        // schedule use the pet's current name, birth date and reminder flags.
        Cat pet = new Cat(context, petid);
        Uri data = intent.getData();
        Intent execIntent = new Intent(context, MainFA.class);
        execIntent.putExtra("petid", petid);
        execIntent.putExtra("tabToSet", 3);
        // Copying the data URI keeps each pet and treatment pair's activity intent distinct, so
        // their pending intents do not replace one another even though all of them use request
        // code 0.
        execIntent.setData(data);
        execIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT allows this pending intent to be sent only once.
        PendingIntent pi = PendingIntent.getActivity(context, 0, execIntent, PendingIntent.FLAG_ONE_SHOT);

        // icon, title, text, expanded text and the intent opened on tap
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification_thecatapp_white)
                        .setContentTitle(context.getString(R.string.TheCatApp_one_week_notice))
                        .setContentText(context.getString(R.string.time_for_action_regarding) + intent.getExtras().get("med") + ".")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(context.getString(R.string.in_one_week) + pet.getName() + context.getString(R.string.may_need_some_kind_of_medical_attention_regarding) + intent.getExtras().get("med") + context.getString(R.string.click_this_message_to_open_thecatapp)))
                        .setContentIntent(pi);


        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(intent.getIntExtra("notifId", 0), notification);

        // med holds the treatment's getName() text, which is a localized string resource. The
        // checks below compare it with the same resources, so if the app language changes between
        // scheduling and firing, no branch matches and no follow-up reminder is set.
        String med = intent.getExtras().getString("med");

        if (med.equals(context.getString(R.string.cat_flu))) {
            FluVaccine regularTreatment = new FluVaccine(context);
            // scheduleWeekBefore recomputes from the birth date and the pet's stored flag and
            // picks the next due date more than a week from now. If the flag is off, the chain of
            // reminders stops here.
            regularTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getCatfluNotif());
        }

        if (med.equals(context.getString(R.string.cat_plague))) {
            PlagueVaccine regularTreatment = new PlagueVaccine(context);
            regularTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getCatPlagueNotif());
        }

        if (med.equals(context.getString(R.string.chlamydophila_felis))) {
            ChlamydiaVaccine regularTreatment = new ChlamydiaVaccine(context);
            regularTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getCfNotif());
        }
        // One-time treatments go through the same path; after their last date the delay is -1, so
        // nothing is set.
        if (med.equals(context.getString(R.string.fip))) {
            FipTreatment oneTimeTreatment = new FipTreatment(context);
            oneTimeTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getFipNotif());
        }

        if (med.equals(context.getString(R.string.leukemia))) {
            LeukemiaVaccine oneTimeTreatment = new LeukemiaVaccine(context);
            oneTimeTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getLeukemiaNotif());
        }

        if (med.equals(context.getString(R.string.neutering))) {
            NeuteringTreatment oneTimeTreatment = new NeuteringTreatment(context);
            oneTimeTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getNeuteringNotif());
        }

        if (med.equals(context.getString(R.string.rabies))) {
            RabiesVaccine regularTreatment = new RabiesVaccine(context);
            regularTreatment.scheduleWeekBefore(context, pet.getId(), pet.getBirthDate(), pet.getRabiesNotif());
        }
    }

}
