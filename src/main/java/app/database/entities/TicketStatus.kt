package app.database.entities

/** The stored status of a ticket (the `status` column holds the name), as FATicketStatus sends it. */
enum class TicketStatus {
    Offseason, Wishlist, Registration, RegistrationBySDK, MemberSale, MemberSaleSoldOut, RegularSale, SoldOut, TravelSale
}
