/*
 * Runs a single scheduler worker that drains a shared priority-task queue until the queue stays
 * empty. It starts only after taking a permit from the scheduler's semaphore. It then runs tasks
 * in order, waiting up to 30 seconds when no work is left. On exit it gives back the permit and
 * clears the scheduler's reference to itself, so the scheduler can start a new thread.
 */
package app.analytics

import android.os.Process
import com.google.android.gms.common.internal.B_2
import java.util.AbstractQueue
import java.util.concurrent.BlockingQueue

/**
 * A [Thread] subclass used by [TaskQueue] to process [PriorityTask].
 */
class QueueWorkerThread(
    val scheduler: TaskQueue,
    s: String,
    queue: BlockingQueue<*>?
) : Thread() {
    val queue: AbstractQueue<PriorityTask>
    /**
     * Set once the thread has detached, so a second detach call does nothing.
     */
    var released = false
    val lock: Any = Object()

    init {
        B_2.i(queue)
        this.queue = queue as AbstractQueue<PriorityTask>
        name = s
    }

    fun logInterrupted(e: InterruptedException) {
        scheduler.logger().warn.logOne(e, "$name was interrupted")
    }

    /**
     * Runs under the scheduler's thread lock. It frees one permit, wakes the waiters, and clears
     * whichever worker or network slot refers to this thread.
     */
    fun detachFromScheduler() {
        synchronized(scheduler.threadLock) {
            if (released) {
                return
            }
            scheduler.threadSemaphore.release()
            scheduler.threadLock.notifyAll()
            if (this === scheduler.workerThread) {
                scheduler.workerThread = null
            } else if (this === scheduler.networkThread) {
                scheduler.networkThread = null
            } else {
                scheduler.logger().error.log(
                    "Current scheduler thread is neither worker nor network"
                )
            }
            released = true
        }
    }

    override fun run() {
        var acquired = false
        // Retries after each interrupt until a permit is acquired, so an interrupt never skips the
        // permit.
        while (true) {
            if (acquired) {
                break
            }
            try {
                scheduler.threadSemaphore.acquire()
                acquired = true
            } catch (e: InterruptedException) {
                logInterrupted(e)
            }
        }
        try {
            // The starting priority is saved so tasks that keep priority can restore it after
            // background tasks lowered it.
            val threadPriority = Process.getThreadPriority(Process.myTid())
            while (true) {
                val task = queue.poll()
                if (task != null) {
                    // tasks that do not keep the thread's priority run at background priority
                    Process.setThreadPriority(
                        if (task.keepPriority) threadPriority else 10
                    )
                    task.run()
                } else {
                    // Waits up to 30 seconds for new work. It checks again under the lock first,
                    // so a task added just before the wait is not missed.
                    synchronized(lock) {
                        if (queue.peek() == null) {
                            try {
                                (lock as Object).wait(30000)
                            } catch (e2: InterruptedException) {
                                logInterrupted(e2)
                            }
                        }
                    }
                    // The empty check is repeated under the scheduler lock before exiting, so a
                    // task queued during the exit is picked up instead.
                    synchronized(scheduler.threadLock) {
                        if (queue.peek() == null) {
                            detachFromScheduler()
                            return
                        }
                    }
                }
            }
        } finally {
            // Also runs when a task throws. The released flag makes it a no-op after the normal
            // exit above.
            detachFromScheduler()
        }
    }
}
