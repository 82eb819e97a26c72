// Stand-in for Forge's LivingHurtEvent; it shares the attack event's fields.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingAttackEvent {
    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) { super(entity, source, amount); }
    public void setAmount(float amount) { this.amount = amount; }
}
