/*
 * Packs up to four captured values and a selector into one two-argument function, so a single
 * class can stand for several composable content callbacks and one sign-up submit action. The
 * secondary constructors fix which value lands in which field and pick the kind, and invoke casts
 * those fields back according to kind. Each field's meaning therefore depends on kind, and
 * building an instance with one layout but a kind that expects another fails with a
 * ClassCastException when it is invoked.
 */
package app.eventreminder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountRepository
import app.account.AccountViewModel
import app.account.SessionState
import app.account.SignUpForm
import app.account.SubmitSignUp
import app.database.entities.PerformanceWithDetails
import app.navigation.NavigationActions
import app.section.SectionViewModel
import app.timetable.ScheduleViewModel
import app.ui.components.MembershipCard
import app.ui.forms.InputRow
import app.ui.items.PerformanceItem
import app.ui.schedule.ScheduleContent
import app.ui.screens.SectionScreen
import app.ui.state.ScreenState
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.MembershipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fields are declared in the order arg1, arg4, arg3, arg2, so the second constructor argument
 * lands in arg4 and the fourth in arg2.
 */
class BoundLambda(
    val arg1: Any?,
    val arg4: Any?,
    val arg3: Any?,
    val arg2: Any?,
    unused: Int,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Stores the screen state in arg4 and the modifier in arg2, which matches the casts of kind 1.
     */
    constructor(repository: ScheduleViewModel, modifier: Modifier, event: FAEvent, screenState: ScreenState, unused: Int) :
        this(repository, screenState, event, modifier, unused, 1)

    constructor(viewModel: SectionViewModel, modifier: Modifier, screenState: ScreenState, content: Function2<*, *, *>, unused: Int) :
        this(viewModel, screenState, content, modifier, unused, 2)

    /**
     * For kind 4, arg1 holds the scope, arg4 the repository, arg3 the completion callback and arg2
     * the form.
     */
    constructor(scope: CoroutineScope, accounts: AccountRepository, onDone: Function0<*>, form: SignUpForm) :
        this(scope, accounts, onDone, form, 0, 4)

    override fun invoke(p1: Any?, p2: Any?) {
        when(kind) {
            // For the composable kinds p1 is the Composer and p2 is not read; kinds 0, 3 and 5 or
            // above can only be built through the primary constructor.
            0 -> PerformanceItem(arg1 as ScheduleViewModel, arg4 as PerformanceWithDetails, arg3 as FAEvent, arg2 as Modifier, p1 as Composer, updateChangedFlags(1))
            1 -> ScheduleContent(arg1 as ScheduleViewModel, arg2 as Modifier, arg3 as FAEvent, arg4 as ScreenState, p1 as Composer, updateChangedFlags(4097))
            2 -> SectionScreen(arg1 as SectionViewModel, arg2 as Modifier, arg4 as ScreenState, arg3 as Function2<*, *, *>, p1 as Composer, updateChangedFlags(32769))
            3 -> MembershipCard(arg1 as AccountViewModel, arg4 as SessionState, arg3 as MembershipState, arg2 as NavigationActions, p1 as Composer, updateChangedFlags(4097))
            // p1 and p2 are the first name and password; the submit runs in a new coroutine on the
            // captured scope, so invoke returns before it finishes.
            4 -> {
                val firstName = p1 as String
                val password = p2 as String
                (arg1 as CoroutineScope).launch(
                    block = SubmitSignUp(arg4 as AccountRepository, firstName, password, arg3 as Function0<*>, arg2 as SignUpForm, null)
                )
            }
            else -> InputRow(arg1 as String, arg4 as Function1<*, *>, arg3 as Function2<*, *, *>, arg2 as Function0<*>, p1 as Composer, updateChangedFlags(1))
        }
    }
}
