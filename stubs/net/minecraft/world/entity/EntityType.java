// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;

public record EntityType(Holder builtInRegistryHolder) {}
