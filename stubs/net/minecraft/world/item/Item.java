// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public record Item(Holder builtInRegistryHolder) {}
