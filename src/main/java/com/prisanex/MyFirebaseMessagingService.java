/*
 * Handles Firebase Cloud Messaging. A message with a notification payload becomes a local
 * notification that opens MainActivity, a data-only message is just logged, and a refreshed
 * registration token is saved through PreferenceHelper.
 */
package com.prisanex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prisanex.Utils.AppLog;
import com.prisanex.Utils.PreferenceHelper;

import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "channel_01";
    private static final String CHANNEL_ID_2 = "channel_02";
    private static String TAG = MyFirebaseMessagingService.class.getSimpleName();

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        AppLog.Log(TAG, "From: " + remoteMessage.getFrom());
        AppLog.Log(TAG, "Notification Message Body: " + remoteMessage.getData());
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String title, String body) {
        // Narrowing the millisecond time to int keeps only the low 32 bits, so the id may be
        // negative. The id is both the notification id and the pending-intent request code, so
        // messages that arrive in different milliseconds show separately instead of replacing one
        // another.
        int notificationId = (int) Calendar.getInstance().getTimeInMillis();
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top of the task instead of
        // stacking a new copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds MainActivity's declared parent activities, so Back from the opened screen follows
        // that parent chain.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(i);
        // FLAG_ONE_SHOT lets this pending intent fire only once. The notification id as request
        // code gives each notification its own pending intent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_ONE_SHOT);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setPriority(Notification.PRIORITY_MAX) // deprecated in API 26; the channel below is used there
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(body)
                        .setBigContentTitle(title))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The accent colour and large icon are set only from API 21; the small icon is set on
        // every version, because a notification needs one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(getResources().getColor(R.color.app_header));
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        } else {
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            // Creating a channel that already exists does not duplicate it, so repeating this for
            // each message is allowed; from API 26 the channel's high importance governs the
            // alert.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_2, name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(CHANNEL_ID_2);
        }
        mNotificationManager.notify(notificationId, mBuilder.build());

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppLog.Log("FCM Token Refresh", token);
        // A new helper is built here because this service does not extend BaseActivity and cannot
        // use its static one.
        new PreferenceHelper(this).setDeviceToken(token);
    }
}
