// The stand-in server's console: makes the world, the "Vault" stand-in plug-in and its economy, loads
// each plug-in jar given, enables it, then runs one command a line (see README) until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Drives the server from text commands: each line is split into words, most commands fire the
 * matching event, and hit, break, explode and chat take effect only if no handler cancelled it.
 * Bad numbers, missing words, unknown players, missing chests and a missing economy are printed as
 * messages and the loop goes on.
 */
public class Console {
    private final Server server;
    private final PluginManager plugins;
    private final World world;
    private final Economy economy;
    private final List<File> jars = new ArrayList<>();
    private final List<JavaPlugin> loaded = new ArrayList<>();

    /** With vault, a "Vault" plug-in is enabled and an in-memory economy registered as Economy. */
    public Console(Server server, boolean vault) {
        this.server = server;
        this.plugins = server.getPluginManager();
        this.world = server.getWorld("world");
        this.economy = vault ? new MemoryEconomy() : null;
        if (vault) {
            JavaPlugin plugin = new JavaPlugin();
            plugin.init(server, new PluginDescriptionFile("Vault"), new File(server.getPluginsFolder(), "Vault"));
            plugins.enablePlugin(plugin);
            server.getServicesManager().register(Economy.class, economy);
        }
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new Server(new File("."), System.out), true);
        for (String jar : args) {
            console.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {
            System.out.flush();
        }
    }

    /** Loads and enables the plug-in in that jar, as the server does at its start. */
    public void load(File jar) {
        jars.add(jar);
        enable(jar);
    }

    private void enable(File jar) {
        try {
            JavaPlugin plugin = plugins.loadPlugin(jar);
            loaded.add(plugin);
            plugins.enablePlugin(plugin);
        } catch (Exception e) {
            server.error("Could not load " + jar, e);
        }
    }

    /** Runs one command line; false once it is "stop". */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1]);
                case "op" -> player(words[1]).setOp(true);
                case "chat" -> chat(player(words[1]), line.trim().split("\\s+", 3)[2]);
                case "move" -> {
                    Player player = player(words[1]);
                    player.teleport(new Location(world, number(words[2]), number(words[3]), number(words[4])));
                    call(new PlayerMoveEvent(player));
                }
                case "hit" -> {
                    Player target = player(words[2]);
                    if (!call(new EntityDamageByEntityEvent(player(words[1]), target))) {
                        // A hit always costs 4 health, floored at 0, and reaching 0 kills nobody,
                        // unlike Bukkit; only "die" fires a death.
                        target.setHealth(Math.max(0, target.getHealth() - 4));
                    }
                }
                case "die" -> {
                    Player player = player(words[1]);
                    player.setKiller(words.length > 2 ? player(words[2]) : null);
                    call(new PlayerDeathEvent(player));
                    // Emptied after the event whatever the handlers did, where Bukkit drops the
                    // event's drop list unless the inventory is kept.
                    player.getInventory().clear();
                }
                case "break" -> {
                    Block block = block(words, 2);
                    if (!call(new BlockBreakEvent(player(words[1])))) {
                        // Removed without dropping anything, where a broken block in Bukkit drops
                        // its items.
                        block.setTypeId(0);
                    }
                }
                case "use" -> {
                    Player player = player(words[1]);
                    ItemStack item = words.length > 2 ? player.getInventory().getItem(Integer.parseInt(words[2])) : null;
                    server.print(call(new PlayerInteractEvent(player, item)) ? "[use] cancelled" : "[use] allowed");
                }
                case "click" -> call(new InventoryClickEvent(player(words[1])));
                case "explode" -> {
                    Block first = block(words, 1);
                    List<Block> blocks = new ArrayList<>();
                    for (int i = 0; i < Integer.parseInt(words[4]); i++) {
                        blocks.add(world.getBlockAt(first.getX() + i, first.getY(), first.getZ()));
                    }
                    if (!call(new EntityExplodeEvent(blocks))) {
                        blocks.forEach(block -> block.setTypeId(0));
                    }
                }
                case "tick" -> server.getScheduler().tick(Long.parseLong(words[1]));
                case "chest" -> block(words, 1).setTypeId(Block.CHEST);
                case "take" -> {
                    Player player = player(words[1]);
                    Inventory chest = chest(block(words, 2));
                    for (ItemStack item : chest.getContents()) {
                        if (item != null) {
                            player.getInventory().addItem(item);
                        }
                    }
                    chest.clear();
                }
                case "money" -> economy().depositPlayer(player(words[1]), number(words[2]));
                case "look" -> look(player(words[1]));
                case "block" -> {
                    Block block = block(words, 1);
                    server.print("type " + block.getTypeId());
                    if (block.getState() != null) {
                        items(chest(block));
                    }
                }
                case "reload" -> {
                    loaded.forEach(plugins::disablePlugin);
                    loaded.clear();
                    jars.forEach(this::enable);
                }
                case "stop" -> {
                    return false;
                }
                default -> server.print("Unknown command: " + words[0]);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            server.print("Cannot read: " + line);
        } catch (IllegalArgumentException e) {
            server.print(e.getMessage());
        }
        return true;
    }

    private void join(String name) {
        if (server.getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is online already");
        }
        Player player = new Player(server, name, world.getSpawnLocation());
        server.addPlayer(player);
        call(new PlayerJoinEvent(player));
    }

    private void chat(Player player, String text) {
        if (!call(new PlayerChatEvent(player, text))) {
            server.print("<" + player.getDisplayName() + "> " + text);
        }
    }

    private void look(Player player) {
        server.print(player.getName() + " at " + player.getLocation() + " health " + player.getHealth() + "/"
                + player.getMaxHealth() + " level " + player.getLevel() + " name " + player.getDisplayName()
                + " op " + player.isOp() + " balance " + economy().getBalance(player));
        server.print("helmet " + player.getInventory().getHelmet());
        items(player.getInventory());
        player.getActivePotionEffects().forEach(effect -> server.print("effect " + effect));
    }

    private void items(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("slot " + slot + " " + inventory.getItem(slot));
            }
        }
    }

    /** Passes the event to the plug-ins; whether it ended cancelled. */
    private boolean call(Event event) {
        plugins.callEvent(event);
        return event.isCancelled();
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " online");
        }
        return player;
    }

    private Economy economy() {
        if (economy == null) {
            throw new IllegalArgumentException("No economy without Vault");
        }
        return economy;
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    private Inventory chest(Block block) {
        if (!(block.getState() instanceof Chest chest)) {
            throw new IllegalArgumentException("No chest at " + block.getX() + " " + block.getY() + " " + block.getZ());
        }
        return chest.getBlockInventory();
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }
}
