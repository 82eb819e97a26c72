// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class ForgeRegistries {
    /**
     * Holds only the anvil landing sound, where Forge's registry holds every registered sound.
     */
    public static final Registry SOUND_EVENTS = Map.of(SoundEvents.ANVIL_LAND.location(), SoundEvents.ANVIL_LAND)::get;

    public interface Registry { SoundEvent getValue(ResourceLocation id); }
}
