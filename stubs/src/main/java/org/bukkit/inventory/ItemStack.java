// Stand-in of a Bukkit item stack: material, amount, enchantments and a meta that counts once set back.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Stacks match by material, meta and enchantments, and equality also needs the same amount.
 */
public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // Accepts any enchantment and level, where Bukkit's addEnchantment throws for an
        // enchantment that does not fit the item or a level out of range.
        enchantments.put(enchantment, level);
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy: changes count once it is set back. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    /** The same but for the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(meta, other.meta)
                && enchantments.equals(other.enchantments);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : " " + meta) + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
