/*
 * Calls MyFirebaseMessagingService's callbacks directly with hand-built RemoteMessage bundles and
 * a token. It also checks that PreferenceHelper and DatabaseHandler keep what they are given
 * across separate instances. Each test runs in a fresh Robolectric application, so both stores
 * start empty.
 */
package com.prisanex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.prisanex.Models.DataInfo;
import com.prisanex.Models.SettingResponse;
import com.prisanex.Utils.DatabaseHandler;
import com.prisanex.Utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages and the token, as FCM hands them to the service, and the two stores.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAndPushTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every message carries a sender and one data key. With the flag, it also gets the
     * notification keys with a title and a body, which the notification test shows the service
     * needs before it posts anything.
     */
    private Bundle message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("key", "value");
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Hello");
            bundle.putString("gcm.n.body", "New styles");
        }
        return bundle;
    }

    /**
     * A data-only message posts nothing. A message with a notification posts exactly one. Its
     * title and text come from the payload, the body also fills the big-text style, it uses
     * channel_02, and its content intent opens MainActivity.
     */
    @Test
    public void notificationPayloadPostsANotificationThatOpensMain() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage(message(false)));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(new RemoteMessage(message(true)));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New styles", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("New styles", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("channel_02", notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStored() {
        // onNewToken's value is read back through a new PreferenceHelper, so it must have been
        // persisted rather than kept in the service.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", new PreferenceHelper(app).getDeviceToken());
    }

    /**
     * A fresh store gives null settings and an ad counter of 2. The values are read through a
     * second PreferenceHelper, so they must persist in storage rather than in the instance.
     */
    @Test
    public void settingsRoundTripAsJsonAndCounterDefaultsToTwo() {
        PreferenceHelper preferences = new PreferenceHelper(app);
        assertNull(preferences.getSettingData());
        assertEquals(2, preferences.getAdCounter());

        SettingResponse settings = new SettingResponse();
        settings.setPopAdsId("pop");
        settings.setPrivacyPolicyLink("https://policy.example/p");
        preferences.setSettingData(settings);
        preferences.setAdCounter(4);
        PreferenceHelper again = new PreferenceHelper(app);
        assertEquals("pop", again.getSettingData().getPopAdsId());
        assertEquals("https://policy.example/p", again.getSettingData().getPrivacyPolicyLink());
        assertEquals(4, again.getAdCounter());
    }

    /**
     * getSingleItemByStyle looks a favourite up by its styled text and gives null when none
     * matches. The item read back keeps its database id, so updateItem changes that row's text and
     * id and reports 1 row changed. With dbId set to 99, which no row has, it changes nothing and
     * returns 0.
     */
    @Test
    public void favouriteStoreAddsFindsListsUpdatesAndDeletes() {
        DatabaseHandler db = new DatabaseHandler(app);
        db.addItem(new DataInfo(1, "Style 1", "one", true));
        db.addItem(new DataInfo(2, "Style 2", "two", true));
        assertNull(db.getSingleItemByStyle("three"));
        DataInfo two = db.getSingleItemByStyle("two");
        assertEquals(2, two.getId());
        assertEquals("Style 2", two.getStyleHint());
        assertEquals(2, db.getAllItem().size());
        assertEquals(2, db.getItemCount());

        two.setStyleText("2");
        two.setId(7);
        assertEquals(1, db.updateItem(two));
        assertNull(db.getSingleItemByStyle("two"));
        assertEquals(7, db.getSingleItemByStyle("2").getId());
        assertEquals("one", db.getSingleItemByStyle("one").getStyleText());
        two.setDbId(99);
        assertEquals(0, db.updateItem(two));

        // Deleting the item found by its text leaves one row, the one whose text was updated to
        // "2".
        db.deleteSingleItem(db.getSingleItemByStyle("one"));
        assertEquals(1, db.getItemCount());
        assertEquals("2", db.getAllItem().get(0).getStyleText());
    }
}
