// Stand-in for the game: it loads the mod and its config, then posts one attack.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import dot.lighteater.shrug_it_off.LivingAttackEventHandler;
import dot.lighteater.shrug_it_off.LivingHurtEventHandler;
import dot.lighteater.shrug_it_off.ShrugItOff;
import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.ModLoadingContext;

public class Main {
    /**
     * Unlike Minecraft's server entry point, which starts a server, this reads the config file and
     * posts one attack. The args are the entity id, toughness, damage source id, amount and an
     * optional attacker item id.
     */
    public static void main(String[] args) {
        new ShrugItOff();
        Config config = new TomlParser().parse(Path.of("config/shrugitoff-common.toml"), FileNotFoundAction.READ_NOTHING);
        ModLoadingContext.CONFIGS.forEach(spec -> spec.setConfig(config));
        Level level = new Level(false);
        ItemStack held = new ItemStack(args.length > 4 ? new Item(new Holder(args[4])) : null);
        DamageSource source = new DamageSource(args[2], new LivingEntity(new EntityType(new Holder("zombie")), level, 0, held), switch (args[2]) {
            case "fall" -> List.of(DamageTypeTags.BYPASSES_ARMOR);
            case "outOfWorld" -> List.of(DamageTypeTags.BYPASSES_ARMOR, DamageTypeTags.BYPASSES_INVULNERABILITY);
            default -> List.of();
        });
        LivingEntity entity = new LivingEntity(new EntityType(new Holder(args[0])), level, Double.parseDouble(args[1]), new ItemStack(null));
        LivingAttackEvent attack = new LivingAttackEvent(entity, source, Float.parseFloat(args[3]));
        LivingAttackEventHandler.onLivingAttack(attack);
        if (attack.isCanceled()) {
            System.out.println("attack cancelled");
            return;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(entity, source, attack.getAmount());
        LivingHurtEventHandler.onLivingHurt(hurt);
        System.out.println("damage taken: " + hurt.getAmount());
    }
}
