/*
 * Iterator over the children in owner.j, walked by position starting from index -1; remove
 * detaches the current child, marks its slot deleted, then steps the index back by one.
 */
package navigation;

import navigation.v_2;
import navigation.y_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionIterator implements Iterator, Zb.a_2 {
    public boolean canRemove;
    public final y_2 owner;
    public int index;

    public CollectionIterator(y_2 owner) {
        this.owner = owner;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        // The size is read from owner.j on every call, so the bound follows changes made during
        // iteration.
        return this.index + 1 < this.owner.j.f();
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Set before advancing, which permits one remove per successful next.
            this.canRemove = true;
            f0.I_2 children = this.owner.j;
            int nextIndex = this.index + 1;
            this.index = nextIndex;
            return (v_2) children.g(nextIndex);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        f0.I_2 children = this.owner.j;
        ((v_2) children.g(this.index)).b = null;
        // Marks the slot as deleted in the sparse array instead of compacting it.
        int position = this.index;
        Object[] values = children.c;
        Object deleted = f0.n_2.c;
        if (values[position] != deleted) {
            values[position] = deleted;
            // children.a is set only when the slot actually changes, so a slot that is already
            // deleted is left alone.
            children.a = true;
        }
        this.index = position - 1;
        // Cleared so that a second remove without an intervening next throws
        // IllegalStateException.
        this.canRemove = false;
    }
}
