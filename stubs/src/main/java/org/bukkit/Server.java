// Stand-in of the Bukkit server: one world, the players online, plug-ins, services and the tick scheduler.
// What reaches players and the console is printed, colour codes left out.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File directory;
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final CommandSender console = new CommandSender();
    private final Logger logger = logger("");

    /** A server whose plug-ins keep their data under directory/plugins, printing to out. */
    public Server(File directory, PrintStream out) {
        this.directory = directory;
        this.out = out;
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return new File(directory, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return world.getName().equalsIgnoreCase(name) ? world : null;
    }

    public Logger getLogger() {
        return logger;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** A copy, so that players can be kicked while it is walked. */
    public List<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        // Only an exact, case-sensitive name matches in this stub; Bukkit also matches names
        // case-insensitively and by prefix.
        return players.get(name);
    }

    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public void removePlayer(Player player) {
        players.remove(player.getName());
    }

    public void broadcastMessage(String message) {
        print("[broadcast] " + message);
    }

    /**
     * Unlike Bukkit, which runs the command, this stub only prints it, so no command handler runs.
     */
    public void dispatchCommand(CommandSender sender, String command) {
        print("[command] " + command);
    }

    public void print(String text) {
        out.println(ChatColor.stripColor(text));
    }

    public void error(String what, Throwable cause) {
        print(what);
        cause.printStackTrace(out);
    }

    /** A logger that prints each record as [LEVEL] prefix message. */
    public Logger logger(String prefix) {
        Logger result = Logger.getAnonymousLogger();
        result.setUseParentHandlers(false);
        result.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + prefix + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
        return result;
    }
}
