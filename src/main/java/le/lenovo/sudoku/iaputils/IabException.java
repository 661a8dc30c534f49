/*
 * A checked exception that wraps an IabResult. The public constructors build the result from a
 * response code and message, and that message also becomes the exception's own message.
 */
package le.lenovo.sudoku.iaputils;

public class IabException extends Exception {
    /**
     * The field is package-private, so code in this package can read the failing result.
     */
    IabResult result;

    private IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    private IabException(IabResult r, Exception cause) {
        super(r.message, cause);
        this.result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
}
