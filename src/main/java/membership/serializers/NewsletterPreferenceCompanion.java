/*
 * Returns the shared NewsletterPreferenceSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class NewsletterPreferenceCompanion {
    public final KSerializer serializer() {
        return NewsletterPreferenceSerializer.INSTANCE;
    }
}
