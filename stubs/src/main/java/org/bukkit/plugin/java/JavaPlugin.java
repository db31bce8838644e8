// Stand-in for the Bukkit API's JavaPlugin: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public void onEnable() {
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Gives null for a class not enabled on this server, where Bukkit throws.
        return clazz.cast(plugins.get(clazz));
    }

    /** Called by the stand-in server once it has loaded the plugin. */
    public void enable(File dataFolder, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
        plugins.put(getClass(), this);
        onEnable();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Reads config.yml from the data folder over the jar's own, once. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Map<String, Object> values = new Yaml().load(defaults);
                if (file.exists()) {
                    values.putAll(new Yaml().load(Files.readString(file.toPath())));
                }
                config = new FileConfiguration(values);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
