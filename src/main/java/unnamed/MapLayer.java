package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A named layer drawn for cells of its HighlightManager. The owner's cellLayerIds maps each
 * CellPosition to a layer name.
 */
public abstract class MapLayer {
   public String name;
   public final HighlightManager owner;
   public boolean visible;

   public MapLayer(HighlightManager owner) {
      this.owner = owner;
      this.visible = true;
   }

   public abstract void draw(Canvas canvas, HashMap first, HashMap second, Paint paint, Paint secondPaint);

   public abstract long getDuration();

   /**
    * Resets the layer's state, makes it visible again and unregisters it from its owner, if there
    * is one.
    */
   public final void remove() {
      this.clearState();
      this.visible = true;
      HighlightManager owner = this.owner;
      if (owner != null) {
         String name = this.name;
         HashMap cellLayers = owner.cellLayerIds;
         Iterator iterator = cellLayers.keySet().iterator();

         // Drop every cell entry that points at this layer.
         while (iterator.hasNext()) {
            // Names match case-insensitively. iterator.remove is needed to delete while iterating
            // without a ConcurrentModificationException.
            if (((String) cellLayers.get((CellPosition) iterator.next())).equalsIgnoreCase(name)) {
               iterator.remove();
            }
         }

         owner.onLayerRemoved(name);
         owner.highlightedCells.clear();
         // The owner turns inactive once no cell points at any layer.
         if (cellLayers.size() == 0) {
            owner.active = false;
         }
      }

   }

   public abstract void update();

   public abstract void clearState();
}
