// Stand-in for an event of an SDK that no registry here serves, handed to a Dispatcher.
package unnamed;

public class DispatchEvent {
}
