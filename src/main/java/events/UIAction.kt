package events

import kotlinx.coroutines.flow.MutableStateFlow

/** An action a settings row asks for; the settings screen's handler (SettingsActionHandler) carries it out. */
interface UIAction

/** Nothing asked for: what the bus holds once an action has been taken up. */
data object NoAction : UIAction

/** The settings rows' actions, the latest one first in line. */
class ActionBus {
    val flow = MutableStateFlow<UIAction?>(NoAction)
}
