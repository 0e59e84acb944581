// Stand-in for the client (Unethicalite API): whether the player can reach a target.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;

public class Reachable
{
	public static boolean isInteractable(NPC npc)
	{
		return npc.reachable;
	}
}
