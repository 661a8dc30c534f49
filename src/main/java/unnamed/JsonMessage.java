/*
 * Is a MoveRecord that carries a cell position and a CandidateBitSet value.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Serialized with t fixed to "v", plus index, cell position and value.
 */
public final class JsonMessage extends MoveRecord {
    public final CellPosition cell;
    public final CandidateBitSet valueHolder;

    public JsonMessage(CellPosition cellPosition, CandidateBitSet candidateBitSet) {
        this.cell = cellPosition;
        this.valueHolder = candidateBitSet;
    }

    @Override // unnamed.MoveRecord
    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("t", "v");
            // index is inherited from MoveRecord.
            jSONObject.put("i", this.index);
            // The position is stored as cell.toString() output, so readers must parse that string
            // form.
            jSONObject.put("p", this.cell.toString());
            jSONObject.put("v", this.valueHolder.bits);
            return jSONObject;
        } catch (Exception e) {
            // Any failure while building, such as a null cell or value holder, returns null
            // instead of throwing.
            return null;
        }
    }

    @Override
    public final String toString() {
        // Builds the same object as toJson and returns its compact text. It returns null on
        // failure.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("t", "v");
            jSONObject.put("i", this.index);
            jSONObject.put("p", this.cell.toString());
            jSONObject.put("v", this.valueHolder.bits);
            return jSONObject.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
