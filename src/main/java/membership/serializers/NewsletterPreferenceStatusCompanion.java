/*
 * Returns the shared NewsletterPreferenceStatusSerializer.INSTANCE; nothing is allocated on any
 * call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class NewsletterPreferenceStatusCompanion {
    public final KSerializer serializer() {
        return NewsletterPreferenceStatusSerializer.INSTANCE;
    }
}
