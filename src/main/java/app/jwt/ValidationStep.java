/*
 * Pairs a validation source with an integer kind, and runs the step through Verifications with a
 * signature handler and a coroutine continuation.
 */
package app.jwt;

import coroutines.SuspendLambda;
import signing.SignatureHandler;
import validation.ValidationSource;
import verification.Verifications;

public final class ValidationStep {
    public final int kind;
    public final ValidationSource source;

    public ValidationStep(ValidationSource validationSource, int kind) {
        this.kind = kind;
        this.source = validationSource;
    }

    public final Object validate(SignatureHandler signatureHandler, SuspendLambda continuation) {
        // Each kind, including any value outside 0 to 2, calls Verifications.runStep with the same
        // arguments, so kind does not change the call made here.
        switch (this.kind) {
            case 0:
                return Verifications.runStep(this, signatureHandler, continuation);
            case 1:
                return Verifications.runStep(this, signatureHandler, continuation);
            case 2:
                return Verifications.runStep(this, signatureHandler, continuation);
            default:
                return Verifications.runStep(this, signatureHandler, continuation);
        }
    }
}
