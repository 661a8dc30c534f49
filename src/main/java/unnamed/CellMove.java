/*
 * Records a tap on a board cell as a move whose JSON holds type "c", the inherited index and the
 * cell as "row,col".
 */
package unnamed;

import org.json.JSONObject;

/**
 * A tap on a board cell, serialized as {"t":"c","i":index,"p":cell}.
 */
public final class CellMove extends MoveRecord {
    public final CellPosition cell;

    public CellMove(CellPosition cell) {
        this.cell = cell;
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject().put("t", "c").put("i", index).put("p", cell.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
