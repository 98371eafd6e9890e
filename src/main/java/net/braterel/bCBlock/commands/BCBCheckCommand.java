/*
 * Runs an on-demand update check and reports to whoever issued the command; the reply comes
 * asynchronously, so execute returns true before the result arrives.
 */
package net.braterel.bCBlock.commands;

import java.util.List;

import net.braterel.bCBlock.BCBlock;
import net.braterel.bCBlock.VersionChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class BCBCheckCommand extends Command {

    private final VersionChecker versionChecker;

    public BCBCheckCommand(String name, String description, String usageMessage, List<String> aliases, BCBlock plugin) {
        super(name, description, usageMessage, aliases);
        // Each command instance builds its own checker from the plugin passed in.
        this.versionChecker = new VersionChecker(plugin);
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String @NotNull [] args) {
        versionChecker.checkForUpdatesAndNotify(sender);
        return true;
    }


}
