/*
 * Lays out one message full-screen inside the system bars. An outer box pins the call-to-action
 * button to its bottom centre, over the content. An inner box fills the screen and stacks a
 * scrolling column of title and body with the back button on top of it. The button appears only
 * when the message has both a CTA title and a link. Tapping it hands the message back through
 * onCtaClick.
 */
package app.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.controls.BackButton
import app.ui.CtaButtonLabel
import app.ui.PrimaryButton
import com.nortavan.idt.membership.core.serializables.Message

/**
 * A message over the whole screen: its title and body, a back button and, where the message has
 * one, its call to action (the app part of the merged AppHelpers, moved here).
 */
class MessageDialogs {
    companion object {
        @Composable
        @JvmStatic
        fun MessageDialog(
            message: Message,
            onBackPressed: () -> Unit,
            showCustomDesign: Boolean,
            onCtaClick: ((Message) -> Unit)? = null,
        ) {
            // Only the CTA button uses the outer box's bottom-centre alignment. The inner box
            // fills the whole area, so its own children keep the default top-start placement.
            Box(
                modifier = Modifier.fillMaxSize().systemBarsPadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The back button comes after the column in this box, so it is drawn above the
                // scrolling text rather than scrolling with it.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
                            .padding(vertical = 0.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // With the custom design, 40dp of space before the title keeps the title
                        // below the back button, which sits at the top.
                        if (showCustomDesign) {
                            Spacer(modifier = Modifier.height(40.dp))
                        }
                        Text(
                            text = message.title,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        // The body is copied into a local so the null check holds for the Text
                        // below. A property read from another module cannot be smart-cast.
                        val body = message.body
                        if (body != null) {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = body,
                            )
                        }
                        // This gap at the end of the scroll is always added, even when no CTA
                        // button is shown. It lets the last lines scroll up past the area where
                        // the bottom-pinned button would cover them.
                        Spacer(modifier = Modifier.height(79.dp))
                    }
                    BackButton(
                        onClick = onBackPressed,
                        modifier = Modifier.padding(top = 12.dp),
                    )
                }
                // If either the title or the link is null, no button is shown at all.
                if (message.ctaTitle != null && message.ctaLink != null) {
                    // When onCtaClick is null, the button still shows but a tap does nothing.
                    PrimaryButton(
                        onClick = { onCtaClick?.invoke(message) },
                        modifier = Modifier.padding(24.dp),
                    ) {
                        CtaButtonLabel(message)
                    }
                }
            }
        }
    }
}
