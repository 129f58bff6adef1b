/*
 * Gives Mod Menu a factory that returns the config screen built from the shared config.
 */
package app.qwertz.ctdc;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ConvertThisDarnCoopModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> ConvertThisDarnCoopConfig.get().getScreen();
    }
}
