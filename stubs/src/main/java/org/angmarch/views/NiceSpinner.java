// Stand-in for NiceSpinner (org.angmarch.views), which no registry here serves. Written from the
// app's calls only: a text view showing the chosen item of a list; a tap offers the list in a
// dialog, and choosing one shows it and tells the item-selected listener its position.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /** Replaces the list; the first item is shown as chosen (the listener is not told). */
    public <T> void attachDataSource(List<T> data) {
        items.clear();
        items.addAll(data);
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
        listener = l;
    }

    private void showList() {
        if (items.isEmpty()) {
            return;
        }
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> {
            setText(names[which]);
            if (listener != null) {
                listener.onItemSelected(null, this, which, which);
            }
        }).show();
    }
}
