/*
 * Registers the common config spec when Forge constructs the mod.
 */
package dot.lighteater.shrug_it_off;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

@Mod("shrugitoff")
public class ShrugItOff {
    public ShrugItOff() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.COMMON_SPEC);
    }
}
