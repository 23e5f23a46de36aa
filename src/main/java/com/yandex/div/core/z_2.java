/*
 * Keeps non-null, distinct items in insertion order and counts open iterators in c. While c is
 * positive, j and clear only null out slots and set the pending flag d. The iterator skips those
 * nulls, and when the last open iterator reaches its end, f compacts them away. An iterator that
 * stops early never lowers the count, so later removals stay deferred.
 */
package com.yandex.div.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * List that tolerates changes while it is iterated: during iteration removed items are replaced by nulls,
 * which are dropped once the last iterator has finished.
 */
public final class z_2<E> implements Iterable<E> {
    private final ArrayList b = new ArrayList<>();
    private int c;
    private boolean d;

    static void a(z_2 list) {
        list.c = list.c + 1;
    }

    static int b(z_2 list) {
        return list.b.size();
    }

    static Object e(z_2 list, int i) {
        return list.b.get(i);
    }

    static void f(z_2 list) {
        // The depth drops only when an iterator reaches its end; with nested passes, compaction
        // waits until both have finished.
        int depth = list.c - 1;
        list.c = depth;
        if (depth <= 0 && list.d) {
            list.d = false;
            // Walking from the end keeps lower indexes valid while removing. Example: [A, null, C]
            // with d set becomes [A, C].
            for (int size = list.b.size() - 1; size >= 0; size--) {
                if (list.b.get(size) == null) {
                    list.b.remove(size);
                }
            }
        }
    }

    public final void clear() {
        // With no open iterator the list can shrink at once.
        if (this.c == 0) {
            this.b.clear();
            return;
        }
        int size = this.b.size();
        boolean pending = this.d;
        boolean nonEmpty = true;
        if (size == 0) {
            nonEmpty = false;
        }
        // Pending stays set from earlier removals and is raised only if there were slots to null.
        this.d = pending | nonEmpty;
        for (int i = 0; i < size; i++) {
            this.b.set(i, null);
        }
    }

    public final void h(Object obj) {
        // Null and duplicates are ignored, because null marks a removed slot. An add during
        // iteration lands past the iterator's size snapshot, so that pass does not see it.
        if (obj != null && !this.b.contains(obj)) {
            this.b.add(obj);
        }
    }

    @Override
    public final Iterator<E> iterator() {
        return new a_2();
    }

    public final void j(Object obj) {
        if (obj == null) {
            return;
        }
        int indexOf = this.b.indexOf(obj);
        if (indexOf == -1) {
            return;
        }
        if (this.c == 0) {
            this.b.remove(indexOf);
            return;
        }
        // Example: [A, B, C] during a pass, then j(B), gives [A, null, C]; the pass yields A and
        // then C.
        this.d = true;
        this.b.set(indexOf, null);
    }

    private final class a_2 implements Iterator {
        private int c;
        private boolean d;
        private int b;

        a_2() {
            z_2.a(z_2.this);
            // The depth is raised before anything is read, and the size is captured once.
            this.b = z_2.b(z_2.this);
        }

        @Override
        public final boolean hasNext() {
            int i = this.c;
            while (i < this.b && z_2.e(z_2.this, i) == null) {
                i++;
            }
            if (i < this.b) {
                return true;
            }
            // The flag makes this iterator lower the depth only once, even if hasNext is called
            // again after the end.
            if (!this.d) {
                this.d = true;
                z_2.f(z_2.this);
            }
            return false;
        }

        @Override
        public final E next() {
            while (true) {
                int index = this.c;
                if (index >= this.b || z_2.e(z_2.this, index) != null) {
                    index = this.c;
                    if (index < this.b) {
                        this.c = index + 1;
                        return (E) z_2.e(z_2.this, index);
                    }

                    // Reaching the end through next also releases the depth once, before throwing
                    // NoSuchElementException.
                    if (!this.d) {
                        this.d = true;
                        z_2.f(z_2.this);
                    }

                    throw new NoSuchElementException();
                }

                // Skip a nulled slot and look again.
                ++this.c;
            }
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
