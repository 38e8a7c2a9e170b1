package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.nortavan.idt.membership.core.serializables.Message

/** The filled button of a screen's main action. */
@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    Button(onClick = onClick, modifier = modifier, content = content)

/** A message's call to action (its ctaTitle) as a button's label. */
@Composable
fun CtaButtonLabel(message: Message) = Text(message.ctaTitle.orEmpty())
