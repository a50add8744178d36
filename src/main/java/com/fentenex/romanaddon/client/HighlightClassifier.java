/*
 * Chooses the outline color for a recruit as seen by one player, testing in order whether the
 * player owns it (split further by unit class), whether m_7307_ holds for the player, and whether
 * its current target is the player or one of the player's recruits, and otherwise calling it
 * neutral. Colors are re-read from Config on every call, so edited values apply without caching;
 * null arguments give null.
 */
package com.fentenex.romanaddon.client;

import com.fentenex.romanaddon.Config;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.entities.BowmanEntity;
import com.talhanation.recruits.entities.CrossBowmanEntity;
import com.talhanation.recruits.entities.HorsemanEntity;
import com.talhanation.recruits.entities.NomadEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class HighlightClassifier 
{

    private HighlightClassifier() {}

    public static Integer colorFor(AbstractRecruitEntity recruit, Player viewer) 
    {
        if (recruit == null || viewer == null) return null;

        // Ownership is tested first, so an owned recruit never gets the allied color even when
        // m_7307_ would also hold.
        if (recruit.isOwnedBy(viewer)) 
        {
            if (recruit instanceof BowmanEntity || recruit instanceof CrossBowmanEntity) 
            {
                return Config.parseColor(Config.COLOR_OWN_RANGED.get());
            }
            if (recruit instanceof HorsemanEntity || recruit instanceof NomadEntity) 
            {
                return Config.parseColor(Config.COLOR_OWN_CAVALRY.get());
            }
            // Any owned recruit that is neither ranged nor cavalry counts as infantry.
            return Config.parseColor(Config.COLOR_OWN_INFANTRY.get());
        }

        if (recruit.m_7307_(viewer)) 
        {
            return Config.parseColor(Config.COLOR_ALLIED.get());
        }

        // A null target fails both tests below, so a recruit with no target falls through to
        // neutral.
        LivingEntity target = recruit.m_5448_();
        if (target == viewer || (target instanceof AbstractRecruitEntity tr && tr.isOwnedBy(viewer))) 
        {
            return Config.parseColor(Config.COLOR_HOSTILE.get());
        }

        return Config.parseColor(Config.COLOR_NEUTRAL.get());
    }
}
