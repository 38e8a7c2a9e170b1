/*
 * Describes a grid performance row: title, optional subtitle and times text, a container modifier,
 * a nullable image slot with no default, and required actions content.
 */
package app.lineup.area

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contentunavailable.ConfigItem

data class FALineupGridPerformanceRowConfiguration(
    val index: Int = 0,
    val title: String,
    val subtitle: String? = null,
    val times: String?,
    val containerModifier: Modifier,
    val image: (@Composable (Modifier) -> Unit)?,
    val actions: @Composable (Modifier) -> Unit,
) : ConfigItem
