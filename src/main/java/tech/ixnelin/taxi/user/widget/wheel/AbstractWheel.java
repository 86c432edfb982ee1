/*
 * Maps an adapter's texts onto the picker's index range from 0 to n-1, so the picker's value is
 * the item index.
 */
package tech.ixnelin.taxi.user.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of texts that the rider turns; the turning is the framework's NumberPicker.
 */
public abstract class AbstractWheel extends NumberPicker {
    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's text field from being typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setViewAdapter(NumberAdapter adapter) {
        String[] items = adapter.getItems();
        // Clearing first keeps the old array from being checked or indexed against the new range
        // while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list gives a max of -1, which NumberPicker rejects with an exception.
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
