// Stand-in for the Bukkit API's Player: holds the permissions given on joining.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private String displayName;
    private String playerListName;
    private String customName;

    public Player(String name, List<String> permissions) {
        this.name = displayName = playerListName = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPlayerListName(String playerListName) {
        this.playerListName = playerListName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the names given at join count: no operator status, plugin.yml defaults or child
        // permissions apply, unlike Bukkit.
        return permissions.contains(permission);
    }

    @Override
    public String toString() {
        return name + ": display=" + displayName + " list=" + playerListName + " custom=" + customName;
    }
}
