/*
 * Base for plugins built on a priority list of tasks. startUp asks Guice for one instance of each
 * class that tasks() names, hands it to the TaskManager, and puts it on the EventBus when its
 * TaskDesc asks for that. Each GameTick then runs one manager pass, but only once the plugin
 * itself is registered on the bus. forceStop empties the manager, takes the tasks off the bus and
 * calls onStop.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

// A plugin that runs its tasks once each game tick while it is started
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	private final TaskManager manager = new TaskManager();
	private final List<Task> registered = new ArrayList<>();
	private boolean paintDisabled;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			// Each class must extend Task and carry @TaskDesc. Otherwise the cast throws, or the
			// annotation lookup gives null and throws NullPointerException here or in the
			// manager's sort.
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
				registered.add(task);
			}
		}
		onStart();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		manager.run();
	}

	@Override
	public void shutDown()
	{
		forceStop();
	}

	// Stops the task loop; tasks call it when the bot must stop by itself
	public void forceStop()
	{
		manager.clear();
		// Only tasks put on the bus are tracked, and the list is cleared, so a later startUp can
		// register them again without duplicates.
		registered.forEach(eventBus::unregister);
		registered.clear();
		onStop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
