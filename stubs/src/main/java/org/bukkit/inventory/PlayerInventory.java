// Stand-in of a Bukkit player's inventory: 36 slots and the helmet.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private ItemStack helmet;

    public PlayerInventory() {
        super(36);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    @Override
    public void clear() {
        super.clear();
        helmet = null;
    }
}
