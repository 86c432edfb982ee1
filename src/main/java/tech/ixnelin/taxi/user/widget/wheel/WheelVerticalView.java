package tech.ixnelin.taxi.user.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical wheel that the picker layouts hold.
 */
public class WheelVerticalView extends AbstractWheel {
    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
