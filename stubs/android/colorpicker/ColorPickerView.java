// Stand-in for the colour-picker view of widget.ColorPickerDialog (R.id.color_picker), whose
// library the first commit does not name and no registry here serves: a hue bar. Dragging it
// reports the fully saturated colour of that hue to the listener given to setOnColorChangeListener.
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ColorPickerView extends SeekBar {
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(359);
    }

    public void setOnColorChangeListener(Function1<Integer, Unit> listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.invoke(Color.HSVToColor(new float[]{progress, 1f, 1f}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
