package unnamed;

/** Receives the server's reply to a request sent with AppServices.runAsyncTask. */
public interface CloudCallback {
    void onCloudResponse(CloudResponse response);
}
