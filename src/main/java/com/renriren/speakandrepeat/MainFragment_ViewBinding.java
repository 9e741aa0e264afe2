/*
 * Looks up the fragment's views in the given root view by resource id and stores them in the
 * fragment's fields. It also wires four of those views to fragment callbacks. unbind undoes all of
 * this: it nulls the fields and detaches the four listeners. unbind works only once per binding,
 * because it clears target before doing anything else and a later call then throws
 * IllegalStateException.
 */
package com.renriren.speakandrepeat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scalified.fab.ActionButton;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, and that null is what marks the binding
   * as already cleared.
   */
  private MainFragment target;

  /**
   * These are the views that received listeners. They are held here so unbind can still reach them
   * after the fragment's own fields have been nulled.
   */
  private View buttonPlayView;
  private View iconDeleteView;
  private View checkboxDefaultLanguageView;
  private View spinnerLangsView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if no view has this id or the view is not of the given class.
    // The quoted description is used in that failure's message.
    target.mFAB = Utils.findRequiredViewAsType(source, R.id.fab_microphone, "field 'mFAB'", FloatingActionButton.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button_mic, "field 'mActionButton'", ActionButton.class);
    // A view that also gets a listener is looked up once and then cast for the field. This way the
    // same View object receives the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_play, "field 'mButtonPlay' and method 'buttonPlayClicked'");
    target.mButtonPlay = Utils.castView(view, R.id.button_play, "field 'mButtonPlay'", Button.class);
    buttonPlayView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled. A fast double tap therefore calls buttonPlayClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete, "field 'mIconDelete' and method 'deleteClicked'");
    target.mIconDelete = Utils.castView(view, R.id.icon_delete, "field 'mIconDelete'", ImageView.class);
    iconDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClicked();
      }
    });
    target.mEditTextMain = Utils.findRequiredViewAsType(source, R.id.edittext_main, "field 'mEditTextMain'", EditText.class);
    target.mCheckBoxReverse = Utils.findRequiredViewAsType(source, R.id.checkbox_reverse, "field 'mCheckBoxReverse'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkbox_default_language, "field 'mCheckboxDefaultLanguage' and method 'checkboxDefaultLangClick'");
    target.mCheckboxDefaultLanguage = Utils.castView(view, R.id.checkbox_default_language, "field 'mCheckboxDefaultLanguage'", CheckBox.class);
    checkboxDefaultLanguageView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // This fires on every change of checked state, both checking and unchecking. The new state
      // p1 is discarded, so checkboxDefaultLangClick has to read the checkbox itself.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkboxDefaultLangClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_langs, "field 'mSpinnerLanguages' and method 'spinnerLangsClick'");
    target.mSpinnerLanguages = Utils.castView(view, R.id.spinner_langs, "field 'mSpinnerLanguages'", Spinner.class);
    spinnerLangsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // The parent is cast to Spinner and forwarded together with the selected position p2; the
        // row view and the id are dropped.
        target.spinnerLangsClick(Utils.castParam(p0, "onItemSelected", 0, "spinnerLangsClick", 0, Spinner.class), p2);
      }

      // When the selection is lost, nothing is forwarded to the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.mSeekBarPitch = Utils.findRequiredViewAsType(source, R.id.seekbar_pitch, "field 'mSeekBarPitch'", SeekBar.class);
    target.mSeekBarRate = Utils.findRequiredViewAsType(source, R.id.seekbar_rate, "field 'mSeekBarRate'", SeekBar.class);
    target.mSeekbarVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'mSeekbarVolume'", SeekBar.class);
    target.mTextViewIntroText = Utils.findRequiredViewAsType(source, R.id.textview_intro_main_text, "field 'mTextViewIntroText'", TextView.class);
    target.mTextViewIntroSettings = Utils.findRequiredViewAsType(source, R.id.textview_intro_setting, "field 'mTextViewIntroSettings'", TextView.class);
    target.mTextViewPitchLable = Utils.findRequiredViewAsType(source, R.id.textview_pitch_label, "field 'mTextViewPitchLable'", TextView.class);
    target.mTextViewRateLable = Utils.findRequiredViewAsType(source, R.id.textview_rate_label, "field 'mTextViewRateLable'", TextView.class);
    target.mTextViewSelLangLabel = Utils.findRequiredViewAsType(source, R.id.textview_lang_sel_label, "field 'mTextViewSelLangLabel'", TextView.class);
    target.mTextViewVolumeLabel = Utils.findRequiredViewAsType(source, R.id.textview_volume_label, "field 'mTextViewVolumeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails at the check above instead of nulling
    // fields again.
    this.target = null;

    target.mFAB = null;
    target.mActionButton = null;
    target.mButtonPlay = null;
    target.mIconDelete = null;
    target.mEditTextMain = null;
    target.mCheckBoxReverse = null;
    target.mCheckboxDefaultLanguage = null;
    target.mSpinnerLanguages = null;
    target.mSeekBarPitch = null;
    target.mSeekBarRate = null;
    target.mSeekbarVolume = null;
    target.mTextViewIntroText = null;
    target.mTextViewIntroSettings = null;
    target.mTextViewPitchLable = null;
    target.mTextViewRateLable = null;
    target.mTextViewSelLangLabel = null;
    target.mTextViewVolumeLabel = null;

    // The anonymous listeners capture target. Removing them stops these views from keeping the
    // fragment reachable after unbind.
    buttonPlayView.setOnClickListener(null);
    buttonPlayView = null;
    iconDeleteView.setOnClickListener(null);
    iconDeleteView = null;
    ((CompoundButton) checkboxDefaultLanguageView).setOnCheckedChangeListener(null);
    checkboxDefaultLanguageView = null;
    ((AdapterView<?>) spinnerLangsView).setOnItemSelectedListener(null);
    spinnerLangsView = null;
  }
}
