package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps letters, digits and spaces in a puzzle's name; other characters typed are dropped. */
public final class SanitizingFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
