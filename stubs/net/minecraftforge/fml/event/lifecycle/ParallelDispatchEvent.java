// Stand-in for Forge's ParallelDispatchEvent (host stand-in, see README).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** A setup event; work given to enqueueWork runs on the main thread once every listener has run. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        queued.add(work);
        futures.add(future);
        return future;
    }

    /** Runs the queued work in order (called by the loader after posting). */
    public void runQueuedWork() {
        for (int i = 0; i < queued.size(); i++) {
            try {
                queued.get(i).run();
                futures.get(i).complete(null);
            } catch (RuntimeException | Error e) {
                futures.get(i).completeExceptionally(e);
                throw e;
            }
        }
        queued.clear();
        futures.clear();
    }
}
