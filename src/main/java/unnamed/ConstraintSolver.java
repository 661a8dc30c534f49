/*
 * Lays out the children of a constraint container by turning each child's horizontal and vertical
 * sizing into run nodes, measuring what can be settled directly, and grouping connected runs to
 * find the largest extent one axis needs. runLayout rebuilds the nodes list from container's
 * children, clears and applies each node, then refills chains by flood-filling from root's two
 * runs through collectFromNode and collectChain. applyMatchConstraints picks each child's sizing
 * mode and measures children with fixed, parent, ratio or percent sizes, while resolveWrapMatch
 * later measures children whose run dimensions have been resolved. Every measurement goes through
 * measureWidget, which reuses the one measureResult. computeChainOffset reads the chains left by
 * the most recent runLayout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ConstraintSolver {
    /**
     * Set to false at the end of runLayout; no code here sets it to true.
     */
    public boolean graphDirty;
    public boolean canMeasure;
    /**
     * Groups of connected runs, refilled by runLayout and read by computeChainOffset; each group's
     * firstRun is the run that started it.
     */
    public ArrayList<ChainInfo> chains;
    public ConstraintContainer container;
    /**
     * Run nodes for the current pass: container's two runs first, then per-widget, helper and
     * guideline runs, then chain runs.
     */
    public ArrayList<ConstraintAnchor> nodes;
    /**
     * One shared request/result object; measureWidget overwrites its four input fields on every
     * call, so a result holds only until the next measurement.
     */
    public MeasureResult measureResult;
    public WidgetMeasurer measurer;
    /**
     * Its runs seed chain collection in runLayout and are kept out of every group by collectChain;
     * resolveWrapMatch walks its children.
     */
    public ConstraintContainer root;

    /**
     * Flood-fills one group: the run owning start joins chainInfo, or a new group when chainInfo
     * is null, and every run reachable from its start and end nodes, plus its baseline node for
     * orientation 1 on a GuidelineWidget, through dependents or targets, joins the same group
     * recursively.
     */
    public final void collectChain(SolverVariableHolder start, int orientation, ArrayList<ChainInfo> chains2, ChainInfo chainInfo) {
        ConstraintAnchor constraintAnchor = start.run;
        // A run already in a group stops the walk, which ends the recursion on cyclic links and
        // keeps each run in at most one group.
        if (constraintAnchor.chainInfo != null) {
            return;
        }
        // root's own runs never join a group, so links that pass through the root are not
        // followed.
        if (constraintAnchor == this.root.horizontalRun || constraintAnchor == this.root.verticalRun) {
            return;
        }
        // A null chainInfo means this run starts a new group; the group is appended to chains2
        // before its members are collected, so groups stay in discovery order.
        if (chainInfo == null) {
            chainInfo = new ChainInfo();
            chainInfo.firstRun = null;
            chainInfo.runs = new ArrayList();
            chainInfo.firstRun = constraintAnchor;
            chains2.add(chainInfo);
        }
        constraintAnchor.chainInfo = chainInfo;
        chainInfo.runs.add(constraintAnchor);
        // Dependents that are not SolverVariableHolder instances are skipped here, unlike in
        // collectFromNode, which also enters ConstraintAnchor dependents.
        List<LayoutElement> startDependents = constraintAnchor.start.dependents;
        int size = startDependents.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutElement dependent = startDependents.get(i2);
            if (dependent instanceof SolverVariableHolder) {
                collectChain((SolverVariableHolder) dependent, orientation, chains2, chainInfo);
            }
        }
        List<LayoutElement> endDependents = constraintAnchor.end.dependents;
        int size2 = endDependents.size();
        for (int i3 = 0; i3 < size2; i3++) {
            LayoutElement dependent = endDependents.get(i3);
            if (dependent instanceof SolverVariableHolder) {
                collectChain((SolverVariableHolder) dependent, orientation, chains2, chainInfo);
            }
        }
        if (orientation == 1 && constraintAnchor instanceof GuidelineWidget) {
            List<LayoutElement> baselineDependents = ((GuidelineWidget) constraintAnchor).baseline.dependents;
            int size3 = baselineDependents.size();
            for (int i4 = 0; i4 < size3; i4++) {
                LayoutElement dependent = baselineDependents.get(i4);
                if (dependent instanceof SolverVariableHolder) {
                    collectChain((SolverVariableHolder) dependent, orientation, chains2, chainInfo);
                }
            }
        }
        // Targets are followed as well as dependents, so for grouping the links count in both
        // directions.
        List<SolverVariableHolder> startTargets = constraintAnchor.start.targets;
        int size4 = startTargets.size();
        for (int i5 = 0; i5 < size4; i5++) {
            collectChain(startTargets.get(i5), orientation, chains2, chainInfo);
        }
        List<SolverVariableHolder> endTargets = constraintAnchor.end.targets;
        int size5 = endTargets.size();
        for (int i6 = 0; i6 < size5; i6++) {
            collectChain(endTargets.get(i6), orientation, chains2, chainInfo);
        }
        if (orientation == 1 && constraintAnchor instanceof GuidelineWidget) {
            List<SolverVariableHolder> baselineTargets = ((GuidelineWidget) constraintAnchor).baseline.targets;
            int size6 = baselineTargets.size();
            for (int i7 = 0; i7 < size6; i7++) {
                collectChain(baselineTargets.get(i7), orientation, chains2, chainInfo);
            }
        }
    }

    /**
     * Returns, as an int, the largest extent along orientation that any group's first run needs
     * inside constraintContainer. A group contributes 0 when its first run belongs to the other
     * axis; otherwise the value depends on whether the run's start and end target the container's
     * matching start and end. It relies on chains from the last runLayout.
     */
    public final int computeChainOffset(ConstraintContainer constraintContainer, int orientation) {
        ArrayList<ChainInfo> chains = this.chains;
        int size = chains.size();
        long j = 0L;
        for (int i = 0; i < size; i++) {
            ConstraintAnchor constraintAnchor = chains.get(i).firstRun;
            long offset;
            // Only runs matching the requested orientation contribute to the offset
            if (constraintAnchor instanceof ConstraintAnchorSubclass ? ((ConstraintAnchorSubclass) constraintAnchor).orientation != orientation : orientation == 0 ? !(constraintAnchor instanceof HorizontalAnchor) : !(constraintAnchor instanceof GuidelineWidget)) {
                offset = 0L;
            } else {
                // The container's horizontal run is used for orientation 0 and its vertical run
                // for any other value.
                SolverVariableHolder containerStart = (orientation == 0 ? constraintContainer.horizontalRun : constraintContainer.verticalRun).start;
                SolverVariableHolder containerEnd = (orientation == 0 ? constraintContainer.horizontalRun : constraintContainer.verticalRun).end;
                SolverVariableHolder runStart = constraintAnchor.start;
                SolverVariableHolder runEnd = constraintAnchor.end;
                // A side counts as connected only when the run's node lists the container's node
                // directly among its targets.
                boolean startConnected = runStart.targets.contains(containerStart);
                boolean endConnected = runEnd.targets.contains(containerEnd);
                long wrapDimension = constraintAnchor.getWrapDimension();
                // The run is tied to both container edges, so the gaps on each side are combined
                // through the widget's bias.
                if (startConnected && endConnected) {
                    long maxPosition = ChainInfo.traverseStart(runStart, 0L);
                    long minPosition = ChainInfo.traverseEnd(runEnd, 0L);
                    long endGap = maxPosition - wrapDimension;
                    int endMargin = runEnd.margin;
                    // endMargin is added back only when endGap is at least -endMargin, that is
                    // only when the sum stays non-negative.
                    if (endGap >= -endMargin) {
                        endGap += (long) endMargin;
                    }
                    long startOffset = -minPosition - wrapDimension;
                    long startMargin = runStart.margin;
                    long startGap = startOffset - startMargin;
                    // startMargin is taken off a second time only when startGap is still at least
                    // startMargin, so for a non-negative margin this step cannot make it negative.
                    if (startGap >= startMargin) {
                        startGap -= startMargin;
                    }
                    ConstraintWidget constraintWidget = constraintAnchor.widget;
                    float bias;
                    if (orientation == 0) {
                        bias = constraintWidget.horizontalBias;
                    } else if (orientation == 1) {
                        bias = constraintWidget.verticalBias;
                    } else {
                        // Orientations other than 0 and 1 get bias -1, which fails the bias > 0
                        // test below and leaves gap at 0.
                        bias = -1.0f;
                    }
                    // Example: bias 0.5, endGap 10 and startGap 20 give gap 10/0.5 + 20/0.5 = 60
                    // (the long cast truncates first), and biasedGap (long)(60*0.5 + 0.5) = 30. A
                    // bias of 0 or less leaves gap at 0.
                    float gap = bias > 0.0f ? (long) (endGap / (1.0f - bias) + startGap / bias) : 0L;
                    long biasedGap = (long) (gap * bias + 0.5f);
                    // The run dimension adds biasedGap, wrapDimension and the truncated
                    // FloatOps.subtractMultiplyAdd result for 1, bias, gap and 0.5; the start
                    // margin is then added and the end margin taken away.
                    long runDimension = biasedGap + wrapDimension + (long) FloatOps.subtractMultiplyAdd(1.0f, bias, gap, 0.5f);
                    offset = runStart.margin + runDimension - runEnd.margin;
                } else if (startConnected) {
                    // Only the start is tied to the container: the larger of the traversed start
                    // position and the start margin plus wrapDimension.
                    offset = Math.max(ChainInfo.traverseStart(runStart, runStart.margin), runStart.margin + wrapDimension);
                } else if (endConnected) {
                    // Only the end is tied: traverseEnd's result is negated before it is compared
                    // with wrapDimension minus the end margin.
                    offset = Math.max(-ChainInfo.traverseEnd(runEnd, runEnd.margin), -runEnd.margin + wrapDimension);
                } else {
                    // A run tied to neither edge needs its wrap size plus start margin minus end
                    // margin, e.g. 100 + 8 - 4 = 104.
                    long startMargin = runStart.margin;
                    offset = constraintAnchor.getWrapDimension() + startMargin - runEnd.margin;
                }
            }
            // j starts at 0, so an empty chains list yields 0 and a negative offset never lowers
            // the result.
            j = Math.max(j, offset);
        }
        return (int) j;
    }

    /**
     * Seeds groups from every run that depends on constraintAnchor's start or end node, passing a
     * null chainInfo so collectChain starts a fresh group unless the run is already grouped. A
     * ConstraintAnchor dependent is entered through its start node on the start side and through
     * its end node on the end side.
     */
    public final void collectFromNode(ConstraintAnchor constraintAnchor, int orientation, ArrayList<ChainInfo> chains2) {
        SolverVariableHolder startNode = constraintAnchor.start;
        SolverVariableHolder endNode = constraintAnchor.end;
        List<LayoutElement> startDependents = startNode.dependents;
        int size = startDependents.size();
        for (int i2 = 0; i2 < size; i2++) {
            LayoutElement dependent = startDependents.get(i2);
            if (dependent instanceof SolverVariableHolder) {
                collectChain((SolverVariableHolder) dependent, orientation, chains2, null);
            } else if (dependent instanceof ConstraintAnchor) {
                collectChain(((ConstraintAnchor) dependent).start, orientation, chains2, null);
            }
        }
        List<LayoutElement> endDependents = endNode.dependents;
        int size2 = endDependents.size();
        for (int i3 = 0; i3 < size2; i3++) {
            LayoutElement dependent = endDependents.get(i3);
            if (dependent instanceof SolverVariableHolder) {
                collectChain((SolverVariableHolder) dependent, orientation, chains2, null);
            } else if (dependent instanceof ConstraintAnchor) {
                collectChain(((ConstraintAnchor) dependent).end, orientation, chains2, null);
            }
        }
        // With orientation 1, constraintAnchor must be a GuidelineWidget or the cast throws
        // ClassCastException; runLayout passes root.verticalRun here.
        if (orientation == 1) {
            List<LayoutElement> baselineDependents = ((GuidelineWidget) constraintAnchor).baseline.dependents;
            int size3 = baselineDependents.size();
            for (int i4 = 0; i4 < size3; i4++) {
                LayoutElement dependent = baselineDependents.get(i4);
                if (dependent instanceof SolverVariableHolder) {
                    collectChain((SolverVariableHolder) dependent, orientation, chains2, null);
                }
            }
        }
    }

    /**
     * Gives each child of constraintContainer a sizing mode for its runs and measures the children
     * whose size needs no solving: fixed or parent-sized axes, ratio sizes, percent sizes against
     * a fixed parent, and match sizes with a missing anchor target. Children in wrap mode only get
     * a wrapValue recorded, and the rest stay unmeasured for later steps.
     */
    public final void applyMatchConstraints(ConstraintContainer constraintContainer) {
        ArrayList children = constraintContainer.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) children.get(i);
            DimensionBehaviour[] behaviours = constraintWidget.dimensionBehaviours;
            ConstraintAnchorGroup[] anchors = constraintWidget.anchors;
            ConstraintAnchorGroup bottomAnchor = constraintWidget.bottom;
            ConstraintAnchorGroup topAnchor = constraintWidget.top;
            ConstraintAnchorGroup rightAnchor = constraintWidget.right;
            ConstraintAnchorGroup leftAnchor = constraintWidget.left;
            DimensionBehaviour horizontal = behaviours[0];
            DimensionBehaviour vertical = behaviours[1];
            // 8 marks a widget that is gone
            if (constraintWidget.visibility == 8) {
                constraintWidget.measured = true;
                continue;
            }
            float widthPercent = constraintWidget.widthPercent;
            // A match-constraint width below 100 percent, e.g. widthPercent 0.5, switches the
            // width to mode 2, the percent mode handled further down.
            if (widthPercent < 1.0f && horizontal == DimensionBehaviour.MATCH_CONSTRAINT) {
                constraintWidget.matchConstraintDefaultWidth = 2;
            }
            float heightPercent = constraintWidget.heightPercent;
            if (heightPercent < 1.0f && vertical == DimensionBehaviour.MATCH_CONSTRAINT) {
                constraintWidget.matchConstraintDefaultHeight = 2;
            }
            // With a ratio, mode 3 goes to the match-constraint axis when the other axis is wrap
            // or fixed; when both axes are match-constraint, each gets mode 3 only if its mode is
            // still 0, so percent or wrap modes set earlier are kept.
            if (constraintWidget.dimensionRatio > 0.0f) {
                if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT && (vertical == DimensionBehaviour.WRAP_CONTENT || vertical == DimensionBehaviour.FIXED)) {
                    constraintWidget.matchConstraintDefaultWidth = 3;
                } else if (vertical == DimensionBehaviour.MATCH_CONSTRAINT && (horizontal == DimensionBehaviour.WRAP_CONTENT || horizontal == DimensionBehaviour.FIXED)) {
                    constraintWidget.matchConstraintDefaultHeight = 3;
                } else if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT && vertical == DimensionBehaviour.MATCH_CONSTRAINT) {
                    if (constraintWidget.matchConstraintDefaultWidth == 0) {
                        constraintWidget.matchConstraintDefaultWidth = 3;
                    }
                    if (constraintWidget.matchConstraintDefaultHeight == 0) {
                        constraintWidget.matchConstraintDefaultHeight = 3;
                    }
                }
            }
            // Mode 1 needs targets on both left and right; with either missing, the width is
            // handled as WRAP_CONTENT from here on. Only the local variable changes, not the
            // widget's dimensionBehaviours array.
            if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.matchConstraintDefaultWidth == 1 && (leftAnchor.target == null || rightAnchor.target == null)) {
                horizontal = DimensionBehaviour.WRAP_CONTENT;
            }
            if (vertical == DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.matchConstraintDefaultHeight == 1 && (topAnchor.target == null || bottomAnchor.target == null)) {
                vertical = DimensionBehaviour.WRAP_CONTENT;
            }
            // The runs receive the behaviour after these adjustments, and defaultWidth and
            // defaultHeight hold the final modes that every branch below tests.
            ConstraintAnchor horizontalRun = constraintWidget.horizontalRun;
            horizontalRun.dimensionBehaviour = horizontal;
            int defaultWidth = constraintWidget.matchConstraintDefaultWidth;
            horizontalRun.matchConstraintsType = defaultWidth;
            ConstraintAnchor verticalRun = constraintWidget.verticalRun;
            verticalRun.dimensionBehaviour = vertical;
            int defaultHeight = constraintWidget.matchConstraintDefaultHeight;
            verticalRun.matchConstraintsType = defaultHeight;
            // Neither axis depends on constraints, so the child is measured once and both run
            // dimensions are resolved.
            if ((horizontal == DimensionBehaviour.MATCH_PARENT || horizontal == DimensionBehaviour.FIXED || horizontal == DimensionBehaviour.WRAP_CONTENT) && (vertical == DimensionBehaviour.MATCH_PARENT || vertical == DimensionBehaviour.FIXED || vertical == DimensionBehaviour.WRAP_CONTENT)) {
                int width = constraintWidget.getWidth();
                if (horizontal == DimensionBehaviour.MATCH_PARENT) {
                    // MATCH_PARENT becomes a fixed width equal to the container width minus both
                    // margins, e.g. 400 - 16 - 16 = 368.
                    width = constraintContainer.getWidth() - leftAnchor.margin - rightAnchor.margin;
                    horizontal = DimensionBehaviour.FIXED;
                }
                int height = constraintWidget.getHeight();
                // The height mirrors the width handling: MATCH_PARENT is measured as FIXED with
                // the parent-derived height, and other behaviours pass through unchanged.
                DimensionBehaviour verticalMeasure = DimensionBehaviour.FIXED;
                if (vertical == DimensionBehaviour.MATCH_PARENT) {
                    height = constraintContainer.getHeight() - topAnchor.margin - bottomAnchor.margin;
                } else {
                    verticalMeasure = vertical;
                }
                measureWidget(constraintWidget, horizontal, width, verticalMeasure, height);
                constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                constraintWidget.measured = true;
                continue;
            }
            if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT && (vertical == DimensionBehaviour.WRAP_CONTENT || vertical == DimensionBehaviour.FIXED)) {
                // In ratio mode a wrap-content height is measured first, so getHeight holds the
                // wrapped value before the width is derived from it.
                if (defaultWidth == 3) {
                    if (vertical == DimensionBehaviour.WRAP_CONTENT) {
                        measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, DimensionBehaviour.WRAP_CONTENT, 0);
                    }
                    int height = constraintWidget.getHeight();
                    // Width is height times ratio, rounded by adding 0.5 and truncating: height
                    // 100 and ratio 1.5 give (int) 150.5 = 150.
                    measureWidget(constraintWidget, DimensionBehaviour.FIXED, (int) (height * constraintWidget.dimensionRatio + 0.5f), DimensionBehaviour.FIXED, height);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.measured = true;
                    continue;
                }
                // Wrap mode only records the wrapped width; the child is not marked measured, so
                // resolveWrapMatch can still pick it up.
                if (defaultWidth == 1) {
                    measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, vertical, 0);
                    constraintWidget.horizontalRun.dimension.wrapValue = constraintWidget.getWidth();
                    continue;
                }
                // Percent mode is settled only when the parent width is FIXED or MATCH_PARENT,
                // e.g. 0.25 of 400 gives (int) 100.5 = 100; otherwise the child falls through
                // unmeasured.
                if (defaultWidth == 2) {
                    DimensionBehaviour parentHorizontal = constraintContainer.dimensionBehaviours[0];
                    if (parentHorizontal == DimensionBehaviour.FIXED || parentHorizontal == DimensionBehaviour.MATCH_PARENT) {
                        measureWidget(constraintWidget, DimensionBehaviour.FIXED, (int) (widthPercent * constraintContainer.getWidth() + 0.5f), vertical, constraintWidget.getHeight());
                        constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.measured = true;
                        continue;
                    }
                } else if (anchors[0].target == null || anchors[1].target == null) {
                    measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, vertical, 0);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.measured = true;
                    continue;
                }
            }
            // The same rules with the axes swapped, except that the ratio branch also reads
            // dimensionRatioSide.
            if (vertical == DimensionBehaviour.MATCH_CONSTRAINT && (horizontal == DimensionBehaviour.WRAP_CONTENT || horizontal == DimensionBehaviour.FIXED)) {
                if (defaultHeight == 3) {
                    if (horizontal == DimensionBehaviour.WRAP_CONTENT) {
                        measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, DimensionBehaviour.WRAP_CONTENT, 0);
                    }
                    int width = constraintWidget.getWidth();
                    float ratio = constraintWidget.dimensionRatio;
                    // When dimensionRatioSide is -1 the ratio is inverted before use: width 200
                    // with ratio 2 uses 0.5, giving (int) 100.5 = 100.
                    if (constraintWidget.dimensionRatioSide == -1) {
                        ratio = 1.0f / ratio;
                    }
                    measureWidget(constraintWidget, DimensionBehaviour.FIXED, width, DimensionBehaviour.FIXED, (int) (width * ratio + 0.5f));
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.measured = true;
                    continue;
                }
                if (defaultHeight == 1) {
                    measureWidget(constraintWidget, horizontal, 0, DimensionBehaviour.WRAP_CONTENT, 0);
                    constraintWidget.verticalRun.dimension.wrapValue = constraintWidget.getHeight();
                    continue;
                }
                if (defaultHeight == 2) {
                    DimensionBehaviour parentVertical = constraintContainer.dimensionBehaviours[1];
                    if (parentVertical == DimensionBehaviour.FIXED || parentVertical == DimensionBehaviour.MATCH_PARENT) {
                        measureWidget(constraintWidget, horizontal, constraintWidget.getWidth(), DimensionBehaviour.FIXED, (int) (heightPercent * constraintContainer.getHeight() + 0.5f));
                        constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.measured = true;
                        continue;
                    }
                } else if (anchors[2].target == null || anchors[3].target == null) {
                    measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, vertical, 0);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.measured = true;
                    continue;
                }
            }
            if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT && vertical == DimensionBehaviour.MATCH_CONSTRAINT) {
                // Without mode 1 on either axis, the child is settled only when both modes are 2
                // and both parent axes are FIXED; every other such combination stays unmeasured.
                if (defaultWidth != 1 && defaultHeight != 1) {
                    if (defaultHeight == 2 && defaultWidth == 2) {
                        DimensionBehaviour[] parentBehaviours = constraintContainer.dimensionBehaviours;
                        if (parentBehaviours[0] == DimensionBehaviour.FIXED && parentBehaviours[1] == DimensionBehaviour.FIXED) {
                            measureWidget(constraintWidget, DimensionBehaviour.FIXED, (int) (widthPercent * constraintContainer.getWidth() + 0.5f), DimensionBehaviour.FIXED, (int) (heightPercent * constraintContainer.getHeight() + 0.5f));
                            constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                            constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                            constraintWidget.measured = true;
                        }
                    }
                } else {
                    // With mode 1 on either axis, both wrap sizes are recorded but the child is
                    // not marked measured.
                    measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, DimensionBehaviour.WRAP_CONTENT, 0);
                    constraintWidget.horizontalRun.dimension.wrapValue = constraintWidget.getWidth();
                    constraintWidget.verticalRun.dimension.wrapValue = constraintWidget.getHeight();
                }
            }
        }
    }

    /**
     * Runs one measurement: copies the requested behaviours and sizes into the shared
     * measureResult, lets measurer fill in the measured values, then writes width, height,
     * baseline flag and baseline distance back to the widget. Callers read getWidth and getHeight
     * right afterwards to resolve run dimensions, so they see this call's result.
     */
    public final void measureWidget(ConstraintWidget constraintWidget, DimensionBehaviour widthBehavior, int widthDimension, DimensionBehaviour heightBehavior, int heightDimension) {
        MeasureResult measureResult = this.measureResult;
        measureResult.horizontalBehaviour = widthBehavior;
        measureResult.verticalBehaviour = heightBehavior;
        measureResult.horizontalDimension = widthDimension;
        measureResult.verticalDimension = heightDimension;
        this.measurer.measure(constraintWidget, measureResult);
        constraintWidget.setWidth(measureResult.measuredWidth);
        constraintWidget.setHeight(measureResult.measuredHeight);
        constraintWidget.hasBaseline = measureResult.measuredHasBaseline;
        constraintWidget.setBaselineDistance(measureResult.measuredBaseline);
    }

    /**
     * Second pass over root's children that are not yet measured: once a run dimension holds a
     * resolved value, the child is measured at that fixed size, and an unresolved wrapping axis is
     * measured at its wrap size. Children with neither dimension resolved are left as they are.
     */
    public final void resolveWrapMatch() {
        ArrayList children = this.root.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) children.get(i);
            if (!constraintWidget.measured) {
                DimensionBehaviour[] behaviours = constraintWidget.dimensionBehaviours;
                DimensionBehaviour horizontal = behaviours[0];
                DimensionBehaviour vertical = behaviours[1];
                int defaultWidth = constraintWidget.matchConstraintDefaultWidth;
                int defaultHeight = constraintWidget.matchConstraintDefaultHeight;
                // An axis counts as wrapping when it is WRAP_CONTENT, or match-constraint in mode
                // 1.
                boolean horizontalWrap = horizontal == DimensionBehaviour.WRAP_CONTENT || (horizontal == DimensionBehaviour.MATCH_CONSTRAINT && defaultWidth == 1);
                boolean verticalWrap = vertical == DimensionBehaviour.WRAP_CONTENT || (vertical == DimensionBehaviour.MATCH_CONSTRAINT && defaultHeight == 1);
                SolverVariableHolder horizontalDimension = constraintWidget.horizontalRun.dimension;
                boolean horizontalResolved = horizontalDimension.resolved;
                SolverVariableHolder verticalDimension = constraintWidget.verticalRun.dimension;
                boolean verticalResolved = verticalDimension.resolved;
                if (horizontalResolved && verticalResolved) {
                    measureWidget(constraintWidget, DimensionBehaviour.FIXED, horizontalDimension.value, DimensionBehaviour.FIXED, verticalDimension.value);
                    constraintWidget.measured = true;
                } else if (horizontalResolved && verticalWrap) {
                    measureWidget(constraintWidget, DimensionBehaviour.FIXED, horizontalDimension.value, DimensionBehaviour.WRAP_CONTENT, verticalDimension.value);
                    ConstraintAnchor verticalRun = constraintWidget.verticalRun;
                    // A match-constraint height in wrap mode only gets its wrapValue and the child
                    // stays unmeasured; a real WRAP_CONTENT height is resolved and completes the
                    // child.
                    if (vertical == DimensionBehaviour.MATCH_CONSTRAINT) {
                        verticalRun.dimension.wrapValue = constraintWidget.getHeight();
                    } else {
                        verticalRun.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.measured = true;
                    }
                } else if (verticalResolved && horizontalWrap) {
                    measureWidget(constraintWidget, DimensionBehaviour.WRAP_CONTENT, horizontalDimension.value, DimensionBehaviour.FIXED, verticalDimension.value);
                    ConstraintAnchor horizontalRun = constraintWidget.horizontalRun;
                    if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT) {
                        horizontalRun.dimension.wrapValue = constraintWidget.getWidth();
                    } else {
                        horizontalRun.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.measured = true;
                    }
                }
                // Only a child measured in this call gets its baseline resolved, from the
                // baselineDistance that measureWidget just stored.
                if (constraintWidget.measured) {
                    BaselineDimension baselineDimension = constraintWidget.verticalRun.baselineDimension;
                    if (baselineDimension != null) {
                        baselineDimension.resolve(constraintWidget.baselineDistance);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the run graph for container and regroups it. Nodes come in order: container's two
     * runs, then per child a guideline anchor or its non-chain runs plus any HelperAnchor, then
     * all chain runs; every node is cleared before any is applied, and chains are rebuilt last.
     */
    public final void runLayout() {
        ConstraintWidget root = this.root;
        ArrayList<ChainInfo> chains = this.chains;
        ArrayList nodes = this.nodes;
        nodes.clear();
        ConstraintContainer container = this.container;
        container.horizontalRun.clear();
        container.verticalRun.clear();
        // Container runs go first; they are cleared but skipped by the apply loop below.
        nodes.add(container.horizontalRun);
        nodes.add(container.verticalRun);
        HashSet<ConstraintAnchor> hashSet = null;
        for (Object child : container.children) {
            ConstraintWidget constraintWidget = (ConstraintWidget) child;
            // A GuidelineWidgetHelper child is represented only by a new GuidelineAnchorHelper
            // taking the helper's orientation; its own runs are cleared and not added.
            if (constraintWidget instanceof GuidelineWidgetHelper) {
                ConstraintAnchor guidelineAnchor = new GuidelineAnchorHelper(constraintWidget);
                constraintWidget.horizontalRun.clear();
                constraintWidget.verticalRun.clear();
                guidelineAnchor.orientation = ((GuidelineWidgetHelper) constraintWidget).orientation;
                nodes.add(guidelineAnchor);
            } else {
                // A widget in a horizontal chain contributes its chain run in place of
                // horizontalRun; that run is created once and kept on the widget for later passes.
                if (constraintWidget.isInHorizontalChain()) {
                    if (constraintWidget.horizontalChainRun == null) {
                        constraintWidget.horizontalChainRun = new ConstraintAnchorSubclass(constraintWidget, 0);
                    }
                    if (hashSet == null) {
                        hashSet = new HashSet<>();
                    }
                    hashSet.add(constraintWidget.horizontalChainRun);
                } else {
                    nodes.add(constraintWidget.horizontalRun);
                }
                if (constraintWidget.isInVerticalChain()) {
                    if (constraintWidget.verticalChainRun == null) {
                        constraintWidget.verticalChainRun = new ConstraintAnchorSubclass(constraintWidget, 1);
                    }
                    if (hashSet == null) {
                        hashSet = new HashSet<>();
                    }
                    hashSet.add(constraintWidget.verticalChainRun);
                } else {
                    nodes.add(constraintWidget.verticalRun);
                }
                if (constraintWidget instanceof HelperWidget) {
                    nodes.add(new HelperAnchor(constraintWidget));
                }
            }
        }
        // Chain runs are added after all widget runs; the set drops repeats, and because a HashSet
        // keeps no insertion order their relative order is unspecified.
        if (hashSet != null) {
            nodes.addAll(hashSet);
        }
        // All nodes are cleared before any apply call, so no node is applied while another still
        // holds state from the previous pass.
        Iterator it = nodes.iterator();
        while (it.hasNext()) {
            ((ConstraintAnchor) it.next()).clear();
        }
        Iterator it2 = nodes.iterator();
        while (it2.hasNext()) {
            ConstraintAnchor constraintAnchor = (ConstraintAnchor) it2.next();
            // Runs owned by container itself are not applied.
            if (constraintAnchor.widget != container) {
                constraintAnchor.apply();
            }
        }
        // chains is emptied and refilled from root's horizontal run with orientation 0 and its
        // vertical run with orientation 1, after which graphDirty is cleared.
        chains.clear();
        collectFromNode(root.horizontalRun, 0, chains);
        collectFromNode(root.verticalRun, 1, chains);
        this.graphDirty = false;
    }
}
