/*
 * Shows a preference screen where each newsletter group gets a checkbox, and sends the chosen
 * states through onUpdatePressed. Selections live in a state map keyed by group id. An effect
 * fills that map from newsletterPreference, and checkbox taps then overwrite single entries.
 * onAppear is the hook for asking the caller to load a preference: it runs on first composition
 * and again whenever the preference is null.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.components.ThemedButton
import app.controls.BackButton
import app.membership.SubscriptionState

import com.nortavan.idt.R
import com.nortavan.idt.membership.core.serializables.NewsletterPreference

@Composable
fun NewsletterScreen(
    newsletterPreference: NewsletterPreference?,
    removeBlankSpace: Boolean,
    addHeaderPadding: Boolean,
    useFullScreenButton: Boolean,
    onBackPressed: () -> Unit,
    onUpdatePressed: (Map<String, SubscriptionState>) -> Unit,
    onAppear: () -> Unit
) {
    // Remembered across recompositions, so the user's taps survive until the effect below
    // overwrites them with a newer preference.
    val groupSelections = remember { mutableStateMapOf<String, SubscriptionState>() }
    // The key Unit never changes, so this runs once per entry into the composition.
    LaunchedEffect(Unit) { onAppear() }
    // Reruns on each new preference value. With a null preference on first show, onAppear fires
    // twice: once above and once through the elvis branch.
    LaunchedEffect(newsletterPreference) {
        newsletterPreference?.let { preference ->
            preference.subscriptionGroups.forEach { group ->
                val state = group.status
                ?: throw IllegalStateException("Subscription Group State not set")
                groupSelections[group.id] = state
            }
        } ?: onAppear()
    }
    Box(Modifier.fillMaxSize().systemBarsPadding()) {
        Column(
            Modifier.fillMaxSize().imePadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (addHeaderPadding) {
                Spacer(Modifier.height(40.dp))
            }
            Text(stringResource(R.string.pref_center), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.description))
            Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Text(stringResource(R.string.User_Subscription), fontWeight = FontWeight.Bold)
                newsletterPreference?.subscriptionGroups?.forEach { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(item.name)
                        Spacer(Modifier.weight(1f))
                        // Only an explicit Unsubscribed unchecks a box. A group id missing from
                        // the map, for example before the effect runs, shows as checked.
                        Checkbox(checked = groupSelections[item.id] != SubscriptionState.Unsubscribed, onCheckedChange = {
                            groupSelections[item.id] = if (it) SubscriptionState.Subscribed else SubscriptionState.Unsubscribed
                        })
                    }
                }
            }
            // The weighted spacer takes all leftover height, which pushes the button to the bottom
            // of the column.
            Spacer(Modifier.weight(1f))
            // The live state map itself is passed, holding only the groups the effect or a tap has
            // written. The button is disabled whenever removeBlankSpace is true.
            ThemedButton(onClick = { onUpdatePressed(groupSelections) }, enabled = !removeBlankSpace) {
                ThemedButtonContent()
            }
        }
        // Drawn after the Column inside the Box, so it sits on top of the content.
        if (useFullScreenButton) {
            BackButton(onBackPressed, Modifier.padding(horizontal = 30.dp, vertical = 12.dp))
        }
    }
}
