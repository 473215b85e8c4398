// Stand-in of Bukkit's plug-in base: its server, name, logger, data folder and config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Holds a plug-in's server, name, logger and lazily read config; it has no onDisable, and
 * disabling calls nothing on it.
 */
public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /** Done by the server when it loads the plug-in. */
    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = server.logger("[" + description.getName() + "] ");
    }

    public void onEnable() {
    }

    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    /** Loaded from the data folder's config.yml on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                // Reads only the file, without the defaults Bukkit takes from the jar's
                // config.yml.
                config = FileConfiguration.load(configFile());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + configFile(), e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile(), e);
        }
    }

    /** Copies the jar's config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        URL resource = getClass().getClassLoader().getResource("config.yml");
        // Returns quietly when the jar has no config.yml, where Bukkit's saveResource throws.
        if (configFile().exists() || resource == null) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = resource.openStream()) {
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml to " + configFile(), e);
        }
    }
}
