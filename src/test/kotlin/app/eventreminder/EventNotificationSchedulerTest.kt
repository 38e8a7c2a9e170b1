/*
 * Tests EventNotificationScheduler, which toggles a performance's place on the schedule together
 * with its reminder alarm. Each test seeds one day, one area and one performance into FADatabase
 * under Robolectric. It then builds a fresh scheduler around the stored performance and invokes
 * it. State is checked in three places: the shadow AlarmManager's alarms, the performance's
 * scheduled field read back through ScheduleRepository, and the last event in the EventBus replay
 * cache.
 */
package app.eventreminder

import android.app.AlarmManager
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.database.entities.*
import app.events.NotificationFailure
import app.events.RecordSchedule
import app.main.ExactAlarmSettingsAction
import app.notification.internal.notificationPreferences
import app.notifications.AppChannels
import app.settings.JsonSerializers
import app.state.EventBus
import app.timetable.ScheduleViewModel
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.core.notification.FANotification
import com.nortavan.core.notification.NotificationScheduler
import data.repository.ScheduleRepository
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The performance reminder: putting a performance on the schedule through ScheduleViewModel over the real database. */
@RunWith(RobolectricTestRunner::class)
class EventNotificationSchedulerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = FADatabase.getDatabase(context)
    private val repo = db.repository<ScheduleRepository>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)!!)
    private val bus = EventBus()
    private val event = JsonSerializers.decode(FAEvent.serializer(),
        """{"name": "Fest", "slug": "fest", "year": 2025, "content_update": null, "timezone": "America/New_York", "timetable": false}""")
    private val viewModel = ScheduleViewModel(db, event, 1f, mutableStateOf(true), 120f, false)
    /**
     * The current time truncated to the whole minute, plus 1440 minutes, gives the same minute
     * tomorrow. For example, 10:03:27 gives 10:03:00 the next day, so the alarm 15 minutes before
     * it lies well in the future.
     */
    private val start = Date((System.currentTimeMillis() / 60_000 + 24 * 60) * 60_000)

    @Before
    fun lineup() = runBlocking<Unit>(kotlinx.coroutines.Dispatchers.IO) {
        // Cleared so that preferences stored by an earlier test do not affect this one.
        context.notificationPreferences.edit { it.clear() }
        repo.database.insertDays(listOf(Day(1, "Fri", start, null, null, null, true)))
        repo.areas.insertAreas(listOf(Area(10, "Main", null, 1)))
        // The performance's id 7, its name Band and the area name Main recur in the reminder's
        // tag, its body and the bus events below.
        repo.performances.insertPerformances(listOf(Performance(7, "Band", null, start, null, true, 1, 0, false, 10, 1)))
    }

    @After
    fun close() {
        db.close()
        FADatabase.instance = null
        // Clearing both singletons lets the next test open a new database rather than reuse the
        // closed one.
        ScheduleRepository.instance = null
    }

    /**
     * Takes the first emission of the days flow. single fails unless exactly one day with exactly
     * one performance is stored.
     */
    private suspend fun performance() = (repo.days.first() as List<DayWithDetails>).single().performances.single()

    /**
     * A new scheduler is built around the freshly read performance for each toggle and invoked at
     * once. The same bus fills both bus parameters.
     */
    private suspend fun toggleReminder() = EventNotificationScheduler(
        performance(), event, context, viewModel, NotificationScheduler(context, AppChannels.all, null), bus, bus
    )()

    @Test
    fun aScheduledPerformanceGetsAnExactAlarm15MinutesBeforeItsStartAndLosesItWhenTakenOff() = runBlocking {
        // With the permission granted, the toggle must schedule an alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        toggleReminder()

        val alarm = alarms.scheduledAlarms.single()
        // The alarm fires exactly 15 minutes before the start and wakes the device.
        assertEquals(start.time - 15 * 60_000, alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        val reminder = shadowOf(alarm.operation).savedIntent.getParcelableExtra("notification", FANotification::class.java)!!
        // The tag is derived from performance id 7 as computed here, and the reminder goes on the
        // performances channel.
        assertEquals("perf_${7 * 23456}" to "app_performance_notifications", reminder.tag to reminder.channelId)
        assertEquals("Band starts in 15 minutes at Main", reminder.content.body)
        // Toggling on marks the performance as scheduled with Note(7) and posts RecordSchedule
        // with true.
        assertEquals(Note(7), performance().scheduled)
        assertEquals(RecordSchedule(7, "Band", true), bus.events.replayCache.last())

        // The same call on the now-scheduled performance removes it again.
        toggleReminder()

        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(performance().scheduled)
        assertEquals(RecordSchedule(7, "Band", false), bus.events.replayCache.last())
    }

    @Test
    fun withoutExactAlarmPermissionNothingIsScheduledAndTheSettingsPageOpens() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        toggleReminder()

        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(performance().scheduled)
        // With the permission denied, the failure is reported on the bus instead.
        assertEquals(NotificationFailure, bus.events.replayCache.last())

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        // The settings action, run on its own activity, must open the exact-alarm request page for
        // this package.
        ExactAlarmSettingsAction(launcher, activity, 0).invoke()
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", opened.action)
        assertEquals("package:${context.packageName}", opened.dataString)
    }
}
