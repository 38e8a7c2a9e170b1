/*
 * Contract that exposes an fc.d_2 content flow and renders a ConfigItem through a composer.
 */
package app.contentunavailable;

import L0.r_2;

public interface ContentUnavailableRenderer {
    fc.d_2 getContentFlow();

    void renderContent(ConfigItem configItem, r_2 composer, int i);
}
