/*
 * Eight distinct error singletons. With no equals override they compare by identity, so match them
 * with == against these constants rather than against new instances.
 */
package app.jwt;

public final class JwtErrorKind implements JwtError {
    public static final JwtErrorKind KIND_A = new JwtErrorKind();
    public static final JwtErrorKind KIND_B = new JwtErrorKind();
    public static final JwtErrorKind KIND_C = new JwtErrorKind();
    public static final JwtErrorKind KIND_D = new JwtErrorKind();
    public static final JwtErrorKind KIND_E = new JwtErrorKind();
    public static final JwtErrorKind KIND_F = new JwtErrorKind();
    public static final JwtErrorKind KIND_G = new JwtErrorKind();
    public static final JwtErrorKind KIND_H = new JwtErrorKind();
}
