// Stand-in of Bukkit's command sender: here only the server console sends commands.
package org.bukkit.command;

public class CommandSender {
}
