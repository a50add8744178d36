// An example of the host's part: loads the mod as Forge would, posts its events and renders frames.
package host;

import com.fentenex.romanaddon.*;
import com.fentenex.romanaddon.client.*;
import com.google.gson.Gson;
import com.talhanation.recruits.client.gui.CommandScreen;
import com.talhanation.recruits.entities.*;
import com.talhanation.recruits.world.RecruitsGroup;

import java.io.InputStreamReader;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Example
{
    private static final Map<String, Entity> VIEW = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        // In the game the client has no player while mods are constructed; here the player exists
        // first and stays for every frame.
        Player player = Minecraft.m_91087_().f_91074_ = new Player(), stranger = new Player();
        new RomanAddon();
        System.out.println("client config registered: " + (ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT) == Config.SPEC));
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(keys);
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(
                Example.class.getResourceAsStream("/assets/commandersvision/lang/en_us.json")), Map.class);
        keys.mappings.forEach(key -> System.out.println("key registered: " + lang.get(key.m_90860_()) + " in " + lang.get(key.m_90861_())));

        RecruitsGroup group = new RecruitsGroup();
        see("own infantry", new AbstractRecruitEntity() {}, player).group = group.getUUID();
        see("own bowman", new BowmanEntity(), player);
        see("own horseman", new HorsemanEntity(), player);
        see("allied", new AbstractRecruitEntity() {}, stranger).team = player.team = "Rome";
        see("hostile", new AbstractRecruitEntity() {}, stranger).target = player;
        see("neutral", new AbstractRecruitEntity() {}, stranger).target = stranger;
        see("own, beyond range", new AbstractRecruitEntity() {}, player).x = Config.HIGHLIGHT_RANGE.get() + 1;
        Entity glowing = new Entity();
        glowing.glowing = true;
        VIEW.put("plain glowing entity", glowing);

        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        frame("logged in");
        KeyBinds.TOGGLE_HIGHLIGHT.press();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        frame("H pressed");
        CommandScreen screen = new CommandScreen();
        screen.select(group);
        // Assigning the field skips what Minecraft's setScreen does, such as initialising the new
        // screen.
        Minecraft.m_91087_().f_91080_ = screen;
        frame("R menu open, infantry's group selected");
    }

    private static AbstractRecruitEntity see(String name, AbstractRecruitEntity recruit, Player owner) {
        recruit.owner = owner;
        VIEW.put(name, recruit);
        return recruit;
    }

    private static void frame(String title) {
        System.out.println(title + ", highlight " + (HighlightManager.INSTANCE.isHighlighted(VIEW.get("own infantry")) ? "on:" : "off:"));
        VIEW.forEach((name, entity) -> System.out.println("  " + name + ": "
                + (entity.isCurrentlyGlowing() ? "glows " + Integer.toHexString(entity.getTeamColor()) : "no glow")));
    }
}
