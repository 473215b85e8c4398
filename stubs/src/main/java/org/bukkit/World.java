// Stand-in of a Bukkit world: blocks by integer position, air (0) where nothing was set.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new LinkedHashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The spawn is fixed at 0, 64, 0 in this stub, whereas a Bukkit world has a settable spawn
     * point.
     */
    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(x, y, z));
    }

    Collection<Block> blocks() {
        return blocks.values();
    }

    /** The chunks that hold anything but air. */
    public Chunk[] getLoadedChunks() {
        Set<List<Integer>> loaded = new LinkedHashSet<>();
        for (Block block : blocks.values()) {
            if (block.getTypeId() != 0) {
                loaded.add(List.of(block.getX() >> 4, block.getZ() >> 4));
            }
        }
        return loaded.stream().map(key -> new Chunk(this, key.get(0), key.get(1))).toArray(Chunk[]::new);
    }
}
