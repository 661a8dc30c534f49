/*
 * Gathers static helpers that each end by throwing, plus one instance type that serves several
 * interfaces. Every helper is declared void yet never returns normally, so a call site must treat
 * the call as the end of its path. Checked exceptions such as GeneralSecurityException and
 * EOFException pass through sneakyThrow, so callers need no throws clause. The remaining helpers
 * build unchecked exceptions or errors directly. The instance methods either switch on kind or
 * forward straight to a static method of another class.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.io.EOFException;
import kotlin.NoWhenBranchMatchedException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

/**
 * Статические помощники, бросающие исключения, и реализация нескольких интерфейсов;
 * a() выбирает результат по kind.
 */
public final class ExceptionThrower implements yads.ap0, yads.br, yads.dk0, yads.cq, io.appmetrica.analytics.impl.i6,
        FunctionWithThrowable, yads.nt {
    /**
     * Selects which array factory a() returns; only 3, 6, 9, 12 and 15 have their own branch, and
     * any other value falls to the default.
     */
    public final int kind;
    public ExceptionThrower(int kind) {
        this.kind = kind;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
    public static void throwNullSubfield(int index, Object value) {
        // String.valueOf keeps a null value printable, so the message ends in "null" instead of
        // failing.
        throw new IllegalStateException("Source subfield " + index + " is present but null: " + String.valueOf(value));
    }
    public static void throwAssertion(Object message) {
        throw new AssertionError(message);
    }
    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
    public static void throwGeneralFailure(String message, Exception cause) {
        // The outer throw satisfies the compiler; sneakyThrow throws first, so the outer throw is
        // never reached.
        throw sneakyThrow(new yads.ia2(message, cause, true, 1));
    }
    public static void throwWithDetail(String message, Object detail, Throwable cause) {
        // Message and detail are joined with no separator, so "bad id " and 7 give the text "bad
        // id 7".
        throw new RuntimeException(new StringBuilder(message).append(detail).toString(), cause);
    }
    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
    public static void throwFormatted(String format, Object[] args) {
        // The args array goes in as the varargs array, so each element fills one format specifier.
        throw new ArrayIndexOutOfBoundsException(String.format(format, args));
    }
    public static void throwCause(Throwable cause) {
        throw new RuntimeException(cause);
    }
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
    // An exhaustive when/switch that met a value it does not list.
    public static void throwNoBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
    public static void throwGeneralSecurity(String message, Throwable cause) {
        throw sneakyThrow(new GeneralSecurityException(message, cause));
    }
    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }
    public static void throwSecurityMessage(String message) {
        throw sneakyThrow(new GeneralSecurityException(message));
    }
    public static void throwEndOfFile() {
        throw sneakyThrow(new EOFException());
    }
    public static void throwDataFormat(String message) {
        throw sneakyThrow(new yads.xz1(message));
    }
    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }
    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    @Override
    public final yads.vo0[] a() {
        // Kind 9 returns yads.db.a(), while kinds 0 and 4 both reach the default yads.gl3.a().
        switch (this.kind) {
        case 3:
            return yads.bd.a();
        case 6:
            return yads.c0.a();
        case 9:
            return yads.db.a();
        case 12:
            return yads.e82.a();
        case 15:
            return yads.f0.a();
        default:
            return yads.gl3.a();
        }
    }
    @Override
    public final Object apply(Object activity) {
        // Casts the argument to Activity, so any other type throws ClassCastException before
        // delegation.
        return io.appmetrica.analytics.impl.gn.b(((Activity)activity));
    }
    @Override
    public final boolean a(Throwable error) {
        return io.appmetrica.analytics.impl.f2.a(error);
    }
    @Override
    public final yads.dq a(Bundle bundle) {
        return yads.dk1.a(bundle);
    }

    // Бросает проверяемое исключение без объявления в throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing checks it at run time and the original
        // throwable propagates unchanged. The RuntimeException return type only lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}
