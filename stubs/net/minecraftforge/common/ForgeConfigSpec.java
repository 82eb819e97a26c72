// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;

public class ForgeConfigSpec {
    private Config config = Config.inMemory();

    public void setConfig(Config config) { this.config = config; }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public <T> ConfigValue<T> define(String path, T defaultValue) { return new ConfigValue<>(spec, path, defaultValue); }
        /**
         * Min and max are ignored here; Forge checks the range and corrects out-of-range values on
         * load.
         */
        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) { return define(path, defaultValue); }
        /**
         * The element validator is ignored here, unlike in Forge.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) { return define(path, defaultValue); }
        public ForgeConfigSpec build() { return spec; }
    }

    public record ConfigValue<T>(ForgeConfigSpec spec, String path, T defaultValue) {
        public T get() { Object value = spec.config.getOrElse(path, defaultValue); return (T) (defaultValue instanceof Double && value instanceof Number n ? n.doubleValue() : value); }
        public void set(T value) { spec.config.set(path, value); }
    }
}
