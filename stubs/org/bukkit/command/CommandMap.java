// Stand-in for the Paper API's org.bukkit.command.CommandMap: registers commands under their name,
// their aliases and "prefix:name", and runs a command line typed by a sender (false: none found).
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandMap {

    private final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Unlike Bukkit, overwrites a taken name and always returns true.
     */
    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix + ":" + command.getName(), command);
        knownCommands.put(command.getName(), command);
        for (String alias : command.getAliases()) {
            knownCommands.put(alias, command);
        }
        return true;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        Command command = knownCommands.get(parts[0]);
        if (command == null) {
            return false;
        }
        command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        return true;
    }
}
