/*
 * Names two forwarding kinds as enum constants: WORD and MESSAGE.
 */
package net.braterel.bCBlock.enums;

public enum ForwardType {
    WORD,
    MESSAGE
}
