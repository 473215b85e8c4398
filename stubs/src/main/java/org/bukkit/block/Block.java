// Stand-in of a Bukkit block: a type id at an integer position; a chest (id 54) holds a chest state.
package org.bukkit.block;

public class Block {
    public static final int CHEST = 54;
    private final int x;
    private final int y;
    private final int z;
    private int typeId;
    private BlockState state;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int id) {
        typeId = id;
        if (id != CHEST) {
            state = null;
        } else if (state == null) {
            state = new Chest();
        }
    }

    public BlockState getState() {
        return state;
    }
}
