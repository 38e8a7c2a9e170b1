/*
 * Lists the ticket sale phases that serialized content can report, each read from the lowercase
 * wire string in its SerialName.
 */
package com.nortavan.core.content.objects

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class FATicketStatus {
    @SerialName("offseason") Offseason,

    @SerialName("wishlist") Wishlist,
    /**
     * The wire value prereg decodes to Registration.
     */
    @SerialName("prereg") Registration,
    @SerialName("registration_sdk") RegistrationBySDK,

    @SerialName("member") MemberSale,
    @SerialName("member_soldout") MemberSaleSoldOut,
    @SerialName("regular") RegularSale,
    @SerialName("soldout") SoldOut,
    @SerialName("travel") TravelSale
}
