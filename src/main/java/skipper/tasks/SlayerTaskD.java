/*
 * On the first tick that a skip is pending and the plugin already knows its current task, clears
 * the pending flag and reports that it acted. Because it is not blocking, later tasks still run
 * that tick.
 */
package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

// Ends a pending skip once the plugin knows its new task
@TaskDesc(name = "Ending Skip", priority = 1)
public class SlayerTaskD extends Task
{
	private final SquireSkipperPlugin plugin;

	@Inject
	public SlayerTaskD(SquireSkipperPlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		if (plugin.getCurrentTask() == null || !plugin.isSkipPending())
		{
			return false;
		}
		plugin.setSkipPending(false);
		return true;
	}
}
