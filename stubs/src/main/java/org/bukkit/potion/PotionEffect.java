// Stand-in of a Bukkit potion effect: a type for a number of ticks at an amplifier.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
