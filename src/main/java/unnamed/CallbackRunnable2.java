/*
 * Runnable that hands its stored message to a StatusCallback when run: type 0 calls onSuccess and
 * every other type calls onError.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {

    public final StatusCallback callback;

    public final String message;
    public final int type;

    public CallbackRunnable2(StatusCallback callback, String message, int type) {
        this.type = type;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        int type = this.type;
        String message = this.message;
        StatusCallback callback = this.callback;
        switch (type) {
            case 0:
                callback.onSuccess(message);
                break;
            default:
                callback.onError(message);
                break;
        }
    }
}
