package skipper.tasks;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.items.Equipment;

// The slayer tasks the bot fights, with where it fights them and what it wears there
public enum CombatTarget
{
	LIZARDS("Lizards", "Lizard", new WorldArea(3390, 3030, 40, 40, 0)),
	MINOTAURS("Minotaurs", "Minotaur", new WorldArea(1860, 5205, 30, 20, 0));

	private final String name;
	private final String npcName;
	private final WorldArea area;
	private final List<Integer> itemIds;

	CombatTarget(String name, String npcName, WorldArea area, Integer... itemIds)
	{
		this.name = name;
		this.npcName = npcName;
		this.area = area;
		this.itemIds = Arrays.asList(itemIds);
	}

	// The task name as the chat gives it; null when the bot doesn't fight it
	public static CombatTarget fromName(String name)
	{
		for (CombatTarget target : values())
		{
			if (target.name.equalsIgnoreCase(name))
			{
				return target;
			}
		}
		return null;
	}

	public String getName()
	{
		return name;
	}

	public String getNpcName()
	{
		return npcName;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public List<Integer> getItemIds()
	{
		return itemIds;
	}

	// True when every item of the task is worn
	public boolean isPrepared()
	{
		return itemIds.stream().allMatch(id -> Equipment.getFirst(item -> item.getId() == id) != null);
	}
}
