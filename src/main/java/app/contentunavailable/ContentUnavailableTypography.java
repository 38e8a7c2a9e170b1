/*
 * Builds one shared C_2 at class load from nine e1.r_2 long constants, most of them reused across
 * its 36 positional arguments.
 */
package app.contentunavailable;

import H0.C_2;

import e1.r_2;

public abstract class ContentUnavailableTypography {
    public static final C_2 textStyle;

    static {
        long firstColor = r_2.f;
        long secondColor = r_2.b;
        long thirdColor = r_2.i;
        long fourthColor = r_2.h;
        long fifthColor = r_2.l;
        long sixthColor = r_2.g;
        long seventhColor = r_2.k;
        long eighthColor = r_2.e;
        long ninthColor = r_2.j;
        // Arguments are positional. DefaultContentUnavailableSpec reads fields f and g of this
        // object, so reordering or changing a value here changes the container colour and style
        // colours it returns.
        textStyle = new C_2(firstColor, secondColor, thirdColor, firstColor, firstColor, fourthColor, secondColor, fifthColor, secondColor, sixthColor, secondColor, seventhColor, firstColor, firstColor, secondColor, firstColor, secondColor, secondColor, firstColor, eighthColor, fourthColor, sixthColor, sixthColor, firstColor, sixthColor, firstColor, secondColor, ninthColor, fifthColor, firstColor, secondColor, secondColor, firstColor, firstColor, secondColor, secondColor);
    }
}
