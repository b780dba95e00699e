/*
 * Feeds a RecyclerView in one of two modes, fixed by which constructor was used. Whether records
 * is non-null decides the row layout, the binding and the count, so every callback checks records
 * != null first. In record mode a row tap reports its current adapter position to the listener. In
 * word mode the word at a position is paired with the typed entry at the same position, so
 * userInputList must be at least as long as wordList.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ResultItemListener;

import java.util.ArrayList;

import records.TestRecord;
import typing.test.typing.quiz.typing.practice.R;

/**
 * Rows of the results list (one per test record, a tap goes to the listener), or of the word game
 * result (each word beside what was typed, a wrong one in red).
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
    public final Context context;
    /**
     * Non-null only through the record constructor; its presence is what selects record mode
     * everywhere.
     */
    public ArrayList<TestRecord> records;
    public ResultItemListener listener;
    /**
     * Used only in word mode, indexed in step with userInputList.
     */
    public ArrayList<String> wordList;
    public ArrayList<String> userInputList;

    public ResultAdapter(Context context, ArrayList<TestRecord> records, ResultItemListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    public ResultAdapter(Context context, ArrayList<String> wordList, ArrayList<String> userInputList) {
        this.context = context;
        this.wordList = wordList;
        this.userInputList = userInputList;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One view type serves all rows, so the layout follows from the mode alone.
        int layout = records != null ? R.layout.item_test_result : R.layout.item_word_result;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View view = holder.itemView;
        if (records != null) {
            TestRecord record = records.get(position);
            ((TextView) view.findViewById(R.id.tvName)).setText(record.heading);
            ((TextView) view.findViewById(R.id.tvSpeed)).setText(record.speed);
            ((TextView) view.findViewById(R.id.tvAccuracy)).setText(record.accuracy + "%");
            ((TextView) view.findViewById(R.id.tvTime)).setText(record.time);
            ((TextView) view.findViewById(R.id.tvLevel)).setText(record.level);
            // The position is read at tap time rather than captured at bind time, so a row moved
            // by later list changes reports where it is now.
            view.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        } else {
            String word = wordList.get(position);
            String typed = userInputList.get(position);
            ((TextView) view.findViewById(R.id.tvWord)).setText(word);
            TextView typedView = view.findViewById(R.id.tvTyped);
            typedView.setText(typed);
            // Exact, case-sensitive equality: the word "Cat" against the entry "cat" shows red.
            typedView.setTextColor(context.getResources().getColor(word.equals(typed) ? R.color.rightColor : R.color.redColor));
        }
    }

    @Override
    public int getItemCount() {
        // In word mode the count follows wordList, not userInputList.
        return records != null ? records.size() : wordList.size();
    }
}
