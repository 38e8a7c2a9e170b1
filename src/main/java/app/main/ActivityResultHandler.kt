/*
 * Turns an activity result into a user message. The result code picks either a success message or
 * a failure message, each built from a string resource, and the message is dispatched through the
 * message center to the MessageTarget class. The handler is itself the callback, so it can be
 * registered directly for an activity result.
 */
package app.main

import android.content.Context
import androidx.activity.result.ActivityResult
import app.state.FailureResult as ErrorMessage
import app.state.Result as Message
import app.state.EventBus as MessageCenter
import app.state.DefaultHandler as MessageTarget
import app.state.SuccessResult as SuccessMessage

/**
 * Posts a success message when the activity result is RESULT_OK (-1), an error message otherwise.
 */
class ActivityResultHandler(
    val messageCenter: MessageCenter,
    val context: Context,
    val variant: Int,
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        // Variant 0 and every other variant build and dispatch the same message, so the variant
        // value does not change what is posted.
        when (variant) {
            0 -> {
                val message: Message = if (result.resultCode == -1) {
                    SuccessMessage(context.getString(2131952122))
                } else {
                    ErrorMessage(context.getString(2131952123))
                }
                messageCenter.dispatch(MessageTarget::class, message)
            }
            else -> {
                val message: Message = if (result.resultCode == -1) {
                    SuccessMessage(context.getString(2131952122))
                } else {
                    ErrorMessage(context.getString(2131952123))
                }
                messageCenter.dispatch(MessageTarget::class, message)
            }
        }
    }
}
