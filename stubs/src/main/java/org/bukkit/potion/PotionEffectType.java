// Stand-in of Bukkit's potion effect types: the ones the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
    ABSORPTION, REGENERATION
}
