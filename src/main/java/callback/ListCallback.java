/*
 * A callback that receives a list of untyped elements in one call.
 */
package callback;

import java.util.List;

public interface ListCallback {
    void onList(List list);
}
