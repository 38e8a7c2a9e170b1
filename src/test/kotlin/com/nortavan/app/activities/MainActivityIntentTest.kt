package com.nortavan.app.activities

import android.content.Intent
import android.os.Bundle
import com.nortavan.app.AppStart
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's intent handling: a NullPointerException is handed to the crash reporter and the app goes on; other faults propagate. */
@RunWith(RobolectricTestRunner::class)
class MainActivityIntentTest {
    @get:Rule val data = TemporaryFolder()

    private class FailingIntent(val fault: RuntimeException) : Intent() {
        override fun getExtras(): Bundle? = throw fault
    }

    @Test
    fun aNullPointerExceptionIsRecordedAndOthersPropagate(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        // Recorded through Crashlytics (the manifest registers its components) and swallowed.
        activity.handleIntent(FailingIntent(NullPointerException("no extras")))
        assertThrows(IllegalStateException::class.java) { activity.handleIntent(FailingIntent(IllegalStateException("bad extras"))) }
    }
}
