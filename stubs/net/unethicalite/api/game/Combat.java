// Stand-in for the client (Unethicalite API): the player's combat state.
package net.unethicalite.api.game;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().health;
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().poisoned;
	}

	// The nearest match that fights no one else
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(filter.and(npc -> npc.getInteracting() == null || npc.getInteracting() == Players.getLocal()));
	}
}
