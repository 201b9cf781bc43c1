/*
 * Immutable, serializable two-value tuple with value-based equality; either member may be null.
 */
package app.result;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type arguments are not checked at runtime, so pairs with different type arguments but equal
 * members are equal.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    /**
     * For example, first 1 and second x gives (1, x); null members print as null.
     */
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

    /**
     * Matches equals: pairs with equal members give equal hashes, since both members feed the sum.
     */
    public int hashCode() {
        A a = this.first;
        int result = 0;
        // A null member counts as 0 and the first member is weighted by 31, e.g. hashes 2 and 5
        // give 67.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            result = b.hashCode();
        }
        return hashCode + result;
    }

    /**
     * Members are compared with Intrinsics.areEqual, so two null members count as equal.
     */
    public boolean equals(Object other) {
        // The same reference is equal at once; null and any non-Pair object are unequal.
        if (this != other) {
            if (other instanceof Pair) {
                Pair<?, ?> otherPair = (Pair<?, ?>) other;
                Pair pair = this;
                if (Intrinsics.areEqual(pair.first, otherPair.first) && Intrinsics.areEqual(pair.second, otherPair.second)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
