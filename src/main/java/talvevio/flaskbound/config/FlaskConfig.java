/*
 * Declares a Forge config spec with a "debug" section holding one flag and an "xp_required"
 * section holding four XP thresholds. The static getters read the current values.
 */
package talvevio.flaskbound.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class FlaskConfig {
    /**
     * All define calls must sit between the push and pop of their section, and all must run before
     * build.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue DEBUG_LOGS;
    /**
     * Each threshold is limited to 0 through Integer.MAX_VALUE, with defaults 90, 100, 150 and
     * 200, under keys such as "xp_required.apprentice".
     */
    public static final ForgeConfigSpec.IntValue XP_REQUIRED_APPRENTICE;
    public static final ForgeConfigSpec.IntValue XP_REQUIRED_INITIATED;
    public static final ForgeConfigSpec.IntValue XP_REQUIRED_EXPERT;
    public static final ForgeConfigSpec.IntValue XP_REQUIRED_MASTER;

    static {
        BUILDER.comment("FlaskBound configuration");

        BUILDER.push("debug");
        DEBUG_LOGS = BUILDER
                .comment("Enables debug logging for ApothecaryEvents")
                .define("debugLogs", false);
        BUILDER.pop();

        BUILDER.push("xp_required");
        XP_REQUIRED_APPRENTICE = BUILDER
                .comment("XP needed to advance from APPRENTICE to INITIATED")
                .defineInRange("apprentice", 90, 0, Integer.MAX_VALUE);
        XP_REQUIRED_INITIATED = BUILDER
                .comment("XP needed to advance from INITIATED to EXPERT")
                .defineInRange("initiated", 100, 0, Integer.MAX_VALUE);
        XP_REQUIRED_EXPERT = BUILDER
                .comment("XP needed to advance from EXPERT to MASTER")
                .defineInRange("expert", 150, 0, Integer.MAX_VALUE);
        XP_REQUIRED_MASTER = BUILDER
                .comment("XP needed to advance from MASTER to SUPREME")
                .defineInRange("master", 200, 0, Integer.MAX_VALUE);
        BUILDER.pop();

        // Built last, after every value is defined, so the spec contains both sections.
        SPEC = BUILDER.build();
    }

    public static boolean isDebugLogsEnabled() {
        // Returns the flag held by the "debugLogs" entry, false by default.
        return DEBUG_LOGS.get();
    }

    public static int getXpRequiredApprentice() {
        return XP_REQUIRED_APPRENTICE.get();
    }

    public static int getXpRequiredInitiated() {
        return XP_REQUIRED_INITIATED.get();
    }

    public static int getXpRequiredExpert() {
        return XP_REQUIRED_EXPERT.get();
    }

    public static int getXpRequiredMaster() {
        return XP_REQUIRED_MASTER.get();
    }
}
