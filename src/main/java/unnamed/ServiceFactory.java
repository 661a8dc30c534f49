/*
 * Each invoke builds a new parser or serializer, picked by index, around the same provider.
 * Indexes 0 to 10 each name one class, and any other index, negatives included, yields a
 * SetterTemplateResolver. Indexes 2 and 5 both make an IndexedParser, with 3 and 4 as its second
 * argument.
 */
package unnamed;

public final class ServiceFactory extends FunctionBase implements ObjectSupplier {
    public final int index;
    public final PaddingsSerializer provider;

    public ServiceFactory(PaddingsSerializer provider, int index) {
        super(0);
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return new TemplateJsonParser(provider);
            case 1:
                return new VideoSourceJsonParser(provider);
            case 2:
                return new IndexedParser(provider, 3);
            case 3:
                return new EntityJsonParser(provider);
            case 4:
                return new EntityTemplateParser(provider);
            case 5:
                return new IndexedParser(provider, 4);
            case 6:
                return new WrapContentSerializer(provider);
            case 7:
                return new WrapContentTemplateParser(provider);
            case 8:
                return new SizeTemplateResolver(provider);
            case 9:
                return new SetterJsonParser(provider);
            case 10:
                return new SetterTemplateParser(provider);
            default:
                return new SetterTemplateResolver(provider);
        }
    }
}
