/*
 * Ordered apothecary ranks from APPRENTICE to SUPREME, each with an id and a display name.
 * Declaration order matters: next steps to the following constant, and ApothecaryHelper compares
 * ordinals. The xp needed to leave a rank is fetched through FlaskConfig on every call, with
 * SUPREME fixed at 0 as the last rank.
 */
package talvevio.flaskbound.apothecary;

import talvevio.flaskbound.config.FlaskConfig;

public enum ApothecaryRank {

    APPRENTICE(
            "apprentice_apothecary",
            "Apprentice Apothecary"
    ),

    INITIATED(
            "initiated_apothecary",
            "Initiated Apothecary"
    ),

    EXPERT(
            "expert_apothecary",
            "Expert Apothecary"
    ),

    MASTER(
            "master_apothecary",
            "Master Apothecary"
    ),

    SUPREME(
            "supreme_apothecary",
            "Supreme Apothecary"
    );

    private final String id;
    private final String displayName;

    ApothecaryRank(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getXpRequired() {
        // The requirement is fetched from FlaskConfig on each call rather than stored in the
        // constant.
        return switch (this) {

            case APPRENTICE ->
                    FlaskConfig.getXpRequiredApprentice();

            case INITIATED ->
                    FlaskConfig.getXpRequiredInitiated();

            case EXPERT ->
                    FlaskConfig.getXpRequiredExpert();

            case MASTER ->
                    FlaskConfig.getXpRequiredMaster();

            case SUPREME -> 0;
        };
    }

    public boolean isMaxRank() {
        return this == SUPREME;
    }

    public ApothecaryRank next() {
        ApothecaryRank[] values = values();

        int nextIndex = ordinal() + 1;

        // The last constant returns itself, so SUPREME.next() is SUPREME.
        if (nextIndex >= values.length) {
            return this;
        }

        return values[nextIndex];
    }
}
