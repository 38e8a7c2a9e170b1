/*
 * Routes each event taken from the shared EventBus to its effect: opening URIs, starting the video
 * screen, changing likes and schedule entries through MembershipClient, or raising state flags
 * while the premium flag is off. handle decides whether a call is guarded, and route does the
 * work. A ServiceException from a like or schedule call is put back on the bus as ScheduleFailure.
 * Once that event is collected again, route turns it into setting unlockedFlag.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.contentunavailable.ContentUnavailableSpec
import app.events.FAEventBase
import app.events.RecordLike
import app.events.RecordSchedule
import app.events.ScheduleFailure
import app.ui.helpers.AppUiHelpers
import app.navigation.PlayVideo
import app.profile.EndpointType
import app.profile.MembershipException
import app.profile.ServiceException
import app.profile.ActionKind
import app.viewmodel.EventBus
import app.viewmodel.LinkEvent
import app.viewmodel.LinkHandled
import app.viewmodel.LinkOpened
import app.viewmodel.UriDispatcher
import app.viewmodel.LinkType
import app.navigation.UriIntent
import com.nortavan.app.activities.VideoActivity
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.idt.membership.core.objects.Data
import kotlinx.serialization.builtins.ListSerializer

/**
 * The three flags are Compose state shared with the caller. This class only reads premiumFlag, and
 * it only ever sets the other two to true.
 */
internal class DeepLinkRouter(
    private val eventBus: EventBus,
    private val uriDispatcher: UriDispatcher,
    private val context: Context,
    private val screenState: ContentUnavailableSpec,
    private val membershipClient: MembershipClient,
    private val premiumFlag: MutableState<Boolean>,
    private val unlockedFlag: MutableState<Boolean>,
    private val subscribedFlag: MutableState<Boolean>,
) {
    /**
     * Unguarded events go straight to route, so any exception they throw reaches the caller, and
     * no LinkHandled is sent from here for them.
     */
    suspend fun handle(event: LinkEvent) {
        // Only the membership calls report failures and signal completion afterwards.
        if (event !is RecordLike && event !is RecordSchedule) {
            route(event)
            return
        }
        // Only MembershipException is caught. Any other exception escapes and skips the
        // LinkHandled emission below.
        try {
            route(event)
        } catch (exception: MembershipException) {
            // A ServiceException becomes a ScheduleFailure on the bus, while every other
            // MembershipException is only printed.
            when (exception) {
                is ServiceException -> eventBus.events.tryEmit(ScheduleFailure)
                else -> exception.printStackTrace()
            }
        }
        // Reached after success or after a caught failure, so each like or schedule call ends with
        // LinkHandled unless an uncaught exception escaped.
        eventBus.events.tryEmit(LinkHandled)
    }

    private suspend fun route(event: LinkEvent) {
        when (event) {
            is LinkOpened -> {
                // LinkHandled goes out before the URI is dispatched or opened, so it does not
                // depend on the outcome.
                eventBus.events.tryEmit(LinkHandled)
                event.uri.apply {
                    // "app" URIs go further only when no graph of the app took them. Every
                    // other scheme is opened unconditionally.
                    when (scheme) {
                        "app" -> {
                            if (uriDispatcher.dispatch(this) == LinkType.Unhandled) {
                                AppUiHelpers.openUri(this, context, screenState.colorScheme(), uriDispatcher)
                            }
                        }

                        else -> {
                            AppUiHelpers.openUri(this, context, screenState.colorScheme(), uriDispatcher)
                        }
                    }
                }
            }

            is UriIntent -> AppUiHelpers.openUri(event.uri, context, screenState.colorScheme())

            is PlayVideo -> {
                eventBus.events.tryEmit(LinkHandled)
                event.reference.let { videoId ->
                    Intent(context, VideoActivity::class.java).apply {
                        // The reference travels under the "videoId" key, and the receiving screen
                        // must read that same key.
                        putExtra("videoId", videoId)
                        context.startActivity(this)
                    }
                }
            }

            is RecordLike -> {
                // addAction always gets a non-null slug because a missing one is replaced, while
                // removal needs only the id.
                if (event.isAdded) {
                    membershipClient.addAction(
                        ActionKind.Act,
                        event.id,
                        event.slug ?: ""
                    )
                } else {
                    membershipClient.removeAction(ActionKind.Act, event.id)
                }
            }

            is RecordSchedule -> {
                event.apply {
                    val endpoint = EndpointType.Notifications
                    val rid = id
                    val slug = slug
                    // When adding, a non-null slug is first passed through the current user
                    // state's resolveSlug, and a null slug stays null in Data. Removal sends the
                    // slug unchanged.
                    if (isAdded) {
                        membershipClient.postData(
                            ListSerializer(Data.serializer()),
                            endpoint,
                            listOf(
                                Data(
                                    rid,
                                    slug?.let { membershipClient.userState.value.resolveSlug(slug) }
                                )
                            )
                        )
                    } else {
                        membershipClient.removeData(endpoint, rid, slug)
                    }
                }
            }

            is ScheduleFailure -> {
                // If premiumFlag is already true, nothing is emitted and no flag changes; the same
                // holds for the branch below.
                if (!premiumFlag.value) {
                    eventBus.events.tryEmit(LinkHandled)
                    unlockedFlag.value = true
                }
            }

            is FAEventBase -> {
                if (!premiumFlag.value) {
                    eventBus.events.tryEmit(LinkHandled)
                    subscribedFlag.value = true
                }
            }
        }
    }
}
