package unnamed;

/** An action run by a click (ClickHandler kind 1). */
public interface ActionHandler {
    void handle();
}
