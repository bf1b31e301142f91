/*
 * Carries a scroll offset, a position and a nested parcelable through Android view-state saving,
 * written after the base class's own state.
 */
package widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ScrollSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new A.g_2(3);
    public int offset;
    public int position;
    public Parcelable listState;

    public ScrollSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }

    public ScrollSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Parcel entries carry no names, so a reader must take offset, position and then listState
        // in exactly this order after the base state.
        out.writeInt(this.offset);
        out.writeInt(this.position);
        out.writeParcelable(this.listState, flags);
    }
}
