/*
 * Holds eight static values pairing a false flag and a fixed integer with IconComposables kinds 3
 * through 10, one kind each in ascending order.
 */
package app.navigation2;

public abstract class ItemStyles {
    public static final T0.a_2 itemStyle1 = new T0.a_2(false, 535919245, IconComposables.ICON_3);
    public static final T0.a_2 itemStyle2 = new T0.a_2(false, 1617328804, IconComposables.ICON_4);
    public static final T0.a_2 itemStyle3 = new T0.a_2(false, -1928596536, IconComposables.ICON_5);
    public static final T0.a_2 itemStyle4 = new T0.a_2(false, -1484609412, IconComposables.ICON_6);
    public static final T0.a_2 itemStyle5 = new T0.a_2(false, -294046367, IconComposables.ICON_7);
    /**
     * Wraps kind 8, whose image is built on first draw and then held in the static field qe.e_2.e.
     */
    public static final T0.a_2 itemStyle6 = new T0.a_2(false, 2124470616, IconComposables.ICON_8);
    public static final T0.a_2 itemStyle7 = new T0.a_2(false, 2049464362, IconComposables.ICON_9);
    public static final T0.a_2 itemStyle8 = new T0.a_2(false, -1716126495, IconComposables.ICON_10);
}
