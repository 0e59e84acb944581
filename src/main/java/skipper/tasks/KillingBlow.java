package skipper.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.NPCManager;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing Blow", blocking = true)
public class KillingBlow extends Task {
    private final NPCManager npcManager;
    private final SquireSkipperPlugin plugin;

    @Inject
    public KillingBlow(SquireSkipperPlugin plugin, NPCManager npcManager) {
        this.plugin = plugin;
        this.npcManager = npcManager;
    }

    private int estimateHealth(NPC npc) {
        if (npc != null && npc.getName() != null) {
            int healthScale = npc.getHealthScale();
            int healthRatio = npc.getHealthRatio();
            Integer baseHealth = npcManager.getHealth(npc.getId());

            if (baseHealth == null || healthRatio < ints[0] || healthScale <= ints[0]) {
                return ints[3];
            }

            return (int) (baseHealth * healthRatio / (float) healthScale + 0.5f);
        }
        return ints[3];
    }

    @Override
    public boolean run() {
        if (Players.getLocal().getInteracting() == null) {
            return ints[0] != ints[0];
        } else {
            if (this.plugin.getCurrentTask() != CombatTarget.LIZARDS) {
                return ints[0] != ints[0];
            }
            final List<NPC> possible = NPCs.getAll(npc -> npc.getInteracting() == Players.getLocal() && npc.hasAction(strings[0]) && npc.getWorldLocation().distanceTo(Players.getLocal()) <= ints[4]);
            final Item iceCooler = Inventory.getFirst(ints[2]);
            if (!possible.isEmpty()) {
                for (final NPC target : possible) {
                    int health = estimateHealth(target);
                    if (health > ints[3] && health <= ints[1]) {
                        System.out.println(health);
                        if (iceCooler != null && Players.getLocal().getInteracting() == target) {
                            iceCooler.useOn(target);
                            sleep(ints[4]);
                            return ints[1] != ints[0];
                        }
                    }
                }
            }
        }
        return ints[0] != ints[0];
    }

    private static String[] strings;
    private static int[] ints;

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    static {
        initInts();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decodeText("", "");
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 6696;
        ints[3] = -ints[1];
        ints[4] = 4;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    // Base64-decodes the input and XORs it with the repeated key characters
    private static String decodeText(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] k = key.toCharArray();
        int kc = ints[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ k[kc % k.length]));
            kc++;
        }
        return String.valueOf(sb);
    }
}
