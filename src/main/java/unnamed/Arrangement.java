/*
 * Picks counts and sizes for small, medium and large items so they fill a given space. The
 * constructor scores one set of counts: it absorbs slack in the small size within its bounds, then
 * shares the rest between large items and medium items sized halfway. The score is how far the
 * large size misses its target. findBest tries each combination of counts.
 */
package unnamed;

public final class Arrangement {
	public Arrangement(int priority, float targetSmallSize, float minSmallSize, float maxSmallSize, int smallCount,
			float targetMediumSize, int mediumCount, float targetLargeSize, int largeCount, float availableSpace) {
		this.priority = priority;
		this.largeCount = largeCount;
		smallSize = MathHelper.clamp(targetSmallSize, minSmallSize, maxSmallSize);
		this.smallCount = smallCount;
		this.mediumSize = targetMediumSize;
		this.mediumCount = mediumCount;
		this.largeSize = targetLargeSize;

		// Space left over (or missing) once every item has its target size
		float ratio = availableSpace
				- (smallSize * smallCount + (targetMediumSize * mediumCount + targetLargeSize * largeCount));
		// Example: space 100, small target 10 in [5,15] twice, medium 20 once, large 40 once gives
		// ratio 20. Small grows by min(10,5) to 15, large becomes (100-2.5*15)/1.5≈41.67 and
		// medium ≈28.33. Then 1.67 moves from large to medium, leaving large 40, medium 30 and
		// cost 0.
		if (smallCount > 0 && ratio > 0) {
			smallSize = smallSize + Math.min(ratio / smallCount, maxSmallSize - smallSize);
		} else if (smallCount > 0 && ratio < 0) {
			smallSize = smallSize + Math.max(ratio / smallCount, minSmallSize - smallSize);
		}
		if (this.smallCount <= 0) {
			smallSize = 0f;
		}

		// Medium items sit halfway between small and large ones
		largeSize = (availableSpace - (smallCount + mediumCount / 2.f) * smallSize)
				/ (mediumCount / 2.f + largeCount);
		mediumSize = (smallSize + largeSize) / 2;
		// Moves at most 10% of the medium items' total size toward the large target, with equal
		// totals on both sides so the sum still fills the space.
		if (mediumCount > 0 && largeSize != targetLargeSize) {
			ratio = (targetLargeSize - largeSize) * largeCount;
			float sizeToMove = Math.min(Math.abs(ratio), mediumSize * 0.1f * mediumCount);
			if (ratio > 0) {
				mediumSize = mediumSize - sizeToMove / mediumCount;
				largeSize = largeSize + sizeToMove / largeCount;
			} else {
				mediumSize = mediumSize + sizeToMove / mediumCount;
				largeSize = largeSize - sizeToMove / largeCount;
			}
		}

		// Sizes not strictly increasing from small to large score Float.MAX_VALUE, so any finite
		// later score replaces them.
		if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
			cost = largeSize > mediumSize && mediumSize > smallSize ? priority * Math.abs(targetLargeSize - largeSize)
					: Float.MAX_VALUE;
		} else if (largeCount > 0 && this.smallCount > 0) {
			cost = largeSize > smallSize ? priority * Math.abs(targetLargeSize - largeSize) : Float.MAX_VALUE;
		} else {
			cost = priority * Math.abs(targetLargeSize - largeSize);
		}
	}

	public static Arrangement findBest(float availableSpace, float targetSmallSize, float minSmallSize,
			float maxSmallSize, int[] smallCounts, float targetMediumSize, int[] mediumCounts, float targetLargeSize,
			int[] largeCounts) {
		// Priority rises with each candidate and multiplies its cost, so earlier combinations are
		// favoured and strict less-than keeps the earliest on ties. A zero cost returns at once,
		// and an empty counts array yields null.
		int priority = 1;
		float bestSize = 0.0f;
		Arrangement best = null;
		for (int largeCount : largeCounts) {
			for (int mediumCount : mediumCounts) {
				for (int smallCount : smallCounts) {
					final Arrangement arrangement = new Arrangement(priority++, targetSmallSize, minSmallSize,
							maxSmallSize, smallCount, targetMediumSize, mediumCount, targetLargeSize, largeCount,
							availableSpace);
					if (best == null || arrangement.cost < bestSize) {
						bestSize = arrangement.cost;
						best = arrangement;
						if (bestSize == 0) {
							return best;
						}
					}
				}
			}
		}
		return best;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Arrangement [priority=").append(priority).append(", smallCount=")
				.append(smallCount).append(", smallSize=").append(smallSize).append(", mediumCount=").append(mediumCount)
				.append(", mediumSize=").append(mediumSize).append(", largeCount=").append(largeCount)
				.append(", largeSize=").append(largeSize).append(", cost=").append(cost).append("]");
		return sb.toString();
	}

	public final int priority;
	public int smallCount;
	public float smallSize;
	public int mediumCount;
	public float mediumSize;
	public final int largeCount;
	public float largeSize;
	public final float cost;
}
