package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The board's highlight and effect layers. layers holds every layer by name, animatedLayers the
 * ones drawn now; cellLayerIds maps the cells of the running number animation (activeLayer) to
 * its layer name, and highlightedCells are the cells that animation draws itself.
 */
public final class HighlightManager {
    public boolean enabled;
    public boolean active;
    public HashMap layers;
    public HashMap cellLayerIds;
    public HashSet animatedLayers;
    public ArrayList highlightedCells;
    public MapLayer activeLayer;

    /**
     * The layer of that name while it is drawn, else null.
     */
    public final MapLayer getLayer(String name) {
        MapLayer layer = (MapLayer) layers.get(name);
        return animatedLayers.contains(layer) ? layer : null;
    }

    public final void highlightCells(CellPosition[] cells) {
        CellHighlightHint layer = (CellHighlightHint) layers.get("hint_highlightcell");
        layer.reset();
        for (CellPosition cell : cells) {
            layer.cellColors.put(cell, layer.defaultColor);
        }
        animatedLayers.add(layer);
    }

    public final void colorCells(HashMap colors) {
        CellHighlightHint layer = (CellHighlightHint) layers.get("hint_highlightcell");
        layer.reset();
        layer.cellColors.putAll(colors);
        animatedLayers.add(layer);
    }

    public final void highlightRegions(Region[] regions) {
        BorderHint layer = (BorderHint) layers.get("hint_highlightborder");
        layer.clearState();
        layer.regions = regions;
        animatedLayers.add(layer);
    }

    public final void removeHighlight(String name) {
        animatedLayers.remove(layers.get(name));
    }

    /**
     * Called by MapLayer.remove once the layer's cells are dropped.
     */
    public final void onLayerRemoved(String name) {
        MapLayer layer = (MapLayer) layers.get(name);
        animatedLayers.remove(layer);
        if (activeLayer == layer) {
            activeLayer = null;
        }
    }
}
