/*
 * Builds a new MiscSerializers with argument 5 on every call instead of returning a shared
 * instance.
 */
package membership.serializers;

import app.api.MiscSerializers;
import app.serial.KSerializer;

public final class MiscSerializerCompanion {
    public final KSerializer serializer() {
        return new MiscSerializers(5);
    }
}
