/*
 * Packs many one-argument callbacks into one class. The constructor stores up to three captured
 * values and a kind, and invoke switches on kind. The branches can scroll a list, track a measured
 * size, launch jobs, swap image painters, register grid or list items, or record a notification
 * permission answer. The three constructors differ only in parameter order and types. Callers must
 * pass values in the slots their kind reads, or a ClassCastException is thrown when invoke runs,
 * not when the object is built.
 */
package app.ui

import L0.d0_2
import app.contentunavailable.ContentUnavailableHandler
import carousel.CarouselItem
import com.nortavan.core.content.objects.FAEvent
import disposables.JobDisposable
import effects.ListSyncTask
import items.ItemContent
import items.ItemKeys
import jobs.JobDefaults
import jobs.StateJobDisposable
import jobs.StateJobTask
import rows.ListRowContent
import sd.B_2
import sections.SectionItem
import settings.NotificationSettings
import java.util.Currency

/** One-argument callbacks shared by several screens; [kind] selects the behaviour. */
class ScreenActions : (Any?) -> Any? {
    /**
     * Kinds 0 to 8 each have their own branch, and every other value falls into the last branch.
     */
    val kind: Int
    /**
     * data, source and target have no fixed meaning; each branch casts them to the types it needs.
     */
    val data: Any?
    val source: Any?
    val target: Any?

    constructor(data: d0_2, source: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.source = source
        this.target = target
    }

    constructor(source: Any?, data: d0_2, target: d0_2, kind: Int) {
        this.kind = kind
        this.source = source
        this.data = data
        this.target = target
    }

    /**
     * All three values are untyped here, and the call in CategoryListItem supplies the scope, list
     * state and selection for kind 0.
     */
    constructor(source: Any?, target: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.target = target
        this.data = data
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // arg is the chosen index, target is the list state and source is the scope passed to
            // B_2.E. The ScrollCompletion added via g0 gets the same index and the data value.
            0 -> {
                val index = arg as Int
                val scrollTask = ScrollToItemTask(target as p0.x_2, index)
                B_2.E(source as xd.c_2, null, null, scrollTask, 3).g0(ScrollCompletion(index, data as d0_2, 5))
                Unit
            }
            1 -> {
                // Keeps the measured size and lowers the stored height by twice the measured height.
                val coordinates = arg as t1.s_2
                val size = coordinates.j()
                val sizeState = data as d0_2
                // Equal sizes skip the update, so repeated callbacks with an unchanged size leave
                // both states alone.
                if (!Q1.j_2.a(size, (sizeState.value as Q1.j_2).a)) {
                    sizeState.value = Q1.j_2(coordinates.j())
                    val heightState = target as d0_2
                    val height = (heightState.value as Q1.e_2).a
                    // The low 32 bits of the packed size are taken as measuredHeight.
                    val measuredHeight = (coordinates.j() and 0xffffffffL).toInt()
                    // With a stored height of 300 and an O result of 40, the new height is 300 -
                    // 80 = 220.
                    heightState.value = Q1.e_2(height - (source as Q1.b_2).O(measuredHeight) * 2)
                }
                Unit
            }
            2 -> {
                // The returned JobDisposable of kind 4 wraps the job that B_2.E returns for the
                // list sync task.
                val job = B_2.E(source as xd.c_2, null, null, ListSyncTask(target as ArrayList<*>, data as d0_2, null), 3)
                JobDisposable(4, job)
            }
            3 -> {
                // Replaces the painter of a success or error state when a replacement is given.
                var state = arg as R4.h_2
                if (state is R4.f_2) {
                    val painter = source as i1.b_2?
                    if (painter != null) {
                        state = R4.f_2(painter)
                    }
                } else if (state is R4.e_2) {
                    val result = state.b
                    // For an error state, a result whose c is a b5.l takes target as its painter
                    // and any other result takes data. A null painter keeps the state as it was.
                    if (result.c is b5.l) {
                        val painter = target as i1.b_2?
                        if (painter != null) {
                            state = R4.e_2(painter, result)
                        }
                    } else {
                        val painter = data as i1.b_2?
                        if (painter != null) {
                            state = R4.e_2(painter, result)
                        }
                    }
                }
                state
            }
            4 -> {
                val job = B_2.E(source as xd.c_2, null, null, StateJobTask(data as d0_2, null), 3)
                JobDefaults.current
                val jobState = target as d0_2
                // The job is stored in target, and the returned StateJobDisposable holds that same
                // state.
                jobState.value = job
                StateJobDisposable(jobState, 0)
            }
            5 -> {
                val grid = arg as q0.h_2
                // The !! throws NullPointerException if the state holds null, so the items must be
                // set before the grid is built.
                val items = ((data as d0_2).value as List<*>?)!!
                val size = items.size
                // Kinds 5 and 6 differ only in the type of source, the ItemKeys and ItemContent
                // variant numbers and the composable key. Both add all items in one grid.b.b call.
                val key = ItemKeys(items, 5)
                val content = ItemContent(items, source as Currency, target as Function1<*, *>, 1)
                val itemContent = T0.a_2(true, 699646206, content)
                val gridItem = q0.f_2(q0.g_2.h, key, itemContent)
                grid.b.b(size, gridItem)
                Unit
            }
            6 -> {
                val grid = arg as q0.h_2
                val items = ((data as d0_2).value as List<*>?)!!
                val size = items.size
                val key = ItemKeys(items, 6)
                val content = ItemContent(items, source as FAEvent, target as Function1<*, *>, 2)
                val itemContent = T0.a_2(true, 1229287273, content)
                val gridItem = q0.f_2(q0.g_2.h, key, itemContent)
                grid.b.b(size, gridItem)
                Unit
            }
            7 -> {
                val list = arg as p0.g_2
                val itemsState = data as d0_2
                val items = (itemsState.value as List<*>?)!!
                val size = items.size
                val key = ItemKeys(items, 8)
                // ListRowContent receives itemsState itself as well as the list read from it.
                val content = ListRowContent(items, source as Function2<*, *, *>, target as ContentUnavailableHandler, itemsState)
                list.v(size, key, T0.a_2(true, -1091073711, content))
                Unit
            }
            8 -> {
                val granted = arg as Boolean
                (data as d0_2).value = granted
                (target as d0_2).value = false
                val settings = source as NotificationSettings
                // The ask is recorded both in preferences and through permissionAsked.b(true).
                settings.preferences.edit().putBoolean("NotificationPermissionAsked", true).apply()
                settings.permissionAsked.b(true)
                Unit
            }
            else -> {
                val row = arg as p0.g_2
                // Two single items come before the carousel rows. onItemClick is shared by the
                // second single item and every carousel item.
                p0.g_2.u(row, T0.a_2(true, -196535332, SectionItem(6, target as o0.w_2)))
                val onItemClick = data as Function1<*, *>
                p0.g_2.u(row, T0.a_2(true, 702645267, SectionItem(7, onItemClick)))
                val items = source as List<*>
                val size = items.size
                val key = ItemKeys(items, 12)
                row.v(size, key, T0.a_2(true, -632812321, CarouselItem(items, onItemClick, 1)))
                Unit
            }
        }
    }
}
