// Stand-in for the client (RuneLite API): the chat channels the plugin reads.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM
}
