package le.lenovo.sudoku.iaputils;

/**
 * The outcome of an in-app billing call: its response code and message.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }
}
