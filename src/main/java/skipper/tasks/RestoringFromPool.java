package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.unethicalite.api.game.House;

@TaskDesc(name = "Restoring from pool", priority = Integer.MAX_VALUE, blocking = true)
public class RestoringFromPool extends Task {
    private final Client client;

    @Inject
    public RestoringFromPool(Client client) {
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!House.isInside()) {
            return ints[0] != 0;
        } else if (!House.isPoolDrinkUseful()) {
            return ints[0] != 0;
        }
        return House.drinkFromPool();
    }

    private static int[] ints;

    static {
        initInts();
    }

    private static void initInts() {
        ints = new int[1];
        ints[0] = (0x2A & 0xC) & ~(0x47 ^ 0x18) & ~(0xC6 & ~0x14) & ~(0xDC & ~0x76);
    }
}
