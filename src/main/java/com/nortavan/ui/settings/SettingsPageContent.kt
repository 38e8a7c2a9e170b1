/*
 * Shows one of two text pages built from the repository's stored static page; the privacy variant
 * adds a button that opens a URL taken from string resources.
 */
package com.nortavan.ui.settings

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.helpers.AppUiHelpers
import com.nortavan.app.R
import data.DatabaseRepository

/** A settings page with the festival's own text (stored by the content sync): 0 is about, any other kind the privacy page. */
@Composable
fun SettingsPageContent(repository: DatabaseRepository, kind: Int) {
    // Read while composing because the click lambda runs outside composition, where composition
    // locals such as LocalContext cannot be read.
    val context = LocalContext.current
    // Starts as null, so both texts show empty until the flow emits; orEmpty also turns a missing
    // about or privacy field into an empty string.
    val page by repository.staticPage.collectAsState(null)
    // Captured here for the same reason as the context: openUri is called from the click handler,
    // which cannot read MaterialTheme.
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Only 0 picks the about page; any other value, such as 1 or -1, falls through to the
        // privacy page.
        if (kind == 0) {
            Text(stringResource(R.string.settings_about), style = MaterialTheme.typography.headlineSmall)
            Text(page?.about.orEmpty())
        } else {
            Text(stringResource(R.string.settings_privacy), style = MaterialTheme.typography.headlineSmall)
            Text(page?.privacy.orEmpty())
            // Resolved during composition because stringResource is composable and cannot be
            // called inside onClick.
            val url = stringResource(R.string.settings_privacy_url)
            TextButton(onClick = { AppUiHelpers.openUri(Uri.parse(url), context, colors) }) {
                Text(stringResource(R.string.settings_privacy_link))
            }
        }
    }
}
