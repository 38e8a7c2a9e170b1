package app.ui.lists

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.attribution.Attribution

/**
 * The map's attribution slot, placed in the map's box: a button that lists the map's
 * attributions (a click opens the attribution's page; the telemetry entry asks whether the user
 * agrees to share telemetry).
 */
class MapAttributionHost(val mapView: MapView, private val boxScope: BoxScope) : BoxScope by boxScope {
    // The tree's composable classes (AttributionListContent, AttributionTextContent, ...) are
    // called through their own invoke: the Compose compiler gives a class that implements a
    // composable function type no bridge for the function type's invoke.

    @Composable
    fun Attribution(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(start = 84.dp, bottom = 4.dp),
        alignment: Alignment = Alignment.BottomStart,
        iconColor: Color = Color(0xFF1565C0),
        attributionDialog: @Composable (List<Any>, () -> Unit, (Any) -> Unit) -> Unit = { list, dismiss, click -> AttributionListContent(this).invoke(list, dismiss, click) },
        telemetryDialog: @Composable (() -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit = { dismiss, moreInfo, disagree, agree ->
            AttributionDialogButtons(this).invoke(dismiss, moreInfo, disagree, agree)
        },
    ) {
        attributionDialog(modifier, contentPadding, alignment, iconColor.value.toLong(), attributionDialog, telemetryDialog)
    }

    /** The attribution button and its two dialogs; [iconColor] is the packed colour of the button. */
    @Composable
    fun attributionDialog(
        modifier: Modifier,
        contentPadding: PaddingValues,
        alignment: Alignment,
        iconColor: Long,
        attributionDialog: @Composable (List<Any>, () -> Unit, (Any) -> Unit) -> Unit,
        telemetryDialog: @Composable (() -> Unit, () -> Unit, () -> Unit, () -> Unit) -> Unit,
    ) {
        val listShown = remember { mutableStateOf<Any?>(false) }
        val telemetryShown = remember { mutableStateOf<Any?>(false) }
        val attributions = remember { mutableStateListOf<Any>() }
        val feedbackUrl = remember { mutableStateOf<String?>(null) }
        val telemetryEnabled = remember { mutableStateOf(true) }
        val telemetryVisible = remember { mutableStateOf(false) }
        IconButton(onClick = { AttributionStateReader(listShown, 0)() }, modifier = modifier.align(alignment).padding(contentPadding)) {
            Icon(painterResource(R.drawable.map_attribution), stringResource(R.string.attribution_button), tint = Color(iconColor.toULong()))
        }
        if (listShown.value == true) {
            LaunchedEffect(Unit) {
                AttributionRefreshJob(this@MapAttributionHost, Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID, attributions, feedbackUrl).invoke(this)
            }
            attributionDialog(attributions, { AttributionStateReader(listShown, 1)() }) { item ->
                val attribution = item as Attribution
                listShown.value = false
                if (attribution.url == TELEMETRY_URL) {
                    telemetryShown.value = true
                    telemetryVisible.value = true
                } else {
                    // The feedback entry opens the feedback page for the map's current camera.
                    val url = if (attribution.url.contains("feedback")) feedbackUrl.value ?: attribution.url else attribution.url
                    if (url.isNotEmpty()) openUrl(this, url)
                }
            }
        }
        if (telemetryShown.value == true && telemetryVisible.value) {
            telemetryDialog(
                { AttributionStateReader(telemetryShown, 2)() },
                { openUrl(this, TELEMETRY_URL) },
                DialogStateToggle(telemetryEnabled, telemetryVisible, 0),
                DialogStateToggle(telemetryEnabled, telemetryVisible, 1),
            )
        }
        // Once the user has answered, the answer goes to the map's telemetry.
        if (telemetryShown.value == true && !telemetryVisible.value) {
            LaunchedEffect(telemetryEnabled.value) {
                TelemetryStateUpdater(this@MapAttributionHost, Plugin.MAPBOX_ATTRIBUTION_PLUGIN_ID, telemetryEnabled).invoke(this)
                telemetryShown.value = false
            }
        }
    }

    /** The dialog that lists [attributions]; a click on one goes to [onAttributionClick]. */
    @Composable
    fun attributionList(attributions: List<Any>, onDismissRequest: () -> Unit, onAttributionClick: (Any) -> Unit) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = { AttributionTextContent.emptyContent() },
            dismissButton = { TextButton(onDismissRequest) { AttributionTextContent.footerContent() } },
            title = { AttributionTextContent.titleContent() },
            text = {
                Column {
                    for (item in attributions) {
                        TextButton({ onAttributionClick(item) }) { Text((item as Attribution).title) }
                    }
                }
            },
        )
    }

    /** The telemetry dialog: more information, disagree or agree. */
    @Composable
    fun attributionButtons(onDismissRequest: () -> Unit, onMoreInfo: () -> Unit, onDisagree: () -> Unit, onAgree: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            title = { AttributionTextContent.bodyContent() },
            text = { Text(stringResource(R.string.attribution_telemetry_message)) },
            confirmButton = {
                Row {
                    TextButton(onMoreInfo) { UppercaseButtonLabel.thirdButtonLabel(this) }
                    TextButton(onDisagree) { UppercaseButtonLabel.secondButtonLabel(this) }
                    TextButton(onAgree) { UppercaseButtonLabel.firstButtonLabel(this) }
                }
            },
        )
    }

    companion object {
        /** The telemetry entry's page; its click asks about telemetry instead of opening it. */
        const val TELEMETRY_URL = "https://www.mapbox.com/telemetry/"

        /** Opens [url] in the browser. */
        fun openUrl(host: MapAttributionHost, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            host.mapView.context.startActivity(intent)
        }
    }
}
