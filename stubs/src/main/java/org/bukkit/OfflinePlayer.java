// Stand-in of Bukkit's player who may be offline: what the economy and the VIP code stats know of one.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
