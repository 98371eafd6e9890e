// Stand-in for the Paper server, the host program that loads the plug-in (not rebuilt here): it
// reads plugin.yml from the class path, creates and enables the class it names, then runs each line
// of standard input as a command from a console holding only the permissions given as arguments.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {

    public static void main(String[] args) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        // Only onEnable runs; Paper calls onLoad first, onDisable at shutdown.
        plugin.onEnable();

        // Paper's console holds every permission; this one only those listed.
        List<String> permissions = List.of(args);
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                System.out.println(message);
            }

            @Override
            public boolean hasPermission(String name) {
                return permissions.contains(name);
            }
        };

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String commandLine = line.strip().replaceFirst("^/", "");
            if (commandLine.isEmpty()) {
                continue;
            }
            try {
                if (!Bukkit.getCommandMap().dispatch(console, commandLine)) {
                    System.out.println("Unknown command: " + commandLine);
                }
            } catch (RuntimeException e) {
                System.out.println("Command '" + commandLine + "' failed: " + e);
            }
        }
        // Lets update checks still running finish before the server stops.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
    }
}
