/*
 * Registers the vehicle radio chat command under two aliases and routes each subcommand to a
 * handler that acts on the vehicle the calling player is riding. Each vehicle handler follows one
 * order: get the player, require a radio-capable vehicle through requireVehicle, require an
 * installed radio through the RadioManager, then delegate to the manager and report back. Handlers
 * return 1 on success and 0 after sending their own error message for bad input. Missing vehicle
 * or radio is raised as a command exception instead. The give branch is separate: it needs a
 * higher permission level and does not touch any vehicle.
 */
package com.mirerex.vehicleradioaddon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mirerex.vehicleradioaddon.item.ModItems;
import com.mirerex.vehicleradioaddon.radio.RadioDataKeys;
import com.mirerex.vehicleradioaddon.radio.RadioManager;
import com.mirerex.vehicleradioaddon.radio.RadioStation;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public final class RadioCommand
{
    /**
     * Shared exception types; throwing create() aborts the command and Brigadier shows the red
     * message to the sender.
     */
    private static final SimpleCommandExceptionType NOT_IN_VEHICLE = new SimpleCommandExceptionType(new StringTextComponent("You must be inside a MrCrayfish vehicle.").func_240699_a_(TextFormatting.RED));
    private static final SimpleCommandExceptionType NO_RADIO = new SimpleCommandExceptionType(new StringTextComponent("No radio installed on this vehicle.").func_240699_a_(TextFormatting.RED));

    /**
     * Static-only holder; never instantiated.
     */
    private RadioCommand()
    {
    }

    /**
     * Both aliases get identical trees built from the same manager, so every subcommand behaves
     * the same under either name.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher, RadioManager manager)
    {
        dispatcher.register(buildBase("vehicleradio", manager));
        dispatcher.register(buildBase("vr", manager));
    }

    /**
     * Permission level 0 lets any source use the root, and a bare alias opens the GUI just like
     * "gui". Station and volume take a single word() token and parse it by hand so a non-number
     * gets a custom message. Sound uses greedyString because word() rejects the ':' in namespaced
     * ids like "minecraft:block.note_block.harp". The give branch adds its own level-2 requirement
     * on top.
     */
    private static LiteralArgumentBuilder<CommandSource> buildBase(String alias, RadioManager manager)
    {
        return Commands.func_197057_a(alias)
            .requires(source -> source.func_197034_c(0))
            .executes(context -> openGui(context, manager))
            .then(Commands.func_197057_a("gui").executes(context -> openGui(context, manager)))
            .then(Commands.func_197057_a("info").executes(context -> showStatus(context, manager)))
            .then(Commands.func_197057_a("on").executes(context -> setEnabled(context, manager, true)))
            .then(Commands.func_197057_a("off").executes(context -> setEnabled(context, manager, false)))
            .then(Commands.func_197057_a("next").executes(context -> nextStation(context, manager)))
            .then(Commands.func_197057_a("prev").executes(context -> previousStation(context, manager)))
            .then(Commands.func_197057_a("station")
                .then(Commands.func_197056_a("id", StringArgumentType.word())
                    .executes(context -> setStationById(context, manager, StringArgumentType.getString(context, "id")))))
            .then(Commands.func_197057_a("volume")
                .then(Commands.func_197056_a("percent", StringArgumentType.word())
                    .executes(context -> setVolume(context, manager, StringArgumentType.getString(context, "percent")))))
            .then(Commands.func_197057_a("sound")
                .then(Commands.func_197056_a("id", StringArgumentType.greedyString())
                    .executes(context -> setCustomSound(context, manager, StringArgumentType.getString(context, "id")))))
            .then(Commands.func_197057_a("give")
                .requires(source -> source.func_197034_c(2))
                .then(Commands.func_197056_a("player", EntityArgument.func_197096_c())
                    .then(Commands.func_197057_a("module").executes(context -> giveItem(context, true)))
                    .then(Commands.func_197057_a("remote").executes(context -> giveItem(context, false)))));
    }

    private static int openGui(CommandContext<CommandSource> context, RadioManager manager) throws CommandSyntaxException
    {
        // Getting the player this way throws if the command comes from a non-player source such as
        // the console, so every vehicle subcommand is player-only.
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        // The installed-radio check comes before any manager call, so the manager methods below
        // are only reached for vehicles that already carry a radio.
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        // The manager takes care of presenting the GUI to this player for this vehicle.
        manager.openGui(player, vehicle);
        return 1;
    }

    private static int showStatus(CommandContext<CommandSource> context, RadioManager manager) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        // Status output is produced by the manager and sent directly to the player, not through
        // command feedback.
        manager.sendStatus(player, vehicle);
        return 1;
    }

    private static int setEnabled(CommandContext<CommandSource> context, RadioManager manager, boolean enabled) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        manager.setEnabled(vehicle, enabled);
        // The false flag keeps this feedback from being relayed to other operators.
        context.getSource().func_197030_a(new StringTextComponent(enabled ? "Radio enabled." : "Radio disabled.").func_240699_a_(enabled ? TextFormatting.GREEN : TextFormatting.RED), false);
        return 1;
    }

    private static int nextStation(CommandContext<CommandSource> context, RadioManager manager) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        // The manager picks and returns the new station; its display name is what the player sees.
        RadioStation station = manager.nextStation(vehicle);
        context.getSource().func_197030_a(new StringTextComponent("Station set to " + station.getDisplayName() + ".").func_240699_a_(TextFormatting.AQUA), false);
        return 1;
    }

    private static int previousStation(CommandContext<CommandSource> context, RadioManager manager) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        // Mirrors nextStation but steps the other way through the manager.
        RadioStation station = manager.previousStation(vehicle);
        context.getSource().func_197030_a(new StringTextComponent("Station set to " + station.getDisplayName() + ".").func_240699_a_(TextFormatting.AQUA), false);
        return 1;
    }

    private static int setStationById(CommandContext<CommandSource> context, RadioManager manager, String input) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        int stationId;
        try
        {
            // Parsing fails for anything non-numeric, e.g. "abc" or "2.5", and returns 0 without
            // changing the station.
            stationId = Integer.parseInt(input);
        }
        catch(NumberFormatException ex)
        {
            context.getSource().func_197021_a(new StringTextComponent("Station id must be a number between 0 and " + RadioStation.maxId() + ".").func_240699_a_(TextFormatting.RED));
            return 0;
        }
        // The range is inclusive at both ends: if maxId() were 5, then "5" passes and "6" or "-1"
        // are rejected here before byId is called.
        if(stationId < 0 || stationId > RadioStation.maxId())
        {
            context.getSource().func_197021_a(new StringTextComponent("Station id must be between 0 and " + RadioStation.maxId() + ".").func_240699_a_(TextFormatting.RED));
            return 0;
        }
        // The station actually applied is whatever the manager returns, and that value is what
        // gets reported.
        RadioStation station = manager.setStation(vehicle, RadioStation.byId(stationId));
        context.getSource().func_197030_a(new StringTextComponent("Station set to " + station.getDisplayName() + ".").func_240699_a_(TextFormatting.AQUA), false);
        return 1;
    }

    private static int setCustomSound(CommandContext<CommandSource> context, RadioManager manager, String input) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        // This parse yields null for malformed text instead of throwing, so the null check and the
        // manager's refusal share one error message.
        ResourceLocation soundId = ResourceLocation.func_208304_a(input);
        if(soundId == null || !manager.setCustomSound(vehicle, soundId))
        {
            context.getSource().func_197021_a(new StringTextComponent("Invalid sound id: " + input).func_240699_a_(TextFormatting.RED));
            return 0;
        }
        context.getSource().func_197030_a(new StringTextComponent("Custom sound set to " + soundId + ".").func_240699_a_(TextFormatting.AQUA), false);
        return 1;
    }

    private static int setVolume(CommandContext<CommandSource> context, RadioManager manager, String input) throws CommandSyntaxException
    {
        ServerPlayerEntity player = context.getSource().func_197035_h();
        Entity vehicle = requireVehicle(player);
        if(!manager.hasInstalledRadio(vehicle))
        {
            throw NO_RADIO.create();
        }
        int requested;
        try
        {
            // No range check happens here; any integer is passed on to the manager.
            requested = Integer.parseInt(input);
        }
        catch(NumberFormatException ex)
        {
            context.getSource().func_197021_a(new StringTextComponent("Volume must be a number between 0 and 100.").func_240699_a_(TextFormatting.RED));
            return 0;
        }

        // The reply shows the manager's returned percentage, which may differ from the requested
        // number.
        int applied = manager.setVolumePercent(vehicle, requested);
        context.getSource().func_197030_a(new StringTextComponent("Volume set to " + applied + "%.").func_240699_a_(TextFormatting.YELLOW), false);
        return 1;
    }

    private static int giveItem(CommandContext<CommandSource> context, boolean module) throws CommandSyntaxException
    {
        // Resolves the single player named in the argument; a selector that matches no one, or
        // more than one, raises a command error.
        ServerPlayerEntity target = EntityArgument.func_197089_d(context, "player");
        ItemStack itemStack = module ? new ItemStack(ModItems.RADIO_MODULE.get()) : new ItemStack(ModItems.RADIO_REMOTE.get());
        // If the inventory cannot take the stack, it is dropped as an item entity at the player
        // instead, so the give never silently fails.
        boolean added = target.field_71071_by.func_70441_a(itemStack);
        if(!added)
        {
            target.func_71019_a(itemStack, false);
        }
        // The true flag relays this message to other operators, unlike the vehicle replies.
        context.getSource().func_197030_a(new StringTextComponent("Given " + (module ? "Radio Module" : "Radio Remote") + " to " + target.func_146103_bH().getName() + ".").func_240699_a_(TextFormatting.GREEN), true);
        return 1;
    }

    private static Entity requireVehicle(ServerPlayerEntity player) throws CommandSyntaxException
    {
        // Only the entity the player is directly riding is considered; a player on foot yields
        // null and gets the not-in-vehicle error.
        Entity vehicle = player.func_184187_bx();
        if(vehicle == null || !RadioDataKeys.isVehicleEntity(vehicle))
        {
            throw NOT_IN_VEHICLE.create();
        }
        return vehicle;
    }
}
