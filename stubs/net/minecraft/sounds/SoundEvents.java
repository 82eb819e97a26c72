// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Only the anvil landing sound exists here, while Minecraft's SoundEvents defines every
     * vanilla sound.
     */
    public static final SoundEvent ANVIL_LAND = new SoundEvent(new ResourceLocation("minecraft:block.anvil.land"));
}
