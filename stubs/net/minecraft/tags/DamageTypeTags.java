// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

public enum DamageTypeTags { BYPASSES_ARMOR, BYPASSES_INVULNERABILITY }
