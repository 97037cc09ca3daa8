/*
 * Binds CheckListQuestions objects into editable rows: yes/no questions show a Switch labelled
 * with the title, while other questions hide it and use the title as the EditText hint. Listeners
 * write each toggle and each keystroke straight back into the row's CheckListQuestions, so the
 * list items hold the answers. Because rows are recycled, getView swaps the listeners before it
 * sets the displayed values, so no change reaches another row's item.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import in.garmevo.pulseapp.R;

import java.util.List;

public class CheckListQuestionAdapter extends ArrayAdapter<CheckListQuestions> {

	private final Context context;

	Typeface tfNormal = Typeface.createFromAsset(getContext().getAssets(),
			"fonts/Roboto-Light.ttf");

	private class ViewHolder {
		EditText editView;
		Switch switchView;
		// watcher currently bound to editView, removed when the row is reused
		TextWatcher textWatcher;
	}

	public CheckListQuestionAdapter(Context context,
			List<CheckListQuestions> values) {
		super(context, R.layout.customer_submission_form_question_list, values);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CheckListQuestions rowItem = getItem(position);

		// reuse views
		ViewHolder holder;
		// view lookup cache stored in tag
		// if there is no view to reuse, inflate the row layout
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.customer_submission_form_question_list, null);
			holder = new ViewHolder();
			holder.editView = (EditText) convertView
					.findViewById(R.id.commentQuestionsId);
			holder.editView.setTypeface(tfNormal);
			holder.switchView = (Switch) convertView
					.findViewById(R.id.switchId);
			holder.switchView.setTypeface(tfNormal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.editView.setMinLines(5);
		if (rowItem.isYesNo()) {
			holder.switchView.setText(rowItem.getTitle());
			holder.switchView.setVisibility(View.VISIBLE);
			// The listener is replaced before setChecked below, so the recycled row's old listener
			// cannot write this row's state into the previous item.
			holder.switchView
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							rowItem.setValue(isChecked);
						}
					});
		} else {
			holder.editView.setHint(rowItem.getTitle());
			// Clearing the listener stops the hidden switch's setChecked below from writing into a
			// stale item.
			holder.switchView.setOnCheckedChangeListener(null);
			holder.switchView.setVisibility(View.GONE);
		}
		// Without this removal a recycled EditText would keep the previous row's watcher and copy
		// this row's text into the previous item.
		if (holder.textWatcher != null) {
			holder.editView.removeTextChangedListener(holder.textWatcher);
		}
		holder.textWatcher = new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				rowItem.setEditTextV(s.toString());
			}
		};
		// The watcher is attached before setText, so setting the saved text fires onTextChanged
		// and writes it back to rowItem; a null value comes back as an empty string.
		holder.editView.addTextChangedListener(holder.textWatcher);
		holder.switchView.setChecked(rowItem.getValue());
		holder.editView.setText(rowItem.getEditTextV());
		return convertView;
	}
}
