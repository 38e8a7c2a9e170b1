/*
 * Wraps the Braze SDK for one activity: flows of push and geofencing state read from preferences,
 * flows of content cards and push events, and methods that switch push subscription and
 * geofencing. The companion holds the config, application, preferences and a weak reference to the
 * latest activity, which other files in the package read. Those lateinit fields must be assigned
 * before buildConfig or the presented flow run. setPushEnabled and configureBraze store their
 * outcome in the instance preferences, which feed pushEnabledFlow and isGeofencingEnabledFlow.
 */
package app.braze

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.location.LocationPermissionHolder
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.nortavan.app.Application
import com.nortavan.app.activities.MainActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.channels.awaitClose
import com.braze.events.BrazePushEvent
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card

class BrazeManager(
    val activity: MainActivity,
    val locationPermissionFlow: LocationPermissionHolder?
) {
    companion object {
        /**
         * Read by buildConfig and PushEventSubscriber; reading any of these lateinit fields before
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var config: FABrazeConfig
        lateinit var application: Application
        lateinit var sharedPreferences: SharedPreferences
        /**
         * Held weakly so the activity can still be garbage collected; when it is cleared,
         * PushEventSubscriber launches from the application context instead.
         */
        var contextReference: WeakReference<MainActivity>? = null

        /**
         * Shared by all instances and backed by the companion sharedPreferences, not by the
         * per-instance preferences that configureBraze writes.
         */
        val isGeofencingPresentedFlow = callbackFlow<Boolean> {
            GeofencingPresentedCollector.collect(this)
        }
    }

    /**
     * Looked up on every access through Braze.getInstance rather than stored.
     */
    val braze: Braze
        get() = Braze.getInstance(activity)

    /**
     * A private file named after this class's fully qualified name.
     */
    val preferences: SharedPreferences =
        activity.getSharedPreferences(BrazeManager::class.java.name, Context.MODE_PRIVATE)

    /**
     * Conflated, so a slow collector sees only the latest stored value.
     */
    val isGeofencingEnabledFlow: Flow<Boolean> = callbackFlow<Boolean> {
        GeofencingEnabledCollector(this@BrazeManager).collect(this)
    }.conflate()

    val pushEnabledFlow: Flow<Boolean> = callbackFlow<Boolean> {
        PushEnabledCollector(this@BrazeManager).collect(this)
    }.conflate()

    /** The content cards Braze holds for the user: the whole list again on every update. */
    val updates: Flow<List<Card>> = callbackFlow {
        // trySend does not suspend inside the SDK callback; its result is ignored.
        val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { trySend(it.allCards) }
        braze.subscribeToContentCardsUpdates(subscriber)
        // The refresh is requested only after subscribing, so its answer reaches the subscriber.
        braze.requestContentCardsRefresh()
        // Keeps the flow open until the collector cancels, then removes this subscriber only.
        awaitClose { braze.removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java) }
    }

    /** Push messages that arrive or are opened while someone listens. */
    val events: Flow<BrazePushEvent> = callbackFlow {
        val subscriber = IEventSubscriber<BrazePushEvent> { trySend(it) }
        braze.subscribeToPushNotificationEvents(subscriber)
        awaitClose { braze.removeSingleSubscription(subscriber, BrazePushEvent::class.java) }
    }

    fun logCardImpression(card: Card) {
        card.logImpression()
    }

    fun logCardClick(card: Card) {
        card.logClick()
    }

    /**
     * Each new manager replaces the activity that the companion reference points to.
     */
    init {
        Log.d(BrazeManager::class.java.simpleName, "Attach the context as subscriber.")
        contextReference = WeakReference(activity)
    }

    fun setPushEnabled(enabled: Boolean) {
        braze.currentUser?.setPushNotificationSubscriptionType(
            if (enabled) NotificationSubscriptionType.OPTED_IN else NotificationSubscriptionType.UNSUBSCRIBED
        )
        // Sends the subscription change at once instead of at the next scheduled flush.
        braze.requestImmediateDataFlush()

        preferences.edit()
            .putBoolean("isPushEnabled", enabled)
            .apply()
    }

    fun configureBraze(enabled: Boolean) {
        // Written synchronously and before either check below, so the presented flag is set even
        // when this call then throws.
        preferences.edit()
            .putBoolean("isGeofencingPresented", true)
            .commit()

        // With no permission holder the SDK is left untouched and isGeofencingEnabled is not
        // written.
        if (locationPermissionFlow == null) {
            throw LocationManagerNotSupplied
        }

        Braze.disableSdk(activity)
        Braze.enableSdk(activity)
        // Configures with the caller's choice; buildConfig still turns geofencing off unless the
        // config allows it too.
        Braze.configure(activity, buildConfig(enabled))

        if (enabled) {
            val hasGranted = locationPermissionFlow.foregroundGranted.value
            if (!hasGranted) {
                // Thrown after Braze.configure has already applied the geofencing config, and
                // before isGeofencingEnabled is stored.
                throw MissingLocationPermission
            }
            braze.requestLocationInitialization()
        }
        braze.requestImmediateDataFlush()

        // Reached only when neither exception was thrown.
        preferences.edit()
            .putBoolean("isGeofencingEnabled", enabled)
            .apply()
    }
}
