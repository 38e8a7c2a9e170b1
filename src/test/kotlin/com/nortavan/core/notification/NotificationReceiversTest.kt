/*
 * Checks reminder delivery end to end: NotificationScheduler stores a reminder and sets an alarm,
 * the alarm's intent is handed to FANotificationReceiver, and FANotificationBootReceiver schedules
 * stored reminders again after the alarms are gone. start allows exact alarms and clears the
 * notification preferences store, so no reminder from an earlier test is rescheduled. The
 * receivers' work is checked through waitFor, which idles the main looper until the expected state
 * appears. The boot receiver's enabled state follows whether a reminder is stored.
 */
package com.nortavan.core.notification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.notification.internal.notificationPreferences
import app.notifications.AppChannels
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.nortavan.app.endStoreEdits
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The reminder alarm's broadcast, the boot reschedule and cancelling, through NotificationScheduler and its receivers. */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiversTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    @Before
    fun start() = runBlocking<Unit>(kotlinx.coroutines.Dispatchers.IO) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        context.notificationPreferences.edit { it.clear() }
    }

    @After
    fun end() = endStoreEdits()

    /** A minute-exact time [minutes] from now (the store keeps whole seconds). */
    private fun inMinutes(minutes: Int) = Date((System.currentTimeMillis() / 60_000 + minutes) * 60_000)

    /**
     * "perf_<id>" and the id are the posted notification's tag and id; the third argument is the
     * channel it posts to.
     */
    private fun reminder(id: Int, at: Date) = FANotification(
        "perf_$id", id, "app_performance_notifications",
        content = FANotification.Content("Starting soon", null, "Band $id starts in 15 minutes at Main"),
        trigger = FANotification.Trigger.Calendar(at),
    )

    /** The alarm's intent as a receiver gets it from the system: written to a parcel and read back. */
    private fun delivered(intent: Intent): Intent = Parcel.obtain().run {
        // Writing and reading back a parcel gives the receiver a separate copy whose extras must
        // be unparcelled, as on a real delivery.
        writeParcelable(intent, 0)
        setDataPosition(0)
        readParcelable<Intent>(Intent::class.java.classLoader)!!.also { recycle() }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 500 checks 10 ms apart, about five seconds, before the final assertion.
        repeat(500) { if (!condition()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(condition())
    }

    @Test
    fun theAlarmsBroadcastPostsTheReminderInItsChannelAndItsTapOpensMainActivityWithTheContent() {
        // Scheduled by a scheduler that created no channel: the receiver creates the app's channels itself.
        val reminder = reminder(7, inMinutes(60))
        // The scheduler gets no channels, so the channel the posted notification uses must come
        // from the receiver.
        runBlocking { NotificationScheduler(context, emptyList(), null).scheduleAlarm(reminder) }
        val alarm = alarms.scheduledAlarms.single()

        // The saved intent of the alarm's PendingIntent is what the system would broadcast when it
        // fires.
        FANotificationReceiver().onReceive(context, delivered(shadowOf(alarm.operation).savedIntent))
        waitFor { shadowOf(notifications).getNotification("perf_7", 7) != null }

        val posted = shadowOf(notifications).getNotification("perf_7", 7)
        assertEquals("app_performance_notifications", posted.channelId)
        assertEquals("app_performance_notifications", notifications.getNotificationChannel(posted.channelId).id)
        assertEquals("Starting soon", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Band 7 starts in 15 minutes at Main", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        // Tapping the notification opens MainActivity, with the reminder's content under the
        // "notification" extra.
        assertEquals(ComponentName(context, "com.nortavan.app.activities.MainActivity"), tap.component)
        val content = tap.getParcelableExtra("notification", FANotification.Content::class.java)!!
        // userInfo is taken from the original, so only the other content fields are compared.
        assertEquals(reminder.content, content.copy(userInfo = reminder.content.userInfo))
    }

    @Test
    fun afterBootTheStoredRemindersAreScheduledAgain() {
        val first = inMinutes(30)
        val second = inMinutes(90)
        runBlocking {
            val scheduler = NotificationScheduler(context, AppChannels.all, null)
            scheduler.scheduleAlarm(reminder(1, first))
            scheduler.scheduleAlarm(reminder(2, second))
        }
        val boot = ComponentName(context, FANotificationBootReceiver::class.java)
        // Storing a reminder has enabled the boot receiver component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(boot))
        // A reboot drops every alarm; the store keeps the reminders.
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        // Cancelling each alarm directly, not through the scheduler, empties the alarm manager but
        // leaves both reminders stored.
        alarms.scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }
        assertTrue(alarms.scheduledAlarms.isEmpty())

        FANotificationBootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { alarms.scheduledAlarms.size == 2 }

        // Both alarms come back at their original minute-exact times.
        assertEquals(listOf(first.time, second.time), alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
    }

    @Test
    fun cancellingWithoutExactAlarmPermissionStillRemovesTheAlarmAndTheStoredReminder() {
        val scheduler = NotificationScheduler(context, AppChannels.all, null)
        val reminder = reminder(3, inMinutes(45))
        runBlocking { scheduler.scheduleAlarm(reminder) }
        assertEquals(1, alarms.scheduledAlarms.size)

        // Exact alarms are revoked only after scheduling, so cancel must work without that
        // permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        runBlocking { scheduler.cancel(reminder) }

        assertTrue(alarms.scheduledAlarms.isEmpty())
        // Nothing is left to reschedule, so the boot receiver is turned off again.
        val boot = ComponentName(context, FANotificationBootReceiver::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.packageManager.getComponentEnabledSetting(boot))
    }
}
