/*
 * Gives each thread its own Mac, obtained through l.f.a from the string in macSpec.c and keyed
 * with the SecretKeySpec in macSpec.d the first time that thread calls get.
 */
package app.crypto;

import D7.l;

import a3.o_2;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ThreadLocalMac extends ThreadLocal {
    public final o_2 macSpec;

    public ThreadLocalMac(o_2 macSpec) {
        this.macSpec = macSpec;
    }

    // Creates and keys a separate Mac instance for each thread.
    @Override
    public final Object initialValue() {
        try {
            Mac mac = (Mac) l.f.a((String) this.macSpec.c);
            mac.init((SecretKeySpec) this.macSpec.d);
            return mac;
        } catch (GeneralSecurityException e) {
            // initialValue cannot declare checked exceptions, so failures are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
