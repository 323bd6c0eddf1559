package app.executor;

import java.util.concurrent.Executor;

/** Simple executor that just executes the task directly. */
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable task) {
        // Runs on the caller's thread; task exceptions propagate to the caller.
        task.run();
    }
}
