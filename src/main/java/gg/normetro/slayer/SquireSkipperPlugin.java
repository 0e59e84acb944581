package gg.normetro.slayer;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.overlay.SkipperOverlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import skipper.tasks.AttackTask;
import skipper.tasks.CheckItemTask;
import skipper.tasks.CombatTarget;
import skipper.tasks.DrinkAntiPoisonTask;
import skipper.tasks.DrinkStaminaTask;
import skipper.tasks.EatingTask;
import skipper.tasks.FixBossTask;
import skipper.tasks.GettingHuntingTask;
import skipper.tasks.GettingNewTask;
import skipper.tasks.KillingBlow;
import skipper.tasks.RestoringFromPool;
import skipper.tasks.SlayerTaskD;
import skipper.tasks.TraversingToTurael;

@SquireUtil
@Extension
@PluginDescriptor(
        name = "Sentinel Turael Skipper",
        tags = {"slayer", "task", "hunting"},
        enabledByDefault = false
)
public class SquireSkipperPlugin extends SquirePlugin
{
    private CombatTarget currentTask;
    private boolean active;
    private static String[] stringTable;

    @Inject
    private OverlayManager overlayManager;

    private int skipCount;
    private int weaponId;
    private int taskCount;
    private static final Pattern taskPattern;
    private Instant startTime;
    private boolean skipPending;
    private int streak;
    private static int[] intTable;
    private boolean overlayShown;
    private boolean running;

    @Inject
    private SkipperOverlay overlay;

    private static final Logger log;

    @Inject
    private SquireSkipperConfig config;

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        if (chatMessage.getType() != ChatMessageType.SPAM && chatMessage.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }
        String text = Text.removeTags(chatMessage.getMessage());
        if (text.contains(SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[1]])) {
            this.setCurrentTask(null);
            this.setSkipPending(SquireSkipperPlugin.intTable[0] != 0);
            this.setTaskCount(SquireSkipperPlugin.intTable[1]);
        }
        if (text.contains(SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[0]])) {
            this.setSkipPending(SquireSkipperPlugin.intTable[0] != 0);
            this.setCurrentTask(null);
            this.setTaskCount(SquireSkipperPlugin.intTable[1]);
            this.skipCount += SquireSkipperPlugin.intTable[0];
        }
        final Matcher matcher = SquireSkipperPlugin.taskPattern.matcher(text);
        if (matcher.find()) {
            final CombatTarget target = CombatTarget.fromName(matcher.group(SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[2]]));
            if (target == null) {
                this.setRunning(SquireSkipperPlugin.intTable[0] != 0);
                this.setSkipPending(SquireSkipperPlugin.intTable[0] != 0);
                this.setCurrentTask(null);
                this.setTaskCount(SquireSkipperPlugin.intTable[1]);
                return;
            }
            this.setRunning(SquireSkipperPlugin.intTable[1] != 0);
            this.setTaskCount(Integer.parseInt(matcher.group(SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[3]])));
            this.setCurrentTask(target);
        }
    }
    
    public int getWeaponId() {
        return this.weaponId;
    }
    
    public boolean checkModulo(final int index) {
        int flag;
        if (index % SquireSkipperPlugin.intTable[4] == SquireSkipperPlugin.intTable[5]) {
            flag = SquireSkipperPlugin.intTable[0];
        }
        else {
            flag = SquireSkipperPlugin.intTable[1];
        }
        return (flag & 1) != 0x0;
    }
    
    public int getStreak() {
        return this.streak;
    }
    
    public void setCurrentTask(final CombatTarget currentTask) {
        this.currentTask = currentTask;
    }
    
    static {
        initIntTable();
        initStrings();
        log = LoggerFactory.getLogger(SquireSkipperPlugin.class);
        taskPattern = Pattern.compile(SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[8]]);
    }
    
    public int getTaskCount() {
        return this.taskCount;
    }
    
    public Instant getStarted() {
        return this.startTime;
    }
    
    public void setOverlayShown(final boolean overlayShown) {
        this.overlayShown = overlayShown;
    }
    
    protected void onStop() {
        this.setSkipCount(SquireSkipperPlugin.intTable[1]);
        this.setActive(SquireSkipperPlugin.intTable[1] != 0);
        this.overlayManager.remove(this.overlay);
    }
    
    protected void onStart() {
        System.out.println(SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[7]]);
        this.currentTask = null;
        this.startTime = Instant.now();
        this.running = (SquireSkipperPlugin.intTable[1] != 0);
        this.overlayManager.add(this.overlay);
        this.setSkipCount(SquireSkipperPlugin.intTable[1]);
        this.setActive(SquireSkipperPlugin.intTable[1] != 0);
        this.setOverlayShown(SquireSkipperPlugin.intTable[1] != 0);
        this.setWeaponId(Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId());
        System.out.println(this.checkModulo(SquireSkipperPlugin.intTable[13]));
    }
    
    public int getSkipCount() {
        return this.skipCount;
    }
    
    public boolean isRunning() {
        return this.running;
    }
    
    public void setRunning(final boolean running) {
        this.running = running;
    }
    
    public SquireSkipperConfig getConfig() {
        return this.config;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    public void setActive(final boolean active) {
        this.active = active;
    }
    
    public void setStreak(final int streak) {
        this.streak = streak;
    }
    
    public boolean isSkipPending() {
        return this.skipPending;
    }
    
    public void setSkipPending(final boolean skipPending) {
        this.skipPending = skipPending;
    }
    
    @Provides
    SquireSkipperConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireSkipperConfig.class);
    }
    
    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = SquireSkipperPlugin.intTable[1];
        final char[] dataChars = decoded.toCharArray();
        for (int length = dataChars.length, i = SquireSkipperPlugin.intTable[1]; isLess(i, length); ++i) {
            final char c = dataChars[i];
            sb.append((char)(c ^ keyChars[n % keyChars.length]));
            "".length();
            ++n;
            "".length();
            if ("  ".length() < " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    // Index table used for all array lookups in this class
    private static void initIntTable() {
        (SquireSkipperPlugin.intTable = new int[14])[0] = " ".length();
        SquireSkipperPlugin.intTable[1] = 0;
        SquireSkipperPlugin.intTable[2] = "  ".length();
        SquireSkipperPlugin.intTable[3] = "   ".length();
        SquireSkipperPlugin.intTable[4] = 10;
        SquireSkipperPlugin.intTable[5] = 9;
        SquireSkipperPlugin.intTable[6] = 12;
        SquireSkipperPlugin.intTable[7] = (0x94 ^ 0x90);
        SquireSkipperPlugin.intTable[8] = 5;
        SquireSkipperPlugin.intTable[9] = 6;
        SquireSkipperPlugin.intTable[10] = 7;
        SquireSkipperPlugin.intTable[11] = 8;
        SquireSkipperPlugin.intTable[12] = 11;
        SquireSkipperPlugin.intTable[13] = 393;
    }
    
    protected Class<?>[] tasks() {
        return new Class<?>[] { EatingTask.class, CheckItemTask.class, GettingNewTask.class, SlayerTaskD.class, AttackTask.class, KillingBlow.class, DrinkAntiPoisonTask.class, DrinkStaminaTask.class, TraversingToTurael.class, GettingHuntingTask.class, RestoringFromPool.class, FixBossTask.class };
    }
    
    public CombatTarget getCurrentTask() {
        return this.currentTask;
    }
    
    public void setSkipCount(final int skipCount) {
        this.skipCount = skipCount;
    }
    
    public boolean isOverlayShown() {
        return this.overlayShown;
    }
    
    public void setTaskCount(final int taskCount) {
        this.taskCount = taskCount;
    }
    
    public void setWeaponId(final int weaponId) {
        this.weaponId = weaponId;
    }
    
    public static String trimEnd(final String s) {
        return trimEnd(s, SquireSkipperPlugin.intTable[0]);
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    // Decrypts a Base64 DES ciphertext with a key taken from the first bytes of the digested password
    private static String decryptDes(final String encoded, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), SquireSkipperPlugin.intTable[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SquireSkipperPlugin.intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Decrypts a Base64 ciphertext with the full digest of the password as key
    private static String decryptWithDigestKey(final String encoded, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(SquireSkipperPlugin.intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initStrings() {
        (SquireSkipperPlugin.stringTable = new String[SquireSkipperPlugin.intTable[9]])[SquireSkipperPlugin.intTable[1]] = decodeXor("", "");
        SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[0]] = decryptWithDigestKey("", "");
        SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[2]] = decodeXor("", "");
        SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[3]] = decryptDes("", "");
        SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[7]] = decryptDes("", "");
        SquireSkipperPlugin.stringTable[SquireSkipperPlugin.intTable[8]] = decryptDes("", "");
    }
    
    public static String trimEnd(final String s, final int n) {
        return s.substring(SquireSkipperPlugin.intTable[1], s.length() - n);
    }
}
