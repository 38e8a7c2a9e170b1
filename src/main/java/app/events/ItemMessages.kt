package app.events

/** How a like of an item ended, shown as a banner (MessageContent). */
data class ItemMessage(val type: EventStatus, val name: String) : FABaseItem()

/** How putting an item on the schedule ended, shown as a banner (MessageContent). */
data class ListMessage(val type: EventStatus, val name: String) : FABaseItem()
