/*
 * Static helpers that each wrap one Android framework call: an editor bounds builder, back-invoked
 * callback registration, typed Parcelable reads from Intents and Bundles, component info lookups
 * and WebView dark rendering. The Parcelable readers return Object and leave the cast to the
 * caller.
 */
package app.navigation2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.view.inputmethod.EditorBoundsInfo;
import android.webkit.WebSettings;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler;
import com.braze.ui.contentcards.handlers.IContentCardsViewBindingHandler;

public abstract class PlatformApi {
    public static EditorBoundsInfo.Builder createEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Both registration helpers pass priority 1000000, so callbacks registered through either
        // one sit at the same priority on the dispatcher.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }

    public static void registerBackCallbackCompat(OnBackInvokedDispatcher onBackInvokedDispatcher, j.w_2 callback) {
        // This compiles only because j.w_2 is itself an OnBackInvokedCallback, so it takes the
        // same registration path as the helper above.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getClientMessenger(Intent intent) {
        // Uses the class-typed getter, which gives null when the extra is missing.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static Object getUri(Bundle bundle) {
        return bundle.getParcelable("uri", Uri.class);
    }

    public static void requireActivityInfo(PackageManager packageManager, ComponentName componentName, PackageManager.ComponentInfoFlags componentInfoFlags) throws PackageManager.NameNotFoundException {
        // The returned info is discarded; the call serves only to throw NameNotFoundException when
        // the component is not found.
        packageManager.getActivityInfo(componentName, componentInfoFlags);
    }

    public static Object getUpdateHandler(Bundle bundle) {
        // This and the next two readers each fetch one saved-instance-state key with a class-typed
        // getParcelable and yield null when the key is absent.
        return bundle.getParcelable("UPDATE_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsUpdateHandler.class);
    }

    public static Object getViewBindingHandler(Bundle bundle) {
        return bundle.getParcelable("VIEW_BINDING_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsViewBindingHandler.class);
    }

    public static Object getLayoutManagerState(Bundle bundle) {
        return bundle.getParcelable("LAYOUT_MANAGER_SAVED_INSTANCE_STATE_KEY", Parcelable.class);
    }

    public static void enableAlgorithmicDarkening(WebSettings webSettings) {
        webSettings.setAlgorithmicDarkeningAllowed(true);
    }
}
