/*
 * Settings the skipper reads through a ConfigManager proxy: each method returns the value stored
 * under group squireskipper and its keyName, and the default body when nothing is stored.
 */
package gg.normetro.slayer;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import skipper.tasks.TaskMaster;

@ConfigGroup("squireskipper")
public interface SquireSkipperConfig extends Config
{
	/**
	 * Stored values and setConfiguration calls match on keyName, as the test's "foodID" shows, so
	 * renaming a key sends old values back to the default.
	 */
	@ConfigItem(keyName = "foodID", name = "Food ID", description = "The item ID of the food to eat")
	default int foodID()
	{
		return 379;
	}

	@ConfigItem(keyName = "eatHP", name = "Eat at HP", description = "Eat at or below this many hitpoints")
	default int eatHP()
	{
		// A player at exactly this many hitpoints still eats; the test checks 20 against a setting
		// of 20.
		return 10;
	}

	@ConfigItem(keyName = "sipStam", name = "Drink stamina", description = "Drink stamina potions")
	default boolean sipStam()
	{
		return false;
	}

	@ConfigItem(keyName = "huntTask", name = "Hunt a task", description = "Skip until the hunted task is assigned")
	default boolean huntTask()
	{
		return false;
	}

	@ConfigItem(keyName = "huntTaskName", name = "Hunted task", description = "The hunted task's name, or several joined by the separator")
	default String huntTaskName()
	{
		return "Kalphite";
	}

	@ConfigItem(keyName = "taskMaster", name = "Task master", description = "The master to take the hunted task from")
	default TaskMaster taskMaster()
	{
		// TURAEL is the only master the enum declares.
		return TaskMaster.TURAEL;
	}
}
