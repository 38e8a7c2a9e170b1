/*
 * Holds the fixed set of ten JWS algorithm singletons (three HMAC, three RSA and four ECDSA) in
 * the order they are listed here.
 */
package app.jwt;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class AlgorithmList {
    public static final Set<JwsAlgorithm> all = ArraysKt.toSet(new JwsAlgorithm[]{Hs256Algorithm.INSTANCE, Hs384Algorithm.INSTANCE, Hs512Algorithm.INSTANCE, Rs256Algorithm.INSTANCE, Rs384Algorithm.INSTANCE, Rs512Algorithm.INSTANCE, Es256Algorithm.INSTANCE, Es256kAlgorithm.INSTANCE, Es384Algorithm.INSTANCE, Es512Algorithm.INSTANCE});
}
