// Stand-in for the client (Unethicalite API): queries over the client's inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		// Searches a plain list with no slot limit, unlike the game's 28-slot inventory.
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int id)
	{
		return getFirst(item -> item.getId() == id);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int id)
	{
		return getFirst(id) != null;
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}
}
