package VideoHandle;

/**
 * Stand-in for EpMedia's VideoHandle.OnEditorListener (not served): how an EpEditor run ends, and
 * its progress as a share (0 to 1) of the given length.
 */
public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
