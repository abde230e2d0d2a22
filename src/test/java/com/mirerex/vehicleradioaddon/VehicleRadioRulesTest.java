/*
 * Checks the limits behind the jobs: station cycling and ranges, volume clamping and its default,
 * refused sound ids, where the remote and commands refuse to act, the install and give rules, and
 * the disc button list. It reuses MODULE, play and riding from VehicleRadioJobsTest, so a case
 * that needs a radio starts from the mounted ATV on station 1 at 50%.
 */
package com.mirerex.vehicleradioaddon;

import static com.mirerex.vehicleradioaddon.VehicleRadioJobsTest.MODULE;
import static com.mirerex.vehicleradioaddon.VehicleRadioJobsTest.play;
import static com.mirerex.vehicleradioaddon.VehicleRadioJobsTest.riding;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioStation;

import example.SinglePlayer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.util.Hand;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths the jobs rest on. */
class VehicleRadioRulesTest {

    @Test
    void stationCyclingWrapsAndSkipsOffBothWays() {
        // Cycling wraps in both directions and never lands on OFF: next after PIGSTEP and after
        // OFF is CAT, previous of CAT and of OFF is PIGSTEP.
        assertEquals(RadioStation.CAT, RadioStation.nextPlayable(RadioStation.PIGSTEP));
        assertEquals(RadioStation.CAT, RadioStation.nextPlayable(RadioStation.OFF));
        assertEquals(RadioStation.PIGSTEP, RadioStation.previousPlayable(RadioStation.CAT));
        assertEquals(RadioStation.PIGSTEP, RadioStation.previousPlayable(RadioStation.OFF));
        assertTrue(play(riding(), "/vr prev").contains("[chat] Station set to Pigstep."));
    }

    @Test
    void stationIdsOutOfRangeOrNotNumbersAreRefusedAndZeroTurnsTheRadioOff() {
        SinglePlayer game = riding();
        // Valid ids are 0 to 12; 13, -1 and a word are each refused, and the station stays at 1.
        assertTrue(play(game, "/vr station 13").contains("[chat] Station id must be between 0 and 12."));
        assertTrue(play(game, "/vr station -1").contains("[chat] Station id must be between 0 and 12."));
        assertTrue(play(game, "/vr station five").contains("[chat] Station id must be a number between 0 and 12."));
        assertEquals(1, RadioDataKeys.getStationId(game.entity("atv", 0)));
        // Station 0 is not refused but stops the sound and disables the radio.
        assertTrue(play(game, "/vr station 0").contains("[sound] stopped minecraft:music_disc.cat"));
        assertFalse(RadioDataKeys.isEnabled(game.entity("atv", 0)));
    }

    @Test
    void volumeIsClampedOnTheServerAndInTheScreen() {
        SinglePlayer game = riding();
        // The command clamps instead of refusing: 150 becomes 100 and -5 becomes 0, while a word
        // is refused.
        assertTrue(play(game, "/vr volume 150").contains("[chat] Volume set to 100%."));
        assertTrue(play(game, "/vr volume -5").contains("[chat] Volume set to 0%."));
        assertTrue(play(game, "/vr volume loud").contains("[chat] Volume must be a number between 0 and 100."));
        // The screen clamps too: from 100%, +10 still gives 100%.
        assertTrue(play(game, "/vr gui", "click 100%", "click +10").contains("[chat] Radio volume set to 100%."));
    }

    @Test
    void missingOrMistypedVolumeReadsFifty() {
        // A fresh ATV has no stored volume and reads 50.
        Entity atv = new SinglePlayer().entity("atv", 0);
        assertEquals(50, RadioDataKeys.getVolumePercent(atv));
        // The text "80" stored under KEY_VOLUME is not taken as a number, so the volume still
        // reads 50.
        atv.getPersistentData().func_74778_a(RadioDataKeys.KEY_VOLUME, "80");
        assertEquals(50, RadioDataKeys.getVolumePercent(atv));
    }

    @Test
    void soundIdsThatAreUnknownOrLinksAreRefused() {
        SinglePlayer game = riding();
        assertTrue(play(game, "/vr sound minecraft:nothing").contains("[chat] Invalid sound id: minecraft:nothing"));
        // Links are refused with their own messages, and text with spaces as an invalid id.
        assertTrue(play(game, "/vr gui", "type https://www.youtube.com/watch?v=x", "click Apply").contains("[chat] YouTube links are not supported"));
        assertTrue(play(game, "/vr gui", "type https://example.com/song.ogg", "click Apply").contains("[chat] URL streaming is not supported"));
        assertTrue(play(game, "/vr gui", "type Not An Id", "click Apply").contains("[chat] Invalid sound id: Not An Id"));
        // After all the refusals, info shows no minecraft: source, so none of the ids was stored.
        assertFalse(play(game, "/vr info").contains("Source: minecraft:"));
    }

    @Test
    void remoteAndCommandsAreRefusedOutsideAVehicleOnANonVehicleAndWithoutARadio() {
        SinglePlayer game = new SinglePlayer();
        // Each round holds the remote, uses it and asks for info, so the last two lines are the
        // refusals from use and the command.
        String[] tries = {"hold vehicleradioaddon:radio_remote", "use", "/vr info"};
        // Three stages are checked in turn: on foot, riding a pig, and riding the ATV without a
        // radio.
        assertTrue(play(game, tries).endsWith("[chat] You must be inside a MrCrayfish vehicle.\n[chat] You must be inside a MrCrayfish vehicle."));
        play(game, "mount pig");
        assertTrue(play(game, tries).endsWith("[chat] You must be inside a MrCrayfish vehicle.\n[chat] You must be inside a MrCrayfish vehicle."));
        play(game, "mount atv");
        assertTrue(play(game, tries).endsWith("[chat] No radio installed on this vehicle.\n[chat] No radio installed on this vehicle."));
        // Commands that change the radio are refused the same way without one.
        assertTrue(play(game, "/vr next").contains("[chat] No radio installed on this vehicle."));
    }

    @Test
    void installIsRefusedTwiceAndOnANonVehicleAndKeepsTheModuleInCreative() {
        SinglePlayer game = new SinglePlayer();
        // On foot, using the module only gives the hint.
        assertTrue(play(game, MODULE, "use").contains("[chat] Right-click a vehicle with this module, or sit in one and use it."));
        assertTrue(play(game, "interact pig").contains("[chat] That target is not a MrCrayfish vehicle."));
        // In creative the install succeeds and the module stays in hand.
        assertTrue(play(game, "creative", "interact atv").contains("[chat] Radio installed."));
        assertFalse(game.player.func_184586_b(Hand.MAIN_HAND).func_190926_b());
        // A second install is refused and leaves the radio enabled.
        assertTrue(play(game, "interact atv").contains("[chat] This vehicle already has a radio installed."));
        assertTrue(RadioDataKeys.isEnabled(game.entity("atv", 0)));
    }

    @Test
    void giveNeedsPermissionLevelTwoAndDropsWhenTheInventoryIsFull() {
        SinglePlayer game = new SinglePlayer();
        // Before op the give command is not even known, so it fails as an unknown command.
        assertTrue(play(game, "/vr give Steve remote").contains("[chat] Unknown or incomplete command"));
        play(game, "op");
        // A remote stacks to one, so 36 gives take one slot each; none drop, as no ItemEntity
        // exists afterwards.
        for (int slot = 0; slot < 36; slot++) {
            play(game, "/vr give Steve remote");
        }
        assertEquals(0, game.serverWorld.getEntities().stream().filter(entity -> entity instanceof ItemEntity).count());
        // The module given next finds no room and lies in the world as a one-item stack.
        assertTrue(play(game, "/vr give Steve module").contains("[chat] Given Radio Module to Steve."));
        assertTrue(game.serverWorld.getEntities().stream().anyMatch(entity -> entity instanceof ItemEntity
                && ((ItemEntity) entity).getItem().getCount() == 1));
        // A name with no player in the world is refused.
        assertTrue(play(game, "/vr give Alex module").contains("[chat] No player was found"));
    }

    @Test
    void screenActionsAreRefusedFromAPlayerNotInThatVehicle() {
        SinglePlayer game = riding();
        // The screen stays open after dismounting, but its action is refused and the station stays
        // at 1.
        assertTrue(play(game, "/vr gui", "dismount", "click Next").contains("[chat] You must be in that vehicle to control radio."));
        assertEquals(1, RadioDataKeys.getStationId(game.entity("atv", 0)));
    }

    @Test
    void discButtonsAreDistinctAndAtMostEight() {
        SinglePlayer game = riding();
        assertTrue(play(game, "/vr gui", "screen").contains("No music disc found in inventory."));
        // Ten discs with cat twice make nine distinct ones, more than the eight buttons shown.
        String[] discs = {"cat", "cat", "blocks", "chirp", "far", "mall", "mellohi", "stal", "strad", "ward"};
        for (String disc : discs) {
            play(game, "disc " + disc);
        }
        String screen = play(game, "/vr gui", "screen");
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the
        // occurrences: eight disc buttons, and cat only once.
        assertEquals(8, screen.split("\\[button\\] music_disc_", -1).length - 1);
        assertEquals(1, screen.split("\\[button\\] music_disc_cat", -1).length - 1);
        assertTrue(screen.contains("Showing first 8 discs."));
    }

    @Test
    void playbackStopsOnDismountAndOnStationOff() {
        SinglePlayer game = riding();
        // Dismounting stops playback and remounting starts it again.
        assertTrue(play(game, "dismount").contains("[sound] stopped minecraft:music_disc.cat"));
        assertTrue(play(game, "mount atv").contains("[sound] started minecraft:music_disc.cat"));
        assertTrue(play(game, "/vr gui", "click Radio Off").contains("[sound] stopped minecraft:music_disc.cat"));
    }
}
