// Stand-in of Bukkit's plug-in description: the name from plugin.yml.
package org.bukkit.plugin;

public class PluginDescriptionFile {
    private final String name;

    public PluginDescriptionFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
