/*
 * Two product kinds, each carrying its lowercase type string in typeName.
 */
package unnamed;

public enum ProductType{
    INAPP("inapp"),
    SUBS("subs");

    public final String typeName;
    ProductType(String typeName){
        this.typeName=typeName;
    }

}
