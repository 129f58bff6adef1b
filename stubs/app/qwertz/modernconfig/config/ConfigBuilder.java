// Stand-in for the ModernConfig library's ConfigBuilder (outside code, not served): collects a
// config's options in order.
package app.qwertz.modernconfig.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.qwertz.modernconfig.theme.ModernConfigTheme;
import net.minecraft.resources.Identifier;

public final class ConfigBuilder {
    private final String title;
    private final Map<String, ConfigOption<?>> options = new LinkedHashMap<>();

    private ConfigBuilder(String title) {
        this.title = title;
    }

    /**
     * The description, icon and theme, like the option labels, only dress a drawn screen; this
     * one draws nothing.
     */
    public static ConfigBuilder create(String title, String description, Identifier icon, ModernConfigTheme theme) {
        return new ConfigBuilder(title);
    }

    public ConfigBuilder dropdown(String id, String label, List<String> choices, String defaultValue) {
        options.put(id, new ConfigOption<>(id, choices, defaultValue));
        return this;
    }

    public ConfigBuilder toggle(String id, String label, boolean defaultValue) {
        options.put(id, new ConfigOption<>(id, null, defaultValue));
        return this;
    }

    public ModernConfig build() {
        return new ModernConfig(title, options);
    }
}
