/*
 * Clears the error on the wrapped TextInputLayout after each edit of the field. Only
 * afterTextChanged acts; the other two TextWatcher callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Kind 1: typing in the workshop post dialog's name field clears the error shown under it. */
public final class TextWatcherAdapter implements TextWatcher {
    public final Object owner;
    public final TextInputLayout layout;
    public final int kind;

    public TextWatcherAdapter(Object owner, TextInputLayout layout, int kind) {
        this.owner = owner;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passing null removes the error. This runs after every change, deletions included, so any
        // edit hides an error that is showing.
        layout.setError(null);
    }
}
