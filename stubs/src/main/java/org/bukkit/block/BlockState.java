// Stand-in of a Bukkit block state: what a block holds beside its type, such as a chest's inventory.
package org.bukkit.block;

public class BlockState {
}
