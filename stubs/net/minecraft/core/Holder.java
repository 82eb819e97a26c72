// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record Holder(ResourceKey key) {
    /**
     * Minecraft's Holder is an interface with no such constructor; here a rejected id leaves a
     * null location.
     */
    public Holder(String id) { this(new ResourceKey(ResourceLocation.tryParse(id))); }
}
