// Stand-in for an event of Firebase Authentication (firebase-auth), which no registry here serves: the result it carries to its listeners.
package unnamed;

public class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
