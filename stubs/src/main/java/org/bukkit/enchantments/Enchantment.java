// Stand-in of Bukkit's enchantments: the one the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL
}
