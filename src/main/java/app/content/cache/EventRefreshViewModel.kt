/*
 * Wraps a ContentSyncer built over the database and event cache, raising the loading flag around
 * each sync call. onResume starts a background server refresh when none is loading and thirty
 * seconds have passed since the last successful one, and onDestroy cancels it.
 */
package app.content.cache

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.http.Timeout
import app.http.Unexpected
import com.nortavan.core.content.internal.ContentSyncer
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class EventRefreshViewModel(
    database: FADatabase, private val cache: EventCache) : CoroutineScope, DefaultLifecycleObserver
{
    private val store = ContentSyncer(database, cache)

    // A getter, so each access builds a new SupervisorJob; launched coroutines share no parent,
    // and refreshJob is the only handle for cancelling one.
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Default
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var lastRefresh = Date()
    private var refreshJob: Job? = null

    suspend fun saveEvent(event: FAEvent) {
        loading.emit(true)
        try {
            store.syncEventFrames(event)
        } finally {
            loading.emit(false)
        }
    }

    // The default reads the cache's current event at call time and may be null; lastRefresh moves
    // only when the sync returns without throwing.
    suspend fun refresh(event: FAEvent? = cache.eventFlow.value) {
        loading.emit(true)
        try {
            store.syncEventFromServer(event)
            lastRefresh = Date()
        } finally {
            loading.emit(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        refreshJob?.cancel()
        refreshJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        if (loading.value)
            return

        // Refresh at most once every 30 seconds
        val c = Calendar.getInstance()
        c.time = lastRefresh
        c.add(Calendar.SECOND, 30)

        // lastRefresh starts at construction time. With it at t, a resume at t+20s returns here
        // and one at t+31s refreshes.
        if (Date() < c.time) return
        refreshJob?.cancel()
        refreshJob = launch {
            try {
                refresh()
            } catch (e: Timeout) {
            } catch (e: Unexpected) {
                e.exception.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
