/*
 * Transform that maps a node through n4.E, using the resolver's result for the key and the stored
 * mapping, and writes any changed node into the f44 tree in holder.c at a path built from key.b.
 */
package unnamed;

import java.util.HashMap;

public final class MappedResultTransform extends BaseTransform {
    public final Resolver resolver;
    public final HashMap mapping;
    public final mc4 holder;

    public MappedResultTransform(Resolver resolver, HashMap hashMap, mc4 holder) {
        this.resolver = resolver;
        this.mapping = hashMap;
        this.holder = holder;
    }

    @Override
    public final void transform(p30 key, f44 node) {
        f44 mapTemplateTreeIntoResultTree = n4.E(node, this.resolver.I(key), this.mapping);
        // Compares references, so an unchanged result leaves holder.c untouched.
        if (mapTemplateTreeIntoResultTree != node) {
            ra4 resultPathTree = new ra4(key.b);
            mc4 holder = this.holder;
            holder.c = ((f44) holder.c).y(resultPathTree, mapTemplateTreeIntoResultTree);
        }
    }
}
