package com.fentenex.romanaddon.client;

import com.fentenex.romanaddon.Config;
import com.talhanation.recruits.client.gui.CommandScreen;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.world.RecruitsGroup;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;

/**
 * Client-side highlight state shared through INSTANCE. Its fields are not synchronized.
 */
public class HighlightManager 
{
    
    public static final HighlightManager INSTANCE = new HighlightManager();

    private boolean active = false;
    private final Set<UUID> savedSelectedGroupUUIDs = new HashSet<>();
    private long lastRefreshTime = 0;

    /**
     * While the master switch is off the key changes nothing, so the highlight stays in whatever
     * state it had.
     */
    public void toggle() 
    {
        // Schaltet NUR den Master-H-Toggle
        if (Config.ENABLE_H_TOGGLE.get()) 
        {
            this.active = !this.active;
            if (!this.active) savedSelectedGroupUUIDs.clear();
        }
    }

    /**
     * Sets the state even when ENABLE_H_TOGGLE is off.
     */
    public void forceToggle(boolean state) 
    {
        this.active = state;
    }

    /**
     * Does not check range. EntityMixin applies the range limit itself.
     */
    public boolean isHighlighted(Entity entity) 
    {
        if (!(entity instanceof AbstractRecruitEntity)) return false;
        if (!this.active || !Config.ENABLE_H_TOGGLE.get()) return false;
        
        return true;
    }

    /**
     * null means no override, so the vanilla team color is kept.
     */
    public Integer getColor(Entity entity) 
    {
        if (!(entity instanceof AbstractRecruitEntity recruit)) return null;
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return null;

        if (!this.active) return null;

        // --- INTEGRIERTER PRIORITÄTS-FILTER ---
        
        // Prüfen, ob die R-Menü-Persistenz aktiviert UND das jeweilige Recruit in unserem Speicher ist
        if (Config.ENABLE_R_MENU_WHITE.get() && isInSelectedGroup(recruit)) 
        {
            // -1 is 0xFFFFFFFF, opaque white, the same value parseColor falls back to.
            return -1; // Weiß
        }

        // Ansonsten ganz normal die jeweilige Farbe zurückgeben
        return HighlightClassifier.colorFor(recruit, mc.f_91074_);
    }

    /**
     * Called for each colored recruit, so the menu read is throttled and expiry is checked lazily
     * here instead of on a timer.
     */
    private boolean isInSelectedGroup(AbstractRecruitEntity recruit) 
    {
        Minecraft mc = Minecraft.m_91087_();
        Screen currentScreen = mc.f_91080_;

        // 1. Wenn das R-Menü GERADE OFFEN ist, höchstens alle 100 ms frisch auslesen
        if (currentScreen instanceof CommandScreen screen) 
        {
            long now = System.currentTimeMillis();
            if (now - lastRefreshTime > 100) { 
                // This timestamp also marks the last menu read, which is where the countdown
                // starts once the menu closes.
                lastRefreshTime = now;
                refreshGroupUUIDs(screen);
            }
        } 
        // 2. Wenn das R-Menü GESCHLOSSEN wurde, prüfen wir unseren Dimmer
        else if (!savedSelectedGroupUUIDs.isEmpty()) 
        {
            int duration = Config.R_MENU_WHITE_DURATION.get();
            
            // Fall A: Wenn der Timer auf 0 steht -> Sofort aus, sobald das Menü zu ist!
            if (duration == 0) {
                savedSelectedGroupUUIDs.clear();
            } 
            // Fall B: Wenn NICHT -1 (dauerhaft) eingestellt ist -> Zeitdauer prüfen
            else if (duration != -1) {
                long zeitSeitDemLetzenKlick = System.currentTimeMillis() - lastRefreshTime;
                // With a duration of 5, the set is cleared once more than 5000 ms have passed
                // since the last read.
                if (zeitSeitDemLetzenKlick > (duration * 1000L)) {
                    savedSelectedGroupUUIDs.clear();
                }
            }
            // Fall C: Wenn -1 eingestellt ist, bleibt die Liste erhalten
        }

        UUID recruitGroupUUID = recruit.getGroup();
        // Recruits without a group are never white.
        return recruitGroupUUID != null && savedSelectedGroupUUIDs.contains(recruitGroupUUID);
    }

    @SuppressWarnings("unchecked")
    private void refreshGroupUUIDs(CommandScreen screen) 
    {
        // If the lookup or invoke throws, the previous set is kept, because clear() only runs
        // after the call succeeds.
        try {
            Method getActiveGroups = CommandScreen.class.getDeclaredMethod("getActiveGroups");
            getActiveGroups.setAccessible(true);
            List<RecruitsGroup> activeGroups = (List<RecruitsGroup>) getActiveGroups.invoke(screen);

            savedSelectedGroupUUIDs.clear();
            if (activeGroups != null) 
            {
                for (RecruitsGroup group : activeGroups) 
                {
                    if (group.getUUID() != null) 
                    {
                        savedSelectedGroupUUIDs.add(group.getUUID());
                    }
                }
            }
        } catch (Exception e) 
        {
            // Failure is only logged. While the menu stays open, this can repeat every 100 ms.
            System.out.println("[RomanAddon] Fehler beim Auslesen des R-Men\u00fcs: " + e.getMessage());
        }
    }
}
