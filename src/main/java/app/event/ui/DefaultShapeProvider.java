/*
 * A single shared two-argument function. It ignores its int argument, calls composer.W with a
 * fixed key, takes the F_2 from o0.c_2.c(0), calls composer.r(false) and returns that value.
 */
package app.event.ui;

import L0.r_2;

import Yb.n_2;

import o0.F_2;

public final class DefaultShapeProvider implements n_2 {
  public static final DefaultShapeProvider INSTANCE;

  static {
    DefaultShapeProvider provider = new DefaultShapeProvider();
    INSTANCE = provider;
  }

  @Override
  public final Object invoke(Object object1, Object object2) {
    r_2 composer = (r_2) object1;
    ((Number) object2).intValue();
    composer.W(-475440171);
    F_2 shape = o0.c_2.c(0);
    composer.r(false);
    return shape;
  }
}
