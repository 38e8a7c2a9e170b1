package com.nortavan.idt.membership.core.objects

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** One entry of the user's app data: a scheduled item's id and its slug. */
@Keep
@Serializable
data class Data(
    val id: Int,
    val slug: String?,
)
