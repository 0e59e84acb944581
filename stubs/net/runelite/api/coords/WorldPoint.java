// Stand-in for the client (RuneLite API): a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Actor;

public record WorldPoint(int x, int y, int plane)
{
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}
}
