/*
 * Bundles everything the main app content needs and hands it unchanged to ShopUiHelpers.AppContent
 * on each invoke. This covers settings, analytics, preferences, five form field states, a photo
 * view model, a URI dispatcher, the database and four callbacks. Argument order is the only link
 * between the fields and the AppContent parameters, so reordering either side silently swaps
 * values of the same type.
 */
package app.screens3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortavan.core.database.FADatabase;

import lang.Unit;

public final class MainScreenLambda implements functions.Function2 {
    public final boolean enabled;
    public final scopes.Settings settings;
    public final FirebaseAnalytics analytics;
    public final forms.Preferences preferences;
    public final forms.FieldState nameField;
    public final forms.FieldState emailField;
    public final forms.FieldState phoneField;
    public final forms.FieldState addressField;
    public final forms.FieldState noteField;
    public final app.content.cache.EventRefreshViewModel photoState;
    public final app.viewmodel.UriDispatcher cameraConfig;
    public final FADatabase database;
    public final functions.Function1Kt onPhotoTaken;
    public final functions.Function0Action onDone;
    public final functions.Function1Kt onBack;
    public final functions.Function1Kt onClose;

    /**
     * The five FieldState arguments are stored in order as name, email, phone, address and note.
     * The three Function1Kt arguments become onPhotoTaken, onBack and onClose, and the
     * Function0Action between them becomes onDone.
     */
    public MainScreenLambda(boolean enabled, scopes.Settings settings, FirebaseAnalytics firebaseAnalytics, forms.Preferences preferences, forms.FieldState fieldState, forms.FieldState fieldState2, forms.FieldState fieldState3, forms.FieldState fieldState4, forms.FieldState fieldState5, app.content.cache.EventRefreshViewModel eventRefreshViewModel, app.viewmodel.UriDispatcher uriDispatcher, FADatabase fADatabase, functions.Function1Kt function1, functions.Function0Action function0, functions.Function1Kt function12, functions.Function1Kt function13, int i) {
        this.enabled = enabled;
        this.settings = settings;
        this.analytics = firebaseAnalytics;
        this.preferences = preferences;
        this.nameField = fieldState;
        this.emailField = fieldState2;
        this.phoneField = fieldState3;
        this.addressField = fieldState4;
        this.noteField = fieldState5;
        this.photoState = eventRefreshViewModel;
        this.cameraConfig = uriDispatcher;
        this.database = fADatabase;
        this.onPhotoTaken = function1;
        this.onDone = function0;
        this.onBack = function12;
        this.onClose = function13;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        runtime.Composer composer2 = (runtime.Composer) composer;
        intValue.getClass();
        // Fixed flags from changedFlags replace the incoming integer, whose only use is the null
        // check on the line above.
        int changedFlags = runtime.ComposerUtils.changedFlags(196609);
        scopes.Settings settings = this.settings;
        forms.Preferences preferences = this.preferences;
        forms.FieldState fieldState = this.phoneField;
        forms.FieldState fieldState2 = this.addressField;
        functions.Function1Kt function1Kt = this.onBack;
        functions.Function1Kt function1Kt2 = this.onClose;
        // The five field states reach AppContent in the order the constructor took them, and
        // onBack comes before onClose. Swapping any such pair still compiles but wires the wrong
        // state or callback.
        app.shop.ui.ShopUiHelpers.AppContent(this.enabled, settings, this.analytics, preferences, this.nameField, this.emailField, fieldState, fieldState2, this.noteField, this.photoState, this.cameraConfig, this.database, this.onPhotoTaken, this.onDone, function1Kt, function1Kt2, composer2, changedFlags);
        return Unit.INSTANCE;
    }
}
