/*
 * Lists the shared blocked-word list to a sender who holds a listing or admin permission. With no
 * arguments every entry is printed, and with one numeric argument only the first that many are
 * printed, numbered from 1. With two or more arguments nothing is printed, but the command still
 * succeeds.
 */
package net.braterel.bCBlock.commands;

import java.util.List;

import net.braterel.bCBlock.BCBlock;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class BCBListCommand extends Command {

    public BCBListCommand(String name, String description, String usageMessage, List<String> aliases) {
        super(name, description, usageMessage, aliases);
    }


    @Override
    public boolean execute(@NotNull CommandSender commandSender, @NotNull String label, @NotNull String @NotNull [] args) {
        // Either permission lets the sender list; holding neither of them is refused.
        if (!commandSender.hasPermission("bcblock.list") && !commandSender.hasPermission("bcblock.admin")) {
            commandSender.sendMessage("You do not have permission to use this command.");
            return false;
        }

        if(args.length == 1) {
            // A non-numeric argument gets the usage message; zero or a negative amount prints nothing.
            int amount;
            try {
                amount = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                commandSender.sendMessage("Usage: " + usageMessage);
                return false;
            }
            for (int i = 0; i < amount; i++) {
                if (i < BCBlock.blockedWords.size()) {
                    commandSender.sendMessage((i+1) + ". " + BCBlock.blockedWords.get(i));
                }
            }

        }else if (args.length == 0) {
            // Entries are read by index through size() and get(i), numbered from 1.
            for (int i = 0; i < BCBlock.blockedWords.size(); i++) {
                commandSender.sendMessage((i+1) + ". " + BCBlock.blockedWords.get(i));
            }
        }

        return true;
    }
}
