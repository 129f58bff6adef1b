// Stand-in for the ModernConfig library's ConfigOption (outside code, not served): one value; a
// dropdown's is one of its choices.
package app.qwertz.modernconfig.config;

import java.util.List;

public final class ConfigOption<T> {
    private final String id;
    private final List<T> choices;
    private T value;

    ConfigOption(String id, List<T> choices, T defaultValue) {
        this.id = id;
        this.choices = choices;
        this.value = defaultValue;
    }

    public T getValue() {
        return value;
    }

    /**
     * What the config screen calls when the player changes the option.
     */
    public void setValue(T value) {
        if (choices != null && !choices.contains(value)) {
            throw new IllegalArgumentException(value + " is not a choice of " + id);
        }
        this.value = value;
    }
}
