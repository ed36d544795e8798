/*
 * Shows an ad's filter words by name in a plain list and hands the tapped word back. onCreate maps
 * words to names in the same order, so a row's position indexes straight back into words. The
 * listener is read at tap time, so it may be set before or after the dialog is shown, and the
 * dialog closes on every tap, with or without a listener.
 */
package com.app.sdk.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ad's filter words; a tap hands the word to the listener and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Kept as given, not copied, so the list must not change while the dialog is open or a row's
     * position would point at the wrong word.
     */
    private final List<FilterWord> words;
    private FilterWordListener filterWordListener;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty list the dialog opens with no rows, and onItemClick can never run.
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (filterWordListener != null) {
                    filterWordListener.onFilterWordSelected(words.get(position));
                }
                dismiss();
            }
        });
        setContentView(listView);
    }

    public void setFilterWordListener(FilterWordListener listener) {
        filterWordListener = listener;
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }
}
