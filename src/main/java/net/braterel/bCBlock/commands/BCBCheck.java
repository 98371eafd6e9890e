/*
 * Defines a server command that, whenever it runs, has a VersionChecker built for the plugin check
 * for updates and notify the sender.
 */
package net.braterel.bCBlock.commands;

import java.util.List;

import net.braterel.bCBlock.BCBlock;
import net.braterel.bCBlock.VersionChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class BCBCheck extends Command {
    private final VersionChecker versionChecker;

    public BCBCheck(String name, String description, String usageMessage, List<String> aliases, BCBlock plugin) {
        super(name, description, usageMessage, aliases);
        // Each command instance builds its own checker.
        this.versionChecker = new VersionChecker(plugin);
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {
        // The label and arguments are ignored.
        versionChecker.checkForUpdatesAndNotify(sender);
        return true;
    }
}
