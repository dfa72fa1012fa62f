// Stand-in for CameraX's PreviewView (androidx.camera:camera-view; the served versions need
// compileSdk 36): an empty frame, only a field type of a binding class.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
