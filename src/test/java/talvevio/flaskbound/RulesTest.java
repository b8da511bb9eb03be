/*
 * Checks the rules behind flask and apothecary progression by driving a test game and the player
 * p, client and game that GameTest provides. The areas covered are XP carry-over and clamping, NBT
 * round-trips and the repair of bad stored values, rejection of broken flask files and
 * definitions, all-or-nothing unlock costs, the sync packet, charge recharge and the rank and XP
 * each flask tier carries. Flask JSON files written with flaskFile come before join(). Every test
 * that reads ModFlasks, the config or the player's data calls join() first.
 */
package talvevio.flaskbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import org.junit.jupiter.api.Test;

import talvevio.flaskbound.apothecary.ApothecaryCapability;
import talvevio.flaskbound.apothecary.ApothecaryData;
import talvevio.flaskbound.apothecary.ApothecaryHelper;
import talvevio.flaskbound.apothecary.ApothecaryRank;
import talvevio.flaskbound.client.ClientFlaskRegistry;
import talvevio.flaskbound.client.ClientPacketHandlers;
import talvevio.flaskbound.network.packet.SyncFlaskPacket;
import talvevio.flaskbound.registry.AttributeInit;
import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.registry.ModRarities;
import talvevio.flaskbound.system.slot.FlaskCapability;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.system.slot.FlaskUnlockCosts;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

/** The rules, branches and error paths the jobs rest on. */
class RulesTest extends GameTest {
    /**
     * JSON entries spliced into flask(...) as its cost list (two joined by a comma) or its effect
     * list; duo_flask and rich_flask both cost 5 of each item.
     */
    private static final String KYANITE_5 = "{\"item\":\"flaskbound:kyanite\",\"count\":5}";
    private static final String DANBURITE_5 = "{\"item\":\"flaskbound:danburite\",\"count\":5}";
    private static final String SPEED = "{\"effect\":\"minecraft:speed\",\"duration\":100,\"amplifier\":1}";

    @Test
    void apothecaryXpCarriesOverAndClamps() {
        join(); // the requirements (90, 100, 150, 200) come from the loaded config
        ApothecaryData data = new ApothecaryData();
        // 350 XP from APPRENTICE: 350 - 90 = 260 at INITIATED, 260 - 100 = 160 at EXPERT, 160 -
        // 150 = 10 left at MASTER, and true because the rank changed.
        assertTrue(data.addXp(90 + 100 + 150 + 10));
        assertEquals(List.of(ApothecaryRank.MASTER, 10), List.of(data.getRank(), data.getXp()));
        assertFalse(data.addXp(0));
        // 10 + 50 = 60 stays under MASTER's 200, so there is no rank change and the call returns
        // false.
        assertFalse(data.addXp(50));
        assertEquals(60, data.getXp());
        // setXp clamps to 0 below and to the current rank's requirement above, here MASTER's 200,
        // without ranking up.
        data.setXp(-5);
        assertEquals(0, data.getXp());
        data.setXp(999);
        assertEquals(200, data.getXp());
        // 200 + 1000 reaches SUPREME, the last rank, where XP is held at 0 and further gains
        // return false, as the next asserts show.
        assertTrue(data.addXp(1000));
        assertEquals(List.of(ApothecaryRank.SUPREME, 0), List.of(data.getRank(), data.getXp()));
        assertFalse(data.addXp(10));
        data.setXp(40);
        assertEquals(0, data.getXp());

        Function<CompoundTag, List<Object>> load = tag -> {
            ApothecaryData loaded = new ApothecaryData();
            loaded.deserializeNBT(tag);
            return List.of(loaded.getRank(), loaded.getXp());
        };
        ApothecaryData expert = new ApothecaryData();
        expert.setRank(ApothecaryRank.EXPERT);
        expert.setXp(40);
        assertEquals(List.of(ApothecaryRank.EXPERT, 40), load.apply(expert.serializeNBT()));
        // An unknown rank name falls back to APPRENTICE, and the stored 500 is clamped to
        // APPRENTICE's 90.
        assertEquals(List.of(ApothecaryRank.APPRENTICE, 90), load.apply(tag("NOT_A_RANK", 500)));
        assertEquals(List.of(ApothecaryRank.EXPERT, 0), load.apply(tag("EXPERT", -3)));
        // A stored XP of 20 at SUPREME still loads as 0, and an empty tag loads as APPRENTICE with
        // 0.
        assertEquals(List.of(ApothecaryRank.SUPREME, 0), load.apply(tag("SUPREME", 20)));
        assertEquals(List.of(ApothecaryRank.APPRENTICE, 0), load.apply(new CompoundTag()));
    }

    /**
     * Builds a stored tag under the Rank and Xp keys so load can feed deserializeNBT values that
     * serializeNBT would never write.
     */
    private static CompoundTag tag(String rank, int xp) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Rank", rank);
        tag.m_128405_("Xp", xp);
        return tag;
    }

    @Test
    void equippedFlaskStaysUnlockedThroughNbt() {
        join();
        FlaskCapability cap = new FlaskCapability();
        cap.setEquippedFlaskId("cracked_flask");
        // Equipping a flask that is not yet unlocked is ignored, and unlocking an unknown id
        // returns false.
        assertNull(cap.getEquippedFlaskId());
        assertFalse(cap.unlockFlask("no_such_flask"));
        cap.unlockFlask("cracked_flask");
        cap.unlockFlask("worn_flask");
        // The padded id still comes back as "cracked_flask" after the NBT round-trip.
        cap.setEquippedFlaskId(" cracked_flask ");
        cap.setCurrentCharges(2);
        FlaskCapability copy = new FlaskCapability();
        copy.deserializeNBT(cap.serializeNBT());
        assertEquals("cracked_flask", copy.getEquippedFlaskId());
        // The unlocked ids keep their unlock order through serialization, as the List comparison
        // needs.
        assertEquals(List.of("cracked_flask", "worn_flask"), List.copyOf(copy.getUnlockedFlaskIds()));
        assertEquals(2, copy.getCurrentCharges());

        // Revoking the equipped flask also clears the equipped id, so the copy loads with nothing
        // equipped.
        cap.revokeFlask("cracked_flask");
        copy.deserializeNBT(cap.serializeNBT());
        assertNull(copy.getEquippedFlaskId());
        assertEquals(List.of("worn_flask"), List.copyOf(copy.getUnlockedFlaskIds()));

        // A tag that names an equipped flask but has no unlocked list loads with nothing equipped,
        // and the missing charge count gives 3.
        CompoundTag notUnlocked = new CompoundTag();
        notUnlocked.m_128359_("EquippedFlaskId", "cracked_flask");
        copy.deserializeNBT(notUnlocked);
        assertNull(copy.getEquippedFlaskId());
        assertEquals(3, copy.getCurrentCharges());
    }

    @Test
    void flaskDefinitionRepairsBadValues() {
        // The nine-argument constructor repairs instead of throwing: a null rarity becomes COMMON,
        // negative numbers become 0, null lists become empty and a null texture becomes "".
        FlaskDefinition flask = new FlaskDefinition("odd_flask", null, -0.5F, -2, -3, null, null, null, false);
        assertEquals(List.of(Rarity.COMMON, 0.0F, 0, 0, List.of(), List.of(), ""), List.of(flask.rarity(), flask.healPercent(),
                flask.cooldownSeconds(), flask.flaskCapacity(), flask.unlockCosts(), flask.extraEffects(), flask.texture()));
        // Only the id is rejected: a null or blank id throws IllegalArgumentException.
        for (String id : new String[] {null, " "}) {
            assertThrows(IllegalArgumentException.class, () -> new FlaskDefinition(id, Rarity.RARE, 1, 1, 1, List.of(), List.of()));
        }
    }

    @Test
    void loaderSkipsDisabledAndBrokenFiles() throws Exception {
        // Each broken file differs from good in one way: a disabled flag, cut-off JSON, missing
        // fields, the text "lots" in place of the number 0.25, a cost item that does not exist, or
        // a blank id. replace swaps every "good" in the text, so each variant gets its own id.
        String good = flask("good_flask", 1, "", "");
        flaskFile("legendary", "good", good);
        flaskFile("legendary", "disabled", good.replace("good", "off").replace("}", ",\"enabled\":false}"));
        flaskFile("legendary", "syntax", "{ \"id\": \"syntax_flask\", ");
        flaskFile("legendary", "missing", "{\"id\":\"missing_flask\",\"heal_percent\":0.2}");
        flaskFile("legendary", "type", good.replace("good", "type").replace("0.25", "\"lots\""));
        flaskFile("legendary", "item", flask("item_flask", 1, "{\"item\":\"flaskbound:nothing\",\"count\":1}", ""));
        flaskFile("legendary", "blank", good.replace("good_flask", " "));
        join();
        // Only good_flask survives, and placing it in the legendary folder gives it LEGENDARY
        // rarity.
        assertEquals(List.of("good_flask"), ModFlasks.getLegendaries().stream().map(FlaskDefinition::id).toList());
        assertEquals(ModRarities.LEGENDARY, ModFlasks.get("good_flask").rarity());
        // 37 includes good_flask, so the other six files add nothing to the full set.
        assertEquals(37, ModFlasks.getAll().size());
    }

    @Test
    void unlockCostsTakeNothingOnAShortfall() throws Exception {
        flaskFile("common", "duo_flask", flask("duo_flask", 1, KYANITE_5 + "," + DANBURITE_5, ""));
        join();
        // Kyanite is split over two stacks, 3 given plus 2 put at index 0 of f_35976_, so the
        // check must add them to reach 5.
        give(ModItems.KYANITE.get(), 3);
        p.m_150109_().f_35976_.set(0, new ItemStack(ModItems.KYANITE.get(), 2));
        give(ModItems.DANBURITE.get(), 4);
        // Danburite is 4 of 5, so the unlock fails and both stacks and the danburite are left
        // untouched (5, 2, 4).
        assertFalse(FlaskUnlockCosts.tryUnlock(p, "duo_flask"));
        assertEquals(List.of(5, 2, 4), List.of(count(ModItems.KYANITE.get()), p.m_150109_().f_35976_.get(0).m_41613_(),
                count(ModItems.DANBURITE.get())));
        give(ModItems.DANBURITE.get(), 1);
        // With 5 of each the unlock takes all ten items and marks duo_flask unlocked.
        assertTrue(FlaskUnlockCosts.tryUnlock(p, "duo_flask"));
        assertEquals(List.of(0, 0), List.of(count(ModItems.KYANITE.get()), count(ModItems.DANBURITE.get())));
        assertTrue(FlaskData.isFlaskUnlocked(p, "duo_flask"));
        give(ModItems.KYANITE.get(), 5);
        give(ModItems.DANBURITE.get(), 5);
        // A second unlock of a flask already held returns false and takes nothing, even with the
        // full cost in hand.
        assertFalse(FlaskUnlockCosts.tryUnlock(p, "duo_flask"));
        assertEquals(List.of(5, 5), List.of(count(ModItems.KYANITE.get()), count(ModItems.DANBURITE.get())));
    }

    /** Every field of a definition, effects as (effect, duration, amplifier). */
    private static Map<String, List<Object>> describe(Collection<FlaskDefinition> flasks) {
        // Collectors.toMap throws on a duplicate id, so the comparison also fails if either side
        // holds an id twice.
        return flasks.stream().collect(Collectors.toMap(FlaskDefinition::id, f -> List.of(f.rarity(), f.healPercent(),
                f.cooldownSeconds(), f.flaskCapacity(), f.unlockCosts(), f.texture(), f.extraEffects().stream()
                        .map(e -> List.of(e.m_19544_(), e.m_19557_(), e.m_19564_())).toList())));
    }

    @Test
    void syncFlaskPacketKeepsDefinitions() throws Exception {
        flaskFile("legendary", "rich_flask", flask("rich_flask", 4, KYANITE_5 + "," + DANBURITE_5, SPEED));
        join();
        unlock("cracked_flask");
        equip("cracked_flask");
        FriendlyByteBuf out = new FriendlyByteBuf();
        // Encodes the server capability and decodes it from the raw bytes, as a real send would,
        // and the decoded data has no Definitions key.
        SyncFlaskPacket.encode(new SyncFlaskPacket(FlaskData.getCapability(p)), out);
        SyncFlaskPacket received = SyncFlaskPacket.decode(new FriendlyByteBuf(out.toByteArray()));
        assertFalse(received.getCapabilityData().m_128441_("Definitions"));

        // Clearing the client registry and capability first means the definitions and equipped id
        // checked below can only come from the packet.
        ClientFlaskRegistry.clear();
        FlaskData.getCapability(client()).deserializeNBT(new CompoundTag());
        ClientPacketHandlers.handleFlask(received);
        // Every field of every definition, effects included, must match between the server's
        // ModFlasks and the client registry.
        assertEquals(describe(ModFlasks.getAll()), describe(ClientFlaskRegistry.getAll()));
        assertEquals(ModRarities.LEGENDARY, ClientFlaskRegistry.get("rich_flask").rarity());
        assertEquals("cracked_flask", FlaskData.getEquippedFlaskId(client()));
    }

    @Test
    void rechargeIntervalWithCooldownReduction() {
        join();
        game.feed(p, 0); // no Time Impulse
        unlock("cracked_flask");
        equip("cracked_flask"); // 3 of 5 charges
        // Two ADDITION modifiers on the flask cooldown reduction attribute: at 0.25 the interval
        // is 900 ticks.
        var reduction = p.m_21051_(AttributeInit.FLASK_COOLDOWN_REDUCTION.get());
        reduction.m_22118_(new AttributeModifier(UUID.randomUUID(), "test", 0.25, AttributeModifier.Operation.ADDITION));
        assertEquals(900, FlaskData.getRechargeIntervalTicks(p));
        // 899 ticks leave 3 charges, and the 900th tick adds the fourth.
        game.tick(899);
        assertEquals(3, FlaskData.getCurrentCharges(p));
        game.tick(1);
        assertEquals(4, FlaskData.getCurrentCharges(p));
        // The extra 0.75 raises the additions to 1.0 in total and the interval drops to 0, so a
        // single tick adds the fifth charge.
        reduction.m_22118_(new AttributeModifier(UUID.randomUUID(), "test", 0.75, AttributeModifier.Operation.ADDITION));
        assertEquals(0, FlaskData.getRechargeIntervalTicks(p));
        game.tick(1);
        assertEquals(5, FlaskData.getCurrentCharges(p));
    }

    @Test
    void rankNeededAndXpPaidPerTier() throws Exception {
        flaskFile("legendary", "gold_flask", flask("gold_flask", 1, "", ""));
        flaskFile("unique", "star_flask", flask("star_flask", 1, "", ""));
        join();
        // Each tier's required rank and XP reward, one step of 10 XP per rank; the legendary and
        // unique files written above both map to SUPREME and 50.
        Map<String, List<Object>> tiers = Map.of("cracked_flask", List.of(ApothecaryRank.APPRENTICE, 10),
                "bright_flask", List.of(ApothecaryRank.INITIATED, 20), "aegis_flask", List.of(ApothecaryRank.EXPERT, 30),
                "ascendant_flask", List.of(ApothecaryRank.MASTER, 40), "gold_flask", List.of(ApothecaryRank.SUPREME, 50),
                "star_flask", List.of(ApothecaryRank.SUPREME, 50));
        // Map.of has no fixed order, so the id is passed as the assertion message to tell which
        // flask failed.
        tiers.forEach((id, rankAndXp) -> assertEquals(rankAndXp, List.of(
                ApothecaryHelper.getRequiredRankForFlask(ModFlasks.get(id)), ApothecaryHelper.getXpForFlask(ModFlasks.get(id))), id));
        FlaskDefinition stray = new FlaskDefinition("stray_flask", Rarity.EPIC, 1, 1, 1, List.of(), List.of());
        // A null definition, or one never registered such as stray_flask, gets APPRENTICE and 0.
        for (FlaskDefinition none : new FlaskDefinition[] {null, stray}) {
            assertEquals(List.of(ApothecaryRank.APPRENTICE, 0),
                    List.of(ApothecaryHelper.getRequiredRankForFlask(none), ApothecaryHelper.getXpForFlask(none)));
        }

        // At APPRENTICE, flasks of a higher rank pay no XP and return false.
        assertFalse(ApothecaryHelper.awardXpForUnlockedFlask(p, ModFlasks.get("bright_flask")));
        assertFalse(ApothecaryHelper.awardXpForUnlockedFlask(p, ModFlasks.get("aegis_flask")));
        assertEquals(0, ApothecaryHelper.getXp(p));
        // cracked_flask pays 10, which stays under APPRENTICE's 90, so there is no rank up and the
        // call returns false.
        assertFalse(ApothecaryHelper.awardXpForUnlockedFlask(p, ModFlasks.get("cracked_flask")));
        assertEquals(10, ApothecaryHelper.getXp(p));
        // Moves the player straight to INITIATED with 90 XP, 10 short of the next rank.
        p.getCapability(ApothecaryCapability.CAPABILITY).ifPresent(data -> {
            data.setRank(ApothecaryRank.INITIATED);
            data.setXp(90);
        });
        // At INITIATED, the lower-rank cracked_flask pays nothing: the XP stays 90 instead of
        // reaching 100.
        assertFalse(ApothecaryHelper.awardXpForUnlockedFlask(p, ModFlasks.get("cracked_flask")));
        assertEquals(90, ApothecaryHelper.getXp(p));
        // bright_flask matches the rank and pays 20: 90 + 20 = 110, minus 100, ranks up to EXPERT
        // with 10 carried over.
        assertTrue(ApothecaryHelper.awardXpForUnlockedFlask(p, ModFlasks.get("bright_flask")));
        assertEquals(List.of(ApothecaryRank.EXPERT, 10), List.of(ApothecaryHelper.getRank(p), ApothecaryHelper.getXp(p)));
    }
}
