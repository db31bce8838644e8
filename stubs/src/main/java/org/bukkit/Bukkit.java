// Stand-in for the Bukkit API's Bukkit: the players online on the stand-in server.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Player;

public final class Bukkit {
    static final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public static Player getPlayerExact(String name) {
        return players.get(name);
    }
}
