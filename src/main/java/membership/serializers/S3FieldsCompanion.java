package membership.serializers;

import app.serial.KSerializer;

/**
 * Returns the shared S3FieldsSerializer.INSTANCE; nothing is allocated per call.
 */
public final class S3FieldsCompanion {
    public final KSerializer serializer() {
        return S3FieldsSerializer.INSTANCE;
    }
}
