// Stand-in for the Paper API's org.bukkit.command.Command: a command the command map finds by its
// name and aliases. The description is unused.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final String name;
    private final List<String> aliases;
    protected String usageMessage;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
        this.usageMessage = usageMessage;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
