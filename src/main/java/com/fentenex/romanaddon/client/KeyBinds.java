/*
 * Holds the single key mapping, defaulting to H, that toggles the highlight, placed under its own
 * controls category; the private constructor prevents instantiation.
 */
package com.fentenex.romanaddon.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class KeyBinds
{

    public static final String CATEGORY = "key.categories.commandersvision";

    public static final KeyMapping TOGGLE_HIGHLIGHT = new KeyMapping(
            "key.commandersvision.toggle_highlight",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY
    );

    private KeyBinds() {}
}
