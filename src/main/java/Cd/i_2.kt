/*
 * i_2 is a two-argument function reference to createSegment on m_2. invoke converts the first
 * argument to a Long, casts the second to n_2, reads m_2.a, and returns a new n_2 built from the
 * id, the previous value and 0.
 */
package Cd

import kotlin.jvm.internal.FunctionReferenceImpl

class i_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Yb.n_2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val id = (o as Number).toLong()
        val prev = o1 as n_2
        m_2.a
        return n_2(id, prev, 0)
    }

    companion object {
        @JvmField
        val a = i_2(
            2, m_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
