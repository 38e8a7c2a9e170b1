/*
 * Produces one of the activity's dependencies on each call, chosen by the variant. The options are
 * a preferences file named after the activity class, the database, or a view model factory built
 * from the activity's database and preferences. For any other variant it launches the updater
 * coroutine in the lifecycle scope and returns Unit.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.database.FADatabase
import kotlinx.coroutines.launch
import app.viewmodel.DatabaseViewModelFactory

/**
 * Lazy providers of MainActivity: shared preferences, database, view model factory,
 * and the launch of the updater.
 */
class MainActivityProvider(
    val activity: MainActivity,
    val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            0 -> activity.getSharedPreferences(
                activity.javaClass.name,
                0,
            )
            1 -> FADatabase.getDatabase(activity)
            2 -> {
                val database = activity.database
                val sharedPreferences = activity.sharedPreferences
                DatabaseViewModelFactory(database, sharedPreferences)
            }
            else -> {
                activity.lifecycleScope.launch(block = RunUpdaterCoroutine(activity))
                Unit
            }
        }
    }
}
