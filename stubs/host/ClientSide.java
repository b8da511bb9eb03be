// The client half of the host driver (host stand-in, see README): keys, screens, HUD overlays, tooltips.
package host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.IEventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sfiomn.legendarytabs.api.tabs_menu.TabBase;

/** What the player does on the client, and what the client shows: used by host.Game. */
public final class ClientSide {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientSide.class);
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    private static final ForgeGui GUI = new ForgeGui();

    private static int mouseX;
    private static int mouseY;

    private ClientSide() {
    }

    /** Posts the client registration events on the mod bus and keeps the keys, overlays and tooltip factories. */
    public static void postRegistrationEvents(IEventBus modBus) {
        modBus.post(new RegisterKeyMappingsEvent(KEYS));
        modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
        ClientTooltipComponentManager.init(modBus);
    }

    /** Opens the screen registered (MenuScreens) for the menu's type over the client menu. */
    public static void openMenuScreen(MenuType<?> type, AbstractContainerMenu menu, Component title) {
        Minecraft minecraft = Minecraft.m_91087_();
        Screen screen = MenuScreens.createScreen(type, menu, minecraft.f_91074_.m_150109_(), title);
        if (screen == null) {
            LOGGER.warn("No screen registered for menu type {}", type);
            return;
        }
        minecraft.m_91152_(screen);
    }

    /** One press of the key: adds a click for the next consumeClick. */
    public static void press(KeyMapping key) {
        key.click();
    }

    /** Draws the current screen at the last mouse position, then the HUD overlays; returns the text drawn, in order. */
    public static List<String> render() {
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
            checkPoseBalanced(graphics, screen.getClass().getName());
        }
        for (Map.Entry<String, IGuiOverlay> overlay : OVERLAYS.entrySet()) {
            overlay.getValue().render(GUI, graphics, 0.0F, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
            checkPoseBalanced(graphics, "overlay " + overlay.getKey());
        }
        return graphics.texts();
    }

    /** A left click on the current screen. */
    public static void click(int x, int y) {
        moveMouse(x, y);
        Screen screen = screen();
        if (screen != null) {
            screen.m_6375_(x, y, 0);
        }
    }

    /** Moves the mouse to (x, y) with the left button held. */
    public static void drag(int x, int y) {
        int dragX = x - mouseX;
        int dragY = y - mouseY;
        moveMouse(x, y);
        Screen screen = screen();
        if (screen != null) {
            screen.m_7979_(x, y, 0, dragX, dragY);
        }
    }

    /** Releases the left button at (x, y). */
    public static void release(int x, int y) {
        moveMouse(x, y);
        Screen screen = screen();
        if (screen != null) {
            screen.m_6348_(x, y, 0);
        }
    }

    /** Turns the mouse wheel at (x, y); a positive amount scrolls up. */
    public static void scroll(int x, int y, double amount) {
        moveMouse(x, y);
        Screen screen = screen();
        if (screen != null) {
            screen.m_6050_(x, y, amount);
        }
    }

    /** The stack's tooltip as drawn at the last mouse position: its text, in order. */
    public static List<String> tooltip(ItemStack stack) {
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        graphics.m_280153_(minecraft.f_91062_, stack, mouseX, mouseY);
        checkPoseBalanced(graphics, "tooltip");
        return graphics.texts();
    }

    /** A click on a LegendaryTabs tab: opens its target screen when the tab is enabled. */
    public static void clickTab(TabBase tab) {
        var player = Minecraft.m_91087_().f_91074_;
        if (tab.isEnabled(player)) {
            tab.openTargetScreen(player);
        }
    }

    /** The current screen, or null. */
    public static Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    /** A fresh world: no screen, no player, no pending key clicks; registrations are kept. */
    public static void reset() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91080_ = null;
        minecraft.f_91074_ = null;
        mouseX = 0;
        mouseY = 0;
        for (KeyMapping key : KEYS) {
            key.release();
        }
    }

    private static void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    private static void checkPoseBalanced(GuiGraphics graphics, String what) {
        if (graphics.m_280168_().depth() != 1) {
            throw new IllegalStateException("Pose stack not balanced after drawing " + what);
        }
    }
}
