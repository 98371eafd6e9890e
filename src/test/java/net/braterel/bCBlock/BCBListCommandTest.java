/*
 * Checks that bcblist lists the blocked words from config.yml. Before each test, a config.yml
 * naming three words is written and a fresh plugin is enabled, which loads that file and registers
 * bcblist again in the shared command map. Each command is dispatched through that map to a
 * RecordingSender holding the given permissions, and the messages it recorded are compared.
 */
package net.braterel.bCBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BCBListCommandTest {

    private static final List<String> ALL_WORDS = List.of("1. alpha", "2. beta", "3. gamma");

    @BeforeEach
    void enableWithWrittenConfig() throws IOException {
        // Relative to the tests' working directory, target/.
        Path config = Path.of("plugins", "BCBlock", "config.yml");
        Files.createDirectories(config.getParent());
        // The file is rewritten before each test, so saveDefaultConfig finds it and keeps it, and
        // getConfig then reads exactly these three words.
        Files.writeString(config, "blocked-words:\n  - alpha\n  - beta\n  - gamma\n");
        new BCBlock().onEnable();
    }

    private static List<String> run(RecordingSender sender, String commandLine) {
        // In this command map, dispatch returns false only when no command is registered under the
        // first word. The queue is copied so the assertion compares a fixed list.
        assertTrue(Bukkit.getCommandMap().dispatch(sender, commandLine));
        return List.copyOf(sender.messages);
    }

    @Test
    void enableLoadsTheConfigAndBcblistListsEveryWord() {
        assertEquals(ALL_WORDS, run(new RecordingSender("bcblock.list", "bcblock.admin"), "bcblist"));
    }

    @Test
    void amountListsAtMostThatManyWords() {
        assertEquals(List.of("1. alpha"), run(new RecordingSender("bcblock.list", "bcblock.admin"), "bcblist 1"));
        // An amount larger than the three words lists all three rather than failing.
        assertEquals(ALL_WORDS, run(new RecordingSender("bcblock.list", "bcblock.admin"), "bcblist 10"));
    }

    @Test
    void listPermissionAloneListsAndNeitherIsRefused() {
        assertEquals(ALL_WORDS, run(new RecordingSender("bcblock.list"), "bcblist"));
        // A sender holding neither permission gets only this one message.
        assertEquals(List.of("You do not have permission to use this command."), run(new RecordingSender(), "bcblist"));
    }
}
