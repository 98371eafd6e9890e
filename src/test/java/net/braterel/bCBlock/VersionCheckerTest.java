package net.braterel.bCBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ModrinthStandIn;

class VersionCheckerTest {

    private HttpServer modrinth;
    private String version;

    @BeforeEach
    void enable() {
        BCBlock plugin = new BCBlock();
        plugin.onEnable();
        // Expected messages are built around this value. If it is "1.2", then "1.2.1" is a newer
        // release and "1.2.0" is the same release.
        version = plugin.getDescription().getVersion();
    }

    @AfterEach
    void stopModrinth() {
        if (modrinth != null) {
            modrinth.stop(0);
            modrinth = null;
        }
    }

    private void serve(String projectId, String... versions) throws IOException {
        // Stopping first lets a second call in the same test replace the earlier server.
        stopModrinth();
        modrinth = ModrinthStandIn.start(0, projectId, List.of(versions));
        System.setProperty("bcblock.modrinth-api", "http://127.0.0.1:" + modrinth.getAddress().getPort() + "/v2/project/bcblock/version");
    }

    private static RecordingSender bcbcheck() throws InterruptedException {
        RecordingSender sender = new RecordingSender();
        assertTrue(Bukkit.getCommandMap().dispatch(sender, "bcbcheck"));
        // Every check sends this line before any result.
        assertEquals("Checking for updates...", sender.next());
        return sender;
    }

    @Test
    void newerReleaseWithAnExtraPartOrNonNumericIsReportedAsBehind() throws Exception {
        serve("bcblock", version, version + ".1");
        RecordingSender sender = bcbcheck();
        assertEquals("Current version: " + version, sender.next());
        assertEquals("Latest version: " + version + ".1", sender.next());
        assertEquals("⚠ Your plugin is behind the latest version!", sender.next());
        assertEquals("Download the latest version from: https://modrinth.com/plugin/bcblock/versions", sender.next());

        // A suffix such as "1.2-beta" is also reported as newer.
        serve("bcblock", version + "-beta");
        sender = bcbcheck();
        // These two calls skip the current and latest version lines.
        sender.next();
        sender.next();
        assertEquals("⚠ Your plugin is behind the latest version!", sender.next());
    }

    @Test
    void sameVersionIsTheLatestAlsoWithAMissingPartWrittenOut() throws Exception {
        serve("bcblock", version);
        assertEquals("✓ You are running the latest version (" + version + ")!", bcbcheck().next());
        // "1.2.0" against "1.2" counts as equal, so a missing part matches a zero.
        serve("bcblock", version + ".0");
        assertEquals("✓ You are running the latest version (" + version + ")!", bcbcheck().next());
    }

    @Test
    void olderReleaseGetsAnAheadQuote() throws Exception {
        serve("bcblock", "0.0.1");
        RecordingSender sender = bcbcheck();
        assertEquals("Current version: " + version, sender.next());
        assertEquals("Latest version: 0.0.1", sender.next());
        // Only the prefix of the ahead message is checked.
        assertTrue(sender.next().startsWith("ℹ "));
    }

    @Test
    void unknownProjectAndUnreachableServerAreReported() throws Exception {
        serve("another-project", "1.0.0");
        assertEquals("Failed to retrieve version information from Modrinth.", bcbcheck().next());
        stopModrinth();
        // With the server stopped the request fails, and the exception's text follows this prefix.
        assertTrue(bcbcheck().next().startsWith("Error occurred while checking for updates: "));
    }

    @Test
    void checkAtStartLogsTheComparison() throws Exception {
        serve("bcblock", version + ".1");
        BCBlock plugin = new BCBlock();
        RecordingSender logged = new RecordingSender();
        // The recorder is added as a handler to the plugin's logger before enabling, so the
        // records of the start-up check reach its queue.
        plugin.getLogger().addHandler(logged);
        plugin.onEnable();
        assertEquals("Current version: " + version, logged.next());
        assertEquals("Latest version: " + version + ".1", logged.next());
        assertEquals("⚠ Your plugin is behind the latest version!", logged.next());
        assertTrue(logged.next().contains("https://modrinth.com/plugin/bcblock"));
    }
}
