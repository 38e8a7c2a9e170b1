/*
 * Carries one lineup area row for LineupAreaRowRenderer: index, title, optional subtitle and
 * image, and a required actions slot.
 */
package app.lineup.area

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contentunavailable.ConfigItem

data class FALineupAreaRowConfiguration(
    val index: Int,
    val title: String,
    val subtitle: String? = null,
    val image: (@Composable (Modifier) -> Unit)? = null,
    val actions: @Composable (Modifier) -> Unit,
) : ConfigItem
