// Stand-in for AndroidToggleSwitch (belka.us.androidtoggleswitch): a row of labelled buttons, one checked; only the members this app calls.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseToggleSwitch extends LinearLayout {
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private OnToggleSwitchChangeListener listener;
    private int checked;
    private int activeBg = Color.parseColor("#f55959"), activeText = Color.WHITE;
    private int inactiveBg = Color.WHITE, inactiveText = Color.parseColor("#333333");

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Map<String, String> texts = new HashMap<>();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            String value = attrs.getAttributeValue(i);
            if (name.startsWith("textToggle")) texts.put(name, res != 0 ? context.getString(res) : value);
            else if (name.endsWith("BgColor") || name.endsWith("TextColor")) {
                // Only a literal colour or a colour resource is read here, straight from the
                // attribute set; the library reads these attributes through
                // obtainStyledAttributes, which also resolves theme attribute references and
                // styles.
                int color = res != 0 ? context.getResources().getColor(res) : Color.parseColor(value);
                if (name.equals("activeBgColor")) activeBg = color;
                else if (name.equals("activeTextColor")) activeText = color;
                else if (name.equals("inactiveBgColor")) inactiveBg = color;
                else if (name.equals("inactiveTextColor")) inactiveText = color;
            }
        }
        ArrayList<String> labels = new ArrayList<>();
        for (String side : new String[]{"textToggleLeft", "textToggleCenter", "textToggleRight"})
            if (texts.containsKey(side)) labels.add(texts.get(side));
        if (!labels.isEmpty()) setLabels(labels);
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(labels.get(i));
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                if (position == checked) return;
                checked = position;
                refresh();
                if (listener != null) listener.onToggleSwitchChangeListener(position, true);
            });
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            button.setBackgroundColor(i == checked ? activeBg : inactiveBg);
            button.setTextColor(i == checked ? activeText : inactiveText);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
