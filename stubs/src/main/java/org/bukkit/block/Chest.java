// Stand-in of a Bukkit chest: a block state with a 27-slot inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
    private final Inventory inventory = new Inventory(27);

    public Inventory getBlockInventory() {
        return inventory;
    }
}
