/*
 * Registers the executor for the nickname command at startup and writes the bundled default config
 * file if none exists.
 */
package ml.intrinix.nicks;

import ml.intrinix.nicks.commands.NickCommands;

import org.bukkit.plugin.java.JavaPlugin;

public final class Nicks extends JavaPlugin  {

    @Override
    public void onEnable() {

        getCommand("nickname").setExecutor(new NickCommands());

        getConfig().options().copyDefaults();
        saveDefaultConfig();
    }
}
