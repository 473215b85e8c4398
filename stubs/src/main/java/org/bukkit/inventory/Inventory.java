// Stand-in of a Bukkit inventory: a fixed number of slots, each empty (null) or holding a stack.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    /** Each stack goes onto an equal stack, else into the first free slot; with none free it is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            ItemStack same = Arrays.stream(slots).filter(item::isSimilar).findFirst().orElse(null);
            if (same != null) {
                same.setAmount(same.getAmount() + item.getAmount());
                continue;
            }
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }

    /** Empties every slot that holds a stack equal to item, amount included. */
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) {
                slots[i] = null;
            }
        }
    }

    public void clear() {
        Arrays.fill(slots, null);
    }
}
