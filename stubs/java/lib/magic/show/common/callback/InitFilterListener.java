package lib.magic.show.common.callback;

/** Stand-in for MagicShow's camera callback (not served): the camera is ready to take a filter. */
public interface InitFilterListener {

    void onInitFilter();
}
