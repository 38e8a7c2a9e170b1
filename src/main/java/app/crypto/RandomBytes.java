package app.crypto;

import D7.a_2;

import java.security.SecureRandom;

public abstract class RandomBytes {

    // Supplies the SecureRandom used to fill the buffers below.
    public static final a_2 RANDOM_SOURCE = new a_2(4);

    /**
     * A size of zero returns an empty array; a negative size throws NegativeArraySizeException.
     */
    public static byte[] generate(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) RANDOM_SOURCE.get()).nextBytes(bytes);
        return bytes;
    }
}
