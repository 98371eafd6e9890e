/*
 * Names five punishment kinds: kick, ban, warn, mute and notify.
 */
package net.braterel.bCBlock.enums;

public enum PunishType {
    KICK,
    BAN,
    WARN,
    MUTE,
    NOTIFY
}
