// Stand-in for the Bukkit API's FileConfiguration: the values read from config.yml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Returns the configuration itself, where Bukkit returns a separate options object.
     */
    public FileConfiguration options() {
        return this;
    }

    public boolean copyDefaults() {
        return false;
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
