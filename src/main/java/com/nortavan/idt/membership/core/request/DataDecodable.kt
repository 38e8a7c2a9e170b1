package com.nortavan.idt.membership.core.request

import kotlinx.serialization.Serializable

/** The `{"data": ...}` wrapper of the membership backend's responses. */
@Serializable
data class DataDecodable<D>(val data: D)
