package task;

import java.io.FileNotFoundException;

/**
 * Interface defining an executable task.
 *
 * @param <I> The type of input to the task
 * @param <O> The type of output from the task
 */
public interface Task<I, O> {
    O execute(I input) throws FileNotFoundException;
}
