/*
 * Implements a no-argument function object whose behaviour is picked by the integer id given at
 * construction. Invoke switches on id, casts target to the type that branch expects, and returns
 * that branch's result, or Unit for branches that only act. Branches range from toggling or
 * reading state holders, resetting a map camera's bearing and checking a preferences file name, to
 * grouping entries into a map, resuming a recomposer frame awaiter and ordering serial-descriptor
 * nodes. Ids with no explicit branch, including 29 from the block constructor, fall to a final
 * branch that runs target as a function. A target that does not fit its id's branch fails with
 * ClassCastException on invoke.
 */
package app.viewannotation

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.common.FileProducer
import app.config.SettingsInitializer
import app.deferred.DeferredLambda
import app.factory.FactoryLambda
import app.gestures.GesturesController
import app.layers.PositionedLayer
import app.model.ScreenModel
import app.render.LayerTransform
import app.settings.GestureDefaults
import app.settings.GesturesSettingsState
import app.storage.PathFactory
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Id is fixed for the object's lifetime, so an instance always runs the same branch; target is
 * held untyped and cast only inside invoke.
 */
class SwitchLambda(
    private val id: Int,
    private val target: Any?
) : () -> Any? {

    /**
     * Wraps a plain block under id 29, which no explicit branch matches, so invoke runs it through
     * the final branch and expects a List back.
     */
    constructor(block: () -> Any?) : this(29, block)

    /**
     * Stores layer under id 15; size is accepted but not kept.
     */
    constructor(layer: e1.n_2, size: Long) : this(15, layer)

    override fun invoke(): Any? {
        // Stays null unless branch 18 sets it; branches 23 and 26 also use it as their null
        // fallback.
        var result: Any? = null
        return when (id) {
            0 -> (target as ValueLambda).invoke()
            1 -> (target as DeferredLambda).invoke()
            2 -> {
                val state = target as G0.a_2
                // Flips the Boolean held in state.j, which must be non-null; for example false
                // becomes true.
                val toggled = !(state.j.value as Boolean)
                state.j.value = toggled
                Unit
            }
            3 -> {
                v1.f_2.m(target as G0.b_2)
                Unit
            }
            4 -> {
                val camera = (target as GesturesController).mapDelegate.camera
                val builder = CameraOptions.Builder()
                // Only bearing is set on the options passed to easeTo, so 0.0 is the one camera
                // value requested.
                builder.bearing(0.0)
                val options = builder.build()
                val animationBuilder = MapAnimationOptions.Builder()
                animationBuilder.owner("Maps-Gestures")
                camera.easeTo(options, animationBuilder.build())
                Unit
            }
            5 -> (target as Q1.b_2).a0(125)
            6 -> {
                val sheet = target as H0.S1
                // The action runs only while sheet.j holds false, and a null action is skipped.
                if (!(sheet.j.value as Boolean)) {
                    val action = sheet.a
                    action?.invoke()
                }
                Unit
            }
            7 -> "graphicsLayer. transform=" + (target as LayerTransform)
            8 -> {
                val file = (target as FileProducer).invoke() as File
                val name = file.name
                // Throws IllegalStateException unless the value pd.m_2.c0 derives from the name,
                // given '.' and an empty default, is exactly preferences_pb; only matching files
                // reach the absolute-path conversion below.
                if (pd.m_2.c0('.', name, "") != "preferences_pb") {
                    val message = "File extension for file: " + file +
                        " does not match required extension for Preferences file: preferences_pb"
                    throw IllegalStateException(message)
                }
                val absoluteFile = file.absoluteFile
                PathFactory.fromFile(absoluteFile)
            }
            9 -> ((target as J0.s_2).a.e() as Number).toFloat()
            10 -> {
                // Looks up the input method service through the context of the view stored in b;
                // the cast fails if b is not a View.
                val systemService = ((target as C.o0_2).b as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            11 -> {
                val view = (target as K1.C_2).a_3
                // False is passed as fullEditor, the second BaseInputConnection argument.
                BaseInputConnection(view, false)
            }
            12 -> "BitmapReuse. CoroutineExceptionHandler: " + (target as Throwable).message
            13 -> {
                val holder = target as L0.o0_2
                val size = holder.a_3.size
                // The map is sized for the entry count up front, and its b and c arrays hold keys
                // and values in parallel slots.
                val map = f0.z_2(size)
                val entries = holder.a_3
                val count = entries.size
                for (i in 0 until count) {
                    val entry = entries[i] as L0.S_2
                    var value: Any? = entry
                    // Entries with extra data are keyed by a pair, the rest by their number
                    val key: Any = if (entry.b != null) {
                        L0.Q_2(entry.a, entry.b)
                    } else {
                        entry.a
                    }
                    // D returns a slot index when the key is present and a negative number
                    // otherwise; the bitwise inverse of a negative result is the slot to insert
                    // at, so -4 gives slot 3.
                    val index = map.d(key)
                    val absent = index < 0
                    val existing: Any? = if (absent) null else map.c[index]
                    // A repeated key turns its value into a collection: an existing list gets the
                    // new entry appended, and a single earlier value is combined with the new one
                    // through Mb.o_2.f0.
                    if (existing != null) {
                        if (existing is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val list = existing as MutableList<Any?>
                            list.add(value)
                            value = list
                        } else {
                            value = Mb.o_2.f0(existing, value)
                        }
                    }
                    if (absent) {
                        val slot = index.inv()
                        map.b[slot] = key
                        map.c[slot] = value
                    } else {
                        map.c[index] = value
                    }
                }
                L0.c0_2(map)
            }
            14 -> {
                val recomposer = target as L0.C0
                // The awaiter is taken and the shutdown state is checked while holding
                // recomposer.b, so both reads see one consistent state.
                val continuation = synchronized(recomposer.b) {
                    val awaiter = recomposer.x()
                    // Any state ordered at or below ShuttingDown throws, with recomposer.d
                    // attached, rather than handing back an awaiter that could never be resumed.
                    if ((recomposer.r.value as L0.w0_2) <= L0.w0_2.ShuttingDown) {
                        throw sd.B_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                    }
                    awaiter
                }
                // Resumption happens after the lock is released, so the continuation's code never
                // runs while recomposer.b is held; a null awaiter means nothing is waiting.
                if (continuation != null) {
                    @Suppress("UNCHECKED_CAST")
                    (continuation as sd.k<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            15 -> (target as e1.o_2).c
            // This branch and the next give an iterator over target, for arrays and for other
            // iterables respectively.
            16 -> (target as Array<*>).iterator()
            17 -> (target as Iterable<*>).iterator()
            18 -> {
                val span = target as O1.b_2
                // Result is set only when the packed value in span.c differs from a fixed constant
                // and d1.f_2.e rejects it; otherwise the branch returns null.
                if ((span.c.value as d1.f_2).a != 9205357640488583168L) {
                    val sizeState = span.c
                    if (!d1.f_2.e((sizeState.value as d1.f_2).a)) {
                        val packedSize = (sizeState.value as d1.f_2).a
                        result = span.a.c
                    }
                }
                result
            }
            19 -> (target as DeferredLambda).invoke()
            20 -> PositionedLayer(target as LayerPosition)
            21 -> FactoryLambda(1, target as ScreenModel)
            22 -> {
                // The settings state is built from GestureDefaults first, then handed to the
                // initializer to adjust, and that same state object is returned.
                val state = GesturesSettingsState(GesturesSettings(GestureDefaults.builderBlock))
                (target as SettingsInitializer).invoke(state)
                state
            }
            23 -> {
                val descriptor = target as Td.h_2
                // A null k skips all ordering and returns null through result.
                val source = descriptor.k
                if (source != null) {
                    val list = a.a_2.Q(source as Iterable<*>, descriptor.g())
                    val serialDescriptor = descriptor.d_3.a_3
                    val children = descriptor.l_2.value as List<*>
                    val elementCount = serialDescriptor.k()
                    // Nodes is indexed by element position: nodes produced from k are placed by
                    // a.a_2.v, and the loop below fills every gap, so each position ends up
                    // holding a node.
                    val nodes = arrayOfNulls<Td.w_2>(elementCount)
                    val orderedNodes = ArrayList<Td.w_2>()
                    val sequence = od.f_2(Mb.n_2.v0(list), true, Td.v_2.j)
                    val iterator = od.e_2(sequence)
                    while (iterator.hasNext()) {
                        val node = iterator.next() as Td.w_2
                        a.a_2.v(nodes, node)
                        orderedNodes.add(node)
                    }
                    // Elements without a node get a fresh one
                    for (i in 0 until elementCount) {
                        if (nodes[i] == null) {
                            val node = Td.w_2(i)
                            nodes[i] = node
                            orderedNodes.add(node)
                        }
                    }
                    val attributes = ArrayList<Td.w_2>()
                    val elements = ArrayList<Td.w_2>()
                    // Splits the nodes by the kind of their child descriptor. Attribute children
                    // form the first group and all others form the second, and each group keeps
                    // the order of orderedNodes.
                    for (node in orderedNodes) {
                        if ((children[node.a] as Td.k).h() == Rd.p_2.Attribute) {
                            attributes.add(node)
                            continue
                        }
                        elements.add(node)
                    }
                    val orderSize = serialDescriptor.k()
                    val order = IntArray(orderSize)
                    var i = 0
                    var selected: Int
                    while (true) {
                        selected = -1
                        if (i >= orderSize) {
                            break
                        }
                        order[i] = -1
                        i++
                    }
                    val positionSize = serialDescriptor.k()
                    // Positions maps an element index to its rank in the final order; -1 marks an
                    // element not yet placed, which the readiness test below relies on.
                    val positions = IntArray(positionSize)
                    for (j in 0 until positionSize) {
                        positions[j] = -1
                    }
                    val constraints = ArrayList<Td.t_2>()
                    val groups = arrayOf<List<Td.w_2>>(attributes, elements)
                    var groupIndex = 0
                    // Next keeps counting across both groups and all buckets, so every attribute
                    // ranks before any element.
                    var next = 0
                    while (groupIndex < 2) {
                        val group = groups[groupIndex]
                        val leading = ArrayList<Td.w_2>()
                        val middle = ArrayList<Td.w_2>()
                        val trailing = ArrayList<Td.w_2>()
                        for (node in group) {
                            // Nodes are bucketed by the ordinal of d_3; nodes whose ordinal is not
                            // 0, 1 or 2 are not placed.
                            when (node.d_3.ordinal) {
                                0 -> leading.add(node)
                                1 -> middle.add(node)
                                2 -> trailing.add(node)
                            }
                        }
                        // Leading and trailing nodes get constraints pairing their index with -2,
                        // on the left for leading nodes and on the right for trailing ones.
                        for (node in leading) {
                            constraints.add(Td.t_2(node.a, -2))
                        }
                        for (node in trailing) {
                            constraints.add(Td.t_2(-2, node.a))
                        }
                        val buckets = arrayOf<List<Td.w_2>>(leading, middle, trailing)
                        var bucketIndex = 0
                        while (bucketIndex < 3) {
                            val bucket = buckets[bucketIndex]
                            // Pending is a list built from the bucket by Mb.n_2.g1; nodes are
                            // removed from it as they are placed and followers are added as they
                            // are reached.
                            val pending = Mb.n_2.g1(bucket as Collection<*>)
                            while (!pending.isEmpty()) {
                                if (!pending.isEmpty()) {
                                    if (pending.size == 1) {
                                        selected = 0
                                    } else {
                                        // Pick the node whose dependencies are all placed, lowest index first
                                        val firstNode = pending[0] as Td.w_2
                                        // A node whose dependencies in b are all placed is keyed
                                        // by its own index; otherwise it gets the element count,
                                        // which no index reaches, so ready nodes win. For example,
                                        // pending nodes 4 (ready), 2 (blocked) and 3 (ready) with
                                        // 5 elements give keys 4, 5 and 3, so node 3 is taken. On
                                        // a tie the earlier entry stays, because only a strictly
                                        // smaller key replaces the best.
                                        var bestKey = if (firstNode.b.all { positions[(it as Td.w_2).a] >= 0 }) {
                                            firstNode.a
                                        } else {
                                            serialDescriptor.k()
                                        }
                                        selected = 0
                                        var candidate = 1
                                        do {
                                            val node = pending[candidate] as Td.w_2
                                            val nodeKey = if (node.b.all { positions[(it as Td.w_2).a] >= 0 }) {
                                                node.a
                                            } else {
                                                serialDescriptor.k()
                                            }
                                            if (bestKey.compareTo(nodeKey) > 0) {
                                                bestKey = nodeKey
                                                selected = candidate
                                            }
                                            candidate++
                                        } while (candidate < pending.size)
                                    }
                                }
                                // The chosen node receives the next rank, recorded both in order
                                // and in positions.
                                val node = pending.removeAt(selected) as Td.w_2
                                order[next] = node.a
                                positions[node.a] = next
                                next++
                                for (follower in node.c as ArrayList<*>) {
                                    val followerNode = follower as Td.w_2
                                    if (bucket.contains(followerNode)) {
                                        constraints.add(Td.t_2(node.a, followerNode.a))
                                    }
                                    if (!pending.contains(followerNode)) {
                                        pending.add(followerNode)
                                    }
                                }
                                selected = -1
                            }
                            bucketIndex++
                            selected = -1
                        }
                        groupIndex++
                        selected = -1
                    }
                    // Returns straight from invoke with the constraints and the rank of each
                    // element index.
                    return Pair(constraints, positions)
                }
                result
            }
            24 -> {
                val descriptors = Td.n_2.m
                val descriptor = target as Td.n_2
                // True when descriptor.d_3.a_3 satisfies Mb.l.v0 against the shared list Td.n_2.m;
                // descriptor.o().m() is checked only if that first test is false.
                Mb.l.v0(descriptors, descriptor.d_3.a_3) || descriptor.o().m()
            }
            25 -> {
                val holder = target as U0.a_2
                val registry = holder.a
                val value = holder.d
                // D must be set before this branch runs; a null value throws
                // IllegalArgumentException instead of reaching registry.x0.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                registry.x0(holder, value)
            }
            26 -> {
                val popup = target as U1.t_2
                // The result is true only when U1.t_2.i returns non-null coordinates whose h() is
                // true and popupContentSize is also set; null coordinates or a false h() fall back
                // to result, which is null here.
                val coordinates = U1.t_2.i(popup)
                (if (coordinates != null && coordinates.h()) coordinates else result) != null &&
                    popup.popupContentSize != null
            }
            27 -> {
                // The whole pass repeats for as long as V0.y_2.a returns true for target after a
                // pass.
                do {
                    val observer = target as V0.y_2
                    // While observer.f is held, flag c makes a nested call on the same thread skip
                    // the pass instead of walking the maps again, and the finally block clears it
                    // even if a callback throws.
                    synchronized(observer.f) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val maps = observer.f
                                val count = maps.c
                                if (count > 0) {
                                    val content = maps.a
                                    var i = 0
                                    do {
                                        val map = content[i] as V0.x_2
                                        val scopes = map.g
                                        val values = scopes.b
                                        val metadata = scopes.a
                                        val lastIndex = metadata.size - 2
                                        // Walks the occupied slots of the hash table, eight per metadata word
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                // A group is scanned only when the mask test does
                                                // not match for the whole metadata word. Inside the
                                                // group, a slot counts as occupied when its low byte
                                                // is below 128, and its value is passed to map.a.
                                                if (((word.inv() shl 7) and word and -9187201950435737472L)
                                                    != -9187201950435737472L
                                                ) {
                                                    // The last group is limited to 7 slots. With
                                                    // lastIndex 2, groups 0 and 1 yield 8 slots and
                                                    // group 2 yields 7, after which the loop stops.
                                                    val slotsInGroup = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slot in 0 until slotsInGroup) {
                                                        if ((word and 0xffL) < 128L) {
                                                            val value = values[(group shl 3) + slot]
                                                            map.a.invoke(value)
                                                        }
                                                        word = word shr 8
                                                    }
                                                    if (slotsInGroup != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Scopes.b() runs on each map after its values have been
                                        // visited.
                                        scopes.b()
                                        i++
                                    } while (i < count)
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (V0.y_2.a(target as V0.y_2))
                Unit
            }
            28 -> {
                val density = (target as W1.s_2).e
                // A missing density throws the same UninitializedPropertyAccessException that a
                // lateinit read would, before W1.t_2 is built.
                if (density == null) {
                    throw UninitializedPropertyAccessException("lateinit property density has not been initialized")
                }
                W1.t_2(density)
            }
            else -> {
                // Any id without its own branch lands here, and target must be a function
                // returning a List. An SSLPeerUnverifiedException from it yields an empty list,
                // while other exceptions propagate.
                val list: List<*> = try {
                    @Suppress("UNCHECKED_CAST")
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
                list
            }
        }
    }
}
