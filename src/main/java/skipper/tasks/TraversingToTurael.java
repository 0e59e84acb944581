package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Turael", blocking = true)
public class TraversingToTurael extends Task {
    private final SquireSkipperConfig config;
    private final SquireSkipperPlugin plugin;

    @Inject
    public TraversingToTurael(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (this.plugin.isActive()) return ints[0] != 0;
        if (!Movement.shouldWalk()) return ints[0] != 0;
        if (this.plugin.getCurrentTask() == null && NPCs.getNearest(ints[2]) == null) {
            Movement.walkTo(new WorldPoint(ints[3], ints[4], ints[0]));
            return ints[1] != 0;
        }
        return ints[0] != 0;
    }

    private static int[] ints;


    static {
        initInts();
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 13433;
        ints[3] = 2930;
        ints[4] = 3536;
    }
}
