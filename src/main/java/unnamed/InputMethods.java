package unnamed;

/**
 * The input methods by the names the input_method setting and the game record store. Methods are
 * numbered from 1, so the game screen's initial 0 means none yet.
 */
public final class InputMethods {
    public static final String[] NAMES = {"CELL_THEN_VALUES", "VALUES_THEN_CELL", "NEW_CELL_THEN_VALUES"};

    private InputMethods() {
    }

    public static int fromName(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No input method " + name);
    }

    public static String nameOf(int method) {
        return NAMES[method - 1];
    }

    public static InputHandler create(int method, GridModel model) {
        switch (method) {
            case 1:
                return new CellInputMethod(model);
            case 2:
                return new ValuesInputMethod(model);
            default:
                return new AutomaticInputMethod(model);
        }
    }
}
