package unnamed;

/**
 * The two values ObjectHolder's roles work on. Code that only reads them, such as
 * MultiTaskRunnable's event-raising task (kind 12), takes this type and so does not pull in
 * ObjectHolder's library code.
 */
public class ObjectPair {

    public Object primary;

    public Object secondary;
}
