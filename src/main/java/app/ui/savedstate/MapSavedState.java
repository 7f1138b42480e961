/*
 * Keeps a view's saved state as a string-keyed map of Bundles on top of its parent's saved state,
 * so the whole thing can travel through a Parcel. writeToParcel writes the parent state, then the
 * entry count, a string array of keys and a typed array of Bundles. The Parcel constructor reads
 * them back in exactly that order and rebuilds the map. The Parcelable constructor starts a fresh
 * save with an empty map for callers to fill.
 */
package app.ui.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class MapSavedState extends AbsSavedState {
    /**
     * A ClassLoaderCreator lets the system pass the class loader used to unmarshal the parent
     * state; the one-argument variant passes null instead.
     */
    public static final Parcelable.Creator<MapSavedState> CREATOR = new Parcelable.ClassLoaderCreator<MapSavedState>() {
        @Override
        public MapSavedState createFromParcel(Parcel in) {
            return new MapSavedState(in, null);
        }

        @Override
        public MapSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new MapSavedState(in, loader);
        }

        @Override
        public MapSavedState[] newArray(int size) {
            return new MapSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public MapSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The reads must mirror writeToParcel: the super constructor has already consumed the
        // parent state, then come count, keys and values.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        // Keys and values are paired by index. The keys come from a map, so a parcel from
        // writeToParcel holds no duplicates to overwrite.
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], values[i]);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parent state goes first because the Parcel constructor hands the parcel to the super
        // constructor before reading anything else.
        parcel.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(values, 0);
    }

    public MapSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

}
