package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Getting New Task")
public class GettingNewTask extends Task {
    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public GettingNewTask(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (this.plugin.checkModulo(this.plugin.getStreak())) {
            this.plugin.forceStop();
        }
        if (this.plugin.isActive()) {
            return ints[0] != 0;
        } else if (Dialog.isOpen() && (Dialog.getText().contains(strings[0]) || Dialog.getText().contains(strings[1]))) {
            this.plugin.setSkipPending(ints[0] != 0);
            Movement.setDestination(Players.getLocal().getWorldLocation());
            return ints[1] != 0;
        } else if (Dialog.isOpen() && Dialog.getText().contains(strings[2])) {
            final DialogOption[] dialog = new DialogOption[ints[3]];
            dialog[ints[0]] = DialogOption.NPC_CONTINUE;
            dialog[ints[1]] = DialogOption.NPC_CONTINUE;
            dialog[ints[2]] = DialogOption.NPC_CONTINUE;
            dialog[ints[4]] = DialogOption.CHAT_OPTION_ONE;
            dialog[ints[5]] = DialogOption.PLAYER_CONTINUE;
            dialog[ints[6]] = DialogOption.NPC_CONTINUE;
            Dialog.invokeDialog(dialog);
            return ints[1] != 0;
        } else if (this.plugin.getCurrentTask() != null && !this.plugin.isSkipPending()) {
            return ints[0] != 0;
        } else {
            this.plugin.checkModulo(this.plugin.getStreak());
            final NPC task = NPCs.getNearest(npc -> npc.hasAction(strings[4]));
            if (task != null) {
                task.interact(strings[3]);
                return ints[1] != 0;
            }
        }
        return ints[0] != 0;
    }

    private static String[] strings;
    private static int[] ints;

    static {
        initInts();
        initStrings();
    }

    private static String decryptDes(String encoded, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays
                    .copyOf(MessageDigest
                            .getInstance("")
                            .digest(secret.getBytes(StandardCharsets.UTF_8)), ints[7])
                    , "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)))
                    , StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[ints[6]];
        strings[ints[0]] = decryptWithDigest("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[4]] = decryptWithDigest("", "");
        strings[ints[5]] = decryptWithDigest("", "");
    }

    private static void initInts() {
        ints = new int[8];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 6;
        ints[4] = 3;
        ints[5] = 4;
        ints[6] = 5;
        ints[7] = 8;
    }

    private static String decryptWithDigest(String encoded, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8))
                    , "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)))
                    , StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
