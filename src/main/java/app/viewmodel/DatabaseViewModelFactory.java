/*
 * ViewModel factory that holds a database and shared preferences and passes both to each view
 * model it creates.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.nortavan.core.database.FADatabase;

public final class DatabaseViewModelFactory implements ViewModelProvider.Factory {
    public final FADatabase database;
    public final SharedPreferences preferences;

    public DatabaseViewModelFactory(FADatabase database, SharedPreferences preferences) {
        this.database = database;
        this.preferences = preferences;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        // The requested class and the extras are not consulted; each call builds a new
        // PreferencesViewModel.
        return new PreferencesViewModel(this.database, this.preferences);
    }
}
