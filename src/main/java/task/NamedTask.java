/*
 * Base task that carries the name TaskRunner reports on failure.
 */
package task;

public abstract class NamedTask<I, O> implements Task<I, O> {
    public String name;

    public NamedTask(String name) {
        this.name = name;
    }
}
