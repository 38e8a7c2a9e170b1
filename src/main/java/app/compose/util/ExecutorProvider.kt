/*
 * Turns an Executor fetched from the container into a coroutine dispatcher, with the integer kind
 * choosing which of four qualifier classes goes into the lookup key. The companion holds one
 * shared instance per kind, and any kind above 2 falls through to the I7.d_2 key.
 */
package app.compose.util

import J7.f_2
import J7.s_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import z5.y0_2

/**
 * Component factories that expose the qualified Executors as coroutine dispatchers.
 */
class ExecutorProvider(private val kind: Int) : f_2 {

    /**
     * The result of container.p is cast to Executor, so any other type throws ClassCastException
     * here.
     */
    override fun c(container: y0_2): Any = when (kind) {
        0 -> (container.p(s_2(I7.a_2::class.java, Executor::class.java)) as Executor).let { it.asCoroutineDispatcher() }
        1 -> (container.p(s_2(I7.c_2::class.java, Executor::class.java)) as Executor).let { it.asCoroutineDispatcher() }
        2 -> (container.p(s_2(I7.b_2::class.java, Executor::class.java)) as Executor).let { it.asCoroutineDispatcher() }
        else -> (container.p(s_2(I7.d_2::class.java, Executor::class.java)) as Executor).let { it.asCoroutineDispatcher() }
    }

    /**
     * Instances are created for kinds 0 to 3 in declaration order, so uiProvider is kind 3 and
     * takes the else branch.
     */
    companion object {
        val blockingProvider = ExecutorProvider(0)
        val lightweightProvider = ExecutorProvider(1)
        val backgroundProvider = ExecutorProvider(2)
        val uiProvider = ExecutorProvider(3)
    }
}
