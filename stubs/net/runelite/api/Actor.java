// Stand-in for the client (RuneLite API): a creature in the game world, as the client holds it.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Actor
{
	public String name;
	public WorldPoint worldLocation;
	public Actor interacting;

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
