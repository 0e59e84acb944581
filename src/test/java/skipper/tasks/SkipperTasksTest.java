/*
 * Tests single tasks and the manager against the client's recorded actions. JUnit builds a new
 * instance for each test, so each test gets a fresh Client, ConfigManager and injector. The config
 * is a ConfigManager proxy, so setConfiguration calls made before a task reads a setting change
 * what it sees.
 */
package skipper.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperConfig;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

class SkipperTasksTest
{
	private final Client client = new Client();
	private final ConfigManager configManager = new ConfigManager();
	private final Injector injector = Guice.createInjector(binder ->
	{
		binder.bind(Client.class).toInstance(client);
		binder.bind(SquireSkipperConfig.class).toInstance(configManager.getConfig(SquireSkipperConfig.class));
	});

	SkipperTasksTest()
	{
		// Lets the API helpers the tasks call read this test's client.
		Static.setClient(client);
	}

	@Test
	void drinksFromThePoolInsideTheHouseWhenItIsOfUse()
	{
		RestoringFromPool pool = injector.getInstance(RestoringFromPool.class);
		client.poolUseful = true;
		// Pool is useful, but the player is outside the house, so nothing happens.
		assertFalse(pool.run());
		client.insideHouse = true;
		client.poolUseful = false;
		assertFalse(pool.run());
		client.poolUseful = true;
		assertTrue(pool.run());
		assertEquals(List.of("drink from pool"), client.actions);
	}

	@Test
	void eatsTheConfiguredFoodAtOrBelowTheConfiguredHealth()
	{
		configManager.setConfiguration("squireskipper", "foodID", 385);
		configManager.setConfiguration("squireskipper", "eatHP", 20);
		EatingTask eating = injector.getInstance(EatingTask.class);
		client.inventory.add(new Item(379, "Lobster", "Eat"));
		client.health = 5;
		// The player is at 5 HP, but the only food is id 379 while the configured food is 385, so
		// nothing is eaten.
		assertFalse(eating.run());
		client.inventory.add(new Item(385, "Shark", "Eat"));
		client.health = 21;
		// 21 is above the threshold of 20, so the player does not eat yet.
		assertFalse(eating.run());
		client.health = 20;
		// 20 equals the threshold, so the check includes it and the player eats.
		assertTrue(eating.run());
		assertEquals(1, client.actions.size());
		assertTrue(client.actions.get(0).startsWith("Shark"));
	}

	@Test
	void aBlockingTaskOfHigherPriorityEndsTheTick()
	{
		TaskManager manager = new TaskManager();
		manager.add(injector.getInstance(EatingTask.class));
		manager.add(injector.getInstance(RestoringFromPool.class));
		client.inventory.add(new Item(379, "Lobster", "Eat"));
		client.insideHouse = true;
		client.poolUseful = true;
		// The pool task sorts ahead although it was added second. It acts and blocks, so Eating,
		// which would act at the client's default 0 HP under the default eatHP of 10 with the
		// Lobster, does not run.
		manager.run();
		assertEquals(List.of("drink from pool"), client.actions);
		assertEquals("Restoring from pool", manager.getCurrentTask());
		client.poolUseful = false;
		// With the pool idle, Eating acts and becomes the current task. The count of 2 is the
		// earlier drink plus this eat.
		manager.run();
		assertEquals(2, client.actions.size());
		assertEquals("Eating", manager.getCurrentTask());
	}

	@Test
	void findsTheCombatTargetOfATaskNameInAnyCase()
	{
		// The match ignores case.
		assertEquals(CombatTarget.MINOTAURS, CombatTarget.fromName("minoTAURS"));
		// No constant has this name, so the result is null.
		assertNull(CombatTarget.fromName("Goblins"));
	}
}
