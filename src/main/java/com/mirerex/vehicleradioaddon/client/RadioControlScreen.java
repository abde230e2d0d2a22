/*
 * Radio control screen for one vehicle id. Every button press becomes a RadioActionPacket sent to
 * the server, and each frame redraws the status from ClientRadioController's cached state, so the
 * text updates whenever a new sync arrives. Layout is computed once when the widgets are built: a
 * fixed block of controls, a custom sound id field, a two-column grid of up to eight music discs
 * found in the player's inventory, then volume buttons. The panel height grows with the number of
 * disc rows, and the render pass reuses the Y positions stored by the build step.
 */
package com.mirerex.vehicleradioaddon.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mirerex.vehicleradioaddon.network.NetworkHandler;
import com.mirerex.vehicleradioaddon.network.packet.RadioActionPacket;
import com.mirerex.vehicleradioaddon.radio.RadioStation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.item.ItemStack;
import net.minecraft.item.MusicDiscItem;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.StringTextComponent;

public class RadioControlScreen extends Screen {

    private static final int PANEL_WIDTH = 304;
    /**
     * Caps the disc grid at four rows of two. The "Showing first 8 discs" notice hardcodes the
     * same number.
     */
    private static final int MAX_DISC_BUTTONS = 8;
    private static final int CONTROL_BUTTON_WIDTH = 92;
    private static final int DISC_BUTTON_WIDTH = 140;

    private final int vehicleId;
    private final List<DiscEntry> discEntries = new ArrayList<>();

    private TextFieldWidget soundIdField;
    private int panelLeft;
    private int panelTop;
    private int panelHeight;
    /**
     * These Y coordinates are set while widgets are built and read by the render method, so both
     * place labels in the same spots.
     */
    private int statusLineY;
    private int discHeaderY;
    private int volumeLabelY;
    private int volumeControlsY;
    private int displayedDiscCount;

    public RadioControlScreen(int vehicleId) {
        super(new StringTextComponent("Vehicle Radio"));
        this.vehicleId = vehicleId;
    }

    /**
     * The disc list is cleared before collecting, so repeated calls rebuild it instead of
     * appending duplicates.
     */
    @Override
    protected void func_231160_c_() {
        this.discEntries.clear();
        collectDiscsFromInventory();
        this.displayedDiscCount = Math.min(MAX_DISC_BUTTONS, this.discEntries.size());

        // Rows round up: 3 discs give (3+1)/2 = 2 rows, so the area is 2*24+10 = 58 and the panel
        // is 248 high. With no discs the area is a fixed 34 for the notice, making the panel 224.
        int discRows = Math.max(1, (this.displayedDiscCount + 1) / 2);
        int discAreaHeight = this.displayedDiscCount == 0 ? 34 : (discRows * 24) + 10;
        this.panelHeight = 190 + discAreaHeight;

        this.panelLeft = (this.field_230708_k_ - PANEL_WIDTH) / 2;
        // The top is clamped to at least 8 so a tall panel on a short window is not pushed above
        // the top edge.
        this.panelTop = Math.max(8, (this.field_230709_l_ - this.panelHeight) / 2);

        int controlsY = this.panelTop + 24;
        int row2Y = controlsY + 24;
        // The three columns sit at offsets 10, 106 and 202 with width 92. That leaves 4-pixel
        // gaps, and the last column ends at 294 inside the 304-wide panel.
        int x1 = this.panelLeft + 10;
        int x2 = this.panelLeft + 106;
        int x3 = this.panelLeft + 202;

        this.func_230480_a_(new Button(x1, controlsY, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("Toggle"),
                button -> sendAction(RadioActionPacket.ActionType.TOGGLE, "")));
        this.func_230480_a_(new Button(x2, controlsY, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("Prev"),
                button -> sendAction(RadioActionPacket.ActionType.PREVIOUS, "")));
        this.func_230480_a_(new Button(x3, controlsY, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("Next"),
                button -> sendAction(RadioActionPacket.ActionType.NEXT, "")));

        this.func_230480_a_(new Button(x1, row2Y, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("Radio Off"),
                button -> sendAction(RadioActionPacket.ActionType.OFF, "")));
        this.func_230480_a_(new Button(x2, row2Y, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("Cat"),
                button -> sendAction(RadioActionPacket.ActionType.SET_STATION, String.valueOf(RadioStation.CAT.getId()))));
        this.func_230480_a_(new Button(x3, row2Y, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("Pigstep"),
                button -> sendAction(RadioActionPacket.ActionType.SET_STATION, String.valueOf(RadioStation.PIGSTEP.getId()))));

        int fieldY = row2Y + 38;
        this.soundIdField = new TextFieldWidget(this.field_230712_o_, this.panelLeft + 10, fieldY, 218, 18,
                new StringTextComponent("Sound Id"));
        // Limits the sound id field to 120 characters.
        this.soundIdField.func_146203_f(120);
        this.soundIdField.func_195612_c("minecraft:music_disc.cat");
        this.soundIdField.func_146185_a(true);
        this.soundIdField.func_146189_e(true);
        this.soundIdField.func_146205_d(true);
        this.func_230480_a_(this.soundIdField);

        // The field text is trimmed before sending, so surrounding spaces never reach the server.
        this.func_230480_a_(new Button(this.panelLeft + 234, fieldY - 1, 60, 20, new StringTextComponent("Apply"),
                button -> sendAction(RadioActionPacket.ActionType.SET_SOUND, this.soundIdField.func_146179_b().trim())));

        this.statusLineY = fieldY + 28;
        this.discHeaderY = this.statusLineY + 18;
        int discStartY = this.discHeaderY + 12;

        for (int index = 0; index < this.displayedDiscCount; index++) {
            DiscEntry entry = this.discEntries.get(index);
            // Fills left to right, then down. Index 5 lands in row 2, column 1, at x =
            // panelLeft+154 and y = discStartY+48.
            int row = index / 2;
            int col = index % 2;
            int x = this.panelLeft + 10 + (col * (DISC_BUTTON_WIDTH + 4));
            int y = discStartY + (row * 24);

            this.func_230480_a_(new Button(x, y, DISC_BUTTON_WIDTH, 20, new StringTextComponent(entry.label),
                    button -> sendAction(RadioActionPacket.ActionType.SET_SOUND, entry.soundId)));
        }

        // discAreaHeight already includes 10 extra pixels beyond the rows, which leaves room for
        // the overflow notice drawn 8 pixels above this label.
        this.volumeLabelY = discStartY + discAreaHeight + 4;
        this.volumeControlsY = this.volumeLabelY + 10;

        this.func_230480_a_(new Button(x1, this.volumeControlsY, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("-10"),
                button -> changeVolumeBy(-10)));
        this.func_230480_a_(new Button(x2, this.volumeControlsY, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("+10"),
                button -> changeVolumeBy(10)));
        this.func_230480_a_(new Button(x3, this.volumeControlsY, CONTROL_BUTTON_WIDTH, 20, new StringTextComponent("100%"),
                button -> sendVolume(100)));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // The background and the two panel rectangles (an outer border, then the inner fill) are
        // drawn first, so the widgets drawn by super at the end appear on top.
        this.func_230446_a_(matrixStack);

        func_238467_a_(matrixStack, this.panelLeft - 1, this.panelTop - 1, this.panelLeft + PANEL_WIDTH + 1,
                this.panelTop + this.panelHeight + 1, 0xD0222222);
        func_238467_a_(matrixStack, this.panelLeft, this.panelTop, this.panelLeft + PANEL_WIDTH, this.panelTop + this.panelHeight,
                0xC0101010);

        func_238472_a_(matrixStack, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, this.panelTop + 8, 0xFFE3A500);
        this.field_230712_o_.func_238421_b_(matrixStack, "Custom Sound ID (no URLs):", this.panelLeft + 10, this.panelTop + 76, 0xFFBFBFBF);

        ClientRadioState state = ClientRadioController.getState(this.vehicleId);
        String stateLine = "State: waiting for sync...";
        // Before the first sync the status reads "waiting" and the volume shows 50.
        int currentVolume = 50;

        if (state != null) {
            // Mirrors the controller's choice: an empty custom id means the station's display name
            // is shown.
            String source = state.getCustomSoundId().isEmpty()
                    ? RadioStation.byId(state.getStationId()).getDisplayName()
                    : state.getCustomSoundId();
            currentVolume = state.getVolumePercent();
            stateLine = "State: " + (state.isEnabled() ? "ON" : "OFF")
                    + " | Source: " + source
                    + " | Volume: " + currentVolume + "%";
        }
        // Clipped to the panel's inner width (304-20 = 284) so a long custom id cannot run past
        // the panel edge.
        this.field_230712_o_.func_238421_b_(matrixStack, clipText(stateLine, PANEL_WIDTH - 20), this.panelLeft + 10,
                this.statusLineY, 0xFFFFFFFF);

        this.field_230712_o_.func_238421_b_(matrixStack, "Music discs from your inventory:", this.panelLeft + 10, this.discHeaderY,
                0xFFB7B7B7);

        if (this.displayedDiscCount == 0) {
            this.field_230712_o_.func_238421_b_(matrixStack, "No music disc found in inventory.", this.panelLeft + 10, this.discHeaderY + 16,
                    0xFFFF5555);
        } else if (this.discEntries.size() > MAX_DISC_BUTTONS) {
            this.field_230712_o_.func_238421_b_(matrixStack, "Showing first 8 discs.", this.panelLeft + 10, this.volumeLabelY - 8,
                    0xFFFFFF55);
        }

        this.field_230712_o_.func_238421_b_(matrixStack, "Volume Control (default 50%):", this.panelLeft + 10, this.volumeLabelY,
                0xFFE0C36A);
        this.field_230712_o_.func_238421_b_(matrixStack, "Current: " + currentVolume + "%", this.panelLeft + 196, this.volumeLabelY,
                0xFFFFFFAA);

        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        if (this.soundIdField != null) {
            this.soundIdField.func_146178_a();
        }
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // The sound id field gets the first chance at keys, typed characters and clicks; when it
        // consumes the input, the default screen handling is skipped.
        if (this.soundIdField != null && this.soundIdField.func_231046_a_(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        if (this.soundIdField != null && this.soundIdField.func_231042_a_(codePoint, modifiers)) {
            return true;
        }
        return super.func_231042_a_(codePoint, modifiers);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (this.soundIdField != null && this.soundIdField.func_231044_a_(mouseX, mouseY, button)) {
            return true;
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    /**
     * Scans the main inventory list first and then field_184439_c. Discs from the first list
     * therefore appear first and win when both lists hold the same disc.
     */
    private void collectDiscsFromInventory() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return;
        }

        Set<String> seenSoundIds = new HashSet<>();

        for (ItemStack stack : minecraft.field_71439_g.field_71071_by.field_70462_a) {
            addDiscFromStack(stack, seenSoundIds);
        }
        for (ItemStack stack : minecraft.field_71439_g.field_71071_by.field_184439_c) {
            addDiscFromStack(stack, seenSoundIds);
        }
    }

    /**
     * Skips empty stacks, items that are not music discs, and discs whose sound or sound registry
     * name is null.
     */
    private void addDiscFromStack(ItemStack stack, Set<String> seenSoundIds) {
        if (stack == null || stack.func_190926_b()) {
            return;
        }
        if (!(stack.func_77973_b() instanceof MusicDiscItem)) {
            return;
        }

        MusicDiscItem discItem = (MusicDiscItem) stack.func_77973_b();
        SoundEvent soundEvent = discItem.func_185075_h();
        if (soundEvent == null) {
            return;
        }

        ResourceLocation soundId = soundEvent.getRegistryName();
        if (soundId == null) {
            return;
        }

        String id = soundId.toString();
        // HashSet.add returns false for an id already seen, so each sound id gets only one button,
        // labelled with the first stack found.
        if (!seenSoundIds.add(id)) {
            return;
        }

        String label = stack.func_200301_q().getString();
        // The label is clipped 16 pixels narrower than the button so text does not touch its
        // edges.
        label = clipText(label, DISC_BUTTON_WIDTH - 16);
        this.discEntries.add(new DiscEntry(label, id));
    }

    /**
     * Text that is null or already fits is returned unchanged. Otherwise the text is trimmed to
     * maxWidth minus the width of "...", and the ellipsis is appended so the result still fits
     * within maxWidth.
     */
    private String clipText(String text, int maxWidth) {
        if (text == null || this.field_230712_o_.func_78256_a(text) <= maxWidth) {
            return text;
        }
        String suffix = "...";
        int suffixWidth = this.field_230712_o_.func_78256_a(suffix);
        int allowedWidth = Math.max(0, maxWidth - suffixWidth);
        return this.field_230712_o_.func_238412_a_(text, allowedWidth) + suffix;
    }

    /**
     * Starts from the last synced volume, or 50 without sync, so repeated clicks before the next
     * sync all start from the same base. For example, 95 + 10 sends 100 after clamping.
     */
    private void changeVolumeBy(int delta) {
        ClientRadioState state = ClientRadioController.getState(this.vehicleId);
        int base = state != null ? state.getVolumePercent() : 50;
        sendVolume(base + delta);
    }

    /**
     * Clamps to 0–100 before sending, so -10 at 0% sends 0.
     */
    private void sendVolume(int volumePercent) {
        int clamped = volumePercent;
        if (clamped < 0) {
            clamped = 0;
        }
        if (clamped > 100) {
            clamped = 100;
        }
        sendAction(RadioActionPacket.ActionType.SET_VOLUME, String.valueOf(clamped));
    }

    /**
     * Every control funnels through here and is tagged with this screen's vehicle id.
     */
    private void sendAction(RadioActionPacket.ActionType actionType, String value) {
        NetworkHandler.sendToServer(new RadioActionPacket(actionType, this.vehicleId, value));
    }

    private static final class DiscEntry {
        private final String label;
        private final String soundId;

        private DiscEntry(String label, String soundId) {
            this.label = label;
            this.soundId = soundId;
        }
    }
}
