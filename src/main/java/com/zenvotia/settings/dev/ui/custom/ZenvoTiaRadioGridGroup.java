/*
 * TableLayout that behaves as a single radio group across rows. Each TableRow added gets this view
 * as click listener for its direct RadioButton children. A click calls check, which unchecks the
 * previous button, checks the new one and records its id in checkedId, where -1 means none.
 * checkedId is written into a SavedState parcel and rechecked on restore.
 */
package com.zenvotia.settings.dev.ui.custom;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import kotlin.jvm.internal.Intrinsics;

import app.eq.RadioGroupListener;

public class ZenvoTiaRadioGridGroup extends TableLayout implements View.OnClickListener {

    /**
     * View id of the checked button, or -1 for none; the constructor starts it at -1.
     */
    public int checkedId;

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "state");

        // State not created by this class goes straight to the superclass.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        } else {
            SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            int buttonId = savedState.checkedId;

            // A saved -1 leaves checkedId and the buttons untouched.
            if (buttonId == -1) {
                Log.e("ZenvoTiaRadioGridGroup", "## onRestoreInstanceState ## buttonId = -1, pass setCheckedStateForView for zenvotia_main_eq_edit");
            } else {
                checkedId = buttonId;
                // The saved id must still name a view inside this group, or the non-null check on
                // findViewById throws.
                setCheckedStateForView(buttonId, true);
            }
        }
    }
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.checkedId = checkedId;
        return savedState;
    }

    public static final class SavedState extends View.BaseSavedState {
        public int checkedId;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            super.writeToParcel(out, flags);
            // Written after the superclass fields, and the Parcel constructor reads it back in the
            // same order.
            out.writeInt(this.checkedId);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            this.checkedId = parcel.readInt();
        }

        /**
         * Parcelable requires this CREATOR to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new SavedState(in);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
    public ZenvoTiaRadioGridGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.checkedId = -1;
    }

    private final void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    /**
     * Only direct children of the row are scanned; RadioButtons nested deeper get no listener.
     */
    private final void setChildrenOnClickListener(TableRow tr) {
        int i = 0;
        int tag = tr.getChildCount();
        for (; i < tag; i = i + 1) {
            View view = tr.getChildAt(i);
            Intrinsics.checkNotNullExpressionValue(view, "tr.getChildAt(i)");
            if (view instanceof RadioButton) {
                view.setOnClickListener(this);
            }
        }
    }



    /**
     * With checkedId 5: check(5) returns early; check(7) unchecks 5, checks 7 and stores 7;
     * check(-1) unchecks 5 and stores -1, clearing the group.
     */
    public final void check(int id) {
        if (id != -1) {
            int buttonId = checkedId;
            if (buttonId == id) {
                Log.e("ZenvoTiaRadioGridGroup", "## check ## id: " + id + " return!!");
                return;
            }
        }
        int buttonId = checkedId;

        if (buttonId != -1) {
            setCheckedStateForView(buttonId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }
    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "child");

        super.addView(view, index, layoutParams);
        // Every child must be a TableRow, or this cast throws ClassCastException.
        setChildrenOnClickListener((TableRow) view);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "child");

        super.addView(view, layoutParams);
        setChildrenOnClickListener((TableRow) view);
    }

    public final void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        Intrinsics.checkNotNullExpressionValue(checkedView, "findViewById(viewId)");
        // Ids that resolve to something other than a RadioButton are ignored.
        if (checkedView instanceof RadioButton)
        ((RadioButton) checkedView).setChecked(checked);
    }

    public final int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        if (v instanceof RadioButton) {
            // Clicking the button already checked hits check's early return.
            check(v.getId());
        }
    }
    public final void setGroupListener(RadioGroupListener groupListener) {
        Intrinsics.checkNotNullParameter(groupListener, "groupListener");
    }

}
