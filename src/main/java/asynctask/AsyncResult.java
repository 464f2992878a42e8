/*
 * Holds either a value or the Throwable that ended a background task.
 */
package asynctask;

public class AsyncResult<T> {
    public T value;
    public Throwable error;


    public AsyncResult(T t) {
        value=t;
    }

    public AsyncResult(Throwable error) {
        this.error=error;
    }
}
