// Stand-in of Bukkit's listener: a class whose @EventHandler methods the server calls.
package org.bukkit.event;

public interface Listener {
}
