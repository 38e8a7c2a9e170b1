/*
 * Implements many zero-argument tasks in one class; kind picks the work, and target and param are
 * its captured inputs. The serialization branches build sealed, enum and object descriptors, plus
 * the map of alternative names used in JSON decoding. One branch decodes an image through
 * ImageDecoder, first rewriting streams that start with known headers. The other branches create
 * an ExoPlayer, post events to an EventBus, launch a cart coroutine or start an activity. Others
 * take a field from an entity and pass it to a callback, so kind, target and param must be
 * supplied as a matching set.
 */
package app.serial

import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.database.entities.Experience
import app.database.entities.Merchandise
import app.database.entities.News
import app.database.entities.Video
import app.database.entities.WishlistWithItem
import app.membership.ProfileViewModel
import app.navigation2.Destination
import app.player.MediaPlayerHolder
import cart.FullCartState
import com.nortavan.app.activities.GridActivity
import descriptorbuilders.buildSerialDescriptor
import descriptors.ClassSerialDescriptorBuilder
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialKind
import descriptors.StructureKind
import events.EventBus
import events.LinkOpened
import imagedecode.AnimatedImageDecoder
import imagedecode.ContextSupplier
import imagedecode.HeaderListener
import imagedecode.HeaderSignatures
import imagedecode.RewritingSource
import imagedecode.StreamImageInput
import intents.UriIntent
import json.Json
import json.JsonNames
import jsonimpl.checkNamingStrategy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.buffer
import serialinternal.EnumDescriptor
import serialinternal.PluginGeneratedSerialDescriptor
import textinput.TextHolder

class TaskRunner : () -> Any? {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val param: Any?

    constructor(kind: Int, target: Any?, param: String?) {
        this.kind = kind
        this.target = target
        this.param = param
    }

    constructor(param: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.param = param
        this.target = target
    }

    /**
     * Any kind outside 0 to 16 falls into the final text-callback branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val serializer = target as SealedClassSerializer<*>
            buildSerialDescriptor(
                param as String,
                PolymorphicKind.SEALED,
                builder = SealedDescriptorBuilder(serializer, 0),
            )
        }
        1 -> {
            val serializer = target as FixedSerializer
            // A descriptor already held in payload is reused. Otherwise one is built with the
            // param name and one element per value, added in the order of values so that element
            // index i names values[i].
            var descriptor: PluginGeneratedSerialDescriptor? = serializer.payload as EnumDescriptor?
            if (descriptor == null) {
                val values = serializer.values
                val size = values.size
                val serialName = param as String
                descriptor = EnumDescriptor(serialName, size)
                for (e in values) {
                    descriptor.addElement(e.name, false)
                }
            }
            descriptor
        }
        2 -> {
            val serializer = target as FixedSerializer
            // The object descriptor's annotations come from the serializer's payload through
            // ActionDispatcher kind 3.
            buildSerialDescriptor(
                param as String,
                StructureKind.OBJECT,
                builder = ActionDispatcher(3, serializer) as ClassSerialDescriptorBuilder.() -> Unit,
            )
        }
        3 -> {
            // Maps every alternative name to its element index and rejects names used twice.
            val result: MutableMap<String, Int> = LinkedHashMap()
            val json = target as Json
            val configuration = json.configuration
            val descriptor = param as SerialDescriptor
            // Naming-strategy checks run before any alternative names are collected.
            checkNamingStrategy(descriptor, json)
            val count = descriptor.elementsCount
            for (idx in 0 until count) {
                val annotations: Iterable<Any?> = descriptor.getElementAnnotations(idx)
                val list = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is JsonNames) {
                        list.add(annotation)
                    }
                }
                // singleOrNull yields null for zero or for more than one JsonNames annotation, so
                // only elements with exactly one such annotation contribute names.
                val jsonNames = list.singleOrNull() as JsonNames?
                if (jsonNames != null) {
                    val names: Array<out String>? = jsonNames.names
                    if (names != null) {
                        for (name in names) {
                            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                            // Example: element 0 listing names a and b, followed by element 1
                            // listing b, throws on b and names both elements. A name repeated
                            // within one element also throws.
                            if (result.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + entity + " " +
                                    descriptor.getElementName(idx) + " is already one of the names for " +
                                    entity + " " + descriptor.getElementName(result.getValue(name)) +
                                    " in " + descriptor
                                throw SerialFormatException(message, 0)
                            }
                            result[name] = idx
                        }
                    }
                }
            }
            // An empty result is swapped for emptyMap(), and the declared element names themselves
            // never enter the map.
            if (result.isEmpty()) emptyMap<String, Int>() else result
        }
        4 -> {
            val isSampled = target as Ref.BooleanRef
            val decoderRef = Ref.ObjectRef<ImageDecoder?>()
            val decoder = param as AnimatedImageDecoder
            var base = decoder.source
            // This source is only used to check the leading bytes; the rewriting wrapper reads
            // from a newly opened source.
            val _a = base.openSource()
            // Streams starting with one of the known headers are read through a rewriting wrapper.
            if (_a.rangeEquals(0L, HeaderSignatures.MAIN) || _a.rangeEquals(0L, HeaderSignatures.ALTERNATE)) {
                val rewritten = RewritingSource(base.openSource()).buffer()
                val context = decoder.options.context
                val cacheDir = ContextSupplier(context, 1)
                base = StreamImageInput(rewritten, cacheDir, null)
            }
            try {
                // HeaderListener receives decoderRef and isSampled, so an ImageDecoder it places
                // in decoderRef can be closed below.
                ImageDecoder.decodeDrawable(decoder.toDecoderSource(base), HeaderListener(decoderRef, decoder, isSampled))
            } finally {
                // Runs whether or not decoding throws. It closes the captured decoder if one was
                // stored, then the input, which may be the rewritten stream.
                decoderRef.element?.close()
                base.close()
            }
        }
        5 -> {
            val id = (target as Experience).id
            (param as (Any?) -> Any?).invoke(id)
            Unit
        }
        6 -> {
            val id = (target as Merchandise).id
            (param as (Any?) -> Any?).invoke(id)
            Unit
        }
        7 -> {
            val wishlist = (target as WishlistWithItem).wishlist
            (param as (Any?) -> Any?).invoke(wishlist)
            Unit
        }
        8 -> {
            val holder = target as MediaPlayerHolder
            val renderersFactory = holder.renderersFactory
            val context = param as Context
            // The new player is built from the holder's renderers and media source factories, and
            // the holder is registered as its listener before the player is returned.
            val player = ExoPlayer.Builder(context, renderersFactory)
                .setMediaSourceFactory(holder.mediaSourceFactory)
                .build()
            player.addListener(holder)
            player
        }
        9 -> {
            // Parses param as a URI and posts it, wrapped in a UriIntent, on the bus queue.
            val uri = Uri.parse(param as String)
            val intent = UriIntent(uri)
            (target as EventBus).queue.post(intent)
            Unit
        }
        10 -> {
            val news = target as News
            val id = news.id
            val name = news.name
            (param as (Any?, Any?) -> Any?).invoke(id, name)
            Unit
        }
        11 -> {
            val youtubeId = (target as Video).youtubeId
            (param as (Any?) -> Any?).invoke(youtubeId)
            Unit
        }
        12 -> {
            val callback = target as (Any?) -> Any?
            val task = FullCartState(callback, null)
            (param as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
            Unit
        }
        13 -> {
            (param as (Any?) -> Any?).invoke(target as Destination)
            Unit
        }
        14 -> {
            (target as MutableState<Boolean>).value = true
            val context = param as Context
            context.startActivity(Intent(context, GridActivity::class.java))
            Unit
        }
        15 -> {
            val link = LinkOpened(target as Uri)
            (param as EventBus).queue.post(link)
            Unit
        }
        16 -> {
            (param as ProfileViewModel).state.reset()
            (target as () -> Any?).invoke()
            Unit
        }
        else -> {
            // Passes the holder's current text to the callback in param.
            val text = (target as TextHolder).current().text
            (param as (Any?) -> Any?).invoke(text)
            Unit
        }
    }
}
