/*
 * Supplies a separate Dispatcher for each kind of work, such as background, API, I/O, job and
 * download tasks.
 */
package unnamed;

public interface ExecutorProvider {
    Dispatcher getBackgroundExecutor();

    Dispatcher getApiExecutor();

    Dispatcher getOffloadExecutor();

    Dispatcher getLoggerExecutor();

    Dispatcher getUaExecutor();

    Dispatcher getIoExecutor();

    Dispatcher getJobExecutor();

    Dispatcher getDownloaderExecutor();
}
