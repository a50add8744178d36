/*
 * Defines a Forge config spec in a static block: first a general section with the highlight
 * switches, start state, range and the white-after-menu duration, then a section of six hex color
 * strings, and finally builds SPEC from everything defined so far. parseColor turns one of those
 * color strings into an opaque ARGB int, falling back to opaque white for anything it cannot read.
 */
package com.fentenex.romanaddon;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config 
{

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // --- TOGGLES ---
    public static final ForgeConfigSpec.BooleanValue ENABLE_H_TOGGLE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_R_MENU_WHITE;

    // --- VALUES ---
    public static final ForgeConfigSpec.BooleanValue START_WITH_H_ACTIVE;
    public static final ForgeConfigSpec.DoubleValue HIGHLIGHT_RANGE;
    
    public static final ForgeConfigSpec.IntValue R_MENU_WHITE_DURATION;

    // --- COLORS ---
    public static final ForgeConfigSpec.ConfigValue<String> COLOR_OWN_INFANTRY;
    public static final ForgeConfigSpec.ConfigValue<String> COLOR_OWN_RANGED;
    public static final ForgeConfigSpec.ConfigValue<String> COLOR_OWN_CAVALRY;
    public static final ForgeConfigSpec.ConfigValue<String> COLOR_ALLIED;
    public static final ForgeConfigSpec.ConfigValue<String> COLOR_HOSTILE;
    public static final ForgeConfigSpec.ConfigValue<String> COLOR_NEUTRAL;

    static 
    {
        // Each push opens a named section that the matching pop closes, so the pushes and pops
        // must balance before build() is called.
        BUILDER.push("General Settings");
        
            // 1. Der Master-H-Toggle
            ENABLE_H_TOGGLE = BUILDER.comment("Master switch for the H-Key highlight. If OFF, nothing glows at all.")
                    .define("enableHToggle", true);

            // 2. Der separate R-Menü-Schalter
            ENABLE_R_MENU_WHITE = BUILDER.comment("Enable the white glow when selecting groups in the R-Menu.")
                    .define("enableRMenuWhite", true);

            START_WITH_H_ACTIVE = BUILDER.comment("If true, the H-highlight is automatically ON when joining a world.")
                    .define("startWithHToggleActive", false);

            HIGHLIGHT_RANGE = BUILDER.comment("Highlight range in blocks.")
                    .defineInRange("highlightRange", 48.0, 10.0, 128.0);

            R_MENU_WHITE_DURATION = BUILDER
            .comment("How long selected recruits stay white AFTER closing the R-Menu.",
                    "-1 = Always white (until H is toggled off)",
                    "0 = Only white while the menu is open",
                    "Any other number = Seconds (e.g., 5 for 5 seconds)")
                    .defineInRange("rMenuWhiteDuration", -1, -1, 600);

        BUILDER.pop();

        BUILDER.push("Colors (HTML format, e.g. #FF0000 for Red)");
            COLOR_OWN_INFANTRY = BUILDER.comment("Color for own infantry.").define("colorOwnInfantry", "#40FF40");
            COLOR_OWN_RANGED = BUILDER.comment("Color for own ranged units (Bowman/Crossbowman).").define("colorOwnRanged", "#40FFFF");
            COLOR_OWN_CAVALRY = BUILDER.comment("Color for own cavalry (Horseman/Nomad).").define("colorOwnCavalry", "#A0FF40");
            COLOR_ALLIED = BUILDER.comment("Color for allied recruits.").define("colorAllied", "#4080FF");
            COLOR_HOSTILE = BUILDER.comment("Color for hostile recruits.").define("colorHostile", "#FF4040");
            COLOR_NEUTRAL = BUILDER.comment("Color for neutral recruits.").define("colorNeutral", "#FFE040");
        BUILDER.pop();

        // Only values defined before this call belong to SPEC, so any new setting must be added
        // above it.
        SPEC = BUILDER.build();
    }

    public static int parseColor(String hex) 
    {
        try {
            // Only a '#' followed by exactly six characters is accepted, so a short form like
            // "#FFF" or an alpha form like "#80FF0000" gives white.
            if (hex == null || !hex.startsWith("#") || hex.length() != 7) return 0xFFFFFFFF;
            long colorLong = Long.parseLong(hex.substring(1), 16);
            // ORing with 0xFF000000 forces full alpha, for example "#FF4040" gives 0xFFFF4040,
            // which is negative once cast to int.
            return (int)(colorLong | 0xFF000000L);
        } catch (Exception e) {
            return 0xFFFFFFFF;
        }
    }

}
