// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/**
 * Unlike Minecraft's constructor, which throws on an invalid id, this one stores any string
 * unchecked.
 */
public record ResourceLocation(String id) {
    public static ResourceLocation tryParse(String id) { return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? new ResourceLocation(id.contains(":") ? id : "minecraft:" + id) : null; }

    @Override
    public String toString() { return id; }
}
