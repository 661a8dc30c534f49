/*
 * Runs one change to a tree of per-path sync points, chosen by kind. Kind 0 registers a query and
 * returns its initial change events. It finds or creates the sync point at the query path, builds
 * server and event caches from ancestors, children or persistence, tags filtered queries and
 * starts a listen for a new view. Kind 1 deactivates the query at a path, and any other kind
 * deactivates the query behind a tag. Both apply a TreeOperation through SyncPointTree and return
 * its result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DependencyCallable implements Callable {
	
	public final int kind;
	public final SyncPointTree owner;
	public final Object payload;
	
	public DependencyCallable(SyncPointTree owner, Object payload, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}
	
	@Override
	public final Object call() {
		switch (kind) {
            case 0: {
			    QueryRegistration request = (QueryRegistration) payload;
                QueryDescriptor modelKey = request.query;
			    NodePath query = modelKey.path;
                QuerySettings keyContext = modelKey.params;
			    PathValueTree currentLookup = owner.syncPoints;
                HashMap sourceByKey = owner.queryToTag;
                PersistenceStore sourceFallback = owner.persistence;
                NodePath remainingQuery = query;
                // inheritedAttributes keeps the complete server cache of the highest sync point on
                // the path that has one, taken relative to the remaining path. hasAttributes
                // records whether any of them has a complete view.
                boolean hasAttributes = false;
                DataNode inheritedAttributes = null;
                // Walk from the root down to the query path, picking up the first complete server cache
                while (!currentLookup.isEmpty()) {
                    PathSyncPoint entry = (PathSyncPoint) currentLookup.value;
                    if (entry != null) {
                        if (inheritedAttributes == null) {
                            inheritedAttributes = entry.completeServerCache(remainingQuery);
                        }
                        hasAttributes = hasAttributes || entry.hasCompleteView();
                    }
                    currentLookup = currentLookup.child(remainingQuery.isEmpty() ? ChildName.of("") : remainingQuery.front());
                    remainingQuery = remainingQuery.popFront();
                }
                // set returns a new tree, so it is stored back in owner.syncPoints. An existing
                // sync point adds its own complete view, and its root cache when no ancestor gave
                // one.
                PathSyncPoint newEntry = (PathSyncPoint) owner.syncPoints.get(query);
                if (newEntry == null) {
                    newEntry = new PathSyncPoint(sourceFallback);
                    owner.syncPoints = owner.syncPoints.set(query, newEntry);
                } else {
                    hasAttributes = hasAttributes || newEntry.hasCompleteView();
                    if (inheritedAttributes == null) {
                        inheritedAttributes = newEntry.completeServerCache(NodePath.ROOT);
                    }
                }
                sourceFallback.setQueryActive(modelKey);
                CacheSnapshot snapshotForKey;
                // An ancestor's cache counts as complete and is re-indexed with this query's
                // ordering.
                if (inheritedAttributes != null) {
                    snapshotForKey = new CacheSnapshot(new IndexedDataNode(inheritedAttributes, keyContext.ordering), true, false);
                } else {
                    snapshotForKey = sourceFallback.serverCache(modelKey);
                    if (!snapshotForKey.complete) {
                        // Build the server cache from the complete caches of the children
                        DataNode resolvedValue = EmptyDataNode.EMPTY;
                        for (Map.Entry childEntry : (Iterable<Map.Entry>) owner.syncPoints.subtree(query).children) {
                            PathSyncPoint childEntryValue = (PathSyncPoint) ((PathValueTree) childEntry.getValue()).value;
                            if (childEntryValue != null) {
                                DataNode childValue = childEntryValue.completeServerCache(NodePath.ROOT);
                                if (childValue != null) {
                                    resolvedValue = resolvedValue.withChild((ChildName) childEntry.getKey(), childValue);
                                }
                            }
                        }
                        // Persisted children only fill names the child sync points did not supply,
                        // so a child's complete cache wins; the result stays marked incomplete.
                        for (NamedChild mapEntry : (Iterable<NamedChild>) snapshotForKey.indexedNode.node) {
                            if (!resolvedValue.hasChild(mapEntry.name)) {
                                resolvedValue = resolvedValue.withChild(mapEntry.name, mapEntry.node);
                            }
                        }
                        snapshotForKey = new CacheSnapshot(new IndexedDataNode(resolvedValue, keyContext.ordering), false, false);
                    }
                }
                // A query with no view at this sync point that does not load all data gets a new
                // tag from nextTag. The tag is recorded both ways so the default branch can map it
                // back.
                boolean hadDependency = newEntry.viewFor(modelKey) != null;
                if (!hadDependency && !keyContext.loadsAllData()) {
                    sourceByKey.containsKey(modelKey);
                    long nextToken = owner.nextTag++;
                    ListenTag newToken = new ListenTag(nextToken);
                    sourceByKey.put(modelKey, newToken);
                    owner.tagToQuery.put(newToken, modelKey);
                }
                TransportEventBuilder builder = owner.pendingWrites;
                ValuePair selectionTransform = new ValuePair(27, query, builder);
                HashMap dependencyCache = newEntry.views;
                QueryView existingModel = (QueryView) dependencyCache.get(keyContext);
                // A new view's event cache comes first from pending writes over the server cache,
                // passed only when that snapshot is complete. If that yields null, it is rebuilt
                // from the children through the wrapper made above. The event snapshot is complete
                // only in the first case.
                if (existingModel == null) {
                    IndexedDataNode serverNode = snapshotForKey.indexedNode;
                    DataNode selectedValue = builder.completeEventCache(query, snapshotForKey.complete ? serverNode.node : null, Collections.EMPTY_LIST, false);
                    boolean selectedFromCache;
                    if (selectedValue != null) {
                        selectedFromCache = true;
                    } else {
                        DataNode sourceValue = serverNode.node;
                        selectedValue = selectionTransform.completeEventChildren(sourceValue == null ? EmptyDataNode.EMPTY : sourceValue);
                        selectedFromCache = false;
                    }
                    CacheSnapshot eventSnapshot = new CacheSnapshot(new IndexedDataNode(selectedValue, keyContext.ordering), selectedFromCache, false);
                    existingModel = new QueryView(modelKey, new ValuePair(22, eventSnapshot, snapshotForKey));
                }
                // Filtered views give persistence the child names in their event cache as the keys
                // to track.
                if (!keyContext.loadsAllData()) {
                    HashSet dependencyPaths = new HashSet<>();
                    for (NamedChild mapEntry2 : (Iterable<NamedChild>) ((CacheSnapshot) existingModel.cache.first).indexedNode.node)
                        dependencyPaths.add(mapEntry2.name);
                    newEntry.persistence.setTrackedKeys(modelKey, dependencyPaths);
                }
                if (!dependencyCache.containsKey(keyContext)) {
                    dependencyCache.put(keyContext, existingModel);
                }
                dependencyCache.put(keyContext, existingModel);
                existingModel.registrations.add(request);
                CacheSnapshot modelSnapshot = (CacheSnapshot) existingModel.cache.first;
			    ArrayList result = new ArrayList<>();
			    IndexedDataNode snapshotNode = modelSnapshot.indexedNode;
			    // Initial events are one kind-2 ChangeEvent per child, indexed by priority, plus a
			    // kind-5 event for the whole node when the event cache is complete. The view's
			    // initialEvents then processes them.
			    for (NamedChild mapEntry3 : (Iterable<NamedChild>) snapshotNode.node)
				result.add(new ChangeEvent(2, new IndexedDataNode(mapEntry3.node, PriorityOrdering.INSTANCE), mapEntry3.name, null));
			    if (modelSnapshot.complete)
				result.add(new ChangeEvent(5, snapshotNode, null, null));
			    ArrayList hookResult = existingModel.initialEvents(result, snapshotNode, request);
			    // First view at this location: start listening for it
			    if (!hadDependency && !hasAttributes) {
				QueryView createdView = newEntry.viewFor(modelKey);
				NodePath sourceTag = modelKey.path;
				// The tag from tagForQuery goes with the listen, and EventSink serves as both
				// callbacks. Without a tag, StorageMetadata is folded over the subtree at the
				// query path.
				ListenTag keyToken = owner.tagForQuery(modelKey);
				EventSink sinkView = new EventSink(owner, createdView);
				owner.listenProvider.startListening(SyncPointTree.listenableQuery(modelKey), keyToken, sinkView, sinkView);
				PathValueTree subscribedOwner = owner.syncPoints.subtree(sourceTag);
				if (keyToken != null) {
				    ((PathSyncPoint) subscribedOwner.value).hasCompleteView();
				} else {
				    StorageMetadata cleanup = new StorageMetadata(owner, 22);
				    subscribedOwner.fold(NodePath.ROOT, cleanup, null);
				} 
			    } 
			    return hookResult;
            }
		    case 1: {
			    PersistenceStore persistence = owner.persistence;
			    // Kind 1 takes a path as payload and marks that path's default query inactive
			    // before applying the operation.
			    NodePath updatePath = (NodePath) payload;
			    persistence.setQueryInactive(QueryDescriptor.atPath(updatePath));
			    return SyncPointTree.applyOperation(owner, new TreeOperation(4, OperationOrigin.USER, updatePath));
		    }
		    default: {
			    ListenTag token = (ListenTag) payload;
			    QueryDescriptor modelKey2 = (QueryDescriptor) owner.tagToQuery.get(token);
			    // An unknown tag yields an empty list without touching persistence.
			    if (modelKey2 == null)
				    return Collections.EMPTY_LIST; 
			    owner.persistence.setQueryInactive(modelKey2);
			    OperationOrigin source = new OperationOrigin(2, modelKey2.params, true);
			    return SyncPointTree.applyTaggedOperation(owner, modelKey2, new TreeOperation(4, source, NodePath.ROOT));
		    }
		}
	}
}
