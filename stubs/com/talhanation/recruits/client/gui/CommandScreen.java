// Stand-in for the Recruits mod's command screen, the R menu: the groups picked in it.
package com.talhanation.recruits.client.gui;

import com.talhanation.recruits.world.RecruitsGroup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class CommandScreen extends Screen
{
    private final List<RecruitsGroup> activeGroups = new ArrayList<>();

    public void select(RecruitsGroup group) { activeGroups.add(group); }

    private List<RecruitsGroup> getActiveGroups() { return activeGroups; }
}
