package app.workers

import Wd.A_2
import sd.g0_2
import sd.h0_2
import java.util.concurrent.ThreadPoolExecutor

class ShutdownExecutorsCoroutine(
    private val pools: ClientPool
) {
    // Waits for the job in the pool's context, then releases every cached client
    suspend fun run() {
        try {
            // Throws if the context has no such element. The finally block still runs.
            val operation = pools.context[g0_2.a]!! as h0_2
            operation.k0()
        } finally {
            // Runs even on failure or cancellation. shutdown() stops new tasks but lets queued
            // ones finish.
            pools.executors.forEach { entry ->
                val executors = entry.value as A_2
                executors.b.a()
                val handle = executors.a.e() as ThreadPoolExecutor
                handle.shutdown()
            }
        }
    }
}
