/*
 * Exception carrying a failure category and cause, both handed to CategorizedException.
 */
package unnamed;

public final class ParsingFailureException extends CategorizedException {

    public ParsingFailureException(FailureCategory messageType, Exception exception) {
        super(messageType, exception);
    }
}
