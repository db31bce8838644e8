// Stand-in for the Bukkit API's BlockCommandSender: a command block.
package org.bukkit.command;

public class BlockCommandSender implements CommandSender {
}
