// Stand-in of a Bukkit entity: something with a place in the world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location to) {
        location = to;
    }
}
