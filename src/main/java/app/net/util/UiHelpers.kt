/*
 * Gathers small helpers for an Android app: Compose UI pieces, argument and index checks, Ktor
 * Content-Type header helpers, a view-tag lookup, a descriptor test and a pre-R backport of the
 * editor's initial surrounding text. The check functions throw with messages formatted by Guava's
 * lenientFormat, and checkPositionIndex and checkPositionIndexes share badPositionMessage.
 * setInitialSurroundingText computes a window of at most 2048 characters around the selection and
 * hands it to putSurroundingTextExtras, which writes it into EditorInfo extras. ProfileEditor
 * holds no state and reports every interaction through its callbacks.
 */
package app.net.util

import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.google.common.base.Strings
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import theme.LocalAppTheme
import ui.BackButton

/**
 * Draws a single-line field on a pill-shaped surface, with text and cursor both in the theme's
 * onSurface color.
 */
@Composable
fun TextField(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    onValueChange: (String) -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // The caller's modifier is chained with then after the built-in width, background and padding,
    // so it adds to those settings rather than replacing them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.colorScheme().surface, RoundedCornerShape(50))
            .padding(horizontal = 14.dp, vertical = 8.dp)
            .then(modifier)
    ) {
        // the label acts as a placeholder while the field is empty
        if(label != null && value.isEmpty())
            Text(text = label, color = LocalAppTheme.current.colorScheme().inverseOnSurface)

        // Box stacks its children, so the field is drawn over the placeholder label, which is only
        // present while value is empty.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = LocalTextStyle.current.copy(color = LocalAppTheme.current.colorScheme().onSurface),
            singleLine = true,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(LocalAppTheme.current.colorScheme().onSurface)
        )
    }
}

/**
 * All shown values come from parameters and every press is passed to a callback. The column's
 * bottom padding equals the navigation bar inset, which keeps the delete button above the system
 * bar.
 */
@Composable
fun ProfileEditor(
    profilePicture: String?,
    firstName: String,
    lastName: String,
    enabled: Boolean,
    onProfileUpdate: (String) -> Unit,
    onProfilePicturePressed: () -> Unit,
    onUpdatePressed: () -> Unit,
    onDeletePressed: () -> Unit,
    onBackPressed: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .padding(top = 12.dp)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this box all the height the delete button leaves, so the delete button
        // stays pinned at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            // imePadding shrinks the list while the keyboard is open, so the fields can scroll
            // above it.
            LazyColumn(
                modifier = Modifier.fillMaxSize().imePadding(),
                contentPadding = PaddingValues(top = 12.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    TextButton(onClick = onProfilePicturePressed) {
                        // A null picture shows as an empty label.
                        Text(text = profilePicture ?: "")
                    }
                }
                item {
                    TextField(value = firstName, label = "First name", onValueChange = onProfileUpdate)
                }
                item {
                    TextField(value = lastName, label = "Last name", onValueChange = onProfileUpdate)
                }
                item {
                    Button(onClick = onUpdatePressed) {
                        // Only the label depends on enabled; the button calls onUpdatePressed in
                        // both states.
                        Text(text = if (enabled) "Save Changes" else "Edit profile")
                    }
                }
            }
            // Drawn after the list in the same Box, so it sits on top of the list.
            BackButton(onClick = onBackPressed)
        }
        TextButton(
            onClick = onDeletePressed,
            colors = ButtonDefaults.textButtonColors(contentColor = Color.Red)
        ) {
            Text(text = "Delete account")
        }
    }
}

/**
 * Upper bound on characters stored as surrounding text on the pre-R path.
 */
internal val BufferWithSurroundingText_MAX_LENGTH = 2048

/**
 * 1024 characters; a selection longer than this is dropped from the stored text.
 */
internal val BufferWithSurroundingText_WINDOW = BufferWithSurroundingText_MAX_LENGTH / 2

/**
 * Callers pass an index already known to be out of range, so the last branch assumes index > size;
 * for example index 5 with size 3 gives "index (5) must not be greater than size (3)". A negative
 * size throws instead of returning a message.
 */
fun badPositionMessage(index: Int, desc: String, size: Int): String {
    return if (index < 0) {
        Strings.lenientFormat("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    } else { // index > size
        Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

/**
 * The template's %s is replaced by errorMessageArg.
 */
fun checkArgument(errorMessageArg: Long, errorMessageTemplate: String, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, errorMessageArg))
    }
}

/**
 * Valid element indexes run from 0 to size - 1, so index 3 with size 3 fails with "index (3) must
 * be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    val desc = "index"

    if (index < 0 || index >= size) {
        val message: String = if (index < 0) {
            Strings.lenientFormat("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else { // index >= size
            Strings.lenientFormat("%s (%s) must be less than size (%s)", desc, index, size)
        }

        throw IndexOutOfBoundsException(message)
    }
}

fun checkNotNull(errorMessage: String, reference: Any?) {
    if (reference == null) {
        throw NullPointerException(errorMessage)
    }
}

/**
 * Position indexes may equal size, so index 3 with size 3 passes.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionMessage(index, "index", size))
    }
}

/**
 * Checks that 0 <= start <= end <= size, and reports the first problem found: a bad start, then a
 * bad end, then reversed order. With start 4, end 2 and size 5 both ends are in range, so the
 * message is "end index (2) must not be less than start index (4)".
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start < 0 || start > size) badPositionMessage(start, "start index", size)
            else if (end < 0 || end > size) badPositionMessage(end, "end index", size)
            else Strings.lenientFormat(
                "end index (%s) must not be less than start index (%s)", end, start
            )
        )
    }
}

fun checkState(errorMessage: String, expression: Boolean) {
    if (!expression) {
        throw IllegalStateException(errorMessage)
    }
}

/**
 * Returns the parsed Content-Type header, or null when the header is absent.
 */
public fun HttpRequestBuilder.getContentType(): ContentType? {
    val header = headers[HttpHeaders.ContentType]
    return header?.let { ContentType.parse(header) }
}

/**
 * Same lookup as for the request builder, but on a received message's headers.
 */
public fun HttpMessage.getContentType(): ContentType? {
    val header = headers[HttpHeaders.ContentType]
    return header?.let { ContentType.parse(header) }
}

/**
 * set replaces any Content-Type value already present.
 */
public fun HttpRequestBuilder.setContentType(contentType: ContentType) {
    headers.set(HttpHeaders.ContentType, contentType.toString())
}

// walks up the parent chain and returns the first value stored under the tag
public fun View.getViewState(): t4.f_2? =
    generateSequence(this) { view -> view.parent as? View }
        .mapNotNull { view -> view.getTag(2131362526) as? t4.f_2 }
        .firstOrNull()

/**
 * Returns false unless the name is in xc.f_2.d. If the value from Tc.e_2.c is in xc.f_2.c and the
 * member takes no parameters, it returns true directly. Otherwise the result depends on lc.i_2.y
 * and on the recursive check of the members it overrides.
 */
fun isSpecialBuiltinMember(
    callableMemberDescriptor: CallableMemberDescriptor
): Boolean {
    if (callableMemberDescriptor.name !in xc.f_2.d) return false
    if (Tc.e_2.c(callableMemberDescriptor) !in xc.f_2.c || callableMemberDescriptor.valueParameters.isNotEmpty()) {
        if (!lc.i_2.y(callableMemberDescriptor)) return false
        // a built-in member qualifies when one of the members it overrides does
        return callableMemberDescriptor.overriddenDescriptors.any { declaration ->
            isSpecialBuiltinMember(declaration)
        }
    }

    return true
}

/**
 * Writes under the same tag id that getViewState reads; null clears it, so lookups continue to the
 * parents.
 */
public fun View.setViewState(viewState: t4.f_2?) {
    setTag(2131362526, viewState)
}

fun setInitialSurroundingText(
    outAttrs: EditorInfo,
    text: CharSequence
) {
    // From Android R the platform stores the text itself; the code below reproduces this for older
    // versions through extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        outAttrs.setInitialSurroundingText(text)
        return
    }
    val selStart = outAttrs.initialSelStart
    val selEnd = outAttrs.initialSelEnd

    val selection_head: Int
    val selection_end: Int

    // Orders the selection ends so that head <= end whatever the direction; selStart 10 and selEnd
    // 4 give head 4 and end 10.
    if(selStart > selEnd) selection_head = selEnd
    else selection_head = selStart
    if(selStart <= selEnd ) selection_end = selEnd
    else selection_end = selStart

    val length = text.length
    // A selection outside the text, such as a negative start, stores no text with selection 0 to
    // 0.
    if (selection_head < 0 || selection_end > length) {
        putSurroundingTextExtras(outAttrs, null, 0, 0)
    } else {
        // Masking keeps only the class and variation bits, so flag bits cannot change the
        // comparison.
        val variation = outAttrs.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        // password contents are never exposed
        if (variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
            variation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
            variation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            putSurroundingTextExtras(outAttrs, null, 0, 0)
        } else if (length <= BufferWithSurroundingText_MAX_LENGTH) {
            putSurroundingTextExtras(outAttrs, text, selection_head, selection_end)
        } else {
            // Example: length 5000 with selection 3000 to 3010 keeps the 10-character selection,
            // leaving a budget of 2038.
            val selectionLength = selection_end - selection_head
            // a long selection is dropped so that more surrounding text fits
            val expectedSelLength = if (selectionLength > BufferWithSurroundingText_WINDOW) 0 else selectionLength

            val textAfterSelection = text.length - selection_end
            val remaining = BufferWithSurroundingText_MAX_LENGTH - expectedSelLength
            // Text before the selection may take up to 80% of the budget and text after gets the
            // rest. In the example min(3000, 1630) is 1630, so after is min(1990, 408) = 408 and
            // before is 1630.
            var after = minOf(textAfterSelection, remaining - minOf(selection_head, (remaining * 0.8).toInt()))
            var before = minOf(selection_head, remaining - after)

            var newSelHead = selection_head - before
            // avoid splitting surrogate pairs at either edge
            if (Character.isLowSurrogate(text[newSelHead])) {
                newSelHead++
                before--
            }
            // Drops the last character if it would end on the high half of a surrogate pair.
            if (Character.isHighSurrogate(text[selection_end + after - 1])) {
                after--
            }
            // In the example finalHead is 1640 and finalEnd is 2048.
            val finalHead = before + expectedSelLength
            val finalEnd = finalHead + after
            // When the selection was dropped, only the text before it and the text after it are
            // joined, so the stored selection collapses to a cursor.
            val newText = if (expectedSelLength != selectionLength) {
                TextUtils.concat(
                    text.subSequence(
                        newSelHead,
                        newSelHead + before),
                    text.subSequence(
                        selection_end,
                        selection_end + after))
            } else {
                // One contiguous slice; in the example this is 1370 to 3418, which is 1630
                // characters before, the selection, then 408 after.
                text.subSequence(newSelHead, newSelHead + finalEnd)
            }

            // Selection positions are relative to newText, so the example stores 1630 to 1640; a
            // dropped selection stores before twice.
            putSurroundingTextExtras(
                outAttrs, newText, before, finalHead)
        }
    }
}

/**
 * Writes the text and selection under the key names used by androidx EditorInfoCompat, so readers
 * of those keys find them. Null text is stored as null.
 */
fun putSurroundingTextExtras(
    outEditorInfo: EditorInfo, surroundingText: CharSequence?, contentSelStart: Int,
    contentSelEnd: Int
) {
    // A Bundle is created and assigned only when extras is null; the value of the expression
    // itself is discarded.
    outEditorInfo.extras ?: Bundle().also {  outEditorInfo.extras  = it }
    // The text is copied into a SpannableStringBuilder, which keeps any spans it carries.
    val ssb = surroundingText?.let {
        SpannableStringBuilder(it)
    }

    outEditorInfo.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", ssb)
    outEditorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", contentSelStart)
    outEditorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", contentSelEnd)
}
