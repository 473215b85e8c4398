// Stand-in of a Bukkit player: name, the same UUID for the same name, op flag, health, level, display name,
// inventory with helmet and potion effects; messages and kicks are printed by the server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Messages and kicks are only printed by the server, and a kick also removes the player from it.
 */
public class Player extends Entity implements OfflinePlayer {
    private final Server server;
    private final String name;
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<>();
    private boolean op;
    private double health = 20;
    private double maxHealth = 20;
    private int level;
    private float exp;
    private String displayName;
    private Player killer;

    public Player(Server server, String name, Location location) {
        super(location);
        this.server = server;
        this.name = name;
        // Hashes the bare name, whereas Bukkit uses the account UUID, or on offline servers a hash
        // of "OfflinePlayer:" plus the name.
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.displayName = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    public void sendMessage(String message) {
        server.print("[to " + name + "] " + message);
    }

    public void kickPlayer(String reason) {
        server.print("[kick " + name + "] " + reason);
        server.removePlayer(this);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Accepts any value, where Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
