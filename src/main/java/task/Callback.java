package task;

/**
 * Interface for task completion callback.
 *
 * @param <T> Result type for this callback.
 */
public interface Callback<T> {
    /**
     * Called when a result is available.
     */
    void onResult(Result<T> result);

    /**
     * Holds a result value; the Throwable constructor keeps the error, so a failure arrives as a
     * Result whose value is null and whose error is set.
     */
    class Result<R> {

        public R value;

        public Throwable error;

        public Result(R value) {
            this.value = value;
        }

        public Result(Throwable e) {
            this.error = e;
        }
    }
}
