package app.callbacks;

/**
 * A fragment that handles the back key itself; true when it did.
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
