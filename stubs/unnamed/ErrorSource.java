// Stand-in for an SDK error source that no registry here serves: it keeps the errors it is told.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ErrorSource {
    public final List<Throwable> errors = new ArrayList<>();
}
