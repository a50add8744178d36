/*
 * Connects the mod to Forge and to the shared HighlightManager: construction registers the client
 * config spec and both sets of listeners, key registration adds the toggle key, each client tick
 * drains that key's pending presses into toggles, and logging in sets the highlight to the
 * configured start state.
 */
package com.fentenex.romanaddon;

import com.fentenex.romanaddon.client.HighlightManager;
import com.fentenex.romanaddon.client.KeyBinds;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("commandersvision")
public class RomanAddon 
{

    public RomanAddon() 
    {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // The static listener goes on the mod bus, the instance listeners on the Forge bus.
        FMLJavaModLoadingContext.get().getModEventBus().register(RomanAddon.class);
        // onClientTick and onLoggingIn are instance methods, so they are only heard once this
        // object, not the class, is registered.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) 
    {
        event.register(KeyBinds.TOGGLE_HIGHLIGHT);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) 
    {
        // Once for each press since the last tick.
        while (KeyBinds.TOGGLE_HIGHLIGHT.m_90859_()) 
        {
            HighlightManager.INSTANCE.toggle();
        }
    }

    @SubscribeEvent
    public void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) 
    {
        // Runs on every login, so the configured start state replaces whatever the previous
        // session left toggled.
        HighlightManager.INSTANCE.forceToggle(Config.START_WITH_H_ACTIVE.get());
    }
}
