/*
 * Injects at the head of Entity.isCurrentlyGlowing and getTeamColor. For recruits, the glow is
 * forced off beyond Config.HIGHLIGHT_RANGE from the local player and otherwise follows
 * HighlightManager.isHighlighted, while the outline color is taken from HighlightManager.getColor
 * whenever that is non-null.
 */
package com.fentenex.romanaddon.mixin;

import com.fentenex.romanaddon.Config;
import com.fentenex.romanaddon.client.HighlightManager;
import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class EntityMixin 
{

    @Inject(method = "isCurrentlyGlowing", at = @At("HEAD"), cancellable = true)
    private void customGlow(CallbackInfoReturnable<Boolean> cir) {
        Entity self = (Entity) (Object) this;
        if (self instanceof AbstractRecruitEntity) 
        {
            Minecraft mc = Minecraft.m_91087_();
            // Without a local player the range check is skipped and only the highlight state
            // decides.
            if (mc.f_91074_ != null) {
                double distSq = self.m_20280_(mc.f_91074_);
                double maxRange = Config.HIGHLIGHT_RANGE.get();
                // Squared values avoid a square root: with a range of 48 the limit is 2304, so a
                // recruit 50 blocks away (2500) does not glow.
                if (distSq > maxRange * maxRange) {
                    cir.setReturnValue(false);
                    return;
                }
            }
            if (HighlightManager.INSTANCE.isHighlighted(self)) {
                cir.setReturnValue(true);
            } else {
                // Setting false also overrides any other glow source on recruits.
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "getTeamColor", at = @At("HEAD"), cancellable = true)
    private void customOutline(CallbackInfoReturnable<Integer> cir) {
        Integer color = HighlightManager.INSTANCE.getColor((Entity) (Object) this);
        // A null result leaves the original getTeamColor running, which is the case for all
        // non-recruits.
        if (color != null) 
        {
            cir.setReturnValue(color);
        }
    }
}
