/*
 * Iterates the files under a root by keeping a stack of per-directory walkers. The constructor
 * seeds the stack with a walker for a directory or a single-file node for a file, and finishes at
 * once with state 2 when the root is neither. computeNext takes the next file from the top walker,
 * pops walkers that have run dry and pushes a new walker for each subdirectory. It then sets state
 * 1 with current, or state 2 when the stack is empty.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Objects;
import kotlin.io.FileWalkDirection;

public final class FileWalkIterator extends FileIteratorBase {
    public final ArrayDeque stack;
    public final TraversalIterable walkConfig;

    public FileWalkIterator(TraversalIterable traversalIterable) {
        this.walkConfig = traversalIterable;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        File file = (File) traversalIterable.source;
        if (file.isDirectory()) {
            arrayDeque.push(createWalker(file));
        } else if (file.isFile()) {
            arrayDeque.push(new SingleUseFile(Objects.requireNonNull(file)));
        } else {
            this.state = 2;
        }
    }

    @Override // unnamed.FileIteratorBase
    public final void computeNext() {
        File nextFile;
        while (true) {
            ArrayDeque arrayDeque = this.stack;
            FileNode fileNode = (FileNode) arrayDeque.peek();
            if (fileNode == null) {
                nextFile = null;
                break;
            }
            nextFile = fileNode.nextFile();
            if (nextFile == null) {
                arrayDeque.pop();
            } else if (nextFile.equals(fileNode.file) || !nextFile.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                break;
            } else {
                arrayDeque.push(createWalker(nextFile));
            }
        }
        if (nextFile != null) {
            this.current = nextFile;
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    public final FileBackedSource createWalker(File file) {
        // Ordinal 0 gives a ChildFileIterator and ordinal 1 gives a TopDownWalker; any other
        // ordinal throws.
        int ordinal = ((FileWalkDirection) this.walkConfig.traversal).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new TopDownWalker(Objects.requireNonNull(file));
            }
            TypeDispatcher.throwUnsupported();
            return null;
        }
        return new ChildFileIterator(Objects.requireNonNull(file));
    }
}
