/*
 * Builds one eb.e_2 through AppUiHelpers.createDescriptorSet at class load; getConfig returns that
 * same object every time.
 */
package app.api;

import app.settings.ConfigLambda;
import app.ui.helpers.AppUiHelpers;

public abstract class SerializerConfig {
    public static final eb.e_2 config = AppUiHelpers.createDescriptorSet(new ConfigLambda(22));

    public static final eb.e_2 getConfig() {
        return config;
    }
}
