/*
 * Steps a row of integer positions up to a limit and back down. Each position moves by its
 * velocity, holds at the limit for 28 updates, then returns to zero. The layer is flagged visible
 * once the last entry settles. clearState must run before update because it allocates the arrays,
 * sized by particleCount. Drawing does nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.HashMap;

public final class FlickerEffect extends MapLayer {
    public HashMap entries;
    public int[] positions;
    public int[] velocities;
    public int[] ages;
    public int limit;
    public int startPosition;
    public int particleCount;

    public FlickerEffect(HighlightManager highlightManager) {
        super(highlightManager);
    }

    @Override
    public final void draw(Canvas canvas, HashMap hashMap, HashMap hashMap2, Paint paint, Paint paint2) {
    }

    @Override
    public final void clearState() {
        int[] iArr = new int[this.particleCount];
        this.positions = iArr;
        this.velocities = new int[this.particleCount];
        this.ages = new int[this.particleCount];
        int i = this.particleCount;
        if (i > 1) {
            // Only the first entry starts at startPosition, and only when there are at least two
            // entries. All others start at 0.
            iArr[0] = this.startPosition;
        }
        // Every entry starts moving upward by one step per update.
        Arrays.fill(this.velocities, 1);
        this.visible = false;
    }

    @Override
    public final long getDuration() {
        return 9L;
    }

    @Override
    public final void update() {
        for (int i = 0; i < this.particleCount; i++) {
            int[] iArr = this.positions;
            if (iArr[i] >= this.limit) {
                // At the limit: wait 28 steps, then start moving back
                this.velocities[i] = 0;
                int[] iArr2 = this.ages;
                int i2 = iArr2[i] + 1;
                iArr2[i] = i2;
                if (i2 >= 28) {
                    int[] iArr3 = this.velocities;
                    iArr3[i] = -1;
                    // On the 28th held update the entry turns downward and immediately takes one
                    // step back below the limit.
                    iArr[i] = iArr[i] - 1;
                }
            } else {
                iArr[i] = iArr[i] + this.velocities[i];
                // An entry that reaches zero stops there.
                if (iArr[i] == 0) {
                    this.velocities[i] = 0;
                }
                int i3 = this.velocities[i];
                if (i3 > 0) {
                    // While a rising entry is still at or below 4, the loop ends, so later entries
                    // wait and start one after another.
                    if (this.positions[i] <= 4) {
                        break;
                    }
                }
            }
            // Visible is set only when the final entry has stopped at or below zero.
            if (i == this.particleCount - 1 && this.velocities[i] == 0 && iArr[i] <= 0) {
                this.visible = true;
                return;
            }
        }
    }
}
