/*
 * Walks a file tree lazily, one file per computeNext call, using a stack of walk frames instead of
 * recursion. The constructor seeds the stack with a directory frame or a one-file leaf, or ends at
 * once when the start is neither. computeNext then steps the top frame, pops frames that run out,
 * and pushes a new frame for each directory it meets.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Objects;

public final class FileTreeIterator extends AbstractFileIterator
{
    public final FileWalkOptions options;
    public final ArrayDeque stack;
    
    public FileTreeIterator(final FileWalkOptions options) {
        this.options = options;
        this.stack = new ArrayDeque();
        final File obj = (File)options.start;
        if (obj.isDirectory()) {
            this.stack.push(this.newWalkNode(obj));
            return;
        }
        if (obj.isFile()) {
            this.stack.push(new FileLeafNode(Objects.requireNonNull(obj)));
            return;
        }
        this.done();
    }
    
    /**
     * Ordinal 0 of the walk direction gives the directory-first node, and ordinal 1 the bottom-up
     * node. Any other ordinal calls Log2.unreachable and then returns null.
     */
    public final FileSource newWalkNode(final File obj) {
        final WalkDirection walkDirection = (WalkDirection)this.options.direction;
        final int ordinal = walkDirection.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new FileWalkNodeBottomUp(Objects.requireNonNull(obj));
            }
            Log2.unreachable();
        }
        else {
            return new FileWalkNodeDirectoryFirst(Objects.requireNonNull(obj));
        }
        return null;
    }
    
    @Override
    public final void computeNext() {
        File value;
        while (true) {
            final ArrayDeque stack = this.stack;
            final WalkFrame walkFrame = (WalkFrame)stack.peek();
            if (walkFrame == null) {
                value = null;
                break;
            }
            value = walkFrame.step();
            if (value == null) {
                stack.pop();
            }
            else {
                // A frame's own root, a non-directory, or any file met once the stack holds
                // Integer.MAX_VALUE frames is handed out as is. Any other directory gets a frame
                // of its own and the loop steps again.
                if (value.equals(walkFrame.root) || !value.isDirectory() || stack.size() >= Integer.MAX_VALUE) {
                    break;
                }
                stack.push(this.newWalkNode(value));
            }
        }
        if (value != null) {
            this.setNext(value);
        }
        else {
            this.done();
        }
    }
}
