// Stand-in of a Bukkit chunk: a 16 by 16 column of a world's blocks.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class Chunk {
    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    /** The chests and other block states in this chunk. */
    public BlockState[] getTileEntities() {
        return world.blocks().stream()
                .filter(block -> block.getX() >> 4 == x && block.getZ() >> 4 == z && block.getState() != null)
                .map(Block::getState).toArray(BlockState[]::new);
    }
}
