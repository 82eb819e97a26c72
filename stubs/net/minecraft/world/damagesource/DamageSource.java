// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;

public record DamageSource(String getMsgId, Entity getEntity, List<DamageTypeTags> tags) {
    /**
     * Tags here are a fixed list passed in, not looked up from a damage type as in Minecraft.
     */
    public boolean is(DamageTypeTags tag) { return tags.contains(tag); }
}
