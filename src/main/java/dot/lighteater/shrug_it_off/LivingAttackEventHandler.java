/*
 * Decides on the server whether an incoming attack on a living entity is shrugged off completely,
 * with a chance that grows with the target's armor toughness and shrinks with the damage. A chain
 * of settings read from ModConfig.COMMON on every event (entity list, attacker's weapon, damage
 * type) each returns early and lets the hit land. Only when all filters pass does it roll the
 * chance, check the armor and invulnerability bypass tags, cancel the event and maybe play a
 * sound.
 */
package dot.lighteater.shrug_it_off;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "shrugitoff")
public class LivingAttackEventHandler {
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        // Returning on the client keeps the random roll and the cancellation to one side, so both
        // sides can't disagree.
        if (entity.level().isClientSide()) {
            return;
        }

        float originalDamage = event.getAmount();
        if (originalDamage <= 0) {
            return;
        }

        DamageSource source = event.getSource();
        Entity attacker = source.getEntity();

        ResourceLocation entityLocation = entity.getType().builtInRegistryHolder().key().location();
        // The same list serves as whitelist or blacklist depending on useEntityWhitelist
        boolean isEntityInBlacklist = ModConfig.COMMON.entityBlacklist.get().contains(entityLocation.toString());

        // In whitelist mode only listed entity types go on; otherwise listed types are skipped.
        if (ModConfig.COMMON.useEntityWhitelist.get() && !isEntityInBlacklist) {
            return;
        }

        if (!ModConfig.COMMON.useEntityWhitelist.get() && isEntityInBlacklist) {
            return;
        }

        // The weapon checked belongs to source.getEntity(), the entity credited with the damage.
        // Non-living sources skip this check.
        if (attacker instanceof LivingEntity livingAttacker) {
            ItemStack weapon = livingAttacker.getMainHandItem();
            if (!weapon.isEmpty()) {
                String itemId = weapon.getItem().builtInRegistryHolder().key().location().toString();
                if (ModConfig.COMMON.itemBlacklist.get().contains(itemId)) {
                    return;
                }
            }
        }
        // Damage types are matched by their message id, so config entries must use that id.
        String damageTypeId = source.getMsgId();
        if (ModConfig.COMMON.useWhitelist.get()) {
            if (!ModConfig.COMMON.damageSourceWhitelist.get().contains(damageTypeId)) {
                return;
            }
        } else {
            if (ModConfig.COMMON.damageSourceBlacklist.get().contains(damageTypeId)) {
                return;
            }
        }

        double toughness = entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        if (toughness <= 0) {
            return;
        }

        double probability;
        if (ModConfig.COMMON.enableNewFormula.get()) {
            double k = 0.001;
            double a = ModConfig.COMMON.newFormulaToughnessFactor.get();
            double b = 0.05;
            // A logistic curve rescaled to the 0–1 range, which never reaches 1 for a finite
            // toughness. With a = 50, toughness 10 and damage 10, the exponent is
            // 0.001·50·10/(0.05·10) = 1, so probability = 2/(1+e^-1) − 1 ≈ 0.46.
            probability = 2.0 / (1.0 + Math.exp(-k * a * toughness / (b * originalDamage))) - 1.0;
        } else {
            double k = ModConfig.COMMON.oldFormulaBase.get();
            // A linear ratio, then capped. With base 0.1, toughness 8 and damage 4, the chance is
            // 0.2 unless the cap is lower.
            probability = toughness * k / originalDamage;
            probability = Math.min(probability, ModConfig.COMMON.oldFormulaCap.get());
        }

        double random = entity.getRandom().nextDouble();

        // nextDouble is in [0,1), so a probability of 0 can still pass when the roll is exactly 0.
        if (random > probability) {
            return;
        }

        // These tag checks come after the roll. Unless the ignore flags are set, armor-bypassing
        // and invulnerability-bypassing damage always lands.
        if (!ModConfig.COMMON.ignoreUnblockableDamage.get() && source.is(DamageTypeTags.BYPASSES_ARMOR)) {
                return;
        }

        if (!ModConfig.COMMON.ignoreAbsoluteDamage.get() && source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return;
            }
        // Cancelling LivingAttackEvent stops the whole attack, not just part of its damage.
        event.setCanceled(true);

        if (ModConfig.COMMON.disableSound.get()) {
            return;
        }
        // Sound plays only for damage types not listed as small, and then only with probability
        // soundChance.
        if (!ModConfig.COMMON.smallDamageSources.get().contains(damageTypeId)) {
            double soundChance = ModConfig.COMMON.soundChance.get();
            if (entity.getRandom().nextDouble() >= soundChance) {
                return;
            }

            List<? extends String> soundList = ModConfig.COMMON.soundeventString.get();
            int index = entity.getRandom().nextIntBetweenInclusive(0, soundList.size() - 1);
            String soundName = soundList.get(index);

            ResourceLocation soundLocation = ResourceLocation.tryParse(soundName);
            if (soundLocation == null) {
                return;
            }
            SoundEvent chosenSound = ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);
            if (chosenSound == null) {
                return;
            }

            // Volume rises with damage up to 1 at 5 damage. Pitch is 5/damage clamped to 0.5–2, so
            // heavier hits sound lower: 10 damage gives volume 1 and pitch 0.5.
            entity.level().playSound(
                    null,
                    entity.blockPosition(),
                    chosenSound,
                    SoundSource.BLOCKS,
                    Math.min(originalDamage / 5.0F, 1.0F),
                    Math.max(Math.min(5.0f / originalDamage, 2.0f), 0.5f)
            );
        }
    }
}
