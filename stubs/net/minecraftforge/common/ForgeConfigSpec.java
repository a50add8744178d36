// Stand-in for Forge's config spec: a value holds its default until the host sets what it read from the file.
package net.minecraftforge.common;

public class ForgeConfigSpec
{
    public static class Builder
    {
        public Builder push(String section) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... lines) { return this; }
        public <T> ConfigValue<T> define(String key, T value) { return new ConfigValue<>(value); }
        public BooleanValue define(String key, boolean value) { return new BooleanValue(value); }
        /**
         * Unlike Forge, which checks values read from the file against min and max, this ignores
         * both bounds.
         */
        public IntValue defineInRange(String key, int value, int min, int max) { return new IntValue(value); }
        public DoubleValue defineInRange(String key, double value, double min, double max) { return new DoubleValue(value); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T>
    {
        private T value;
        ConfigValue(T value) { this.value = value; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean value) { super(value); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int value) { super(value); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }
}
