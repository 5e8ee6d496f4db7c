/*
 * Holds a JSON object whose `clean()` goes through every key and hands each value that is itself
 * `Cleanable` to the shared `CleanManager` for release. `fill` takes no action, so this object
 * stores nothing beyond its JSON content.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanableJsonObject extends JSONObject implements Cleanable {

    @Override
    public void fill(Object... args) {
    }

    @Override
    public void clean() {
        Iterator<String> iterator = this.keys();

        if (iterator != null) {
            while (iterator.hasNext()) {
                String key = iterator.next();

                // A `JSONException` on one key is only printed, and the loop goes on releasing the
                // remaining values.
                try {
                    Object value = this.get(key);
                    if (value != null && value instanceof Cleanable) {
                        CleanManager.getInstance().release((Cleanable) value);
                    }
                } catch (JSONException e) {
                    ErrorUtils.printStackTrace(e);
                }

            }
        }
    }


}
