package app.database.entities

/** The stored status of a ticket (the `status` column holds the name). */
enum class TicketStatus { Offseason, Wishlist, Registration, RegistrationBySDK, Available, SoldOut }
