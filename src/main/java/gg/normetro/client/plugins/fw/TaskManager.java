package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private Task currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		// A stable sort: equal priorities keep the order they were added in
		tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
	}

	public void clear()
	{
		tasks.clear();
	}

	// One tick; by index, so that a task which stops the plugin ends the tick
	public void run()
	{
		for (int i = 0; i < tasks.size(); i++)
		{
			Task task = tasks.get(i);
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
				continue;
			}
			if (task.run())
			{
				currentTask = task;
				if (desc(task).blocking())
				{
					return;
				}
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask == null ? null : desc(currentTask).name();
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
