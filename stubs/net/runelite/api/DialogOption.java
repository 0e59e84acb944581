// Stand-in for the client (RuneLite API): the dialog steps the plugin invokes.
package net.runelite.api;

public enum DialogOption
{
	NPC_CONTINUE,
	PLAYER_CONTINUE,
	CHAT_OPTION_ONE
}
