package unnamed;

/**
 * Holds one ModelData; the final value field is set only by the constructor.
 */
public final class ModelWrapper extends ModelStateBase {
    public final ModelData value;

    public ModelWrapper(ModelData modelData) {
        this.value = modelData;
    }
}
