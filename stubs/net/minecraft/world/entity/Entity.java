// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public interface Entity {
    Level level();
    EntityType getType();
    /**
     * Position here is always the origin, and each getRandom call makes a new source, where
     * Minecraft returns the entity's own.
     */
    default BlockPos blockPosition() { return new BlockPos(0, 0, 0); }
    default RandomSource getRandom() { return new RandomSource(); }
}
