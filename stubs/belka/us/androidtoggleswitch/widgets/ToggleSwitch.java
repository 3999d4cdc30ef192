// Stand-in for AndroidToggleSwitch (belka.us.androidtoggleswitch): the single-choice switch, only the members this app calls.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {
    public ToggleSwitch(Context context) {
        super(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
