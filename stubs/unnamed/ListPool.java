// Stand-in for a library object that R8 merged into a static of AppHelpers (its library is not
// known; nothing reads it): it keeps only the kind it is made with.
package unnamed;

public final class ListPool {
    public final int kind;

    public ListPool(int kind) {
        this.kind = kind;
    }
}
