/*
 * Stores the arguments for MediaPlayerScreens.MediaPlayer and repeats that call with them each
 * time it is invoked with a Composer.
 */
package app.player.compose;

import android.net.Uri;

import runtime.ChangedFlags;
import runtime.Composer;

import lang.Unit;

import ui.ImageRequest;

import functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final Uri uri;
    public final ImageRequest imageRequest;
    public final boolean showBorder;
    public final boolean showShadow;
    public final boolean clipToBounds;
    public final int contentScale;

    public ScreenInvoker(Uri uri, ImageRequest imageRequest, boolean showBorder, boolean showShadow, boolean clipToBounds, int contentScale) {
        this.uri = uri;
        this.imageRequest = imageRequest;
        this.showBorder = showBorder;
        this.showShadow = showShadow;
        this.clipToBounds = clipToBounds;
        this.contentScale = contentScale;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // contentScale is not passed to MediaPlayer as a value; it is ORed with 1 and run through
        // ChangedFlags.update to become the changed-flags argument, while the Integer flags
        // argument is unboxed and discarded.
        MediaPlayerScreens.MediaPlayer(this.uri, this.imageRequest, this.showBorder, this.showShadow, this.clipToBounds, composer, ChangedFlags.update(this.contentScale | 1));
        return Unit.INSTANCE;
    }
}
