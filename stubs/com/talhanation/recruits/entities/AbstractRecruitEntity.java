// Stand-in for the Recruits mod's recruit: its owner, attack target and group.
package com.talhanation.recruits.entities;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractRecruitEntity extends LivingEntity
{
    public Player owner;
    public LivingEntity target;
    public UUID group;

    public boolean isOwnedBy(Player player) { return player != null && player == owner; }

    public LivingEntity m_5448_() { return target; }

    public UUID getGroup() { return group; }
}
