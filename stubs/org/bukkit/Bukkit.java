// Stand-in for the Paper API's org.bukkit.Bukkit (the server is not rebuilt here): only the
// server's command map, which the plug-in registers its commands in.
package org.bukkit;

import org.bukkit.command.CommandMap;

public final class Bukkit {

    private static final CommandMap commandMap = new CommandMap();

    private Bukkit() {
    }

    public static CommandMap getCommandMap() {
        return commandMap;
    }
}
