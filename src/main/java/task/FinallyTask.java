/*
 * Runs a runner's task and then always runs cleanup with the original input, whether the task
 * returns or throws. An exception from cleanup replaces the task's own exception.
 */
package task;

import java.io.FileNotFoundException;
import java.util.Objects;

public final class FinallyTask implements Task {

    public final TaskRunner task;
    public final Task cleanup;

    public FinallyTask(TaskRunner task, Task cleanup) {
        this.task = task;
        this.cleanup = cleanup;
    }

    @Override
    public final Object execute(Object input) throws FileNotFoundException {
        Objects.requireNonNull(task);
        try {
            return task.task.execute(input);
        } finally {
            cleanup.execute(input);
        }
    }
}
