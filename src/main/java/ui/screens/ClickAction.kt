/*
 * This click handler uses kind to choose both the action and the casts applied to its three
 * untyped fields. It can toggle a switch only once permission is granted, dispatch a store or
 * login event based on membership, open a cashless URL, scroll to a page and then dispatch on
 * completion, or pass two string states to a function. If a field has the wrong type, a
 * ClassCastException is thrown on click.
 */
package ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.database.entities.Experience
import app.serial.CompletionDispatcher
import app.ui.helpers.AppUiHelpers
import com.nortavan.core.content.objects.FAEvent
import app.contentunavailable.ContentUnavailableSpec
import events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.PagingState
import membership.LoginRequest
import membership.MembershipStatus
import membership.UriIntent
import app.navigation2.ScrollToPageCoroutine
import permissions.GrantedStatus
import permissions.PermissionState
import app.viewmodel.PreferencesViewModel

class ClickAction(
    private val owner: Any,
    private val callback: Any,
    private val state: Any,
    private val kind: Int
) : () -> Unit {
    /**
     * Builds kind 4; the arguments land in the fields of the same name, and invoke passes state's
     * value first and callback's value second.
     */
    constructor(owner: (String, String) -> Unit, state: MutableState<String>, callback: MutableState<String>) :
            this(owner, callback, state, 4)

    override fun invoke() {

        if (kind == 0) {
            val avg = owner as PermissionState
            // Only a granted permission flips the toggle: false becomes true and the callback gets
            // true. Otherwise a permission request is launched and the toggle stays as it is.
            if (avg.status == GrantedStatus) {
                val toggle = state as MutableState<Boolean>
                toggle.value = !toggle.value
                (callback as (Boolean) -> Unit).invoke(toggle.value)
            } else
                avg.launchPermissionRequest()
        }
        else if (kind == 1) {
            val status = state as MutableState<*>
            val value = status.value as MembershipStatus
            val available = MembershipStatus.Available
            val avg = owner as EventBus
            // Available dispatches a UriIntent for the experience's store link, and NotLoggedIn
            // dispatches a LoginRequest; any other status does nothing.
            if (value == available) {
                val uri = Uri.parse((callback as Experience).storeLink)
                val intent = UriIntent(uri)
                avg.events.dispatch(intent)
            }
            else if (status.value as MembershipStatus == MembershipStatus.NotLoggedIn)
                avg.events.dispatch(LoginRequest)

        }
        else if (kind == 2) {

            // Here owner must be an FAEvent, callback a Context and state a
            // ContentUnavailableSpec.
            AppUiHelpers.openUri(
                Uri.parse((owner as FAEvent).cashlessUrl), callback as Context,
                (state as ContentUnavailableSpec).getTypography()
            )

        }
        else if (kind == 3) {

            val d = callback as PagingState
            // The scroll runs in owner's scope, and the handler is registered on the returned job,
            // so it runs on normal end, failure or cancellation.
            val block = ScrollToPageCoroutine(d, null)
            (owner as CoroutineScope).launch(block = block).apply {
                invokeOnCompletion(
                    CompletionDispatcher(13, state as PreferencesViewModel)
                )
            }

        }
        else {
            // This branch serves kind 4 and any unknown kind; both states must hold Strings.
            val value = (state as MutableState<*>).value as String
            val value2 = (callback as MutableState<*>).value as String
            (owner as (String, String) -> Unit).invoke(value, value2)
        }

    }
}
