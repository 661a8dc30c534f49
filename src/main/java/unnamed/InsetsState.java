package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * The window insets last seen and the groups told of changes (MultiCallbackAdapter kind 14).
 */
public final class InsetsState {
    public final ArrayList<InsetsGroup> groups = new ArrayList<>();
    public Insets lastInsets = Insets.NONE;
    public Insets lastStableInsets = Insets.NONE;
}
