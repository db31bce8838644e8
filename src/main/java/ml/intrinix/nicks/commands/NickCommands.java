/*
 * Handles the nickname command in one executor that rereads its settings from the plugin config on
 * every call, builds a default nick and a prefix, then branches by sender type and argument count.
 * Players may set their own nick with one argument, clear it with "clear", take the default nick
 * with none, or nick another online player with two. Console and command blocks use only the
 * two-argument form, and they report results to standard output instead of to the sender.
 */
package ml.intrinix.nicks.commands;

import ml.intrinix.nicks.Nicks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class NickCommands implements CommandExecutor {
    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Fetches the running plugin instance by its class, so the executor needs no reference
        // passed in.
        Plugin plugin = Nicks.getPlugin(Nicks.class);

        // A missing maxLength key reads as 0, which would truncate every nick to an empty string.
        int maxLength = plugin.getConfig().getInt("maxLength");
        String noArgsNick = plugin.getConfig().getString("noArgsNick");
        // Colour codes are translated before the length check, so each code such as &a still
        // counts as two characters toward maxLength.
        noArgsNick = ChatColor.translateAlternateColorCodes('&', noArgsNick);
        if (noArgsNick.isEmpty()) {
            noArgsNick = "Testificate";
        }
        // Trimming removes only leading and trailing whitespace; inner spaces stay.
        if (noArgsNick.contains(" ")) {
            noArgsNick=noArgsNick.trim();
        }
        String prefix = plugin.getConfig().getString("Prefix");
        prefix = ChatColor.translateAlternateColorCodes('&', prefix);
        if (prefix.isEmpty()) {
            prefix = "";
        }
        String noPermsError = plugin.getConfig().getString("noPermsError");
        if (noArgsNick.length() > maxLength) {
            // Example: a 14-character nick with maxLength 10 gives an excess of 4, so substring
            // keeps the first 10 characters.
            int excess = (noArgsNick.length() - maxLength);
            noArgsNick = noArgsNick.substring(0, noArgsNick.length() - excess);
        }

        if (sender instanceof Player) {
            Player player = (Player) sender;

            String playerName = player.getName();
            if (args.length == 1) {
                // An exact-name lookup decides whether the single argument is an online player or
                // a nick to apply.
                Player target = Bukkit.getPlayerExact(args[0]);
                if (target instanceof Player) {
                    // When the argument names an online player, the sender rather than that player
                    // receives the default nick, and no message is sent.
                    player.setDisplayName(noArgsNick);
                    player.setPlayerListName(noArgsNick);
                }else {
                    String newNick = args[0];
                    newNick = ChatColor.translateAlternateColorCodes('&', newNick);
                    // The check uses the raw argument, so "clear" resets to the account name even
                    // without the nicks.nickname permission.
                    if (args[0].equals("clear")) {
                        player.setDisplayName(playerName);
                        player.setPlayerListName(playerName);
                        player.sendMessage(prefix + " The nick has been cleared");
                    } else if (player.hasPermission("nicks.nickname")) {
                        // the excess variable defines the number of characters more than the max limit and takes in how many characters have we got to remove
                        if (newNick.length() > maxLength) {
                            int excessAmount = (newNick.length() - maxLength);
                            newNick = newNick.substring(0, newNick.length() - excessAmount);
                        }

                        // Here trimming follows truncation, so a nick cut at a space can end up
                        // shorter than maxLength.
                        if (newNick.contains(" ")) {
                            newNick=newNick.trim();
                        }

                        player.setDisplayName(newNick);
                        player.setPlayerListName(newNick);
                        // Unlike the default-nick branches, this branch also sets the custom name.
                        player.setCustomName(newNick);
                        player.sendMessage(prefix + " " + playerName + " has successfully been nicked to " + newNick);
                    }else{
                        player.sendMessage(prefix + " " + noPermsError);
                    }
                }
            } else if (args.length == 2) {
                Player target = Bukkit.getPlayerExact(args[0]);
                String targetName = target != null ? target.getName() : args[0];
                String newNick = args[1];
                newNick = ChatColor.translateAlternateColorCodes('&', newNick);
                // The sender is refused when it lacks nicks.nickname.others or when an online
                // target holds nicks.nickname.nonick. An offline target passes this check and
                // falls through to the not-found message.
                if (!player.hasPermission("nicks.nickname.others") || (target != null && target.hasPermission("nicks.nickname.nonick"))) {
                    player.sendMessage(prefix + " " + noPermsError);
                }else {
                    // the excess variable defines the number of characters more than the max limit and takes in how many characters have we got to remove
                    if (newNick.length() > maxLength) {
                        int excessAmount = (newNick.length() - maxLength);
                        newNick = newNick.substring(0, newNick.length() - excessAmount);
                    }
                        // Two-argument nicks are not trimmed, unlike the single-argument path.
                        if (target instanceof Player) {
                            target.setDisplayName(newNick);
                            target.setPlayerListName(newNick);
                            target.setCustomName(newNick);
                            player.sendMessage(prefix + " " + targetName + " has successfully been nicked to " + newNick);
                        } else {
                            player.sendMessage("Player not found!");
                        }
                }
            }else if (args.length == 0 && player.hasPermission("nicks.nickname")){
                // Zero arguments apply the default nick, which needs nicks.nickname; without it
                // the command does nothing.
                player.setDisplayName(noArgsNick);
                player.setPlayerListName(noArgsNick);
            }
        }else if (sender instanceof ConsoleCommandSender) {
            // The console handles only the two-argument form; other argument counts do nothing.
            if (args.length == 2) {
                Player target = Bukkit.getPlayerExact(args[0]);
                String targetName = target != null ? target.getName() : args[0];
                String newNick = args[1];
                newNick = ChatColor.translateAlternateColorCodes('&', newNick);
                if (!sender.hasPermission("nicks.nickname.others") || (target != null && target.hasPermission("nicks.nickname.nonick"))) {
                } else {
                    // the excess variable defines the number of characters more than the max limit and takes in how many characters have we got to remove
                    if (newNick.length() > maxLength) {
                        int excessAmount = (newNick.length() - maxLength);
                        newNick = newNick.substring(0, newNick.length() - excessAmount);
                    }
                    if (target instanceof Player) {
                        target.setDisplayName(newNick);
                        target.setPlayerListName(newNick);
                        target.setCustomName(newNick);
                        // Results go to standard output rather than back to the sender.
                        System.out.println(prefix + " " + targetName + " has successfully been nicked to " + newNick);
                    } else {
                        System.out.println("Player not found!");
                    }
                }
            }
        }else if (sender instanceof BlockCommandSender && args.length == 2) {
            // Command blocks skip every permission check, including the nonick protection, and
            // need exactly two arguments.
            Player target = Bukkit.getPlayerExact(args[0]);
            String targetName = target != null ? target.getName() : args[0];
            String newNick = args[1];
            newNick = ChatColor.translateAlternateColorCodes('&', newNick);
            // the excess variable defines the number of characters more than the max limit and takes in how many characters have we got to remove
            if (newNick.length() > maxLength) {
                int excessAmount = (newNick.length() - maxLength);
                newNick = newNick.substring(0, newNick.length() - excessAmount);
            }
            if (target instanceof Player) {
                target.setDisplayName(newNick);
                target.setPlayerListName(newNick);
                target.setCustomName(newNick);
                System.out.println(prefix + " " + targetName + " has successfully been nicked to " + newNick);
            } else {
                System.out.println("Player not found!");
            }
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }
}
