// Stand-in of Bukkit's scheduler: repeating tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private static final class Task {
        final JavaPlugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final Server server;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    /** Runs the task delay ticks from now, then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, tick + Math.max(1, delay), Math.max(1, period)));
        return tasks.size();
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Lets that many ticks pass, running each task when it is due. */
    public void tick(long count) {
        for (long i = 0; i < count; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next <= tick) {
                    task.next = tick + task.period;
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        server.error("Task of " + task.plugin.getName() + " failed", e);
                    }
                }
            }
        }
    }
}
