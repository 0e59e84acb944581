package skipper.tasks;

import net.runelite.api.coords.WorldPoint;

// The slayer masters a player takes tasks from, and where each stands
public enum TaskMaster
{
	TURAEL(new WorldPoint(2930, 3536, 0));

	private final WorldPoint location;

	TaskMaster(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getLocation()
	{
		return location;
	}
}
