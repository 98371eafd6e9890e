/*
 * Checks the running plugin version against the newest release listed by the Modrinth API. Both
 * public entry points fetch the version list on a background task through
 * CompletableFuture.runAsync and take the first entry's version_number. They compare it with the
 * version read from the plugin description; one writes the result to the server log, the other to
 * a command sender. The comparison splits versions at dots and compares the parts as integers:
 * equal parts count as current, a lower part as behind, and a higher part as ahead, which shows a
 * random quote. Fetch failures and exceptions are reported as messages instead of propagating.
 */
package net.braterel.bCBlock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.CompletableFuture;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class VersionChecker {

    /**
     * Default endpoint; the system property bcblock.modrinth-api replaces it when set.
     */
    private static final String MODRINTH_API_URL = "https://api.modrinth.com/v2/project/bcblock/version";
    private final Plugin plugin;
    /**
     * Read once in the constructor from the plugin description and shared by both check paths.
     */
    private final String currentVersion;

    /**
     * Shown when the running version compares higher than the latest listed one.
     */
    private final String[] aheadOfLatestQuotes = {
            "How did you get this version? you're ahead of schedule...",
            "Uhh, you're not supposed to have this. but enjoy :)",
            "sooo, where did u get this version from? my pc?",
            "this isn't supposed to be out yet. >:(",
            "ok, time traveler, you can go back now! :)"
    };

    public VersionChecker(Plugin plugin) {
        this.plugin = plugin;
        this.currentVersion = plugin.getDescription().getVersion();
    }

    /**
     * Checks for plugin updates and logs the result
     */
    public void checkForUpdates() {
        // The network call runs on another thread, so this method returns at once and the result
        // reaches the log later; any exception, including one from a missing version field, ends
        // in the warning below.
        CompletableFuture.runAsync(() -> {
            try {
                String latestVersion = getLatestVersionFromModrinth();
                if (latestVersion != null) {
                    logVersionComparison(currentVersion, latestVersion);
                } else {
                    plugin.getLogger().warning("Failed to retrieve version information from Modrinth.");
                }
            } catch (Exception e) {
                plugin.getLogger().warning("Error occurred while checking for updates: " + e.getMessage());
            }
        });
    }

    /**
     * Fetches the latest version from Modrinth API
     */
    private String getLatestVersionFromModrinth() throws IOException, InterruptedException {
        // A new client is built on every fetch, and the URL is resolved on every call, so a
        // changed system property takes effect on the next check.
        HttpClient client = HttpClient.newHttpClient();
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("bcblock.modrinth-api", MODRINTH_API_URL)))
                .header("User-Agent", "BCBlock-Plugin/1.0")
                .GET()
                .build();

        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());

        // Any status other than 200, or an empty array, yields null, which callers report as a
        // retrieval failure; a body that is not a JSON array throws instead.
        if (response.statusCode() == 200) {
            JsonArray versions = JsonParser.parseString(response.body()).getAsJsonArray();
            if (!versions.isEmpty()) {
                // The first array entry is taken as the latest release.
                JsonObject latestVersion = versions.get(0).getAsJsonObject();
                return latestVersion.get("version_number").getAsString();
            }
        }
        return null;
    }

    /**
     * Compares versions and logs appropriate messages
     */
    private void logVersionComparison(String currentVersion, String latestVersion) {
        // Identical strings, or versions equal part by part ("1.0" and "1.0.0"), are the latest.
        if (currentVersion.equals(latestVersion) || !isVersionBehind(currentVersion, latestVersion) && !isVersionBehind(latestVersion, currentVersion)) {
            plugin.getLogger().info("✓ You are running the latest version (" + currentVersion + ")!");
        } else {
            plugin.getLogger().info("Current version: " + currentVersion);
            plugin.getLogger().info("Latest version: " + latestVersion);

            if (isVersionBehind(currentVersion, latestVersion)) {
                plugin.getLogger().warning("⚠ Your plugin is behind the latest version!");
                plugin.getLogger().info("Download the latest version from:\u001b[34m https://modrinth.com/plugin/bcblock \u001b[0m");
            } else {
                // Math.random() is below 1, so the index stays between 0 and 4; for example 0.73 ×
                // 5 = 3.65 gives index 3.
                plugin.getLogger().info("\u001b[34m" + aheadOfLatestQuotes[(int) (Math.random() * aheadOfLatestQuotes.length)] + "\u001b[0m");
            }
        }
    }

    /**
     * Simple numeric comparison of dot-separated version parts
     */
    private boolean isVersionBehind(String current, String latest) {
        // A part that is not a plain integer, such as "1.0-beta", throws here and returns true in
        // both argument orders, so callers take the behind branch.
        try {
            String[] currentParts = current.split("\\.");
            String[] latestParts = latest.split("\\.");

            // Missing trailing parts count as 0, so "1.2" against "1.2.1" compares 0 with 1 in the
            // third place and reports behind.
            int maxLength = Math.max(currentParts.length, latestParts.length);

            for (int i = 0; i < maxLength; i++) {
                int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
                int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;

                // The first differing part decides: "1.2" against "1.10" compares 2 with 10 and
                // returns true, because parts compare as numbers, not as text.
                if (currentPart < latestPart) {
                    return true;
                } else if (currentPart > latestPart) {
                    return false;
                }
            }
            return false; // Versions are equal

        } catch (NumberFormatException e) {
            // If we can't parse the version, assume we're behind
            return true;
        }
    }


    /**
     * Manually checks for updates and sends the result to a command sender
     */
    public void checkForUpdatesAndNotify(CommandSender sender) {
        // Sent at once; the result follows later from the background task.
        sender.sendRichMessage("<yellow>Checking for updates...");
        CompletableFuture.runAsync(() -> {
            try {
                String latestVersion = getLatestVersionFromModrinth();
                if (latestVersion != null) {
                    notifyVersionComparison(sender, currentVersion, latestVersion);
                } else {
                    sender.sendRichMessage("<red>Failed to retrieve version information from Modrinth.");
                }
            } catch (Exception e) {
                sender.sendRichMessage("<red>Error occurred while checking for updates: " + e.getMessage());
            }
        });
    }

    /**
     * Compares versions and sends appropriate messages to sender
     */
    private void notifyVersionComparison(CommandSender sender, String currentVersion, String latestVersion) {
        // Same test as logVersionComparison, so the log and the sender get the same verdict for
        // any pair of versions.
        if (currentVersion.equals(latestVersion) || !isVersionBehind(currentVersion, latestVersion) && !isVersionBehind(latestVersion, currentVersion)) {
            sender.sendRichMessage("<green>✓ You are running the latest version (" + currentVersion + ")!");
        } else {
            sender.sendRichMessage("<yellow>Current version: <white>" + currentVersion);
            sender.sendRichMessage("<yellow>Latest version: <white>" + latestVersion);

            if (isVersionBehind(currentVersion, latestVersion)) {
                sender.sendRichMessage("<red>⚠ Your plugin is behind the latest version!");
                sender.sendRichMessage("<gold>Download the latest version from: <click:open_url:'https://modrinth.com/plugin/bcblock/versions'><hover:show_text:'Click here to download the latest version!'><aqua>https://modrinth.com/plugin/bcblock/versions</hover></click>");
            } else {
                sender.sendRichMessage("<blue>ℹ " + aheadOfLatestQuotes[(int) (Math.random() * aheadOfLatestQuotes.length)]);
            }
        }
    }

}
