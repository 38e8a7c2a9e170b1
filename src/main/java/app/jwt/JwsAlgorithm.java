/*
 * Base contract for every algorithm: a name, which AlgorithmRegistry uses as its map key.
 */
package app.jwt;

public interface JwsAlgorithm {
    String getName();
}
