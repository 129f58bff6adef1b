// Stand-in for the ModernConfig library's ModernConfig (outside code, not served): a built config,
// its options by id, and the screen that lists them.
package app.qwertz.modernconfig.config;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ModernConfig {
    private final String title;
    private final Map<String, ConfigOption<?>> options;

    ModernConfig(String title, Map<String, ConfigOption<?>> options) {
        this.title = title;
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public <T> ConfigOption<T> getOption(String id) {
        return (ConfigOption<T>) options.get(id);
    }

    public Screen getScreen() {
        return new ConfigScreen(Component.literal(title), List.copyOf(options.values()));
    }

    public void openScreen() {
        Minecraft.getInstance().setScreen(getScreen());
    }

    /**
     * Titled with the config's title; lists its options, each changed through setValue.
     */
    public static final class ConfigScreen extends Screen {
        private final List<ConfigOption<?>> options;

        ConfigScreen(Component title, List<ConfigOption<?>> options) {
            super(title);
            this.options = options;
        }

        public List<ConfigOption<?>> getOptions() {
            return options;
        }
    }
}
