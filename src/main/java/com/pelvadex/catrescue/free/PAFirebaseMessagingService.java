/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification part into a system
 * notification that opens the app's launcher activity when tapped.
 */
package com.pelvadex.catrescue.free;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PAFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Posts only for a message with a notification part, using its body as the title.
        if (remoteMessage.getNotification() != null)
            showNotification(remoteMessage.getNotification().getBody());
    }

    private void showNotification(String messageBody) {

        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());

        // If that activity is already running, CLEAR_TOP brings it forward and closes the
        // activities above it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets the pending intent fire only once.
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);

        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
                .setSmallIcon(R.drawable.ic_pa_notification)
                .setContentTitle(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pi);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(0, builder.build());
    }
}
