// Stand-in for Mod Menu's ModMenuApi (host, not served): the modmenu entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
