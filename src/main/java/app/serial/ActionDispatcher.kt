/*
 * Implements many small one-argument callbacks in one class. The kind value picks the branch,
 * target is the object that branch captured, and arg is what the caller passes in. Some branches
 * fill a ClassSerialDescriptorBuilder or format an element as its name and serial name. The rest
 * forward to a JSON encoder, Compose semantics, a cache, a player view, back handling, or
 * DataLoader and ThumbnailUrls loads. Each branch casts target and arg, so a kind paired with the
 * wrong target fails with ClassCastException.
 */
package app.serial

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.media3.ui.PlayerView
import app.agenda.DataLoader
import app.player.MediaPlayerHolder
import app.viewmodel.PreferencesViewModel
import app.youtube.ThumbnailUrls
import callbacks.PendingAction
import com.canhub.cropper.CropImageActivity
import descriptorbuilders.buildSerialDescriptor
import descriptors.ClassSerialDescriptorBuilder
import descriptors.SerialDescriptorImpl
import descriptors.SerialKind
import diskcache.CacheStore
import jsonimpl.AbstractJsonTreeEncoder
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement
import screens.ScreenController
import serialinternal.PluginGeneratedSerialDescriptor
import serialinternal.StringSerializer
import serialinternal.TripleSerializer
import sparse.LongMap

/**
 * Any kind outside 0 to 20 falls into the final branch, which expects a CropImageActivity target.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * Side-effect branches return Unit so every branch fits the (Any?) -> Any? signature; only
     * kinds 2, 4 and 10 return a real value.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { (arg as ClassSerialDescriptorBuilder).annotations = emptyList(); Unit }
        1 -> {
            val sb = arg as ClassSerialDescriptorBuilder
            sb.element("type", StringSerializer.descriptor)
            val _ps = target as PolymorphicSerializer<*>
            // The value slot is a contextual descriptor named after the base class, e.g. base
            // class Shape gives kotlinx.serialization.Polymorphic<Shape>.
            sb.element("value", buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic<" + _ps.baseClass.simpleName + ">",
                SerialKind.CONTEXTUAL))
            sb._annotations(_ps)
            Unit
        }
        2 -> {
            val index = arg as Int
            val descriptor = target as SerialDescriptorImpl
            // Formats one element as text, e.g. index 0 named id whose element serial name is
            // kotlin.Int gives "id: kotlin.Int"; an index past the element lists throws.
            descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
        }
        3 -> {
            (arg as ClassSerialDescriptorBuilder).annotations = (target as FixedSerializer).payload as List<Annotation>; Unit
        }
        4 -> {
            val index = arg as Int
            val descriptor = target as PluginGeneratedSerialDescriptor
            descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).serialName
        }
        5 -> {
            val sb = arg as ClassSerialDescriptorBuilder
            val _n0 = target as TripleSerializer<*, *, *>
            sb.element("first", _n0.aSerializer.descriptor)
            sb.element("second", _n0.bSerializer.descriptor)
            sb.element("third", _n0.cSerializer.descriptor)
            Unit
        }
        6 -> {
            val node = arg as JsonElement
            val encoder = target as AbstractJsonTreeEncoder
            // Stores the node under the tag on top of the encoder's stack, so a tag must already
            // have been pushed; last() throws on an empty stack.
            encoder.putElement(encoder.tagStack.last() as String, node)
            Unit
        }
        // Hands the element out of the lambda through the captured ObjectRef, overwriting any
        // earlier value.
        7 -> { (target as Ref.ObjectRef<JsonElement>).element = arg as JsonElement; Unit }
        8 -> {
            val receiver = arg as SemanticsPropertyReceiver
            receiver.contentDescription = target as String
            receiver.role = Role.Image
            Unit
        }
        9 -> { (target as CacheStore).hasIoErrors = true; Unit }
        10 -> (arg as Context).let { ctx ->
            val _vw = PlayerView(ctx)
            _vw.setBackgroundColor(android.graphics.Color.BLACK)
            // The view shows the player the holder returns, with the on-screen controller turned
            // off.
            _vw.player = (target as MediaPlayerHolder).getPlayer()
            _vw.useController = false
            _vw.layoutParams = FrameLayout.LayoutParams(-1, -1)
            _vw.resizeMode = 1
            _vw
        }
        // The callback argument is only type-checked, and the controller handles the back press
        // itself.
        11 -> { arg as OnBackPressedCallback; (target as ScreenController).handleBack(); Unit }
        // Runs the pending action only when arg is true; a null target is skipped.
        12 -> { if (arg as Boolean) { (target as PendingAction?)?.run() }; Unit }
        13 -> { (target as PreferencesViewModel).loginState.assign(null); Unit }
        // Kinds 14 to 20 each pass the same LongMap on to a single loader method.
        14 -> { arg as LongMap<*>; (target as ThumbnailUrls).loadRelations(arg); Unit }
        15 -> { arg as LongMap<*>; (target as DataLoader).loadInfo(arg); Unit }
        16 -> { arg as LongMap<*>; (target as DataLoader).loadInfoCategories(arg); Unit }
        17 -> { arg as LongMap<*>; (target as DataLoader).loadAnnotationsForSitemaps(arg); Unit }
        18 -> { arg as LongMap<*>; (target as DataLoader).loadTickets(arg); Unit }
        19 -> { arg as LongMap<*>; (target as DataLoader).loadTicketCategories(arg); Unit }
        20 -> { arg as LongMap<*>; (target as DataLoader).loadMerchandise(arg); Unit }
        else -> {
            arg as OnBackPressedCallback
            (target as CropImageActivity).setResultCancel()
            Unit
        }
    }

    private fun ClassSerialDescriptorBuilder._annotations(serializer: PolymorphicSerializer<*>) {
        annotations = serializer._annotations
    }
}
