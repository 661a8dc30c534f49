/*
 * Draws a linear progress track and its indicators, either flat or as a sine-like wave, on a
 * canvas whose origin adjustCanvas first moves to the track centre. adjustCanvas must run before
 * fillTrack, fillIndicator or drawStopIndicator, because it sets trackCornerSize, which here holds
 * the track's pixel width, and also trackHeight, the corner radii, innerRadius and fraction, all
 * of which drawSegment reads. invalidateCachedPaths builds one wave path that is one cycle longer
 * than the track, and drawSegment cuts pieces of it by length. Short segments and end caps are
 * drawn as rounded rectangles through drawRoundedSegment.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

public final class SlidingIndicatorDrawable extends ProgressDrawingDelegate {
    /**
     * Like startCornerRadius, this is capped at half the track thickness and scaled by the grow
     * fraction in adjustCanvas.
     */
    public float endCornerRadius;
    /**
     * 1 unless the track is hiding with behaviour 3. drawSegment uses it to squeeze every segment
     * toward the track's right end.
     */
    public float fraction;
    public float innerRadius;
    public boolean isInverted;
    /**
     * Holds the wavelength the cached path was built for, so drawSegment can rebuild the path when
     * the normal and inverted wavelengths differ.
     */
    public int previousCornerSize;
    /**
     * Two reusable points that drawSegment resets and moves on each call: the start and end cap
     * centres, each with its tangent.
     */
    public Pair segmentPair = new Pair(new PathPoint(new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}), new PathPoint(new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}));
    /**
     * Length of one wave cycle in pixels, chosen by invalidateCachedPaths so that a whole number
     * of cycles spans the track.
     */
    public float segmentSize;
    public float startCornerRadius;
    public float trackCornerSize;
    public float trackHeight;

    public SlidingIndicatorDrawable(ProgressSpec baseSpec) {
        super(baseSpec);
    }

    @Override
    public final void adjustCanvas(Canvas canvas, Rect drawingBounds, float fraction, boolean useStartCap, boolean useEndCap) {
        LinearProgressSpec spec = (LinearProgressSpec) ((ProgressSpec) this.spec);
        // The cached wave path is built for one exact width, so any width change has to rebuild it
        // before drawing.
        if (this.trackCornerSize != drawingBounds.width()) {
            this.trackCornerSize = drawingBounds.width();
            invalidateCachedPaths();
        }
        float height = getPreferredHeight();
        // Moves the origin to the horizontal centre of the bounds, so track x coordinates run from
        // -width/2 to +width/2.
        canvas.translate(drawingBounds.left + (drawingBounds.width() / 2.0f), Math.max(0.0f, (drawingBounds.height() - height) / 2.0f) + (drawingBounds.height() / 2.0f + drawingBounds.top));
        if (spec.drawMirrored) {
            canvas.scale(-1.0f, 1.0f);
        }
        // Clips to the track width and to the preferred height, which leaves room for the wave
        // amplitude above and below the track.
        canvas.clipRect((-this.trackCornerSize) / 2.0f, (-height) / 2.0f, this.trackCornerSize / 2.0f, height / 2.0f);
        // Thickness, corner radii and wave amplitude all shrink together with fraction. For
        // example, thickness 8 with fraction 0.5 gives trackHeight 4.
        this.trackHeight = spec.trackThickness * fraction;
        this.startCornerRadius = Math.min(spec.trackThickness / 2, spec.getCornerRadius()) * fraction;
        this.innerRadius = spec.waveAmplitude * fraction;
        this.endCornerRadius = Math.min(spec.trackThickness / 2.0f, spec.getEndCornerRadius()) * fraction;
        // Show behaviour 2 or hide behaviour 1 flips the canvas vertically. The translate then
        // moves the thinner track by half the lost thickness, keeping one edge fixed: thickness 8
        // at fraction 0.5 moves it by 2.
        if (useStartCap || useEndCap) {
            if (useStartCap && spec.showBehavior == 2) {
                canvas.scale(1.0f, -1.0f);
            } else if (useEndCap && spec.hideBehavior == 1) {
                canvas.scale(1.0f, -1.0f);
            }
            if (useStartCap || (useEndCap && spec.hideBehavior != 3)) {
                canvas.translate(0.0f, ((1.0f - fraction) * spec.trackThickness) / 2.0f);
            }
        }
        // Only hide behaviour 3 keeps the partial fraction for horizontal collapse. Every other
        // case draws at full length.
        if (useEndCap && spec.hideBehavior == 3) {
            this.fraction = fraction;
        } else {
            this.fraction = 1.0f;
        }
    }

    @Override
    public final void drawStopIndicator(int trackColor, int trackInsetLeft, Canvas canvas, Paint paint) {
        int trackColorCompat = ColorHelper.applyAlpha(trackColor, trackInsetLeft);
        this.isInverted = false;
        LinearProgressSpec spec = (LinearProgressSpec) ((ProgressSpec) this.spec);
        // Nothing is drawn when the stop size is 0 or the colour after alpha is 0.
        if (spec.stopIndicatorSize > 0 && trackColorCompat != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(trackColorCompat);
            Integer num = spec.stopIndicatorPadding;
            // The dot's centre sits inset from the track's right end: by padding plus half the dot
            // size when a padding is set, otherwise by half the track height.
            float startOffset = num != null ? num.floatValue() + spec.stopIndicatorSize / 2.0f : this.trackHeight / 2.0f;
            float[] positions = {(this.trackCornerSize / 2.0f) - startOffset, 0.0f};
            PathPoint fullTrackItem = new PathPoint(positions, new float[]{1.0f, 0.0f});
            int i = spec.stopIndicatorSize;
            // The dot keeps the track's corner proportion. For example, startCornerRadius 2 on
            // trackHeight 4 with dot size 4 gives radius 2, a full circle.
            drawRoundedSegment(canvas, paint, fullTrackItem, i, i, (this.startCornerRadius * i) / this.trackHeight, null, 0.0f, 0.0f, 0.0f, false);
        }
    }

    @Override
    public final void fillIndicator(Canvas canvas, Paint paint, ActiveIndicator activeIndicator, int trackColor) {
        int trackColorCompat = ColorHelper.applyAlpha(activeIndicator.color, trackColor);
        this.isInverted = activeIndicator.isInverted;
        // The active indicator passes true for shouldDrawActiveIndicator, so only indicators can
        // be drawn wavy, and then only with a positive amplitude fraction.
        drawSegment(canvas, paint, activeIndicator.startFraction, activeIndicator.endFraction, trackColorCompat, activeIndicator.gapSize, activeIndicator.gapSize, activeIndicator.amplitudeFraction, activeIndicator.phaseFraction, true);
    }

    @Override
    public final void fillTrack(Canvas canvas, Paint paint, float startFraction, float endFraction, int trackColor, int trackInsetLeft, int gapSize) {
        int trackColorCompat = ColorHelper.applyAlpha(trackColor, trackInsetLeft);
        this.isInverted = false;
        // The track is always drawn straight and non-inverted, with zero amplitude and zero phase.
        drawSegment(canvas, paint, startFraction, endFraction, trackColorCompat, gapSize, gapSize, 0.0f, 0.0f, false);
    }

    @Override
    public final int getPreferredHeight() {
        // Room for the stroke plus the wave swinging both ways. For example, thickness 4 and
        // amplitude 3 give 10.
        return ((LinearProgressSpec) ((ProgressSpec) this.spec)).trackThickness + (((LinearProgressSpec) ((ProgressSpec) this.spec)).waveAmplitude * 2);
    }

    @Override
    public final int getPreferredWidth() {
        return -1;
    }

    @Override
    public final void invalidateCachedPaths() {
        int dashCount;
        Matrix matrix = (Matrix) this.transform;
        Path path = (Path) this.cachedPath;
        path.rewind();
        LinearProgressSpec spec = (LinearProgressSpec) ((ProgressSpec) this.spec);
        // Which wavelength applies depends on isInverted, so the drawing methods set that field
        // before calling here.
        if (spec.hasWavyEffect(this.isInverted)) {
            if (this.isInverted) {
                dashCount = spec.invertedWavelength;
            } else {
                dashCount = spec.wavelength;
            }
            float f = this.trackCornerSize;
            // The number of whole cycles is truncated, then the cycle length is stretched to fit
            // them exactly. For example, width 200 with wavelength 48 gives 4 cycles of 50 pixels.
            int dashCount2 = (int) (f / dashCount);
            float initialOffset = f / dashCount2;
            this.segmentSize = initialOffset;
            // One rising and one falling curve per cycle, in unit coordinates scaled below.
            for (int i = 0; i <= dashCount2; i++) {
                int i2 = i * 2;
                // Each unit cycle spans x from 2i to 2i+2: one cubic rises from y 0 to 1, and the
                // next falls back to 0. The control points sit 0.48 units from each end so the
                // curve eases in and out.
                path.cubicTo(i2 + 0.48f, 0.0f, (i2 + 1) - 0.48f, 1.0f, i2 + 1, 1.0f);
                path.cubicTo((i2 + 1) + 0.48f, 1.0f, (i2 + 2) - 0.48f, 0.0f, i2 + 2, 0.0f);
            }
            matrix.reset();
            // Scaling x by segmentSize/2 turns two units into one cycle. The y mapping of times -2
            // plus 1 sends 0 to 1 and 1 to -1, so the cached wave has unit amplitude centred on 0.
            matrix.setScale(this.segmentSize / 2.0f, -2.0f);
            matrix.postTranslate(0.0f, 1.0f);
            path.transform(matrix);
        } else {
            // A flat track is one straight line of track length starting at the origin, not at
            // -width/2. drawLine later adds the origin offset itself.
            path.lineTo(this.trackCornerSize, 0.0f);
        }
        ((PathMeasure) this.pathMeasure).setPath(path, false);
    }

    /**
     * Converts start and end fractions of the track to pixels, works out the corner radius at each
     * end, then takes one of several paths. A segment too short for both caps becomes overlapping
     * rounded blocks. A longer one becomes a straight line or a piece of the wave path, with
     * rounded blocks added at its ends when the paint's stroke caps are not used.
     */
    public final void drawSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int startGapSize, int endGapSize, float amplitudeFraction, float phaseFraction, boolean shouldDrawActiveIndicator) {
        Path displayedPath = (Path) this.displayedPath;
        ProgressSpec baseSpec = (ProgressSpec) this.spec;
        Pair segmentPair = this.segmentPair;
        float clampedStart = MathUtil.clamp(startFraction, 0.0f, 1.0f);
        float clampedEnd = MathUtil.clamp(endFraction, 0.0f, 1.0f);
        // While the track is hiding, fractions are remapped into the range from 1 - fraction to 1,
        // which pulls every segment toward the right end.
        float adjustedStart = Interpolation.lerp(1.0f - this.fraction, 1.0f, clampedStart);
        float adjustedEnd = Interpolation.lerp(1.0f - this.fraction, 1.0f, clampedEnd);
        // Gaps shrink to nothing within the first and last hundredth of the track.
        int startGap = (int) (MathUtil.clamp(adjustedStart, 0.0f, 0.01f) * startGapSize / 0.01f);
        int endGap = (int) ((1.0f - MathUtil.clamp(adjustedEnd, 0.99f, 1.0f)) * endGapSize / 0.01f);
        // Positions are measured in pixels from the track's left edge, with gaps pushing the start
        // right and the end left. For example, width 200 with adjustedStart 0.25 and no gap gives
        // 50.
        int startPx = (int) (adjustedStart * this.trackCornerSize + startGap);
        int endPx = (int) (adjustedEnd * this.trackCornerSize - endGap);
        float endRadius = this.startCornerRadius;
        float startRadius;
        // At the very ends the radius is startCornerRadius, and it reaches endCornerRadius once
        // the end is at least the larger radius away from the edge. For example, radii 2 and 6 on
        // width 200 set the limit at 0.03, and startPx 3 sits halfway, at 0.015.
        if (this.startCornerRadius != this.endCornerRadius) {
            float maxRadiusFraction = Math.max(this.startCornerRadius, this.endCornerRadius) / this.trackCornerSize;
            startRadius = Interpolation.lerp(this.startCornerRadius, this.endCornerRadius, MathUtil.clamp(startPx / this.trackCornerSize, 0.0f, maxRadiusFraction) / maxRadiusFraction);
            endRadius = Interpolation.lerp(this.startCornerRadius, this.endCornerRadius, MathUtil.clamp((this.trackCornerSize - endPx) / this.trackCornerSize, 0.0f, maxRadiusFraction) / maxRadiusFraction);
        } else {
            startRadius = endRadius;
        }
        float originX = -this.trackCornerSize / 2.0f;
        LinearProgressSpec spec = (LinearProgressSpec) baseSpec;
        boolean drawWave = spec.hasWavyEffect(this.isInverted) && shouldDrawActiveIndicator && amplitudeFraction > 0.0f;
        // A segment whose end lies before its start draws nothing.
        if (startPx <= endPx) {
            float startCenter = startPx + startRadius;
            float endCenter = endPx - endRadius;
            float startBlockWidth = startRadius * 2.0f;
            float endBlockWidth = endRadius * 2.0f;
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(this.trackHeight);
            ((PathPoint) segmentPair.first).reset();
            ((PathPoint) segmentPair.second).reset();
            ((PathPoint) segmentPair.first).moveX(startCenter + originX);
            ((PathPoint) segmentPair.second).moveX(endCenter + originX);
            // The segment starts at the left edge but ends inside its own start cap. The start
            // block is drawn clipped by the end block, with the flipped side kept square.
            if (startPx == 0 && endCenter + endRadius < startCenter + startRadius) {
                PathPoint first = (PathPoint) segmentPair.first;
                float height = this.trackHeight;
                drawRoundedSegment(canvas, paint, first, startBlockWidth, height, startRadius, (PathPoint) segmentPair.second, endBlockWidth, height, endRadius, true);
                return;
            }
            // The two cap blocks overlap because the segment is shorter than both caps together.
            // The end block is drawn clipped by the start block.
            if (startCenter - startRadius > endCenter - endRadius) {
                PathPoint second = (PathPoint) segmentPair.second;
                float height = this.trackHeight;
                drawRoundedSegment(canvas, paint, second, endBlockWidth, height, endRadius, (PathPoint) segmentPair.first, startBlockWidth, height, startRadius, false);
                return;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(spec.useStrokeCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            // The line runs between the two cap centres, so either round stroke caps or the blocks
            // added later close the ends.
            if (!drawWave) {
                float[] startPos = ((PathPoint) segmentPair.first).posVec;
                float[] endPos = ((PathPoint) segmentPair.second).posVec;
                canvas.drawLine(startPos[0], startPos[1], endPos[0], endPos[1], paint);
            } else {
                PathMeasure pathMeasure = (PathMeasure) this.pathMeasure;
                float startDistanceFraction = startCenter / this.trackCornerSize;
                float endDistanceFraction = endCenter / this.trackCornerSize;
                Matrix transform = (Matrix) this.transform;
                int wavelength;
                if (this.isInverted) {
                    wavelength = spec.invertedWavelength;
                } else {
                    wavelength = spec.wavelength;
                }
                // The inverted and normal wavelengths can differ, so switching between them
                // rebuilds the cached path.
                if (wavelength != this.previousCornerSize) {
                    this.previousCornerSize = wavelength;
                    invalidateCachedPaths();
                }
                displayedPath.rewind();
                float offsetX = -this.trackCornerSize / 2.0f;
                boolean wavy = spec.hasWavyEffect(this.isInverted);
                if (wavy) {
                    // The cached wave is one cycle longer than the track, so the phase can shift it.
                    float cycleCount = this.trackCornerSize / this.segmentSize;
                    // A shift of phaseFraction cycles is first added as a track fraction, then
                    // everything is rescaled to the path's extra cycle. For example, width 200
                    // with cycles of 40 gives 5 cycles and scale 5/6, and phase 0.5 starts the cut
                    // 20 pixels into the path.
                    float phaseOffset = phaseFraction / cycleCount;
                    float scale = cycleCount / (cycleCount + 1.0f);
                    startDistanceFraction = (startDistanceFraction + phaseOffset) * scale;
                    endDistanceFraction = (endDistanceFraction + phaseOffset) * scale;
                    // Moving the drawn piece left by the same phase shift keeps its ends at the
                    // requested track positions while the wave slides underneath.
                    offsetX -= this.segmentSize * phaseFraction;
                }
                float startDistance = pathMeasure.getLength() * startDistanceFraction;
                float endDistance = pathMeasure.getLength() * endDistanceFraction;
                pathMeasure.getSegment(startDistance, endDistance, displayedPath, true);
                PathPoint startPoint = (PathPoint) segmentPair.first;
                startPoint.reset();
                // The cap points are read from the measured path, so they follow the wave's height
                // and slope rather than the centre line.
                pathMeasure.getPosTan(startDistance, startPoint.posVec, startPoint.tanVec);
                PathPoint endPoint = (PathPoint) segmentPair.second;
                endPoint.reset();
                pathMeasure.getPosTan(endDistance, endPoint.posVec, endPoint.tanVec);
                transform.reset();
                transform.setTranslate(offsetX, 0.0f);
                startPoint.moveX(offsetX);
                endPoint.moveX(offsetX);
                if (wavy) {
                    // The cached path has unit amplitude, so the y scale alone sets its height.
                    // The cap points get the same scale so they stay on the drawn curve.
                    float amplitude = this.innerRadius * amplitudeFraction;
                    transform.postScale(1.0f, amplitude);
                    startPoint.scaleY(amplitude);
                    endPoint.scaleY(amplitude);
                }
                displayedPath.transform(transform);
                canvas.drawPath(displayedPath, paint);
            }
            if (!spec.useStrokeCap()) {
                // A cap block is added only away from the track edges and only when its radius is
                // positive. At the very edges the clip rect already ends the stroke.
                if (startCenter > 0.0f && startRadius > 0.0f) {
                    drawRoundedSegment(canvas, paint, (PathPoint) segmentPair.first, startBlockWidth, this.trackHeight, startRadius, null, 0.0f, 0.0f, 0.0f, false);
                }
                if (endCenter < this.trackCornerSize && endRadius > 0.0f) {
                    drawRoundedSegment(canvas, paint, (PathPoint) segmentPair.second, endBlockWidth, this.trackHeight, endRadius, null, 0.0f, 0.0f, 0.0f, false);
                }
            }
        }
    }

    /**
     * Fills a rounded rectangle as wide as segmentSize1 and as tall as the track, centred on the
     * first point and rotated along its tangent. When a second point is given, the fill is first
     * clipped to a rounded rectangle around that point, so two overlapping caps show only their
     * shared part. flipCorners decides which half of the first block, drawn as a plain rectangle,
     * keeps its square corners.
     */
    public final void drawRoundedSegment(Canvas canvas, Paint paint, PathPoint itemDrawable1, float segmentSize1, float trackThickness1, float trackCornerSize1, PathPoint itemDrawable2, float segmentSize2, float trackThickness2, float trackCornerSize2, boolean flipCorners) {
        // Blocks are never taller than the current track height, which scales with fraction.
        float clipAreaHeight1 = Math.min(trackThickness1, this.trackHeight);
        float left = (-segmentSize1) / 2.0f;
        float top = (-clipAreaHeight1) / 2.0f;
        float right = segmentSize1 / 2.0f;
        float bottom = clipAreaHeight1 / 2.0f;
        RectF fillBounds = new RectF(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        if (itemDrawable2 != null) {
            float[] tangent2 = itemDrawable2.tanVec;
            float[] position2 = itemDrawable2.posVec;
            float clipAreaHeight2 = Math.min(trackThickness2, this.trackHeight);
            // The clip's corner radius follows the block's own height relative to the track, and
            // is capped at half its width so the rounded rectangle stays valid.
            float clipCornerSize2 = Math.min(segmentSize2 / 2.0f, (trackCornerSize2 * clipAreaHeight2) / this.trackHeight);
            RectF fillBounds2 = new RectF();
            // Widen the clipping segment when it would cut into the rounded corner of the first one.
            if (flipCorners) {
                float deltax = (position2[0] - clipCornerSize2) - (itemDrawable1.posVec[0] - trackCornerSize1);
                if (deltax > 0.0f) {
                    itemDrawable2.moveX((-deltax) / 2.0f);
                    segmentSize2 += deltax;
                }
                // With flipCorners the right half is filled square. Otherwise the left half is
                // filled square, and drawRoundRect below adds the rounded side.
                fillBounds2.set(0.0f, top, right, bottom);
            } else {
                float deltax2 = (position2[0] + clipCornerSize2) - (itemDrawable1.posVec[0] + trackCornerSize1);
                if (deltax2 < 0.0f) {
                    itemDrawable2.moveX((-deltax2) / 2.0f);
                    segmentSize2 -= deltax2;
                }
                fillBounds2.set(left, top, 0.0f, bottom);
            }
            RectF clipBounds = new RectF((-segmentSize2) / 2.0f, (-clipAreaHeight2) / 2.0f, segmentSize2 / 2.0f, clipAreaHeight2 / 2.0f);
            // The clip is set in the second point's rotated frame, then the transform is undone so
            // the fill can be placed in the first point's frame.
            canvas.translate(position2[0], position2[1]);
            canvas.rotate(ProgressDrawingDelegate.vectorToAngle(tangent2));
            Path clipPath = new Path();
            clipPath.addRoundRect(clipBounds, clipCornerSize2, clipCornerSize2, Path.Direction.CCW);
            canvas.clipPath(clipPath);
            canvas.rotate(-ProgressDrawingDelegate.vectorToAngle(tangent2));
            canvas.translate(-position2[0], -position2[1]);
            float[] position1 = itemDrawable1.posVec;
            canvas.translate(position1[0], position1[1]);
            canvas.rotate(ProgressDrawingDelegate.vectorToAngle(itemDrawable1.tanVec));
            canvas.drawRect(fillBounds2, paint);
            canvas.drawRoundRect(fillBounds, trackCornerSize1, trackCornerSize1, paint);
        } else {
            canvas.translate(itemDrawable1.posVec[0], itemDrawable1.posVec[1]);
            canvas.rotate(ProgressDrawingDelegate.vectorToAngle(itemDrawable1.tanVec));
            canvas.drawRoundRect(fillBounds, trackCornerSize1, trackCornerSize1, paint);
        }
        // Restoring here drops both the clip and the transforms, so nothing leaks into the
        // caller's later drawing.
        canvas.restore();
    }
}
