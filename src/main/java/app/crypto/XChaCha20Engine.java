/*
 * Builds the 16-word starting state for a cipher that takes 192-bit nonces. d derives an
 * eight-word subkey from the key words in a, the constants in i_2.c and nonce words 0 to 3. It
 * then lays out a fresh state from the constants, that subkey, the counter, a zero word and nonce
 * words 4 and 5.
 */
package app.crypto;

import D7.i_2;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class XChaCha20Engine extends i_2 {
    public XChaCha20Engine(int initialCounter, byte[] key) throws InvalidKeyException {
        super(initialCounter, key);
    }

    @Override
    public final int[] d(int[] nonce, int counter) {
        if (nonce.length != 6) {
            throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
        }
        int[] subkeyState = new int[16];
        int[] key = this.a;
        int[] constants = i_2.c;
        System.arraycopy(constants, 0, subkeyState, 0, constants.length);
        System.arraycopy(key, 0, subkeyState, constants.length, 8);
        subkeyState[12] = nonce[0];
        subkeyState[13] = nonce[1];
        subkeyState[14] = nonce[2];
        subkeyState[15] = nonce[3];
        i_2.j(subkeyState);
        // Copying words 12 to 15 into 4 to 7 makes the eight-word copy below hold words 0 to 3 and
        // the former words 12 to 15.
        subkeyState[4] = subkeyState[12];
        subkeyState[5] = subkeyState[13];
        subkeyState[6] = subkeyState[14];
        subkeyState[7] = subkeyState[15];
        int[] subkey = Arrays.copyOf(subkeyState, 8);
        int[] state = new int[16];
        System.arraycopy(constants, 0, state, 0, constants.length);
        System.arraycopy(subkey, 0, state, constants.length, 8);
        state[12] = counter;
        state[13] = 0;
        state[14] = nonce[4];
        state[15] = nonce[5];
        return state;
    }

    @Override
    public final int g() {
        // 24 bytes is the six 32-bit nonce words that d requires.
        return 24;
    }
}
