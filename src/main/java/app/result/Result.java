/*
 * A result value is either a plain value or a Failure that wraps a Throwable. exceptionOrNull
 * tells the two apart with an instanceof check.
 */
package app.result;

import java.io.Serializable;

import androidx.activity.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        /**
         * Two failures are equal when their wrapped exceptions are equal under the null-safe
         * Intrinsics.areEqual.
         */
        public boolean equals(Object other) {
            return (other instanceof Failure) && Intrinsics.areEqual(exception, ((Failure) other).exception);
        }

        public String toString() {
            return ViewHelper.c("Failure(").append(exception).append(')').toString();
        }


        public int hashCode() {
            return exception.hashCode();
        }
    }

    /**
     * Returns the wrapped exception for a Failure, and null for any other value, including null
     * itself.
     */
    public static final Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
