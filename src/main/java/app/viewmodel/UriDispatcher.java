/*
 * Offers a URI to a list of navigation controllers in order and reports whether any of them
 * accepted it.
 */
package app.viewmodel;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.navigation.NavController;

public final class UriDispatcher {
    public final ArrayList handlers;

    public UriDispatcher(ArrayList handlers) {
        this.handlers = handlers;
    }

    public final LinkType dispatch(Uri uri) {
        // Stays Unhandled for an empty list or when every controller rejects the URI; exceptions
        // other than the two caught ones propagate.
        LinkType linkType = LinkType.Unhandled;
        ArrayList handlerList = this.handlers;
        Iterator it = handlerList.iterator();
        while (it.hasNext()) {
            try {
                ((NavController) it.next()).navigate(uri);
                linkType = LinkType.Handled;
                // Stops at the first controller that accepts the URI, so the later ones never see
                // it.
                break;
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // This handler rejected the URI; try the next one.
            }
        }
        return linkType;
    }
}
