/*
 * Describes a grid area row by title, with its index defaulting to zero.
 */
package app.lineup.area

import app.contentunavailable.ConfigItem

data class FALineupGridAreaRowConfiguration(
    val index: Int = 0,
    val title: String,
) : ConfigItem
