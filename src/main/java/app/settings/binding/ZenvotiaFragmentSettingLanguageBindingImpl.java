/*
 * Maps the root, five radios, toolbar include and radio group into eight slots and passes them to
 * the base class. setViewModel and invalidateAll set bits in dirtyFlags under the lock and request
 * a rebind. executeBindings takes and clears the bits, and when 0x4 or 0x8 is among them it reads
 * enabled, the checked states and the title ids from mViewModel and writes all five buttons. The
 * toolbar binding is linked as a child, so it is invalidated, checked for pending work and flushed
 * alongside this one.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.dacfilter.FilterViewData;

import com.zenvotia.settings.app.R;

/**
 * Binds five radio buttons from a FilterViewData, setting checked state, enabled state and a text
 * resource on each, plus an included toolbar.
 */
public class ZenvotiaFragmentSettingLanguageBindingImpl extends ZenvotiaFragmentSettingLanguageBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // There are 8 slots: the root at 0, the radios at 1 to 5, the toolbar include at 6, and the
    // radio group found by id at 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The toolbar include sits directly under the root, at slot 0.
    sIncludes.setIncludes(
        0, new String[] {"zenvotia_layout_toolbar"},
        new int[] {6},
        new int[] {R.layout.zenvotia_layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zenvotia_setting_lang_radio_group, 7);
  }

  /**
   * The -1 initializer lasts only until the constructor's invalidateAll replaces it with 0x8.
   * After construction, the value is read and written only inside synchronized (this) blocks.
   */
  public long dirtyFlags = -1;

  public ZenvotiaFragmentSettingLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns one entry per slot, eight here, which the private constructor casts to
    // the types the base constructor expects.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ZenvotiaFragmentSettingLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count. onFieldChange below returns false for any field, so a model
    // change reaches this binding only through setViewModel or invalidateAll.
    super(bindingComponent, root, 1
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioGroup) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (ZenvotiaLayoutToolbarBinding) bindings[6]
        );
    // Clearing the tags set during inflation leaves each view without the binding tag that
    // mapBindings read.
    this.langRadio1.setTag(null);
    this.langRadio2.setTag(null);
    this.langRadio3.setTag(null);
    this.langRadio4.setTag(null);
    this.langRadio5.setTag(null);
    this.rootLayout.setTag(null);
    if (this.toolbar != null) {
      setContainedBinding(this.toolbar);
    }
    root.setTag(R.id.dataBinding, this);
    // invalidateAll is called last, after every view is mapped, and schedules the first pass that
    // fills the buttons.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The model is read once outside the lock. setViewModel assigns it before setting 0x4, so a
    // pass triggered by 0x4 sees that model or a later one.
    FilterViewData viewModel = this.mViewModel;
    // Refresh the radio buttons when the view model was set or everything was invalidated
    long changed = flags & 0xcL;
    // For example, setViewModel right after construction leaves 0x4 | 0x8 = 0xc. Either bit alone
    // is enough to rewrite every button.
    boolean checked1 = false;
    boolean enabled;
    boolean checked5;
    boolean checked3;
    boolean checked4;
    int text5;
    int text2;
    int text4;
    int text3;
    boolean checked2;
    int text1;
    if (changed != 0) {
      boolean[] checkedStates = null;
      int[] textResIds;
      // With a null model, every button ends up disabled, unchecked and given text 0.
      if (viewModel != null) {
        // The one enabled value is applied to all five buttons alike.
        enabled = viewModel.enabled;
        // checkedStates and textResIds are read separately, so either one can be null while the
        // other is set.
        checkedStates = viewModel.getChecked();
        textResIds = viewModel.getTitles();
      } else {
        enabled = false;
        textResIds = null;
      }
      // Index i - 1 feeds langRadio i. getFromArray returns the default for an index past the
      // end, so a shorter array leaves the later buttons unchecked.
      if (checkedStates != null) {
        checked5 = ViewDataBinding.getFromArray(checkedStates, 4);
        checked3 = ViewDataBinding.getFromArray(checkedStates, 2);
        checked1 = ViewDataBinding.getFromArray(checkedStates, 0);
        checked4 = ViewDataBinding.getFromArray(checkedStates, 3);
        checked2 = ViewDataBinding.getFromArray(checkedStates, 1);
      } else {
        checked2 = false;
        checked5 = false;
        checked3 = false;
        checked1 = false;
        checked4 = false;
      }
      if (textResIds != null) {
        text5 = ViewDataBinding.getFromArray(textResIds, 4);
        text2 = ViewDataBinding.getFromArray(textResIds, 1);
        text4 = ViewDataBinding.getFromArray(textResIds, 3);
        text1 = ViewDataBinding.getFromArray(textResIds, 0);
        text3 = ViewDataBinding.getFromArray(textResIds, 2);
      } else {
        text2 = 0;
        text3 = 0;
        text4 = 0;
        text5 = 0;
        text1 = 0;
      }
    } else {
      // These defaults are never used, because the write block has the same condition; they exist
      // only for Java's definite assignment.
      text1 = 0;
      enabled = false;
      checked2 = false;
      text2 = 0;
      text3 = 0;
      text4 = 0;
      text5 = 0;
      checked5 = false;
      checked3 = false;
      checked4 = false;
    }
    // The buttons are written only when a bit in 0xc is set, while the toolbar is flushed on every
    // pass.
    if (changed != 0) {
      CompoundButtonBindingAdapter.setChecked(langRadio1, checked1);
      langRadio1.setEnabled(enabled);
      // text1 is passed to setText(int), so it is a string resource id; a 0 from a short or null
      // title array goes to setText unchanged.
      langRadio1.setText(text1);
      CompoundButtonBindingAdapter.setChecked(langRadio2, checked2);
      langRadio2.setEnabled(enabled);
      langRadio2.setText(text2);
      CompoundButtonBindingAdapter.setChecked(langRadio3, checked3);
      langRadio3.setEnabled(enabled);
      langRadio3.setText(text3);
      CompoundButtonBindingAdapter.setChecked(langRadio4, checked4);
      langRadio4.setEnabled(enabled);
      langRadio4.setText(text4);
      CompoundButtonBindingAdapter.setChecked(langRadio5, checked5);
      langRadio5.setEnabled(enabled);
      langRadio5.setText(text5);
    }
    // The toolbar is flushed even when no button changed, so its own pending bits are handled in
    // the same pass.
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-invalidate bit and 0x4 is the view-model bit. The toolbar is invalidated
      // too.
      this.dirtyFlags = 0x8L;
    }
    // The toolbar is invalidated before the rebind request, so the pass that follows finds work
    // pending in both bindings.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setViewModel(FilterViewData ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The bit is ORed in so that a pending 0x8 survives and both are handled in one pass.
      dirtyFlags |= 0x4L;
    }
    // Listeners observing property 35 on this binding are told the model changed; this is the same
    // id the DAC filter binding's setHandler notifies.
    notifyPropertyChanged(35);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false and stores nothing.
        if (com.zenvotia.settings.app.BR.viewModel == variableId) {
            setViewModel((app.dacfilter.FilterViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
