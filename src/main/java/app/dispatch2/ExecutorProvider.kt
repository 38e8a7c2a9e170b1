/*
 * Maps a numeric kind to a coroutine dispatcher. c passes the container's p an s_2 built from a
 * per-kind key class and Executor::class.java, casts the result to Executor and wraps it with
 * asCoroutineDispatcher. The four companion instances fix kinds 0 to 3.
 */
package app.dispatch2

import I7.a_2
import I7.b_2
import I7.c_2
import I7.d_2
import J7.f_2
import J7.s_2
import z5.y0_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(
    val kind: Int
) : f_2 {

    companion object {
        @JvmField
        val IO = ExecutorProvider(0)

        @JvmField
        val DEFAULT = ExecutorProvider(1)

        @JvmField
        val UNCONFINED = ExecutorProvider(2)

        @JvmField
        val MAIN = ExecutorProvider(3)
    }

    /**
     * Each call wraps the executor in a new dispatcher. Any kind other than 0, 1 or 2 falls
     * through to the d_2 key, as MAIN does.
     */
    override fun c(container: y0_2): Any? {
        return when (kind) {
            0 -> {
                // IO
                val executor = container.p(
                    s_2(a_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            1 -> {
                // DEFAULT
                val executor = container.p(
                    s_2(c_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            2 -> {
                // UNCONFINED
                val executor = container.p(
                    s_2(b_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }

            else -> {
                // MAIN
                val executor = container.p(
                    s_2(d_2::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }
}
