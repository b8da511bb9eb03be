/*
 * Plays each feature of the mod through host.Game, with a fresh game per test from GameTest. Each
 * test checks the server player p and, where it matters, the client copy read through client().
 * Coverage includes registration and packets, data-driven flask definitions and reload, state kept
 * through death, relog and dimension change, the flask and selection screens, unlocking,
 * equipping, drinking, recharge and its sync, the HUD, effects, tooltips and the config file.
 * Several tests write flask files or config before join() or change config values mid-test, so the
 * order of those calls matters.
 */
package talvevio.flaskbound;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import talvevio.flaskbound.advancements.ModAdvancements;
import talvevio.flaskbound.apothecary.ApothecaryCapability;
import talvevio.flaskbound.apothecary.ApothecaryHelper;
import talvevio.flaskbound.apothecary.ApothecaryRank;
import talvevio.flaskbound.client.ClientFlaskRegistry;
import talvevio.flaskbound.client.ModKeyBindings;
import talvevio.flaskbound.client.gui.FlaskScreen;
import talvevio.flaskbound.client.gui.FlaskSelectionScreen;
import talvevio.flaskbound.client.hud.FlaskHudOverlay;
import talvevio.flaskbound.config.FlaskConfig;
import talvevio.flaskbound.network.ModNetwork;
import talvevio.flaskbound.network.packet.EquipFlaskPacket;
import talvevio.flaskbound.network.packet.OpenFlaskMenuPacket;
import talvevio.flaskbound.network.packet.SyncApothecaryPacket;
import talvevio.flaskbound.network.packet.SyncFlaskPacket;
import talvevio.flaskbound.network.packet.UnlockFlaskPacket;
import talvevio.flaskbound.network.packet.UseFlaskPacket;
import talvevio.flaskbound.registry.ModCreativeTabs;
import talvevio.flaskbound.registry.ModEffects;
import talvevio.flaskbound.registry.ModItems;
import talvevio.flaskbound.registry.ModRarities;
import talvevio.flaskbound.system.slot.FlaskData;
import talvevio.flaskbound.vials.FlaskDefinition;
import talvevio.flaskbound.vials.ModFlasks;

/** One test per job of JOBS.md (LegendaryTabs and LegendaryTitles are in CompatTest), played through host.Game. */
class JobsTest extends GameTest {

    /**
     * Counts only keys in the flaskbound namespace, so entries from the game or other mods do not
     * affect the totals.
     */
    private static long countOurs(net.minecraftforge.registries.IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("flaskbound")).count();
    }

    @Test
    void start() {
        join();
        assertEquals(22, countOurs(ForgeRegistries.ITEMS));
        assertEquals(4, countOurs(ForgeRegistries.BLOCKS));
        assertEquals(4, countOurs(ForgeRegistries.MOB_EFFECTS));
        assertEquals(3, countOurs(ForgeRegistries.ATTRIBUTES));
        assertEquals(ModItems.ROOT_ICON.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("flaskbound", "root_icon")));
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(new ResourceLocation("flaskbound", "flask_menu")));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("flaskbound", "use_flask")));
        // The creative tab must list, in this order, each of the four gems followed by its raw
        // form and then its ore.
        assertEquals(List.of("kyanite", "kyanite_raw", "kyanite_ore", "danburite", "danburite_raw", "danburite_ore",
                        "rhodonite", "rhodonite_raw", "rhodonite_ore", "dioptase", "dioptase_raw", "dioptase_ore"),
                ModCreativeTabs.FLASKBOUND_TAB.get().getDisplayItems().stream()
                        .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());
        // With no flask equipped the player has 3 max charges and regains 1 at a time, with no
        // recharge time reduction.
        assertEquals(List.of(3, 1), List.of(FlaskData.getMaxCharges(p), FlaskData.getRechargeAmount(p)));
        assertEquals(0.0, FlaskData.getRechargeTimeReduction(p));
        assertEquals(90, FlaskConfig.getXpRequiredApprentice());
        assertTrue(Files.exists(dir.resolve("config/flaskbound-common.toml")));
        // The six packets are registered: the channel refuses an unregistered one.
        for (Object message : List.of(new OpenFlaskMenuPacket(), new UseFlaskPacket(), new EquipFlaskPacket(""),
                new UnlockFlaskPacket(""))) {
            assertDoesNotThrow(() -> ModNetwork.CHANNEL.sendToServer(message));
        }
        // Both sync packets travel from server to client, so they are sent to p through
        // PacketDistributor.PLAYER rather than to the server.
        for (Object message : List.of(new SyncFlaskPacket(new CompoundTag()), new SyncApothecaryPacket(ApothecaryRank.EXPERT, 5))) {
            assertDoesNotThrow(() -> ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), message));
        }
        // The SyncApothecaryPacket sent above carried EXPERT, so the client's rank shows that the
        // packet arrived and was applied.
        assertEquals(ApothecaryRank.EXPERT, ApothecaryHelper.getRank(client()));
    }

    @Test
    void flaskData() throws Exception {
        // The file is written before join() so it is part of the datapack when the game starts.
        flaskFile("unique", "extra_flask", flask("extra_flask", 1, "", ""));
        join();
        // Grouping by rarity shows nine bundled flasks in each of four rarities (36) plus the one
        // test flask as UNIQUE.
        Map<Rarity, Long> byRarity = ModFlasks.getAll().stream()
                .collect(Collectors.groupingBy(FlaskDefinition::rarity, Collectors.counting()));
        assertEquals(Map.of(Rarity.COMMON, 9L, Rarity.UNCOMMON, 9L, Rarity.RARE, 9L, Rarity.EPIC, 9L,
                ModRarities.UNIQUE, 1L), byRarity);
        FlaskDefinition ascendant = ModFlasks.get("ascendant_flask");
        assertEquals(List.of(0.35F, 60, 6, 11), List.of(ascendant.healPercent(), ascendant.cooldownSeconds(),
                ascendant.flaskCapacity(), ascendant.unlockCosts().get(0).count()));
        assertEquals(ModItems.DIOPTASE.get(), ascendant.unlockCosts().get(0).item());
        MobEffectInstance speed = ascendant.extraEffects().get(1);
        assertEquals(List.of(MobEffects.f_19596_, 160, 1), List.of(speed.m_19544_(), speed.m_19557_(), speed.m_19564_()));

        // After the file is deleted and the game reloads, the test flask is gone and exactly the
        // 36 bundled flasks remain, so reload rebuilds the list rather than adding to it.
        Files.delete(dir.resolve("datapacks/test/data/test/flask/unique/extra_flask.json"));
        game.reload();
        assertNull(ModFlasks.get("extra_flask"));
        assertEquals(36, ModFlasks.getAll().size());
    }

    /**
     * Checks the state that joiningAndKeepingState builds, on both the server player and the
     * client player. Expected are bright_flask equipped, two flasks unlocked, 2 of 8 charges after
     * one drink, rank INITIATED with 20 XP, and the initiated advancement.
     */
    private void assertKept() {
        for (Player player : List.of(p, client())) {
            assertEquals("bright_flask", FlaskData.getEquippedFlaskId(player));
            assertEquals(Set.of("cracked_flask", "bright_flask"), FlaskData.getUnlockedFlaskIds(player));
            assertEquals(List.of(2, 8), List.of(FlaskData.getCurrentCharges(player), FlaskData.getMaxCharges(player)));
            assertEquals(ApothecaryRank.INITIATED, ApothecaryHelper.getRank(player));
            assertEquals(20, ApothecaryHelper.getXp(player));
        }
        assertTrue(ModAdvancements.has(p, ModAdvancements.INITIATED_APOTHECARY));
    }

    @Test
    void joiningAndKeepingState() {
        join();
        assertEquals(36, ClientFlaskRegistry.getAll().size());
        assertTrue(ModAdvancements.has(p, ModAdvancements.ROOT) && ModAdvancements.has(p, ModAdvancements.APPRENTICE_APOTHECARY));
        assertFalse(ModAdvancements.has(p, ModAdvancements.INITIATED_APOTHECARY));
        // The lowered apprentice requirement lets the two unlocks below reach INITIATED, and the
        // XP left over ends at 20 within that rank.
        FlaskConfig.XP_REQUIRED_APPRENTICE.set(10);
        // The danburite pays for bright_flask; cracked_flask costs nothing.
        give(ModItems.DANBURITE.get(), 16);
        unlock("cracked_flask");
        unlock("bright_flask");
        equip("bright_flask");
        game.press(ModKeyBindings.USE_FLASK);
        game.tick(3);
        assertKept();
        // kill and relog return a new ServerPlayer, so p is replaced each time. Three ticks after
        // each step let the state reach the client before assertKept checks both sides.
        p = game.kill(p);
        game.tick(3);
        assertKept();
        p = game.relog(p);
        game.tick(3);
        assertKept();
        game.changeDimension(p);
        game.tick(3);
        assertKept();
    }

    @Test
    void flaskMenu() throws Exception {
        flaskFile("common", "glass_flask", flask("glass_flask", 2, "", ""));
        join();
        game.press(ModKeyBindings.OPEN_FLASK_MENU);
        assertInstanceOf(FlaskScreen.class, game.screen());
        List<String> text = game.render();
        // A new player with no flask sees the apprentice rank, 0 of 90 XP and the base 3 of 3
        // charges.
        assertTrue(text.containsAll(List.of("Apprentice Apothecary", "0 / 90 XP", "Charges: 3 / 3", "Fully charged", ">")), text::toString);
        unlock("glass_flask");
        equip("glass_flask");
        text = game.render();
        // glass_flask's capacity of 2 raises max charges to 5 while current charges stay at 3, so
        // the countdown to the next charge starts at 1:00. The unlock also gave 10 XP.
        assertTrue(text.containsAll(List.of("10 / 90 XP", "Charges: 3 / 5", "Next charge: 1:00")), text::toString);
        // The equipped flask's texture is drawn as a 16x16 icon at the slot position (LEFT + 80,
        // TOP + 41).
        assertTrue(drawn().contains(new GuiGraphics.Blit(TEXTURE, LEFT + 80, TOP + 41, 16, 16)));
        // A release over the slot, followed by a render, lists the flask's tooltip lines.
        game.release(LEFT + 85, TOP + 45);
        assertTrue(game.render().contains("  Heals 25% of max health"));
        // Setting the rank directly on the capability changes only the server copy; the screen
        // shows it only after ApothecaryHelper.sync sends it.
        p.getCapability(ApothecaryCapability.CAPABILITY).ifPresent(data -> data.setRank(ApothecaryRank.SUPREME));
        ApothecaryHelper.sync(p);
        text = game.render();
        assertTrue(text.containsAll(List.of("Supreme Apothecary", "Max Rank")), text::toString);

        // The selection button lies past the 18 px slot, at the same point openSelection clicks.
        game.click(LEFT + 80 + 18 + 4, TOP + 41 + 4 + 4);
        assertInstanceOf(FlaskSelectionScreen.class, game.screen());
    }

    @Test
    void flaskSelection() {
        join();
        openSelection();
        List<String> text = game.render();
        assertTrue(text.containsAll(List.of("Flask Selection", "Common")), text::toString);
        Map<String, String> top = rows();
        // Six rows are visible at once, and one scroll step of -1 moves the list down by exactly
        // one row.
        assertEquals(6, top.size());
        game.scroll(LEFT + 60, rowY(0), -1);
        assertEquals(List.copyOf(top.keySet()).subList(1, 6), List.copyOf(rows().keySet()).subList(0, 5));
        // Dragging the scrollbar thumb from the top to the bottom of the 111 px list area shows
        // the last rows. Merged with the first view, that covers all 9 common flasks.
        game.click(LEFT + 167, TOP + 35);
        game.drag(LEFT + 167, TOP + 34 + 111);
        game.release(LEFT + 167, TOP + 34 + 111);
        Map<String, String> all = new java.util.HashMap<>(top);
        all.putAll(rows());
        assertEquals(9, all.size(), all::toString);
        // A row's button reads FREE for a flask without an unlock cost and shows the item count
        // otherwise, 16 for Worn Flask.
        assertEquals("FREE", all.get("Cracked Flask"));
        assertEquals("16", all.get("Worn Flask"));

        // Hovering the row's icon shows the flask's stats, while hovering its button shows the
        // unlock cost.
        game.release(LEFT + 9 + 8, rowY(showRow("Worn Flask")));
        assertTrue(game.render().contains("  Flask Capacity: +12"));
        game.release(LEFT + 124 + 20, rowY(row("Worn Flask")));
        assertTrue(game.render().containsAll(List.of("Unlock cost:", " - 16x Kyanite")));

        // The two buttons at y = TOP + 148 switch the rarity page: the one at LEFT + 70 goes
        // forward to Uncommon and the one at LEFT + 52 goes back to Common.
        game.click(LEFT + 70 + 7, TOP + 148 + 5);
        assertTrue(game.render().contains("Uncommon"));
        // For an apprentice every uncommon row reads Locked, and its button's tooltip names the
        // rank needed.
        assertEquals(Set.of("Locked"), Set.copyOf(rows().values()));
        game.release(LEFT + 124 + 20, rowY(0));
        assertTrue(game.render().contains("Requires rank: Initiated Apothecary"));
        game.click(LEFT + 52 + 7, TOP + 148 + 5);
        assertTrue(game.render().contains("Common"));

        // The button at the panel's top right leads back to the flask screen.
        game.click(LEFT + 178 + 7, TOP + 5 + 7);
        assertInstanceOf(FlaskScreen.class, game.screen());
    }

    @Test
    void unlock() {
        join();
        // With 20 XP needed and 10 XP per unlock seen below, the second unlock by button ranks the
        // player up.
        FlaskConfig.XP_REQUIRED_APPRENTICE.set(20);
        give(ModItems.KYANITE.get(), 10);
        give(ModItems.DANBURITE.get(), 16);
        // None of these three unlocks succeeds or takes items: the first id is unknown,
        // bright_flask is refused, and worn_flask has only 10 of its 16 kyanite.
        unlock("no_such_flask");
        unlock("bright_flask");
        unlock("worn_flask");
        assertEquals(Set.of(), FlaskData.getUnlockedFlaskIds(p));
        assertEquals(List.of(10, 16), List.of(count(ModItems.KYANITE.get()), count(ModItems.DANBURITE.get())));

        // The extra 22 make 32 kyanite. The button unlock takes 16, leaves 16, and grants 10 XP,
        // as the client sees after the round trip.
        give(ModItems.KYANITE.get(), 22);
        openSelection();
        clickRowButton("Worn Flask");
        assertEquals(Set.of("worn_flask"), FlaskData.getUnlockedFlaskIds(client()));
        assertEquals(16, count(ModItems.KYANITE.get()));
        assertEquals(10, ApothecaryHelper.getXp(client()));
        // A second unlock of a flask that is already unlocked is refused, so both items and XP
        // stay the same.
        unlock("worn_flask");
        assertEquals(16, count(ModItems.KYANITE.get()));
        assertEquals(10, ApothecaryHelper.getXp(p));

        // cracked_flask is free but still grants XP. That brings the total to 20 and the rank to
        // INITIATED, resets XP to 0 and grants the advancement.
        clickRowButton("Cracked Flask");
        assertEquals(ApothecaryRank.INITIATED, ApothecaryHelper.getRank(client()));
        assertEquals(0, ApothecaryHelper.getXp(p));
        assertTrue(ModAdvancements.has(p, ModAdvancements.INITIATED_APOTHECARY));
    }

    @Test
    void equipAndUnequip() {
        join();
        unlock("cracked_flask");
        openSelection();
        showRow("Cracked Flask");
        // An unlocked row's button reads Equip before the click and Equipped after it.
        assertEquals("Equip", rows().get("Cracked Flask"));
        clickRowButton("Cracked Flask");
        showRow("Cracked Flask");
        assertEquals("Equipped", rows().get("Cracked Flask"));
        for (Player player : List.of(p, client())) {
            // Equipping cracked_flask raises max charges from 3 to 5 on both the server and the
            // client.
            assertEquals(List.of("cracked_flask", 5), List.of(FlaskData.getEquippedFlaskId(player), FlaskData.getMaxCharges(player)));
        }
        // worn_flask is not unlocked here, so trying to equip it leaves cracked_flask equipped.
        equip("worn_flask");
        assertEquals(List.of("cracked_flask", 5), List.of(FlaskData.getEquippedFlaskId(p), FlaskData.getMaxCharges(p)));
        // An empty id unequips the flask and brings max charges back to the base 3 on both sides.
        equip("");
        for (Player player : List.of(p, client())) {
            assertEquals(List.of("", 3), List.of(FlaskData.getEquippedFlaskId(player), FlaskData.getMaxCharges(player)));
        }
    }

    @Test
    void use() throws Exception {
        flaskFile("common", "glass_flask", flask("glass_flask", 2, "",
                "{\"effect\":\"minecraft:speed\",\"duration\":100,\"amplifier\":1}"));
        join();
        // With no flask equipped the use key spends nothing.
        game.press(ModKeyBindings.USE_FLASK);
        assertEquals(3, FlaskData.getCurrentCharges(p));
        unlock("glass_flask");
        equip("glass_flask");
        game.hurt(null, p, 10);
        game.press(ModKeyBindings.USE_FLASK);
        // Drinking spends one charge and starts a 100-tick cooldown, which is cooldown_seconds 5
        // at 20 ticks per second. Health goes from 10 to 15, so the 25% heal restored 5.
        assertEquals(List.of(2, 100), List.of(FlaskData.getCurrentCharges(p), FlaskData.getUseCooldownTicks(p)));
        assertEquals(15.0F, p.m_21223_());
        assertEquals(1, p.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(List.of(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("flaskbound", "use_flask"))), game.soundsPlayed());
        // A second press during the cooldown spends nothing.
        game.press(ModKeyBindings.USE_FLASK);
        assertEquals(2, FlaskData.getCurrentCharges(p));
        game.tick(100);
        // Once the cooldown has run out, a press with zero charges neither heals nor plays a
        // sound, so only the first drink's sound is recorded.
        FlaskData.setCurrentCharges(p, 0);
        game.press(ModKeyBindings.USE_FLASK);
        assertEquals(0, FlaskData.getCurrentCharges(p));
        assertEquals(15.0F, p.m_21223_());
        assertEquals(1, game.soundsPlayed().size());
    }

    @Test
    void recharge() {
        join();
        // Food at 0 keeps TIME_IMPULSE off (see effects), so the recharge interval stays at 1200
        // ticks.
        game.feed(p, 0);
        unlock("cracked_flask");
        equip("cracked_flask"); // 3 of 5 charges: the recharge counts from here
        game.press(ModKeyBindings.USE_FLASK);
        assertEquals(2, FlaskData.getCurrentCharges(p));
        // Changes reach the client within 2 ticks, but not on every tick.
        int behind = 0;
        for (int i = 0; i < 6; i++) {
            game.tick(1);
            if (FlaskData.getRechargeTicks(client()) != FlaskData.getRechargeTicks(p)) {
                behind++;
                // When the client lags, its value is exactly one below the server's, one tick
                // behind the rising counter.
                assertEquals(FlaskData.getRechargeTicks(p) - 1, FlaskData.getRechargeTicks(client()));
            }
        }
        assertTrue(behind > 0);
        // After 6 + 1192 = 1198 ticks the charge is still missing; it returns on the next tick, at
        // 1199.
        game.tick(1200 - 8);
        assertEquals(2, FlaskData.getCurrentCharges(p));
        game.tick(1);
        assertEquals(3, FlaskData.getCurrentCharges(p));
        // cracked_flask's use cooldown of 2000 ticks has run for 1199 ticks, which leaves 801.
        assertEquals(2000 - 1199, FlaskData.getUseCooldownTicks(p));

        String backup = "flaskbound_flask_backup";
        // This advances by 5999 minus p.f_19797_ ticks. At that point the backup compound is still
        // empty, and one tick later it holds the equipped flask id.
        game.tick(5999 - p.f_19797_);
        assertTrue(p.getPersistentData().m_128469_(backup).m_128456_());
        game.tick(1);
        assertEquals("cracked_flask", p.getPersistentData().m_128469_(backup).m_128461_("EquippedFlaskId"));
    }

    @Test
    void hud() throws Exception {
        flaskFile("common", "glass_flask", flask("glass_flask", 2, "", ""));
        join();
        // Food at 0 keeps TIME_IMPULSE from shortening the 1200-tick recharge, so the later tick
        // counts hold.
        game.feed(p, 0);
        assertEquals(List.of("C"), game.render());
        unlock("glass_flask");
        equip("glass_flask");
        game.press(ModKeyBindings.USE_FLASK);
        game.tick(60);
        // 60 ticks after one drink, the HUD shows 2 charges beside the C.
        assertEquals(List.of("2", "C"), game.render());
        GuiGraphics g = new GuiGraphics(427, 240);
        FlaskHudOverlay.HUD.render(new ForgeGui(), g, 0, 427, 240);
        List<GuiGraphics.Drawn> hud = g.drawn();
        // On a 427x240 screen the HUD frame is 22x22 at (311, 178), and the flask icon is 16x16,
        // inset 3 px, at (314, 181).
        assertTrue(hud.contains(new GuiGraphics.Blit(new ResourceLocation("flaskbound", "textures/gui/flask_slot.png"), 311, 178, 22, 22)));
        assertTrue(hud.contains(new GuiGraphics.Blit(TEXTURE, 314, 181, 16, 16)));
        assertTrue(hud.stream().anyMatch(d -> d instanceof GuiGraphics.Fill f && f.color() == 0xFFDBB54A), "recharge bar");
        assertTrue(hud.stream().anyMatch(d -> d instanceof GuiGraphics.Fill f && f.color() == 0x88000000), "cooldown shade");
        // The 1139 extra ticks bring the time since the drink to 1199, the point where a charge
        // returns, so the HUD shows 3 and a +1 marker.
        game.tick(1200 - 61);
        assertEquals(List.of("3", "C", "+1"), game.render());
    }

    @Test
    void effects() {
        join();
        // Food levels 7, 12 and 20 give TIME_IMPULSE amplifiers 1, 3 and 5. At food 20 the
        // recharge interval drops from 1200 to 480 ticks, and food 4 removes the effect and
        // restores 1200.
        for (int[] foodAndAmplifier : new int[][] {{7, 1}, {12, 3}, {20, 5}}) {
            game.feed(p, foodAndAmplifier[0]);
            game.tick(20);
            assertEquals(foodAndAmplifier[1], p.m_21124_(ModEffects.TIME_IMPULSE.get()).m_19564_());
        }
        assertEquals(480, FlaskData.getRechargeIntervalTicks(p));
        game.feed(p, 4);
        game.tick(20);
        assertNull(p.m_21124_(ModEffects.TIME_IMPULSE.get()));
        assertEquals(1200, FlaskData.getRechargeIntervalTicks(p));

        ServerPlayer target = game.join("Target");
        // Starting at 1 charge with ESSENCE_SIPHON amplifier 99 and VAMPIRIC amplifier 4, p is
        // hurt to 10 health. One hit on the target then adds a charge (to 2) and heals p to 12.
        FlaskData.setCurrentCharges(p, 1);
        p.m_7292_(new MobEffectInstance(ModEffects.ESSENCE_SIPHON.get(), 100, 99));
        p.m_7292_(new MobEffectInstance(ModEffects.VAMPIRIC.get(), 100, 4));
        game.hurt(null, p, 10);
        game.hurt(p, target, 1);
        assertEquals(2, FlaskData.getCurrentCharges(p));
        assertEquals(12.0F, p.m_21223_(), 1e-4);
        // With FEAST amplifier 1, finishing the kyanite item heals p from 12 to 13.2.
        p.m_7292_(new MobEffectInstance(ModEffects.FEAST.get(), 100, 1));
        game.finishUsing(p, new ItemStack(ModItems.KYANITE.get()));
        assertEquals(13.2F, p.m_21223_(), 1e-4);
    }

    @Test
    void itemsAndTooltips() {
        join();
        assertTrue(game.tooltip(new ItemStack(ModItems.KYANITE.get())).contains("A refined gem, used to unlock common flasks"));
        assertTrue(game.tooltip(new ItemStack(ModItems.DANBURITE_RAW.get())).contains("Unrefined Danburite"));
        assertTrue(game.tooltip(new ItemStack(ModItems.DIOPTASE_ORE.get())).contains("Ore bearing Dioptase"));
        // The flask item's tooltip lists name, rarity, slot, passive attributes and active effects
        // in this order, with empty lines between the groups.
        assertEquals(List.of("Light Flask", "Common", "Flask Slot", "", "Passive Attributes", "  Flask Capacity: +3", "",
                "Active Effects", "  Heals 12% of max health", "  Cooldown: 4s"), game.tooltip(new ItemStack(ModItems.LIGHT_FLASK.get())));
        GuiGraphics g = new GuiGraphics(427, 240);
        g.m_280153_(net.minecraft.client.Minecraft.m_91087_().f_91062_, new ItemStack(ModItems.REGEN_VIAL.get()), 0, 0);
        // Drawing the regen vial through g.m_280153_ must produce a gradient that starts at colour
        // 0xFF4A90FF.
        assertTrue(g.drawn().stream().anyMatch(d -> d instanceof GuiGraphics.Gradient r && r.colorFrom() == 0xFF4A90FF));
    }

    @Test
    void config() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The config file is written before join() so that the start-up reads apprentice 20 and
        // initiated 5 instead of the defaults.
        Files.writeString(dir.resolve("config/flaskbound-common.toml"), "[xp_required]\n\tapprentice = 20\n\tinitiated = 5\n");
        join();
        assertEquals(20, ApothecaryHelper.getXpRequired(p));
        // Two unlocks reach the 20 XP needed for INITIATED. XP goes back to 0, and the screen then
        // measures it against the 5 needed next.
        unlock("cracked_flask");
        unlock("bitter_flask");
        assertEquals(ApothecaryRank.INITIATED, ApothecaryHelper.getRank(p));
        game.press(ModKeyBindings.OPEN_FLASK_MENU);
        assertTrue(game.render().contains("0 / 5 XP"));
        // A config value changed in code shows on the next render without a reload.
        FlaskConfig.XP_REQUIRED_INITIATED.set(50);
        assertTrue(game.render().contains("0 / 50 XP"));
    }
}
