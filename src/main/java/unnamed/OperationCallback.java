package unnamed;

/**
 * The result of an operation that gives nothing back.
 */
public interface OperationCallback {
    void onSuccess();

    void onFailure(ImException e);
}
