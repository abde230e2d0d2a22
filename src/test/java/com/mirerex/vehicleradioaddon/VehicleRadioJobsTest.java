/*
 * Drives the radio add-on end to end through the SinglePlayer example, where each action string
 * yields the chat, sound and screen lines it caused. play joins those lines so a test can search
 * one string, and riding builds the usual start: module held, ATV mounted, module used, leaving a
 * radio installed on station 1 at 50%. Results are read either from that text, or straight from
 * the ATV's data through RadioDataKeys and from ClientRadioController's per-vehicle state. The
 * last test also feeds the packet classes a Netty buffer directly.
 */
package com.mirerex.vehicleradioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirerex.vehicleradioaddon.client.ClientRadioController;
import com.mirerex.vehicleradioaddon.network.packet.OpenRadioGuiPacket;
import com.mirerex.vehicleradioaddon.network.packet.RadioActionPacket;
import com.mirerex.vehicleradioaddon.network.packet.RadioStatePacket;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;

import example.SinglePlayer;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.stream.Collectors;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** One test a job, each played as a player would through the single-player example. */
class VehicleRadioJobsTest {

    /**
     * The action string for holding a radio module; VehicleRadioRulesTest imports it too.
     */
    static final String MODULE = "hold vehicleradioaddon:radio_module";

    /**
     * Runs the actions in order and joins every line they produce with newlines, so contains and
     * endsWith checks see the output of all actions in sequence. An action that produces nothing
     * adds no line.
     */
    static String play(SinglePlayer game, String... actions) {
        return Arrays.stream(actions).flatMap(action -> game.act(action).stream()).collect(Collectors.joining("\n"));
    }

    /** A game whose player rides the ATV with a radio installed. */
    static SinglePlayer riding() {
        SinglePlayer game = new SinglePlayer();
        // The module is used only after mounting; used while on foot, it is refused with the
        // right-click hint checked in VehicleRadioRulesTest.
        play(game, MODULE, "mount atv", "use");
        return game;
    }

    /**
     * Reads a classpath resource whole: the \A delimiter makes the Scanner return all input as one
     * token. A missing resource ends the test with an exception rather than a failed assertion.
     */
    static String resource(String path) throws IOException {
        try (InputStream in = VehicleRadioJobsTest.class.getResourceAsStream(path)) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    void loadRegistersItemsKeyAndResources() throws IOException {
        // The game is built only so that its setup runs; the registries and ClientRegistry are
        // read afterwards.
        new SinglePlayer();
        Item module = ForgeRegistries.ITEMS.getValue(new ResourceLocation("vehicleradioaddon:radio_module"));
        Item remote = ForgeRegistries.ITEMS.getValue(new ResourceLocation("vehicleradioaddon:radio_remote"));
        assertEquals(16, module.getMaxStackSize());
        assertEquals(1, remote.getMaxStackSize());
        assertSame(VehicleRadioAddon.ITEM_GROUP, remote.getGroup());
        assertSame(module, VehicleRadioAddon.ITEM_GROUP.func_78016_d().func_77973_b());
        assertEquals(1, ClientRegistry.KEY_BINDINGS.size());
        assertEquals('R', ClientRegistry.KEY_BINDINGS.get(0).getKeyCode());

        String lang = resource("/assets/vehicleradioaddon/lang/en_us.json");
        // Each key must appear in the lang file wrapped in double quotes, and the key is passed as
        // the failure message so a missing one is named.
        for (String key : new String[] {"item.vehicleradioaddon.radio_module", "item.vehicleradioaddon.radio_remote",
                "itemGroup." + VehicleRadioAddon.ITEM_GROUP.getPath(), ClientRegistry.KEY_BINDINGS.get(0).getKeyDescription()}) {
            assertTrue(lang.contains("\"" + key + "\""), key);
        }
        assertTrue(resource("/META-INF/mods.toml").contains("modId=\"" + VehicleRadioAddon.MOD_ID + "\""));
    }

    @Test
    void installWhileRidingSetsDefaultsUsesTheModuleAndSyncsTheRider() {
        SinglePlayer game = new SinglePlayer();
        String seen = play(game, MODULE, "mount atv", "use");
        assertTrue(seen.contains("[chat] Radio installed."));
        // Sound volume is the percent over 50: 50% plays at 1.00 here, 60% at 1.20 and 100% at
        // 2.00 further down.
        assertTrue(seen.contains("[sound] started minecraft:music_disc.cat volume 1.00"));
        Entity atv = game.entity("atv", 0);
        assertTrue(RadioDataKeys.isInstalled(atv) && RadioDataKeys.isEnabled(atv));
        // Station 1 is the one shown as Cat by /vehicleradio info.
        assertEquals(1, RadioDataKeys.getStationId(atv));
        assertEquals(50, RadioDataKeys.getVolumePercent(atv));
        assertTrue(game.player.func_184586_b(Hand.MAIN_HAND).func_190926_b());
    }

    @Test
    void remoteTogglesWhenSneakingAndOpensTheScreen() {
        SinglePlayer game = riding();
        // Sneak-use toggles, so the second sneak-use turns the radio back ON; a plain use opens
        // the screen instead.
        assertTrue(play(game, "hold vehicleradioaddon:radio_remote", "sneak use").contains("[chat] Radio turned OFF."));
        assertTrue(play(game, "sneak use").contains("[chat] Radio turned ON."));
        assertTrue(play(game, "use").contains("[screen] opened: Vehicle Radio"));
    }

    @Test
    void commandsOfBothNamesReachTheRadio() {
        SinglePlayer game = riding();
        assertTrue(play(game, "/vehicleradio info").contains("[chat] Vehicle Radio | State: ON | Source: Cat | Volume: 50%"));
        // From station 1 (Cat), next goes to Blocks.
        assertTrue(play(game, "/vr next").contains("[chat] Station set to Blocks."));
        assertTrue(play(game, "/vr sound minecraft:music_disc.far").contains("[sound] started minecraft:music_disc.far"));
        assertTrue(play(game, "/vr off").contains("[chat] Radio disabled."));
        assertTrue(play(game, "/vr").contains("[screen] opened: Vehicle Radio"));
    }

    @Test
    void screenShowsTheSyncedStateAndItsButtonsActOnTheRadio() {
        SinglePlayer game = riding();
        // The disc is given before the screen opens, so the screen lists a button for it.
        String screen = play(game, "disc far", "/vr gui", "screen");
        assertTrue(screen.contains("State: ON | Source: Cat | Volume: 50%"));
        assertTrue(screen.contains("Current: 50%"));
        assertTrue(screen.contains("[button] music_disc_far"));
        assertTrue(play(game, "click music_disc_far").contains("[sound] started minecraft:music_disc.far"));
        assertTrue(play(game, "click +10").contains("[chat] Radio volume set to 60%."));
        // Volume is 60% from the +10 click before, so Pigstep starts at 1.20, not 1.00.
        assertTrue(play(game, "click Pigstep").contains("[sound] started minecraft:music_disc.pigstep volume 1.20"));
        assertTrue(play(game, "click Radio Off").contains("[sound] stopped"));
    }

    @Test
    void openKeyOpensTheScreenOnlyInAVehicleWithARadio() {
        SinglePlayer game = new SinglePlayer();
        // With no radio on the ATV, the key gives no screen line of any kind.
        assertFalse(play(game, "mount atv", "key r").contains("[screen]"));
        assertTrue(play(riding(), "key r").contains("[screen] opened: Vehicle Radio"));
    }

    @Test
    void playbackFollowsTheVehicleAndRestartsOnAVolumeChange() {
        SinglePlayer game = riding();
        // Playback follows the vehicle: after driving 5 the sound is reported at x 5.0.
        assertTrue(play(game, "drive 5").contains("[sound] now minecraft:music_disc.cat volume 1.00 at (5.0, 1.0, 0.0)"));
        // A volume change stops the sound and starts it again at the new volume, 100% giving 2.00,
        // at the same place.
        String louder = play(game, "/vr volume 100");
        assertTrue(louder.contains("[sound] stopped minecraft:music_disc.cat"));
        assertTrue(louder.contains("[sound] started minecraft:music_disc.cat volume 2.00 at (5.0, 1.0, 0.0)"));
        assertTrue(play(game, "/vr off").contains("[sound] stopped minecraft:music_disc.cat"));
    }

    @Test
    void mountingAVehicleWithARadioSendsItsState() {
        SinglePlayer game = new SinglePlayer();
        // Installing by interacting, without riding, sends no state yet, so the client has none
        // until the mount.
        play(game, MODULE, "interact atv");
        int atvId = game.entity("atv", 0).func_145782_y();
        assertNull(ClientRadioController.getState(atvId));
        assertTrue(play(game, "mount atv").contains("[sound] started minecraft:music_disc.cat"));
        assertTrue(ClientRadioController.getState(atvId).isInstalled());
    }

    @Test
    void logoutAndServerStopKeepTheRadioInTheVehicle() {
        SinglePlayer game = riding();
        // Station 4 plays music_disc.far, which the quit line below shows being stopped.
        play(game, "/vr station 4", "/vr volume 70");
        assertTrue(play(game, "quit").contains("[sound] stopped minecraft:music_disc.far"));
        Entity atv = game.entity("atv", 0);
        // The installation, station and volume outlive quitting, while the client state for the
        // ATV is cleared.
        assertTrue(RadioDataKeys.isInstalled(atv));
        assertEquals(4, RadioDataKeys.getStationId(atv));
        assertEquals(70, RadioDataKeys.getVolumePercent(atv));
        assertNull(ClientRadioController.getState(atv.func_145782_y()));
    }

    @Test
    void messagesRoundTripAndAnUnknownActionDecodesAsOff() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        // Both packets go into one buffer and are decoded in the order written, so the state
        // decode must read exactly the bytes its encode wrote or the gui packet reads the wrong
        // id.
        RadioStatePacket.encode(new RadioStatePacket(7, true, false, 12, "minecraft:music_disc.far", 30), buffer);
        OpenRadioGuiPacket.encode(new OpenRadioGuiPacket(7), buffer);
        RadioStatePacket state = RadioStatePacket.decode(buffer);
        assertEquals(Arrays.asList(7, true, false, 12, "minecraft:music_disc.far", 30), Arrays.asList(state.getVehicleId(),
                state.isInstalled(), state.isEnabled(), state.getStationId(), state.getCustomSoundId(), state.getVolumePercent()));
        assertEquals(7, OpenRadioGuiPacket.decode(buffer).getVehicleId());

        SinglePlayer game = riding();
        // The action 99 is sent twice, and the radio, enabled by riding, must still end disabled:
        // a toggle would have turned it back on after the second pass, so each pass must switch it
        // off.
        for (int time = 0; time < 2; time++) {
            buffer.writeInt(99);
            buffer.writeInt(game.entity("atv", 0).func_145782_y());
            buffer.func_180714_a("");
            RadioActionPacket.handle(RadioActionPacket.decode(buffer), () -> new NetworkEvent.Context(game.player));
        }
        assertFalse(RadioDataKeys.isEnabled(game.entity("atv", 0)));
    }
}
