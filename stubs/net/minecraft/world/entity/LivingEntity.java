// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record LivingEntity(EntityType getType, Level level, double toughness, ItemStack getMainHandItem) implements Entity {
    /**
     * Returns the stored toughness for any attribute, where Minecraft looks up that attribute's
     * own value.
     */
    public double getAttributeValue(Attributes attribute) { return toughness; }
}
