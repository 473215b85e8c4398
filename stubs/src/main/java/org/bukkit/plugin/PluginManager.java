// Stand-in of Bukkit's plug-in manager: loads a plug-in from its plugin.yml, enables and disables it,
// and passes events to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plug-in from a jar, then hands each event to every registered handler whose parameter
 * type accepts it, in registration order.
 */
public class PluginManager {
    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Makes the plug-in in a jar (or classes folder) named by its plugin.yml, with data folder plugins/NAME. */
    public JavaPlugin loadPlugin(File jar) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IOException("No plugin.yml in " + jar);
        }
        Map<String, Object> description;
        try (InputStream in = yml.openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = Class.forName(String.valueOf(description.get("main")), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, new PluginDescriptionFile(name), new File(server.getPluginsFolder(), name));
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        try {
            plugin.onEnable();
        } catch (RuntimeException | LinkageError e) {
            server.error("Error occurred while enabling " + plugin.getName(), e);
            disablePlugin(plugin);
        }
    }

    /** Drops the plug-in with its listeners and scheduled tasks. */
    public void disablePlugin(JavaPlugin plugin) {
        plugins.remove(plugin);
        handlers.removeIf(handler -> handler.plugin() == plugin);
        server.getScheduler().cancelTasks(plugin);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equals(name)).findFirst().orElse(null);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Calls each handler that takes this kind of event; one that throws is printed and the rest go on. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // Matching by isInstance means a handler for a supertype such as PlayerEvent gets
            // every player event, and there are no priorities or ignoreCancelled, so handlers run
            // even after an earlier one cancelled; Bukkit dispatches per event class by priority.
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    server.error("Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.plugin().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
