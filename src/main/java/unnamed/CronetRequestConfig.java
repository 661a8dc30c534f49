/*
 * Holds mutable request settings; index starts at -1 and source starts unspecified until assigned.
 */
package unnamed;

public final class CronetRequestConfig {

    public int index = -1;
    public int status;

    public long timeMillis;

    public PaddingState primary;

    public PaddingState secondary;

    public CronetSource source = CronetSource.CRONET_SOURCE_UNSPECIFIED;

    public int count;

    public Boolean enabled;
}
