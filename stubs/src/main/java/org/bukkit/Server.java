// Stand-in for a Minecraft server: loads one plugin and runs the lines typed at its console.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class instead loads one plugin itself and takes console
 * lines through run.
 */
public class Server {
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new File("plugins"));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.run(in.nextLine());
        }
    }

    /** Loads the plugin from a jar or classes folder and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File plugin, File plugins) throws Exception {
        Bukkit.players.clear();
        ClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        main.enable(new File(plugins, (String) description.get("name")), commands);
        System.out.println("Enabled " + description.get("name"));
    }

    /** Runs one console line, in a form that README.md lists. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        int at = words[0].equals("as") ? 2 : words[0].equals("block") ? 1 : 0;
        CommandSender sender = at == 2 ? Bukkit.getPlayerExact(words[1]) : at == 1 ? new BlockCommandSender() : new ConsoleCommandSender();
        if (words[0].equals("join")) {
            Bukkit.players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (words[0].equals("list")) {
            Bukkit.players.values().forEach(System.out::println);
        } else if (sender == null || !commands.containsKey(words[at])) {
            System.out.println("Unknown player or command: " + line);
        } else {
            // The boolean from execute is dropped, so a command returning false prints nothing,
            // where Bukkit's PluginCommand would send the usage message.
            commands.get(words[at]).execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
        }
    }
}
