/*
 * VariantHolder plays one of several roles, chosen by the `type` code that each constructor sets.
 * The constructor also fills the two untyped slots, left and right, and each method casts those
 * slots to the types its role expects. A method must therefore be called only on an instance built
 * for that role. Examples: type 2 holds two SparseIntArrays for clearCache; type 3 pairs a
 * callback with a reusable flag holder for the bounds checks; type 4 pairs a key mapper with
 * per-key counts for c and d; type 8 pairs a session and a camera for onSuccess; type 10 holds the
 * collection that add, remove and toString use. The companion has two stand-alone static helpers.
 */
package app.ui5

import F6.a0_2
import L0.W_2
import L0.l0_2
import X2.f0_2
import android.app.PendingIntent
import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.os.Parcel
import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.E_2
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.location.LocationRequest
import com.nortavan.core.database.FADatabase_Impl
import q3.H_2
import q4.P_2
import q4.o0_2
import app.agenda.Y_2
import t1.K_2
import t1.d0_2
import t1.e0_2
import v.V_2
import v1.M_2
import v1.r0_2

/**
 * Library part of the merged VariantHolder (Compose UI, media3, camera, Play services): served
 * packages are used instead. The app part, the Static DAO, is VariantHolder.kt.
 */
class VariantHolder : e0_2, Y_2, J.c_2, xc.A_2, l6.m_2, z6.k {
    /**
     * The role code; T and toString branch on it, and every other method relies on it through its
     * casts.
     */
    @JvmField
    val type: Int

    /**
     * First slot; its content depends on type, e.g. a SparseIntArray for 2, the mapper for 4, the
     * callback for 3, the session for 8.
     */
    @JvmField
    var left: Any? = null

    @JvmField
    var right: Any? = null

    /**
     * Stores both slots as given under any code; T's branches for 17 and 18 expect left to be the
     * request and right a PendingIntent or null.
     */
    constructor(left: Any?, type: Int, right: Any?) {
        this.type = type
        this.left = left
        this.right = right
    }

    /**
     * Fills the slots only for codes 2, 10 and 12; any other code leaves left and right null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> {
                left = SparseIntArray()
                right = SparseIntArray()
            }
            10 -> {
                // The lazy value uses no locking, so it must be read from one thread only.
                left = lazy(LazyThreadSafetyMode.NONE, v1.n_2.h)
                val comparator = v1.e0_2(1)
                right = r0_2(comparator)
            }
            // Type 12 leaves right null; left wraps a fresh array of 16 null slots.
            12 -> left = N0.d_2(arrayOfNulls<v1.D_2>(16))
        }
    }

    /**
     * Type 11; right is built from the policy, and currentPolicy reads the policy back from
     * right's value.
     */
    constructor(node: v1.D_2, policy: K_2) {
        type = 11
        left = node
        right = L0.e_2.R(policy, W_2.f)
    }

    constructor(owner: E.B_2) {
        type = 9
        left = owner
        val data = E_2()
        right = data
        data.i(C.f_2(5, null))
    }


    /**
     * Type 21 takes the editor from the application context, so it holds no reference to the
     * caller's context; mode 0 keeps the store private to the app.
     */
    constructor(context: Context, value: String?) {
        type = 21
        right = value
        left = context.applicationContext.getSharedPreferences("com.nortavan.idt.membership.store", 0).edit()
    }

    constructor(map: Map<*, *>) {
        type = 15
        left = map
        right = cd.k("Java nullability annotation states").c(Ac.d_2(27, this))
    }

    /**
     * right starts empty and insertion-ordered; c refills it on each call.
     */
    constructor(mapper: r0.x_2) {
        type = 4
        left = mapper
        right = LinkedHashMap<Any?, Int>()
    }

    /**
     * The flag holder starts with mode 0; the bounds checks overwrite all of its fields on every
     * test, so two checks must not use one instance at the same time.
     */
    constructor(callback: o0_2) {
        type = 3
        left = callback
        val flags = Z3.a_2()
        flags.a = 0
        right = flags
    }

    /**
     * The camera goes into right and the session into left, which is the order in which onSuccess
     * reads them.
     */
    constructor(camera: v.s_2, session: V_2) {
        type = 8
        right = camera
        left = session
    }

    /**
     * The completion is cast before the branch, for every type. Types 17 and 18 write the request,
     * the PendingIntent and a callback binder into a parcel and send it through the proxy. They
     * differ only in the code passed to N (72 or 70). Any other type hands left, right as a
     * LocationRequest, and the completion to the client's D.
     */
    override fun T(client: Any?, source: Any?) {
        val completion = source as J6.k
        when (type) {
            17 -> {
                val service: m6.e_2 = client as z6.B_2
                val callback = P_2(16, completion)
                val request = left as C6.d_2
                val intent = right as PendingIntent?
                m6.D_2.k("PendingIntent must be specified.", intent)
                val binder = l6.n_2(callback)
                val proxy: F_2 = service.t() as z6.F_2
                val parcel: Parcel = proxy.g()
                z6.e_2.b(parcel, request)
                z6.e_2.b(parcel, intent)
                // A Parcel is read back in the order it was written, so request, intent and binder
                // must keep this order.
                parcel.writeStrongBinder(binder)
                proxy.N(parcel, 72)
            }
            18 -> {
                val service: m6.e_2 = client as z6.B_2
                val callback = P_2(16, completion)
                val request = left as C6.v_2
                val intent = right as PendingIntent?
                m6.D_2.k("PendingIntent must be specified.", intent)
                val binder = l6.n_2(callback)
                val proxy: F_2 = service.t() as z6.F_2
                val parcel: Parcel = proxy.g()
                z6.e_2.b(parcel, request)
                z6.e_2.b(parcel, intent)
                parcel.writeStrongBinder(binder)
                proxy.N(parcel, 70)
            }
            else -> (client as z6.n_2).D(left as a0_2, right as LocationRequest, completion)
        }
    }

    override fun a(): J2.e_2 {
        return left as J2.e_2
    }

    /**
     * Completes the task held in right with a null result.
     */
    override fun b() {
        (right as J6.k).d(null)
    }

    /**
     * The mapper gives each item of result.a a key. The first seven items with a key are counted,
     * and each later one is removed from the list in place. Example: nine items with key A and two
     * with key B leave seven A items and both B items, with counts A=7 and B=2.
     */
    override fun c(result: d0_2) {
        @Suppress("UNCHECKED_CAST")
        val counts = right as LinkedHashMap<Any?, Int>
        // Clearing first makes every call count from zero, without carrying over an earlier
        // result.
        counts.clear()
        val iterator = result.a.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = (left as r0.x_2).b(item)
            val count = counts[key] ?: 0
            // At most seven entries per key are kept.
            if (count == 7) {
                // Removing through the iterator keeps the walk valid while the list shrinks.
                iterator.remove()
                continue
            }
            counts[key] = count + 1
        }
    }

    /**
     * Two items match when the mapper gives them equal keys, the same keys that c counts by.
     */
    override fun d(first: Any?, second: Any?): Boolean {
        val mapper = left as r0.x_2
        return mapper.b(first) == mapper.b(second)
    }

    /**
     * This role accepts no value; every call throws.
     */
    override fun e(value: J2.e_2) {
        throw IllegalStateException()
    }

    /**
     * node.E() is checked first, and when it is false a message naming the call goes to o.x_2.k
     * before the node is added to right's collection.
     */
    fun add(node: v1.D_2) {
        if (!node.E()) {
            o.x_2.k("DepthSortedSet.add called on an unattached node")
        }
        (right as r0_2).add(node)
    }

    /**
     * Walks from fromIndex toward toIndex, with toIndex excluded, in either direction. Each
     * child's bounds and the parent's bounds are loaded into the flag holder. The first child that
     * passes preferredFlags is returned at once. Otherwise the result is the last child that
     * passed acceptableFlags, or null. A flag value of 0 skips that test.
     */
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = left as o0_2
        val parentStart = callback.e()
        val parentEnd = callback.f()
        // Example: fromIndex 5 and toIndex 0 give step -1 and visit indices 5, 4, 3, 2 and 1;
        // equal indices visit nothing and return null.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.j(index)
            val childStart = callback.b(child)
            val childEnd = callback.l(child)
            val flags = right as Z3.a_2
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                if (flags.a()) {
                    // Each later match overwrites the earlier one, so in the walk above a match at
                    // 4 and one at 2 return the child at 2.
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    fun currentPolicy(): K_2 {
        return (right as l0_2).value as K_2
    }

    fun clearCache() {
        (left as SparseIntArray).clear()
    }

    /**
     * Loads the same four bounds as the search, but tests them with the fixed flag set 24579
     * instead of caller-given flags.
     */
    fun isViewWithinBounds(view: View): Boolean {
        val callback = left as o0_2
        val parentStart = callback.e()
        val parentEnd = callback.f()
        val childStart = callback.b(view)
        val childEnd = callback.l(view)
        val flags = right as Z3.a_2
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 24579
        return flags.a()
    }

    /**
     * Has the same attachment check as add and returns whether right's collection held the node.
     */
    fun remove(node: v1.D_2): Boolean {
        if (!node.E()) {
            o.x_2.k("DepthSortedSet.remove called on an unattached node")
        }
        return (right as r0_2).remove(node)
    }

    /**
     * The throwable is ignored.
     */
    override fun m0(e: Throwable) {}

    /**
     * left and right are parallel arrays: the first index whose track type equals trackType picks
     * the entry of right. If nothing matches, a warning tagged BaseMediaChunkOutput is logged and
     * y3.l() is returned.
     */
    fun track(trackType: Int): y3.C_2 {
        val trackTypes = left as IntArray
        for (index in trackTypes.indices) {
            if (trackType == trackTypes[index]) {
                @Suppress("UNCHECKED_CAST")
                return (right as Array<H_2>)[index]
            }
        }
        a3.a_2.n("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return y3.l()
    }

    /**
     * With a null handler in left, the event is dropped without notice.
     */
    fun dispatch(event: f0_2) {
        val handler = left as Handler?
        if (handler != null) {
            handler.post(j.o_2(this, 14, event))
        }
    }

    /**
     * Always removes the session from the camera's list. The device is then passed to w.a_2.a only
     * when camera.v() is true and the state is 5, or 7, or 6 with camera.j non-zero. camera.i is
     * cleared afterwards, so the same device is not passed twice.
     */
    override fun onSuccess(result: Any?) {
        val camera = right as v.s_2
        camera.l.remove(left as V_2)
        val state = v.q_2.j(camera.z)
        if ((state == 5 || (if (state != 6) state == 7 else camera.j != 0)) && camera.v()) {
            val device: CameraDevice? = camera.i
            if (device != null) {
                w.a_2.a(device)
                camera.i = null
            }
        }
    }

    /**
     * Only type 10 prints right's collection; every other type uses the default Object text.
     */
    override fun toString(): String {
        return when (type) {
            10 -> (right as r0_2).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Updates the modifier nodes of kind 0x100 of an attached node that needs it,
         * then does the same for all of its children.
         */
        @JvmStatic
        fun updateNodesRecursively(node: v1.D_2) {
            // The chain is updated only when state.c is 5, state.e and state.d are false, node.G
            // is false and node.F() is true. The children below are visited in every case.
            val state: M_2 = node.x
            if (state.c == 5 && !state.e && !state.d && !node.G && node.F()) {
                val head = node.w.f as X0.o_2
                // Reading d_3 on the head skips the whole chain when it lacks bit 0x100.
                if ((head.d_3 and 0x100) != 0) {
                    var current: X0.o_2? = head
                    while (current != null) {
                        if ((current.c and 0x100) != 0) {
                            // Depth-first walk from current. A node that is a v1.p_2 gets u
                            // called. A v1.m_2 with the bit has its matching children expanded.
                            // Exactly one match becomes pending directly, with no stack. Two or
                            // more matches, together with any pending node, go onto a stack of 16
                            // slots that is created on first need. The next node then comes from
                            // v1.f_2.f(stack).
                            var pending: X0.o_2? = current
                            var stack: N0.d_2<X0.o_2>? = null
                            while (pending != null) {
                                if (pending is v1.p_2) {
                                    pending.u(v1.f_2.r(pending, 256))
                                } else if ((pending.c and 0x100) != 0 && pending is v1.m_2) {
                                    var child: X0.o_2? = pending.o_3
                                    var matched = 0
                                    while (child != null) {
                                        if ((child.c and 0x100) != 0) {
                                            matched++
                                            if (matched == 1) {
                                                pending = child
                                            } else {
                                                if (stack == null) {
                                                    stack = N0.d_2(arrayOfNulls<X0.o_2>(16))
                                                }
                                                if (pending != null) {
                                                    stack.b(pending)
                                                    pending = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    if (matched == 1) {
                                        continue
                                    }
                                }
                                pending = v1.f_2.f(stack)
                            }
                        }
                        // The chain walk ends as soon as current's d_3 lacks 0x100.
                        if ((current.d_3 and 0x100) == 0) {
                            break
                        }
                        current = current.f
                    }
                }
            }
            // F is cleared whether or not the update ran; the recursion then covers the first c
            // entries of the child array.
            node.F = false
            val children = node.v()
            val size = children.c
            if (size > 0) {
                val content = children.a
                var index = 0
                do {
                    updateNodesRecursively(content[index] as v1.D_2)
                } while (++index < size)
            }
        }

        /** Group index of the item at [position] when every item spans one of [spanCount] columns. */
        @JvmStatic
        fun spanGroupIndex(position: Int, spanCount: Int): Int {
            // Counts columns as items go by. Example with spanCount 3: positions 0 to 2 give group
            // 0 and positions 3 to 5 give group 1. Position 4 ends the loop with span 1 and group
            // 1, and since 1 + 1 is not above 3, it returns 1.
            var span = 0
            var group = 0
            for (index in 0 until position) {
                span++
                if (span == spanCount) {
                    group++
                    span = 0
                } else if (span > spanCount) {
                    group++
                    span = 1
                }
            }
            return if (span + 1 > spanCount) group + 1 else group
        }
    }
}
