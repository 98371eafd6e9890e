package net.braterel.bCBlock;

import java.util.ArrayList;
import java.util.List;

import net.braterel.bCBlock.commands.BCBCheckCommand;
import net.braterel.bCBlock.commands.BCBListCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: loads the blocked words, registers the commands and checks for updates.
 */
public final class BCBlock extends JavaPlugin {

    /**
     * Replaced, not filled, on each enable, so a reference taken before onEnable keeps the earlier
     * list.
     */
    public static List<String> blockedWords = new ArrayList<>();

    @Override
    public void onEnable() {
        // Copies the default config.yml only when none exists, so getConfig below always has a
        // file to read.
        saveDefaultConfig();
        blockedWords = getConfig().getStringList("blocked-words");

        // Registered straight into the command map, so plugin.yml lists no commands.
        Bukkit.getCommandMap().register("bcblock", new BCBCheckCommand("bcbcheck", "Checks for a newer version of BCBlock.", "/bcbcheck", List.of(), this));
        Bukkit.getCommandMap().register("bcblock", new BCBListCommand("bcblist", "Lists the blocked words.", "/bcblist [amount]", List.of()));

        new VersionChecker(this).checkForUpdates();
    }
}
