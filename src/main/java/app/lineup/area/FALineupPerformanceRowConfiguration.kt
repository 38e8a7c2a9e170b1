/*
 * Describes a performance row with required image and actions slots and nullable area, day and
 * times texts, none of them defaulted.
 */
package app.lineup.area

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contentunavailable.ConfigItem

data class FALineupPerformanceRowConfiguration(
    val index: Int,
    val title: String,
    val image: @Composable (Modifier) -> Unit,
    val area: String?,
    val day: String?,
    val times: String?,
    val actions: @Composable (Modifier) -> Unit,
) : ConfigItem
