// Stand-in of Bukkit's static entry point: hands each call on to the stand-in server that is running.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /**
     * Unlike Bukkit, which refuses a second server, this stub replaces the running one, so each
     * test can start its own.
     */
    public static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static void dispatchCommand(CommandSender sender, String command) {
        server.dispatchCommand(sender, command);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
