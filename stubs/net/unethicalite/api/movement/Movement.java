// Stand-in for the client (Unethicalite API): the player's movement; each move is recorded on the client.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Only records walks, so the local player's location never changes here.
 */
public class Movement
{
	public static boolean shouldWalk()
	{
		return !Static.getClient().moving;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}

	public static void toggleRun()
	{
		Static.getClient().act("toggle run");
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("walk to " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().act("set destination " + destination);
	}
}
