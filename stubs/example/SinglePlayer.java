// Stand-in host: plays Minecraft's and Forge's part in a single-player game on the stand-ins. It loads the mod,
// makes a server and a client world with the player and two entities on both sides, then carries out one player
// action a line from standard input, runs a client tick and prints what the player sees and hears.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mirerex.vehicleradioaddon.VehicleRadioAddon;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.MusicDiscItem;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class SinglePlayer {
    public static final CommandDispatcher<CommandSource> COMMANDS = new CommandDispatcher<>();

    static {
        System.setProperty("log4j2.level", "INFO");
        ModList.get().add("vehicle");
        new VehicleRadioAddon();
        for (Class<?> type : modClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(DistExecutor.DIST)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus()
                        : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        // The game fires the command registration event each time a server starts; here it fires
        // once per run, so every SinglePlayer shares these commands.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    public final Minecraft minecraft = new Minecraft();
    public final World serverWorld = new World(false);
    public final World clientWorld = new World(true);
    public final ServerPlayerEntity player;
    public final ClientPlayerEntity clientPlayer;
    private final Map<String, Entity[]> entities = new HashMap<>();
    private final List<TickableSound> heard = new ArrayList<>();
    private Screen shown;
    private int permissionLevel;

    public SinglePlayer() {
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Steve");
        player = new ServerPlayerEntity(serverWorld, profile);
        clientPlayer = new ClientPlayerEntity(clientWorld, profile, player);
        clientPlayer.setEntityId(player.func_145782_y());
        serverWorld.addEntity(player);
        clientWorld.addEntity(clientPlayer);
        spawn("atv", new ResourceLocation("vehicle", "atv"));
        spawn("pig", new ResourceLocation("minecraft", "pig"));
        minecraft.field_71439_g = clientPlayer;
        minecraft.field_71441_e = clientWorld;
    }

    public static void main(String[] args) throws IOException {
        SinglePlayer game = new SinglePlayer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line);
                game.act(line).forEach(System.out::println);
            }
        }
    }

    /** Entity by name ("atv", "pig"): index 0 on the server, 1 on the client. */
    public Entity entity(String name, int side) {
        return entities.get(name)[side];
    }

    public List<String> act(String line) {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        Screen screen = minecraft.field_71462_r;
        if (line.startsWith("/")) {
            CommandSource source = new CommandSource(player, permissionLevel);
            try {
                COMMANDS.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                source.func_197021_a(new StringTextComponent(e.getRawMessage().getString()));
            }
        } else if (line.equals("use") || line.equals("sneak use")) {
            player.setSneaking(line.startsWith("sneak"));
            // Only the server's copy of the item is used here, while the game runs an item use on
            // the client as well; sneaking is also set just for this one use rather than kept as
            // player state.
            ItemStack held = player.func_184586_b(Hand.MAIN_HAND);
            if (!held.func_190926_b()) {
                held.func_77973_b().func_77659_a(serverWorld, player, Hand.MAIN_HAND);
            }
            player.setSneaking(false);
        } else if (words[0].equals("hold") && ForgeRegistries.ITEMS.getValue(ResourceLocation.func_208304_a(arg)) != null) {
            player.field_71071_by.field_70462_a.set(player.field_71071_by.currentItem, new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.func_208304_a(arg))));
        } else if (words[0].equals("disc") && disc(arg) != null) {
            player.field_71071_by.func_70441_a(new ItemStack(disc(arg)));
        } else if (words[0].equals("interact") && entities.containsKey(arg)) {
            // Both posts ignore whether the event was cancelled, and the entity's own interaction
            // never runs, unlike the game, where it follows an uncancelled event.
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(clientPlayer, Hand.MAIN_HAND, entity(arg, 1)));
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, Hand.MAIN_HAND, entity(arg, 0)));
        } else if (words[0].equals("mount") && entities.containsKey(arg)) {
            player.startRiding(entity(arg, 0));
            clientPlayer.startRiding(entity(arg, 1));
        } else if (line.equals("dismount")) {
            player.stopRiding();
            clientPlayer.stopRiding();
        } else if (words[0].equals("key") && arg.length() == 1) {
            ClientRegistry.KEY_BINDINGS.stream().filter(key -> key.getKeyCode() == Character.toUpperCase(arg.charAt(0))).forEach(KeyBinding::press);
        } else if (line.equals("screen") && screen != null) {
            out.add(describe(screen));
        } else if (words[0].equals("click") && screen != null) {
            screen.buttons.stream().filter(widget -> widget.getMessage().getString().equals(arg)).findFirst()
                    .ifPresent(widget -> screen.func_231044_a_(widget.x + 1, widget.y + 1, 0));
        } else if (words[0].equals("type") && screen != null) {
            screen.buttons.stream().filter(widget -> widget instanceof TextFieldWidget).findFirst()
                    .ifPresent(field -> screen.func_231044_a_(field.x + 1, field.y + 1, 0));
            arg.chars().forEach(c -> screen.func_231042_a_((char) c, 0));
        } else if (words[0].equals("tick") && arg.matches("\\d+")) {
            for (int tick = 0; tick < Integer.parseInt(arg); tick++) {
                minecraft.runTick();
            }
        } else if (words[0].equals("drive") && arg.matches("-?\\d+") && player.func_184187_bx() != null) {
            for (Entity vehicle : Arrays.asList(player.func_184187_bx(), clientPlayer.func_184187_bx())) {
                // The vehicle is moved along x on both sides at once, with no movement packets or
                // collision.
                vehicle.setPosition(vehicle.func_226277_ct_() + Integer.parseInt(arg), vehicle.func_226278_cu_(), vehicle.func_226281_cx_());
            }
        } else if (line.equals("op")) {
            permissionLevel = 2;
        } else if (line.equals("creative")) {
            player.field_71075_bZ.field_75098_d = true;
        } else if (line.equals("quit")) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent());
            minecraft.func_147108_a(null);
            minecraft.field_71439_g = null;
            minecraft.field_71441_e = null;
            MinecraftForge.EVENT_BUS.post(new FMLServerStoppingEvent());
        } else {
            out.add("Not an action: " + line);
        }
        // This replaces the game's inventory packets: the client inventory is overwritten from the
        // server's before the tick that follows each action.
        Collections.copy(clientPlayer.field_71071_by.field_70462_a, player.field_71071_by.field_70462_a);
        // One client tick follows every action, whatever it was, instead of the game's fixed
        // clock, so "tick 5" runs six ticks in all.
        minecraft.runTick();
        report(out, words[0].equals("drive"));
        return out;
    }

    private void spawn(String name, ResourceLocation type) {
        EntityType<Entity> entityType = new EntityType<>(type);
        Entity server = new Entity(entityType, serverWorld);
        Entity client = new Entity(entityType, clientWorld);
        client.setEntityId(server.func_145782_y());
        serverWorld.addEntity(server);
        clientWorld.addEntity(client);
        entities.put(name, new Entity[] {server, client});
    }

    private static Item disc(String name) {
        ResourceLocation id = ResourceLocation.func_208304_a("music_disc_" + name);
        SoundEvent sound = id == null ? null : ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("music_disc." + name));
        // Vanilla registers every music disc item at startup; here a disc item is added on first
        // request, and only when a matching music_disc sound event is registered, so an unknown
        // name gives null.
        if (sound != null && ForgeRegistries.ITEMS.getValue(id) == null) {
            ForgeRegistries.ITEMS.register(new MusicDiscItem(sound, new Item.Properties().func_200917_a(1)).setRegistryName(id));
        }
        return sound == null ? null : ForgeRegistries.ITEMS.getValue(id);
    }

    private void report(List<String> out, boolean where) {
        player.receivedMessages.forEach(message -> out.add("[chat] " + message.getString()));
        player.receivedMessages.clear();
        if (minecraft.field_71462_r != shown) {
            out.add(minecraft.field_71462_r == null ? "[screen] closed" : "[screen] opened: " + minecraft.field_71462_r.getTitle().getString());
            shown = minecraft.field_71462_r;
        }
        List<TickableSound> playing = minecraft.func_147118_V().getPlayingSounds();
        heard.stream().filter(sound -> !playing.contains(sound)).forEach(sound -> out.add("[sound] stopped " + sound.getSoundLocation()));
        playing.stream().filter(sound -> where || !heard.contains(sound))
                .forEach(sound -> out.add((heard.contains(sound) ? "[sound] now " : "[sound] started ") + describe(sound)));
        heard.clear();
        heard.addAll(playing);
    }

    private static String describe(ISound sound) {
        return String.format("%s volume %.2f at (%.1f, %.1f, %.1f)", sound.getSoundLocation(), sound.getVolume(), sound.getX(), sound.getY(), sound.getZ());
    }

    private String describe(Screen screen) {
        minecraft.fontRenderer.drawn.clear();
        screen.func_230430_a_(new MatrixStack(), 0, 0, 0);
        List<String> lines = new ArrayList<>(minecraft.fontRenderer.drawn);
        for (Widget widget : screen.buttons) {
            lines.add(widget instanceof TextFieldWidget ? "[field] " + field((TextFieldWidget) widget) : "[button] " + widget.getMessage().getString());
        }
        return lines.stream().map(text -> "  " + text).collect(Collectors.joining("\n"));
    }

    private static String field(TextFieldWidget field) {
        return field.func_146179_b().isEmpty() ? "(hint: " + field.getSuggestion() + ")" : field.func_146179_b();
    }

    private static List<Class<?>> modClasses() {
        try {
            Path root = Paths.get(VehicleRadioAddon.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root.resolve("com/mirerex"))) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList())) {
                    String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name, false, SinglePlayer.class.getClassLoader()));
                }
            }
            return classes;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list the mod's classes", e);
        }
    }
}
