/*
 * A node that compares greater than every other node and equals only itself; it is its own
 * priority, contains no key and is never empty.
 */
package unnamed;

public final class MaxPriorityNode extends BranchNode {
  @Override
  public final boolean containsKey(NodeKey key) {
    return false;
  }

  @Override
  public final int compareTo(Object o) {
    TreeNode other = (TreeNode) o;
    if (other == this) {
      return 0;
    }
    return 1;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj == this;
  }

  @Override
  public final TreeNode getPriority() {
    return this;
  }

  @Override
  public final boolean isEmpty() {
    return false;
  }

  @Override
  public final TreeNode mergeWith(NodeKey key) {
    // The priority key returns this node; every other key returns the shared empty node.
    if (key.equals(NodeKey.PRIORITY)) {
      return this;
    }
    return EmptyTreeNode.INSTANCE;
  }

  @Override
  public final int comparePriority(TreeNode other) {
    if (other == this) {
      return 0;
    }
    return 1;
  }

  @Override
  public final String toString() {
    return "<Max Node>";
  }
}
