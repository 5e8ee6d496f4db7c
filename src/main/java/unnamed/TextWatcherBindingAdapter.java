package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapter that passes the text of an EditText to a command on every change. A view keeps
 * one such watcher: binding again replaces it, and a null command removes it.
 */
public final class TextWatcherBindingAdapter {

    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    private TextWatcherBindingAdapter() {
    }

    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        TextWatcher old = WATCHERS.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        if (textChanged == null) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChanged.execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        WATCHERS.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }
}
