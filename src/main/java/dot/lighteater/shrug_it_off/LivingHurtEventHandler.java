/*
 * Lets living entities with armor toughness randomly cancel incoming damage, running only on the
 * server. Each hurt event passes through configurable filters (the hurt entity's type, the
 * attacker's main-hand item, the damage source type) before a success chance is computed from
 * toughness and damage. A successful random roll sets the damage to zero and may play an anvil
 * sound scaled to the size of the hit.
 */
package dot.lighteater.shrug_it_off;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "shrugitoff")
public class LivingHurtEventHandler {
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        // 只在服务端执行
        if (entity.level().isClientSide) return;

        float damageDealt = event.getAmount();
        // Zero or negative damage exits here, which also keeps the later divisions by damageDealt
        // from dividing by zero.
        if (damageDealt <= 0) return;

        DamageSource damageSource = event.getSource();
        Entity attacker = damageSource.getEntity();

        // 检查实体黑名单
        ResourceLocation entityKey = entity.getType().builtInRegistryHolder().key().location();
        // The same entityBlacklist list is used in both modes; useEntityWhitelist only flips
        // whether being listed allows or blocks the effect.
        boolean isEntityInBlacklist = ModConfig.COMMON.entityBlacklist.get().contains(entityKey.toString());

        // 根据 useEntityWhitelist 的值决定是否应用实体黑名单
        if (ModConfig.COMMON.useEntityWhitelist.get() && !isEntityInBlacklist) {
            return; // 如果启用了实体白名单，且实体不在黑名单中，则跳过开盾
        }
        if (!ModConfig.COMMON.useEntityWhitelist.get() && isEntityInBlacklist) {
            return; // 如果启用了实体黑名单，且实体在黑名单中，则跳过开盾
        }

        // 检查物品黑名单
        if (attacker instanceof LivingEntity livingAttacker) {
            // An attacker that is null or not a LivingEntity skips this check, and only the main
            // hand is inspected.
            ItemStack heldItem = livingAttacker.getMainHandItem();
            if (!heldItem.isEmpty()) {
                String itemKey = heldItem.getItem().builtInRegistryHolder().key().location().toString();
                if (ModConfig.COMMON.itemBlacklist.get().contains(itemKey)) {
                    return; // 如果物品在黑名单中，则跳过开盾
                }
            }
        }

        // 检查伤害来源白名单或黑名单
        String damageType = damageSource.getMsgId(); // 使用 getMsgId() 获取伤害类型名称
        if (ModConfig.COMMON.useWhitelist.get()) {
            if (!ModConfig.COMMON.damageSourceWhitelist.get().contains(damageType)) {
                return; // 如果启用了白名单模式，并且伤害源不在白名单中，则跳过开盾
            }
        } else {
            if (ModConfig.COMMON.damageSourceBlacklist.get().contains(damageType)) {
                return; // 如果启用了黑名单模式，并且伤害源在黑名单中，则跳过开盾
            }
        }

        double toughness = entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS);

        // 没有盔甲韧度则直接返回
        if (toughness <= 0) return;

        double chance;
        if (ModConfig.COMMON.enableNewFormula.get()) {
            // 新公式
            double slope = 0.001 * ModConfig.COMMON.newFormulaToughnessFactor.get();
            // Example with a factor of 50: slope is 0.05, so toughness 8 against 4 damage gives x
            // = 0.4 / 0.2 = 2 and chance = 2/(1+e^-2) - 1 ≈ 0.76; any positive x gives a chance
            // between 0 and 1.
            double x = (slope * toughness) / (0.05 * damageDealt);
            chance = 2 / (1 + Math.exp(-x)) - 1;
        } else {
            // 旧公式
            chance = Math.min(ModConfig.COMMON.oldFormulaBase.get() * toughness / damageDealt, ModConfig.COMMON.oldFormulaCap.get());
        }

        double roll = entity.getRandom().nextDouble();
        // nextDouble returns a value in [0, 1), so an old-formula chance of 1 or more always
        // succeeds.
        if (roll <= chance) {
            // 先取消伤害
            event.setAmount(0);

            if (!ModConfig.COMMON.disableSound.get()) {
                // Sources listed here still have their damage cancelled and only skip the sound.
                if (!ModConfig.COMMON.smallDamageSources.get().contains(damageType)) {
                    // 播放音效
                    float volume = Math.min(damageDealt / 5.0f, 1.0f); // 声音大小，上限 1.0f
                    // Example: 2 damage gives volume 0.4 and pitch 2.0, while 10 damage gives
                    // volume 1.0 and pitch 0.5.
                    float pitch = Math.max(Math.min(5.0f / damageDealt, 2.0f), 0.5f); // 音调，限制在 0.5f - 2.0f 之间

                    entity.level().playSound(null, entity.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, volume, pitch);
                }
            }
        }
    }
}
