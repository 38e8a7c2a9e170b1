/*
 * Gathers many small two-argument functions behind one class, selected by kind. These are
 * composable content emitters, serializer builders, map error logging, a saver conversion,
 * coroutine-context folding helpers and a retry log. invoke casts p1 and p2 to whatever the chosen
 * kind expects, so passing other types throws a ClassCastException.
 */
package app.eventreminder

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.map.MapError
import app.map.MapErrorType
import app.network.NetworkClient
import app.serialization.EmptyModule
import app.serialization.TypeArgumentProvider
import app.serialization.asNullable
import app.serialization.parametrizedSerializer
import app.serialization.serializersForTypes
import app.ui.components.PlaceholderContent
import app.ui.saver.toSaveable
import app.ui.screens.EmptyScreen
import app.ui.state.SelectionState
import app.ui.widgets.DefaultContent
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement

class FunctionSwitch(val kind: Int) : Function2<Any?, Any?, Any?> {

    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * Kinds 0, 1 and 6 treat p1 as the Composer and do not read p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val p0 = p1 as Composer
            PlaceholderContent(updateChangedFlags(1), p0)
        }
        
        1 -> {
            val p0 = p1 as Composer
            EmptyScreen(updateChangedFlags(1), p0)
        }
        
        2 -> {
            val types = p2 as List<KType>
            // The !! turns a null result from serializersForTypes into a NullPointerException.
            val serializers = serializersForTypes(EmptyModule, types, true)!!
            parametrizedSerializer(p1 as KClass<Any>, serializers, TypeArgumentProvider(types, 0))
        }
        
        3 -> {
            val types = p2 as List<KType>
            val serializers = serializersForTypes(EmptyModule, types, true)!!
            // Same as kind 2 but with 1 as the second TypeArgumentProvider argument, and a
            // non-null result is wrapped by asNullable.
            parametrizedSerializer(p1 as KClass<Any>, serializers, TypeArgumentProvider(types, 1))
                ?.let { asNullable(it) }
        }
        
        4 -> {
            // Only Style errors are logged as style errors; every other error type is logged as a
            // tile error.
            when (p1 as MapErrorType) {
                MapErrorType.Style -> {
                    Log.e("MapBox", "Style error: ${p2 as MapError}")
                }
                
                else -> Log.e("MapBox", "Tile error: ${p2 as MapError}")
            }
            Unit
        }
        
        5 -> toSaveable((p2 as SelectionState).value)
        6 -> {
            val p0 = p1 as Composer
            DefaultContent(updateChangedFlags(1), p0)
        }
        
        7 -> p1 as Boolean
        8 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        9 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        10 -> p1 == p2
        11 -> p1 as Int + 1
        // Counts thread context elements: p1 = null with an element in p2 starts at 1 and returns
        // 2, p1 = 0 returns the element itself, and a non-element p2 passes p1 through.
        12 -> if (p2 is ThreadContextElement<*>) when (val count = p1 as? Int ?: 1) {
            0 -> p2
            else -> count + 1
        } else p1
        
        // Keeps the first non-null accumulator, so once a ThreadContextElement has been found
        // later ones are ignored.
        13 -> p1 ?: if (p2 is ThreadContextElement<*>) p2 else null
        14 -> p1
        else -> {
            // Any kind below 0 or above 14 logs the retry message and returns Unit.
            Log.d(NetworkClient::class.simpleName, "Retrying request.")
            Unit
        }
    }
}
