// Stand-in for the Paper API's org.bukkit.command.CommandSender: whoever typed a command. A rich
// message loses its MiniMessage tags, as a console shows it.
package org.bukkit.command;

import net.kyori.adventure.text.minimessage.MiniMessage;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    default void sendRichMessage(String message) {
        sendMessage(MiniMessage.miniMessage().stripTags(message));
    }
}
