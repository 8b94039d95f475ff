/*
 * Fills one ListView row per title from five parallel arrays: titles, subtitles, details, notes
 * and background drawable ids. The title array is also the ArrayAdapter's backing data, so its
 * length sets the row count and every other array must be at least that long. getView inflates a
 * fresh row on every call, ignoring the recycled view, then sets the four texts and the background
 * for that position.
 */
package com.zalnotec.womenworkout.loseweight.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.womenworkout.loseweight.R;

public class HomeListAdapter extends ArrayAdapter<String> {

	private final Activity activity;
	private final String[] titles;
	private final String[] subtitles;
	private final String[] details;
	private final String[] notes;
	private final Integer[] backgrounds;

	public HomeListAdapter(Activity activity, String[] titles, String[] subtitles, String[] details, String[] notes, Integer[] backgrounds) {
		super(activity, R.layout.listitem_home, titles);

		this.activity = activity;
		this.titles = titles;
		this.subtitles = subtitles;
		this.details = details;
		this.notes = notes;
		this.backgrounds = backgrounds;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent){
		LayoutInflater inflater = activity.getLayoutInflater();
		// With a null parent the attach flag has no effect, and the inflated row itself is
		// returned.
		View rowView = inflater.inflate(R.layout.listitem_home, null, true);

		TextView txtTitle = rowView.findViewById(R.id.txt_title);
		TextView txtSubTitle = rowView.findViewById(R.id.txtexer);
		TextView txtDetails = rowView.findViewById(R.id.txtexer2);
		TextView txtNotes = rowView.findViewById(R.id.txtexer3);
		RelativeLayout rowLayout = rowView.findViewById(R.id.ll_main);

		txtTitle.setText(titles[position]);
		txtSubTitle.setText(subtitles[position]);
		txtDetails.setText(details[position]);
		txtNotes.setText(notes[position]);
		// Each entry must be a drawable resource id; a null entry throws when unboxed.
		rowLayout.setBackgroundResource(backgrounds[position]);
		return rowView;
	}
}
