/*
 * Collects keyframe points, each an integer time with a float value. setup sorts the points by
 * time, keeps one per distinct time and builds a CurveFit through AppHelpers.createInterpolator,
 * and get evaluates that curve. Every setPoint call must come before setup, and get works only
 * once setup has built a curve. Subclasses implement setProperty to apply a value to a View.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class SplineSet {
    /**
     * Stays null until setup runs with at least one point, and get dereferences it.
     */
    public CurveFit curveFit;
    /**
     * times and values are parallel arrays that start with 10 slots each. Only the first count
     * entries are meaningful.
     */
    public int[] times = new int[10];
    public float[] values = new float[10];
    public String name;
    public int count;

    public final float get(float t) {
        return (float) curveFit.getPos(t, 0);
    }

    public void setPoint(float value, int position) {
        int[] oldTimes = this.times;
        // Both arrays double together when full, so the 11th point grows them from 10 to 20 slots.
        // Note the argument order: value first, then time.
        if (oldTimes.length < this.count + 1) {
            this.times = Arrays.copyOf(oldTimes, oldTimes.length * 2);
            float[] oldValues = this.values;
            this.values = Arrays.copyOf(oldValues, oldValues.length * 2);
        }
        int[] newTimes = this.times;
        int index = this.count;
        newTimes[index] = position;
        this.values[index] = value;
        this.count = index + 1;
    }

    public abstract void setProperty(View view, float value);

    public void setup(int curveType) {
        int pointCount = this.count;
        // With no points, no curve is built and curveFit keeps whatever it held before.
        if (pointCount == 0) {
            return;
        }
        int[] timeArray = this.times;
        float[] valueArray = this.values;
        // iterative quicksort of the points by time; the stack holds (high, low) pairs
        int[] stack = new int[timeArray.length + 10];
        stack[0] = pointCount - 1;
        stack[1] = 0;
        int top = 2;
        while (top > 0) {
            int lowSlot = top - 1;
            int low = stack[lowSlot];
            int highSlot = top - 2;
            int high = stack[highSlot];
            if (low < high) {
                // Lomuto partition around the last element's time. Times and values are swapped
                // together, so each value stays with its time.
                int pivot = timeArray[high];
                int store = low;
                for (int j = low; j < high; j++) {
                    if (timeArray[j] <= pivot) {
                        int swapTime = timeArray[store];
                        timeArray[store] = timeArray[j];
                        timeArray[j] = swapTime;
                        float swapValue = valueArray[store];
                        valueArray[store] = valueArray[j];
                        valueArray[j] = swapValue;
                        ++store;
                    }
                }
                int pivotTime = timeArray[store];
                timeArray[store] = timeArray[high];
                timeArray[high] = pivotTime;
                float pivotValue = valueArray[store];
                valueArray[store] = valueArray[high];
                valueArray[high] = pivotValue;
                // The left range replaces the popped pair in place and the right range (store+1 to
                // high) is pushed on top, so the right range is processed next.
                stack[highSlot] = store - 1;
                stack[lowSlot] = low;
                int next = top + 1;
                stack[top] = high;
                top += 2;
                stack[next] = store + 1;
                continue;
            }
            // A range with one element or none is already sorted, so its pair is popped.
            top = highSlot;
        }
        // count distinct times
        int distinct = 1;
        for (int k = 1; k < this.count; k++) {
            int[] sortedTimes = this.times;
            if (sortedTimes[k - 1] != sortedTimes[k]) {
                distinct++;
            }
        }
        double[] positions = new double[distinct];
        int[] dimensions = new int[2];
        dimensions[1] = 1;
        dimensions[0] = distinct;
        // The matrix has one row per distinct time and a single column, holding the value for that
        // position.
        double[][] pointValues = (double[][]) Array.newInstance(double.class, dimensions);
        int target = 0;
        for (int k = 0; k < this.count; k++) {
            // Only the first point at each time is kept, and times are scaled by 0.01. For
            // example, sorted times 0, 50, 50 and 100 give positions 0.0, 0.5 and 1.0, with the
            // value of whichever 50 entry sorted first.
            if (k <= 0 || this.times[k] != this.times[k - 1]) {
                positions[target] = this.times[k] * 0.01d;
                pointValues[target][0] = this.values[k];
                target++;
            }
        }
        this.curveFit = AppHelpers.createInterpolator(curveType, positions, pointValues);
    }

    /**
     * Lists each point as time and value after the name, with values to at most two fraction
     * digits. After setup the points appear in sorted order, because setup sorts the arrays in
     * place.
     */
    public final String toString() {
        String str = this.name;
        NumberFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.count; i++) {
            StringBuilder withPrefix = StringUtils.withPrefix(str, "[");
            withPrefix.append(this.times[i]);
            withPrefix.append(" , ");
            withPrefix.append(decimalFormat.format(this.values[i]));
            withPrefix.append("] ");
            str = withPrefix.toString();
        }
        return str;
    }
}
