// Stand-in of a Bukkit event: what the server passes to handlers, which may cancel it.
package org.bukkit.event;

public class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
