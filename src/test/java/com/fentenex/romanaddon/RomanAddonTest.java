/*
 * Runs the mod against the stub host: load constructs it once, posts key registration on the mod
 * bus and makes VIEWER the client's player, and the tests then post ticks and logins, change
 * config values and read highlight state, glow and colours. The HighlightManager singleton, the
 * static config values and the Minecraft instance carry over between tests, so tests that depend
 * on the toggle force it to a known state first.
 */
package com.fentenex.romanaddon;

import static com.fentenex.romanaddon.Config.*;
import static com.fentenex.romanaddon.client.HighlightClassifier.colorFor;
import static com.fentenex.romanaddon.client.HighlightManager.INSTANCE;
import static org.junit.jupiter.api.Assertions.*;

import com.fentenex.romanaddon.client.KeyBinds;
import com.google.gson.Gson;
import com.talhanation.recruits.client.gui.CommandScreen;
import com.talhanation.recruits.entities.*;
import com.talhanation.recruits.world.RecruitsGroup;
import java.io.InputStreamReader;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.*;

class RomanAddonTest
{
    static final RegisterKeyMappingsEvent KEYS = new RegisterKeyMappingsEvent();
    static final Player VIEWER = new Player(), OTHER = new Player();
    static final Minecraft MC = Minecraft.m_91087_();

    @BeforeAll
    static void load() throws Exception {
        new RomanAddon();
        FMLJavaModLoadingContext.get().getModEventBus().post(KEYS);
        // isCurrentlyGlowing and getTeamColor take no viewer argument, so the client player set
        // here is the only player those tests supply.
        MC.f_91074_ = VIEWER;
    }

    static <R extends AbstractRecruitEntity> R owned(R recruit, Player owner) {
        recruit.owner = owner;
        return recruit;
    }

    static AbstractRecruitEntity infantry(Player owner) {
        // AbstractRecruitEntity is abstract, so an empty anonymous subclass gives a recruit of no
        // special kind, which the colour test expects to take the infantry colour.
        return owned(new AbstractRecruitEntity() {}, owner);
    }

    static boolean pressH() throws Exception {
        KeyBinds.TOGGLE_HIGHLIGHT.press();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
        return INSTANCE.isHighlighted(infantry(VIEWER));
    }

    @Test
    void hTogglesOncePerPressOnlyWhileEnabled() throws Exception {
        // Expected trace: forced off, a press reads on; with the toggle disabled, a press reads
        // off; re-enabled, a press reads off again. That last step fits only if the press made
        // while disabled changed nothing and the state read off only because the toggle was
        // disabled.
        INSTANCE.forceToggle(false);
        assertTrue(pressH());
        ENABLE_H_TOGGLE.set(false);
        assertFalse(pressH());
        ENABLE_H_TOGGLE.set(true);
        assertFalse(pressH());
    }

    @Test
    void loggingInAppliesStartWithHToggleActive() throws Exception {
        for (boolean start : new boolean[] {true, false}) {
            START_WITH_H_ACTIVE.set(start);
            // Set to the opposite first, so the check passes only if the login listener applied
            // the setting.
            INSTANCE.forceToggle(!start);
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
            assertEquals(start, INSTANCE.isHighlighted(infantry(VIEWER)));
        }
    }

    @Test
    void registeredKeyIsTranslated() {
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/assets/commandersvision/lang/en_us.json")), Map.class);
        // The first mapping is the one load registered; both its translation key and its category
        // must appear in the English lang file.
        assertTrue(lang.containsKey(KEYS.mappings.get(0).m_90860_()) && lang.containsKey(KeyBinds.CATEGORY));
    }

    @Test
    void recruitsGlowOnlyWithTheHighlightAndInRange() {
        AbstractRecruitEntity near = infantry(OTHER), far = infantry(VIEWER);
        // VIEWER stays at the origin, so these lie just inside and just outside the range in use:
        // 47 must glow, 49 must not.
        near.x = 47;
        far.x = 49;
        Entity plain = new Entity();
        // far also carries the vanilla glowing flag, which the assertions show is overridden for
        // recruits whichever way the highlight is set, while plain keeps it.
        plain.glowing = far.glowing = true;
        INSTANCE.forceToggle(false);
        assertFalse(far.isCurrentlyGlowing() || near.isCurrentlyGlowing());
        assertTrue(plain.isCurrentlyGlowing());
        INSTANCE.forceToggle(true);
        assertTrue(near.isCurrentlyGlowing() && plain.isCurrentlyGlowing());
        assertFalse(far.isCurrentlyGlowing());
    }

    @Test
    void ownRecruitsTakeTheirKindsColourBeforeAnyRelation() {
        AbstractRecruitEntity infantry = infantry(VIEWER);
        // Sharing a team would make it allied, yet the own-infantry colour is expected, so
        // ownership is checked first.
        infantry.team = VIEWER.team = "Rome";
        assertEquals(0xFF40FF40, colorFor(infantry, VIEWER));
        assertEquals(0xFF40FFFF, colorFor(owned(new BowmanEntity(), VIEWER), VIEWER));
        assertEquals(0xFF40FFFF, colorFor(owned(new CrossBowmanEntity(), VIEWER), VIEWER));
        assertEquals(0xFFA0FF40, colorFor(owned(new HorsemanEntity(), VIEWER), VIEWER));
        assertEquals(0xFFA0FF40, colorFor(owned(new NomadEntity(), VIEWER), VIEWER));
    }

    @Test
    void othersAreAlliedThenHostileOnlyTowardsTheViewerElseNeutral() {
        AbstractRecruitEntity recruit = infantry(OTHER);
        recruit.team = VIEWER.team = "Rome";
        recruit.target = VIEWER;
        // Allied beats hostile: same team while targeting the viewer still gives the allied
        // colour.
        assertEquals(0xFF4080FF, colorFor(recruit, VIEWER));
        recruit.team = null;
        assertEquals(0xFFFF4040, colorFor(recruit, VIEWER));
        // Targeting one of the viewer's recruits also counts as hostile; targeting another
        // player's recruit falls to neutral.
        recruit.target = infantry(VIEWER);
        assertEquals(0xFFFF4040, colorFor(recruit, VIEWER));
        recruit.target = infantry(OTHER);
        assertEquals(0xFFFFE040, colorFor(recruit, VIEWER));
        assertNull(colorFor(null, VIEWER));
        assertNull(colorFor(recruit, null));
    }

    @Test
    void parseColorGivesWhiteForABadString() {
        // A missing '#' and a non-hex digit both give -1, that is 0xFFFFFFFF, white.
        for (String bad : new String[] {"FF4040", "#GG4040"}) assertEquals(-1, parseColor(bad));
    }

    @Test
    void selectedGroupIsWhiteThenAsLongAsConfigured() throws Exception {
        RecruitsGroup group = new RecruitsGroup();
        AbstractRecruitEntity recruit = infantry(VIEWER);
        recruit.group = group.getUUID();
        CommandScreen menu = new CommandScreen();
        menu.select(group);
        MC.f_91080_ = menu;
        INSTANCE.forceToggle(false);
        assertEquals(0xFFFFFF, recruit.getTeamColor());
        INSTANCE.forceToggle(true);
        assertEquals(0xFFFFFF, new Entity().getTeamColor());
        // Each duration is tried with the menu showing the recruit's group, which gives white
        // (-1). Once the menu closes, 0 gives the own colour at once, 1 keeps white at closing but
        // not 1.1 s later, and -1 still shows white.
        for (int duration : new int[] {-1, 0, 1}) {
            R_MENU_WHITE_DURATION.set(duration);
            Thread.sleep(110);
            MC.f_91080_ = menu;
            assertEquals(-1, recruit.getTeamColor());
            MC.f_91080_ = null;
            if (duration == 1) {
                assertEquals(-1, recruit.getTeamColor());
                Thread.sleep(1100);
            }
            assertEquals(duration == -1 ? -1 : 0xFF40FF40, recruit.getTeamColor());
        }
        ENABLE_R_MENU_WHITE.set(false);
        MC.f_91080_ = menu;
        assertEquals(0xFF40FF40, recruit.getTeamColor());
        ENABLE_R_MENU_WHITE.set(true);
        R_MENU_WHITE_DURATION.set(-1);
        MC.f_91080_ = null;
    }
}
