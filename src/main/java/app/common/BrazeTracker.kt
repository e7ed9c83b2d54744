/*
 * Pushes the app's login state and push preferences into Braze. Each attribute write is skipped
 * when Braze has no current user.
 */
package app.common

import android.content.Context
import app.config.UrlConstants
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType

/**
 * Keeps the Braze user in step with the app: the logged-in customer, the push opt-in and the
 * night-push attribute.
 */
object BrazeTracker {

    fun setLoggedIn(context: Context, loggedIn: Boolean) {
        val braze = Braze.getInstance(context)
        val custNo = UrlConstants.getInstance().loginUserInfo?.custNo
        // The Braze user switches only on a login with a non-empty customer number. A logout keeps
        // the current user and just sets its login attribute to false.
        if (loggedIn && !custNo.isNullOrEmpty()) {
            braze.changeUser(custNo)
        }
        braze.currentUser?.setCustomUserAttribute("login", loggedIn)
    }

    fun updatePushSubscription(context: Context, subscribed: Boolean) {
        Braze.getInstance(context).currentUser?.setPushNotificationSubscriptionType(
            if (subscribed) NotificationSubscriptionType.OPTED_IN else NotificationSubscriptionType.UNSUBSCRIBED
        )
    }

    fun updateNightPushSubscription(context: Context, subscribed: Boolean) {
        Braze.getInstance(context).currentUser?.setCustomUserAttribute("nightPush", subscribed)
    }
}
