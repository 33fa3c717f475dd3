/*
 * One focus listener class serves three roles, chosen by index, and casts target to a matching
 * type. Index 0 takes a PharmacyNameSearchFragment: gaining focus launches a search in the view
 * model's scope and shows the results list, and losing focus hides it. Index 1 takes a list of
 * listeners and forwards each event to every non-null entry in list order. Any other index takes a
 * CurrencyEditTextView and hides its hint while it has focus.
 */
package ui.medicinecabinet;

import util.FragmentExtensions;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import lambdas.PostedAction;
import androidx.recyclerview.widget.RecyclerView;

import com.garvemex.fismobile.fragment.medicinecabinet.PharmacyNameSearchFragment;
import com.garvemex.fismobile.view.CurrencyEditTextView;

import currency.CurrencyFormat;

import databinding.PharmacyNameSearchBinding;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import pharmacy.PharmacySearchViewModel;
import pharmacy.SearchOnFocusBlock;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {
	public final int index;
	/**
	 * Its runtime type must match index, or the cast in onFocusChange throws ClassCastException.
	 */
	public final Object target;

	public FocusChangeListener(int index, Object target) {
		this.index = index;
		this.target = target;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Stays null when focus is gained, so setHint clears the hint.
		String hint = null;
		switch (this.index) {
			case 0:
				PharmacyNameSearchFragment fragment = (PharmacyNameSearchFragment)this.target;
				RecyclerView recyclerView;
				if (hasFocus) {
					PharmacySearchViewModel viewModel = fragment.getViewModel();
					CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
					SearchOnFocusBlock block = new SearchOnFocusBlock(viewModel, null);
					viewModel.searchRequest.launch(scope, block);
					PharmacyNameSearchBinding binding = fragment.binding;
					// A null binding or recycler view skips showing the list without error.
					if (binding != null && (recyclerView = binding.recyclerView) != null) {
						FragmentExtensions.show(recyclerView);
					}
				} else {
					PharmacyNameSearchBinding binding = fragment.binding;
					if (binding != null && (recyclerView = binding.recyclerView) != null) {
						FragmentExtensions.hide(recyclerView);
					}
				}
				break;
			case 1:
				for (View.OnFocusChangeListener listener : (List<View.OnFocusChangeListener>)this.target) {
					if (listener != null) {
						listener.onFocusChange(view, hasFocus);
					}
				}
				break;
			default:
				CurrencyEditTextView editText = (CurrencyEditTextView)this.target;
				CharSequence currentHint = editText.getHint();
				if (currentHint != null) {
					// The non-null current hint is saved on each event. On losing focus the hint
					// is usually already null from the earlier clear, so the saved value survives
					// and is restored below.
					editText.savedHint = currentHint.toString();
				}

				// The hint is hidden while the field has focus.
				if (hasFocus) {
					editText.prepareForInput();
				} else {
					// When the text equals the formatter's empty value, an action is posted to run
					// later on the view's thread rather than at once.
					if (Intrinsics.areEqual(String.valueOf(editText.getText()), CurrencyFormat.EMPTY_VALUE)) {
						editText.post(new PostedAction(16, editText));
					}
					hint = editText.savedHint;
				}
				editText.setHint(hint);
		}
	}
}
