package com.jalvolia.kuaijibo.ui.jiaoshi.chat;

/**
 * A message of the room's public chat.
 */
public class PublicChatMessage extends ChatMessage {
}
