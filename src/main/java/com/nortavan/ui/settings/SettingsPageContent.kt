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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.helpers.AppUiHelpers
import com.nortavan.app.R

/** A settings page: 0 is about (the app and its version), any other kind the privacy page. */
@Composable
fun SettingsPageContent(kind: Int) {
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (kind == 0) {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0"
            Text(stringResource(R.string.settings_about), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.settings_about_text, stringResource(R.string.app_name), version))
        } else {
            Text(stringResource(R.string.settings_privacy), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.settings_privacy_text))
            val url = stringResource(R.string.settings_privacy_url)
            TextButton(onClick = { AppUiHelpers.openUri(Uri.parse(url), context, colors) }) {
                Text(stringResource(R.string.settings_privacy_link))
            }
        }
    }
}
