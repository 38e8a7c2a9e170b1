/*
 * Turns an item or list message into a single Text, picking the string resource by the ordinal of
 * the message type and formatting it with the message name.
 */
package app.navigation2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.events.FABaseItem
import app.events.ItemMessage
import app.events.ListMessage

/**
 * A FABaseItem that is neither ItemMessage nor ListMessage renders nothing.
 */
@Composable
internal fun ItemMessageText(message: FABaseItem) {
    when (message) {
        is ItemMessage -> {
            // Only some item types have a message; the others show an empty text.
            val text = when (message.type.ordinal) {
                1 -> stringResource(0x7f1300de, message.name)
                3 -> stringResource(0x7f1300e0, message.name)
                4 -> stringResource(0x7f1300df, message.name)
                else -> ""
            }
            Text(text)
        }

        is ListMessage -> {
            // List messages use the same ordinals 1, 3 and 4 as item messages, but each maps to
            // its own resource; ordinal 3, for example, formats message.name into the list
            // resource instead of the item one.
            val text = when (message.type.ordinal) {
                1 -> stringResource(0x7f1301f9, message.name)
                3 -> stringResource(0x7f130200, message.name)
                4 -> stringResource(0x7f1301ff, message.name)
                else -> ""
            }
            Text(text)
        }
    }
}
