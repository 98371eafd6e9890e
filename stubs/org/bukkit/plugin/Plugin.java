// Stand-in for the Paper API's org.bukkit.plugin.Plugin: the members the plug-in calls.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    PluginDescriptionFile getDescription();

    Logger getLogger();
}
