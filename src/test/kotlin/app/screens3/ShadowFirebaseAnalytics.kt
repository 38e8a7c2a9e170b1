package app.screens3

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

/** Keeps the events that the app hands to FirebaseAnalytics.logEvent, in order. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())

        /** The screen names of the "screen_view" events logged so far. */
        fun screenViews(): List<String?> = synchronized(events) {
            events.filter { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }.map { it.second?.getString(FirebaseAnalytics.Param.SCREEN_NAME) }
        }
    }
}
