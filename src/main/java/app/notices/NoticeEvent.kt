package app.notices

import app.state.Event

/** A notice shown as a banner (MessageViews.NoticeMessage). */
data class NoticeEvent(val text: String) : Event
