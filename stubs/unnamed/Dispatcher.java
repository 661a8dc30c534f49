// Stand-in for an event dispatcher of an SDK that no registry here serves.
package unnamed;

public interface Dispatcher {
    void dispatch(DispatchEvent event);
}
