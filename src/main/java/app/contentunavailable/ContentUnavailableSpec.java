/*
 * Contract that supplies the styling, icons, text settings, optional slots and actions for a
 * content-unavailable display. Methods that take a composer resolve their value during
 * composition. renderIllustration emits through the composer instead of returning a value.
 */
package app.contentunavailable;

import C.o0_2;

import F6.a0_2;

import H0.C_2;
import H0.u2_2;

import L0.r_2;

import W9.p_2;

import java.util.List;

public interface ContentUnavailableSpec {
    EqualityUtil getInheritance();

    ContentUnavailableStyle getColors();

    ContainerColorSpec getContainerColor();

    a0_2 getIconStyle(r_2 composer);

    IconResId getActionSlot();

    o0_2 getPrimaryIcon();

    IconResId getDescriptionSlot();

    List getActions();

    u2_2 getTextStyles();

    i1.b_2 getSpanStyle(r_2 composer);

    ContentUnavailableOptions createScaleBar();

    o0_2 getFavoriteIcons();

    C_2 getTypography();

    p_2 renderAction(r_2 composer);

    void renderIllustration(int i, r_2 composer);
}
