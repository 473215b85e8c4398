// Stand-in of Bukkit's item and block materials: the ones the plug-in names.
package org.bukkit;

public enum Material {
    APPLE, ARROW, BOW, DIAMOND, DIAMOND_SWORD, FIREBALL, FLINT, IRON_AXE, IRON_BOOTS, IRON_CHESTPLATE, IRON_INGOT,
    IRON_PICKAXE, IRON_SWORD, LEATHER_CHESTPLATE, LEATHER_HELMET, PAPER, RED_ROSE, REDSTONE_TORCH_ON, STONE_AXE,
    STONE_PICKAXE, STONE_SWORD, TNT;

    /** The material of that name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
