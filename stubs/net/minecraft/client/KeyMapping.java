// Stand-in for Minecraft's key binding: translation keys and unconsumed presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping
{
    private final String name, category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
    }

    public String m_90860_() { return name; }

    public String m_90861_() { return category; }

    // The host counts a press.
    public void press() { clickCount++; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
