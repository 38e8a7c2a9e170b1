/*
 * Produces tags by passing tagSize and the data to prf.b. It verifies a tag by recomputing it over
 * the data and throwing GeneralSecurityException unless h_2.I accepts the pair. The constructor
 * rejects small sizes and makes one trial call on prf with an empty input, so a size prf cannot
 * handle fails when the object is built rather than on first use.
 */
package app.crypto;

import B7.a_2;

import Pb.h_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import v7.e_2;

public final class TruncatedMac implements e_2 {

    public final a_2 prf;

    public final int tagSize;

    public TruncatedMac(a_2 prf, int tagSize) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.prf = prf;
        this.tagSize = tagSize;
        // So 9 throws, and 10 is the smallest size accepted.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        prf.b(tagSize, new byte[0]);
    }

    @Override
    public final void a(byte[] tag, byte[] data) throws GeneralSecurityException {
        if (h_2.I(b(data), tag)) {
            return;
        }
        throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public final byte[] b(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return this.prf.b(this.tagSize, data);
    }
}
