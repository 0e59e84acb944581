package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	// True when the task acted this tick
	public abstract boolean run();

	// The manager skips this task for that many ticks
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
