package unnamed;

import java.util.ArrayList;

/** One group of InsetsState's registered items. */
public final class InsetsGroup {
    public final ArrayList<InsetsItem> items = new ArrayList<>();
}
