/*
 * Hands Firebase messaging intents straight to the push service and observes the results through
 * the notification manager's shadow and through Airbridge's event dispatcher. Messages marked with
 * "_ab" are expected to become notifications, while those without it or carrying the
 * uninstall-tracking flag are not. Because notifications can appear after delivery returns, the
 * checks poll while draining the main looper.
 */
package kr.co.cytenia.mcapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import co.ab180.airbridge.Airbridge;
import co.ab180.airbridge.internal.EventDispatcher;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FCMPushMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Firebase delivers to the declared service through its start intent. */
    private void deliver(Intent intent) {
        // create runs onCreate and startCommand then runs onStartCommand with flags 0 and start id
        // 1, the path a started service takes.
        ServiceController<FCMPushMessagingService> service = Robolectric.buildService(FCMPushMessagingService.class, intent).create();
        service.startCommand(0, 1);
    }

    private int notificationsShown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper each round. On timeout it fails and
     * reports how many notifications were seen.
     */
    private void waitForNotifications(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (notificationsShown() < count) {
            if (System.currentTimeMillis() > end) fail("Braze showed " + notificationsShown() + " notifications");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void j19_brazeMessageIsShownAndNewTokenGoesToAirbridge() throws InterruptedException {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("_ab", "true")
                .putExtra("t", "Live now").putExtra("a", "Today's deal is on air"));
        waitForNotifications(1);

        Airbridge.enableSDK(); // as the app runs it; the SDK's switch is static and another test may have turned it off
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-j19"));
        // Reads the dispatcher from Koin's global container by its Kotlin class; the two nulls are
        // the qualifier and the parameters.
        EventDispatcher dispatcher = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(EventDispatcher.class), null, null);
        assertEquals("token-j19", dispatcher.pushToken());
    }

    @Test
    public void otherAndUninstallTrackingMessagesAreNotShown() throws InterruptedException {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "not from Braze"));
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("airbridge-uninstall-tracking", "true").putExtra("_ab", "true")
                .putExtra("t", "uninstall check").putExtra("a", "silent"));
        // A Braze message after them is shown alone.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("_ab", "true").putExtra("t", "Live now").putExtra("a", "On air"));
        // The wait alone would pass as soon as one notification appears. The extra 500 ms and a
        // final idle give any late notification from the first two messages time to show, so
        // exactly one must remain.
        waitForNotifications(1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notificationsShown());
    }
}
