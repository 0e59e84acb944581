// Stand-in for the client (Unethicalite API): the player's house; drinking from its pool is recorded on the client.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
	public static boolean isInside()
	{
		return Static.getClient().insideHouse;
	}

	public static boolean isPoolDrinkUseful()
	{
		return Static.getClient().poolUseful;
	}

	public static boolean drinkFromPool()
	{
		return Static.getClient().act("drink from pool");
	}
}
