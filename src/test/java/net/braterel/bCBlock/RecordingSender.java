package net.braterel.bCBlock;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.command.CommandSender;

/**
 * A test's own sender: holds the given permissions and records what it is sent, or what is logged
 * to a logger it is added to.
 */
class RecordingSender extends Handler implements CommandSender {

    /**
     * A blocking queue, since an update check may add messages later while next() polls.
     */
    final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
    private final List<String> permissions;

    RecordingSender(String... permissions) {
        this.permissions = List.of(permissions);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public void publish(LogRecord record) {
        // Only the raw message is kept; level and format parameters are dropped.
        messages.add(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public boolean hasPermission(String name) {
        // Exact names only: nothing grants a permission by wildcard or operator status.
        return permissions.contains(name);
    }

    /**
     * Waits at most ten seconds for the next message, which may come from an asynchronous task.
     */
    String next() throws InterruptedException {
        String message = messages.poll(10, TimeUnit.SECONDS);
        assertNotNull(message, "no message within ten seconds");
        return message;
    }
}
