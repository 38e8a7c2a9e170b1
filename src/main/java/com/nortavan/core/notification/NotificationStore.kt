package com.nortavan.core.notification

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The scheduled notifications, as one JSON list, in the "notifications" DataStore
 * (Context.notificationPreferences). The boot receiver reschedules them.
 */
internal val storedNotificationsKey = stringPreferencesKey("notifications")

/**
 * Set when the boot receiver was turned on for a scheduled notification.
 */
internal val bootReceiverEnabledKey = booleanPreferencesKey("bootReceiverEnabled")

/**
 * The stored notifications' JSON, null while none was stored. [kind] tells the two readers in
 * NotificationScheduler apart and changes nothing.
 */
internal class NotificationsSelector(
    data: Flow<Preferences>,
    kind: Int
) : Flow<String?> by data.map({ it[storedNotificationsKey] })

/**
 * Edit block that records the boot receiver as enabled. [arity] is the edit block's argument
 * count as the caller passes it.
 */
internal class BootReceiverEnabledUpdate(arity: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[bootReceiverEnabledKey] = true
    }
}

/**
 * Edit block that replaces the stored notifications with [all] (a JSON list).
 */
internal class StoredNotificationsUpdate(private val all: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[storedNotificationsKey] = all
    }
}
