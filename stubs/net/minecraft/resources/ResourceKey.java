// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public record ResourceKey(ResourceLocation location) {}
