package com.fenbevex.tusky.components.scheduled

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.ApiService
import unnamed.ScheduledStatus

/**
 * What the scheduled-posts screen does that no first-commit file holds: the delete of a status on
 * the server (ScheduledViewModel has none), and the collector that hands its list state to the
 * screen while it is started (ScheduledTootCoroutine's kind 2 running its kind 1, which waits on
 * the view model's other flows).
 */
object ScheduledTootCalls {
    @JvmStatic
    fun collect(owner: LifecycleOwner, flow: Flow<*>, render: (Any?) -> Unit): Job = owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { render(it) } }
    }

    /** Deletes the status; done gets whether the server did (false on failure). */
    @JvmStatic
    fun delete(scope: CoroutineScope, api: ApiService, status: ScheduledStatus, done: (Boolean) -> Unit): Job = scope.launch {
        done(try {
            api.deleteScheduledStatus(status.id).isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        })
    }
}
