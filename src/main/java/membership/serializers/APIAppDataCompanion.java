/*
 * Returns the shared APIAppDataSerializer.INSTANCE; nothing is allocated per call.
 */
package membership.serializers;

import app.serial.KSerializer;

public final class APIAppDataCompanion {
    public final KSerializer serializer() {
        return APIAppDataSerializer.INSTANCE;
    }
}
