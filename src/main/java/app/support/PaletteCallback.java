package app.support;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A palette option's tap: stores the palette and marks it among the scope's palettes. The code is
 * kept as its id.
 */
public final class PaletteCallback implements Executable {
    public final PaletteScope hook;
    public final int id;

    public PaletteCallback(PaletteScope hook, int id) {
        this.hook = hook;
        this.id = id;
    }

    @Override
    public Object invoke(Object option) {
        this.hook.host.store((Enum) ((View) option).getTag());
        for (int i = 0; i < this.hook.content.getChildCount(); i++) {
            View child = this.hook.content.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child == option);
            }
        }
        return TaskResult.INSTANCE;
    }
}
