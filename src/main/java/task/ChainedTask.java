/*
 * Feeds the first runner's task output into the second task. It calls the wrapped task directly,
 * not through TaskRunner.run.
 */
package task;

import java.io.FileNotFoundException;

public final class ChainedTask implements Task {

    public final TaskRunner first;
    public final Task second;

    public ChainedTask(TaskRunner first, Task second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute(Object input) throws FileNotFoundException  {
        return second.execute(first.task.execute(input));
    }
}
