// Stand-in for Mod Menu's ConfigScreenFactory (host, not served): makes a mod's config screen.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
