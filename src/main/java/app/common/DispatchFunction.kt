/*
 * Implements a single-argument function whose behaviour is picked by kind, using up to five
 * captured values whose meaning changes from branch to branch. Kind 0 is fed modifier elements one
 * at a time. It appends every non-padding element to a chain and copies the padding edges into
 * float refs by reflection. Kind 1 runs a location permission decision and always returns a
 * callback object. Any other kind passes the list held in a state, its currency, view model, spec
 * and event to the receiver in two calls.
 */
package app.common

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.location.LocationPermissionState
import app.location.NoOpCallback
import app.contentunavailable.ContentUnavailableSpec
import app.screens2.EventListItems
import app.compose.screens.ComposeBlockLambda
import app.wishlist.WishlistViewModel
import app.ui.lists.AttributionItemLookup
import app.settings.ConfigLambda
import com.nortavan.core.content.objects.FAEvent
import java.util.Currency
import kotlin.jvm.internal.Ref

/**
 * The captured values are untyped and cast inside each branch, so the constructor arguments must
 * match the branch chosen by kind; a mismatch fails with ClassCastException only when invoke runs.
 */
internal class DispatchFunction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kind 0 and the default branch read p1; kind 1 ignores it.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier.Element
                // Compares the exact runtime class name; any other element is appended to the
                // chain held in first, in the order the elements arrive.
                if (modifier.javaClass.name != "androidx.compose.foundation.layout.PaddingElement") {
                    val previous = first as Ref.ObjectRef<Modifier>
                    previous.element = previous.element.then(modifier)
                } else {
                    // Padding values are read from the element's properties by reflection
                    val props = modifier::class.members
                    // Only members with these names pass the filter below, so each map can hold at
                    // most these two keys.
                    val hs = arrayOf("start", "end")
                    val vs = arrayOf("top", "bottom")

                    val dq = props.asSequence().filter(NameFilterFunction(hs, 0)).map(ConfigLambda(3))
                    // Maps member name to Dp; a value that is neither Dp nor Float, or cannot be
                    // read, counts as 0 dp, so that edge writes 0 rather than leaving its ref
                    // alone. With start = 8.dp the map holds start to 8.dp and second ends at 8f.
                    val extraProperties = dq.associate {
                        it.name to try {
                            when (val property = it.get(modifier)) {
                                is Dp -> property
                                is Float -> Dp(property)
                                else -> Dp(0f)
                            }
                        } catch (e: IllegalAccessException) {
                            Dp(0f)
                        }
                    }
                    // An edge updates its ref only when a member of that name was found; otherwise
                    // the ref keeps its earlier value.
                    extraProperties["start"]?.let {
                        (second as Ref.FloatRef).element = it.value
                    }
                    extraProperties["end"]?.let {
                        (third as Ref.FloatRef).element = it.value
                    }

                    // Same extraction for the vertical edges, with top written to fourth and
                    // bottom to fifth.
                    val verticalDq = props.asSequence().filter(NameFilterFunction(vs, 1)).map(ConfigLambda(4))
                    val verticalProperties = verticalDq.associate {
                        it.name to try {
                            when (val property = it.get(modifier)) {
                                is Dp -> property
                                is Float -> Dp(property)
                                else -> Dp(0f)
                            }
                        } catch (e: IllegalAccessException) {
                            Dp(0f)
                        }
                    }
                    verticalProperties["top"]?.let {
                        (fourth as Ref.FloatRef).element = it.value
                    }
                    verticalProperties["bottom"]?.let {
                        (fifth as Ref.FloatRef).element = it.value
                    }
                }
                // Every call of this branch returns true, padding or not.
                return true
            }
            1 -> {
                val dispatcher = first as R5.b_2
                val mutableState = fourth as MutableState<Boolean>
                // While a() is false and e holds true, the flag in fourth is raised without
                // looking at individual permissions.
                if (!dispatcher.a() && dispatcher.e.value) {
                    mutableState.value = true
                } else if (!dispatcher.a()) {
                    val permissions = dispatcher.b
                    // first throws NoSuchElementException unless b lists both the coarse and the
                    // fine location permission, so both entries must be present on this path.
                    val coarseLocationGranted = ac.b_2.L(
                        permissions.first { it.a == Manifest.permission.ACCESS_COARSE_LOCATION }.b()
                    )
                    val coarseLocationRationale = ac.b_2.J(
                        permissions.first { it.a == Manifest.permission.ACCESS_COARSE_LOCATION }.b()
                    )
                    val fineLocationGranted = ac.b_2.L(
                        permissions.first { it.a == Manifest.permission.ACCESS_FINE_LOCATION }.b()
                    )
                    val locationRationale = ac.b_2.J(
                        permissions.first { it.a == Manifest.permission.ACCESS_FINE_LOCATION }.b()
                    )
                    // Both L results must hold to count as granted; a J result on either
                    // permission raises the flag instead. For example, coarse L true, fine L false
                    // and both J false leads to dispatcher.b() being called.
                    val allGranted = coarseLocationGranted && fineLocationGranted
                    val showRationale = locationRationale || coarseLocationRationale
                    // When both are granted, this path changes nothing.
                    if (!allGranted) {
                        if (showRationale) {
                            mutableState.value = true
                        } else {
                            dispatcher.b()
                        }
                    }
                } else {
                    val multiplePermissionsState = second as R5.e_2
                    if (ac.b_2.L(multiplePermissionsState.b())) {
                        // Unlike the path above, firstOrNull and the elvis make a missing fine
                        // entry read as false instead of throwing.
                        val fineLocationGranted =
                            dispatcher.b.firstOrNull { it.a == Manifest.permission.ACCESS_FINE_LOCATION }
                                ?.b()?.let { ac.b_2.L(it) } ?: false
                        val locationPermissionEnabled = ac.b_2.L(multiplePermissionsState.b())
                        val fineLocationRationaleState = third as Function1<LocationPermissionState, Any?>
                        // The callback in third is called only here, when the L check on second's
                        // b() passes.
                        fineLocationRationaleState.invoke(
                            LocationPermissionState(
                                fineLocationPermissionEnabled = fineLocationGranted,
                                coarseLocationPermissionEnabled = locationPermissionEnabled
                            )
                        )
                    } else if (ac.b_2.J(multiplePermissionsState.b())) {
                        (fifth as MutableState<Boolean>).value = true
                    } else {
                        multiplePermissionsState.c()
                    }
                }
                // Returned on every path of kind 1, whatever was decided above.
                return NoOpCallback(1)
            }
            else -> {
                val lazyPagingItems = p1 as p0.g_2
                val list = first as MutableState<List<Any?>?>
                // The state in first must hold a list when this branch runs; a null value throws
                // NullPointerException.
                val items = list.value!!
                val currency = second as Currency
                val contentUnavailableSpec = fourth as ContentUnavailableSpec
                // Passes the item count together with an AttributionItemLookup and an
                // EventListItems block, both built over the same items snapshot; the state itself
                // also goes into EventListItems.
                lazyPagingItems.v(
                    items.size,
                    AttributionItemLookup(items, 7),
                    T0.a_2(
                        true,
                        -1091073711,
                        EventListItems(
                            items,
                            currency,
                            third as WishlistViewModel,
                            contentUnavailableSpec,
                            list,
                            0
                        )
                    )
                )
                // A second call follows the items call, passing a block built from the currency,
                // the FAEvent in fifth and the list state.
                p0.g_2.u(
                    lazyPagingItems,
                    T0.a_2(
                        true,
                        792394077,
                        ComposeBlockLambda(
                            currency,
                            fifth as FAEvent,
                            list,
                            4
                        )
                    )
                )
                return Unit
            }
        }
    }
}
