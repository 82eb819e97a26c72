/*
 * Drives the attack and hurt handlers through the stub game classes. Each helper builds fresh
 * entities and a damage source from the mutable fields below, so a test changes one field or
 * config value and asserts again. shrugs() runs both handlers and requires that a cancelled attack
 * and a zeroed hurt amount go together. Config values live in the shared static spec, so
 * alwaysShrug replaces the whole config before each test.
 */
package dot.lighteater.shrug_it_off;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.Before;
import org.junit.Test;

public class ShrugItOffTest {
    private static final ModConfig.Common CONFIG = ModConfig.COMMON;
    private final List<String> sounds = new ArrayList<>();
    /**
     * Records each sound as "id volume pitch"; tests that assign a new Level stop recording.
     */
    private Level level = new Level(false) {
        public void playSound(Entity player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound.location() + " " + volume + " " + pitch); }
    };
    /**
     * The stub parser gives bare ids the minecraft namespace, so "zombie" matches
     * "minecraft:zombie".
     */
    private String entity = "zombie", type = "mob";
    /**
     * Held by the attacker; null means an empty hand.
     */
    private Item item;
    private double toughness = 8;
    private float damage = 4;
    private List<DamageTypeTags> tags = List.of();

    @Before
    public void alwaysShrug() {
        // Unset values fall back to their defaults, and a cap of 1.0 makes the default hit of 4
        // against toughness 8 shrug.
        ModConfig.COMMON_SPEC.setConfig(new TomlParser().parse("oldFormulaCap = 1.0"));
    }

    private LivingEntity living(String id, Item held) {
        return new LivingEntity(new EntityType(new Holder(id)), level, toughness, new ItemStack(held));
    }

    /**
     * The attacker is always a zombie holding item; type is the message id that the source lists
     * match.
     */
    private DamageSource source() { return new DamageSource(type, living("zombie", item), tags); }

    private boolean attacked() {
        LivingAttackEvent event = new LivingAttackEvent(living(entity, null), source(), damage);
        LivingAttackEventHandler.onLivingAttack(event);
        return event.isCanceled();
    }

    private float hurt() {
        LivingHurtEvent event = new LivingHurtEvent(living(entity, null), source(), damage);
        LivingHurtEventHandler.onLivingHurt(event);
        return event.getAmount();
    }

    private boolean shrugs() {
        boolean cancelled = attacked();
        assertEquals(cancelled, hurt() == 0);
        return cancelled;
    }

    @Test
    public void startRegistersTheConfig() {
        new ShrugItOff();
        assertTrue(ModLoadingContext.CONFIGS.contains(ModConfig.COMMON_SPEC));
        // Whitelisting only cactus stops mob damage from shrugging.
        ModConfig.COMMON_SPEC.setConfig(new TomlParser().parse("useWhitelist = true\ndamageSourceWhitelist = [\"cactus\"]\noldFormulaCap = 1"));
        assertFalse(shrugs());
        type = "cactus";
        assertTrue(shrugs());
    }

    @Test
    public void attackIsCancelledWithSound() {
        assertTrue(attacked());
        // Default settings are expected to play the anvil sound at volume 0.8 and pitch 1.25.
        assertEquals(List.of("minecraft:block.anvil.land 0.8 1.25"), sounds);
        // Zero damage, and then zero toughness, each leave the attack uncancelled.
        damage = 0;
        assertFalse(attacked());
        damage = 4;
        toughness = 0;
        assertFalse(attacked());
        toughness = 8;
        // Bypassing damage is cancelled only once the matching ignore switch is true.
        tags = List.of(DamageTypeTags.BYPASSES_ARMOR);
        assertFalse(attacked());
        CONFIG.ignoreUnblockableDamage.set(true);
        assertTrue(attacked());
        tags = List.of(DamageTypeTags.BYPASSES_INVULNERABILITY);
        assertFalse(attacked());
        CONFIG.ignoreAbsoluteDamage.set(true);
        assertTrue(attacked());
        // A client-side level has no recording, and the attack is expected to pass.
        level = new Level(true);
        assertFalse(attacked());
    }

    @Test
    public void hurtIsZeroedWithSound() {
        assertEquals(0, hurt(), 0);
        assertEquals(List.of("minecraft:block.anvil.land 0.8 1.25"), sounds);
        level = new Level(true);
        assertEquals(4, hurt(), 0);
    }

    @Test
    public void listsExempt() {
        CONFIG.entityBlacklist.set(List.of("minecraft:zombie"));
        assertFalse(shrugs());
        CONFIG.useEntityWhitelist.set(true);
        assertTrue(shrugs());
        entity = "skeleton";
        assertFalse(shrugs());
        CONFIG.useEntityWhitelist.set(false);
        CONFIG.itemBlacklist.set(List.of("minecraft:iron_sword"));
        item = new Item(new Holder("iron_sword"));
        assertFalse(shrugs());
        item = null;
        CONFIG.damageSourceBlacklist.set(List.of("mob"));
        assertFalse(shrugs());
    }

    @Test
    public void formulas() {
        // A cap of 0 blocks the old formula; the new formula with huge toughness still shrugs.
        CONFIG.oldFormulaCap.set(0.0);
        assertFalse(shrugs());
        CONFIG.enableNewFormula.set(true);
        toughness = 1e9;
        assertTrue(shrugs());
    }

    @Test
    public void soundRulesSilence() {
        CONFIG.disableSound.set(true);
        assertTrue(shrugs());
        CONFIG.disableSound.set(false);
        CONFIG.smallDamageSources.set(List.of("mob"));
        assertTrue(shrugs());
        CONFIG.smallDamageSources.set(List.of());
        CONFIG.soundChance.set(0.0);
        assertTrue(attacked());
        CONFIG.soundChance.set(1.0);
        CONFIG.soundeventString.set(List.of("Not An Id"));
        assertTrue(attacked());
        CONFIG.soundeventString.set(List.of("minecraft:no.such.sound"));
        assertTrue(attacked());
        // JUnit makes a fresh instance per test, so an empty list means none of the five silencing
        // cases above played a sound.
        assertEquals(List.of(), sounds);
    }
}
