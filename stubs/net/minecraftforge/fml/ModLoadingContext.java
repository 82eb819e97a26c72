// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    public static final List<ForgeConfigSpec> CONFIGS = new ArrayList<>();

    public static ModLoadingContext get() { return new ModLoadingContext(); }
    /**
     * Ignores the type and only records the spec; Forge also builds a config file for it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { CONFIGS.add(spec); }
}
