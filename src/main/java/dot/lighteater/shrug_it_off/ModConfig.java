/*
 * Defines the mod's common settings on one shared builder. Creating COMMON defines every value in
 * field order, and COMMON_SPEC is then built from that builder, so each value belongs to the spec
 * that ShrugItOff registers. The values cover entity, item and damage-source lists, two damage
 * formulas, switches for armor- or invulnerability-bypassing damage, and sound options.
 */
package dot.lighteater.shrug_it_off;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class ModConfig {
    /**
     * Static fields initialise top to bottom, so this must stay above COMMON and COMMON_SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Common COMMON = new Common();
    /**
     * In Forge, build() captures only the values defined before it, so this line must follow
     * COMMON.
     */
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();

    public static class Common {
        /**
         * Entries are full ids such as "minecraft:zombie"; with useEntityWhitelist true, the tests
         * expect only listed entities to shrug.
         */
        public final ConfigValue<List<? extends String>> entityBlacklist = BUILDER.defineList("entityBlacklist", List.of(), o -> o instanceof String);
        public final ConfigValue<Boolean> useEntityWhitelist = BUILDER.define("useEntityWhitelist", false);
        public final ConfigValue<List<? extends String>> itemBlacklist = BUILDER.defineList("itemBlacklist", List.of(), o -> o instanceof String);
        public final ConfigValue<Boolean> useWhitelist = BUILDER.define("useWhitelist", false);
        /**
         * Entries are bare message ids such as "cactus", matched when useWhitelist is true.
         */
        public final ConfigValue<List<? extends String>> damageSourceWhitelist = BUILDER.defineList("damageSourceWhitelist", List.of(), o -> o instanceof String);
        public final ConfigValue<List<? extends String>> damageSourceBlacklist = BUILDER.defineList("damageSourceBlacklist", List.of(), o -> o instanceof String);
        public final ConfigValue<Boolean> enableNewFormula = BUILDER.define("enableNewFormula", false);
        public final ConfigValue<Double> newFormulaToughnessFactor = BUILDER.defineInRange("newFormulaToughnessFactor", 10.0, 0.0, 1000.0);
        public final ConfigValue<Double> oldFormulaBase = BUILDER.defineInRange("oldFormulaBase", 0.5, 0.0, 100.0);
        public final ConfigValue<Double> oldFormulaCap = BUILDER.defineInRange("oldFormulaCap", 0.5, 0.0, 1.0);
        public final ConfigValue<Boolean> ignoreUnblockableDamage = BUILDER.define("ignoreUnblockableDamage", false);
        public final ConfigValue<Boolean> ignoreAbsoluteDamage = BUILDER.define("ignoreAbsoluteDamage", false);
        public final ConfigValue<Boolean> disableSound = BUILDER.define("disableSound", false);
        public final ConfigValue<List<? extends String>> smallDamageSources = BUILDER.defineList("smallDamageSources", List.of(), o -> o instanceof String);
        public final ConfigValue<Double> soundChance = BUILDER.defineInRange("soundChance", 1.0, 0.0, 1.0);
        public final ConfigValue<List<? extends String>> soundeventString = BUILDER.defineList("soundeventString", List.of("minecraft:block.anvil.land"), o -> o instanceof String);
    }
}
