/*
 * Bundles a running flag, a listener set and a map of Sample values keyed by string; the class
 * itself has no code that reads or changes them.
 */
package tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArraySet;

import app.math.Sample;

public class ProgressHolder {
    public boolean running = false;
    public final Set<ProgressListener> listeners = new ArraySet<>(0);
    public final Map<String, Sample> cache = new HashMap<>();

    public interface ProgressListener {
        public void onProgressUpdate(float progress);
    }
}
