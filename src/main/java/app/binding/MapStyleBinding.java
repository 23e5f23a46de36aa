/*
 * Keeps six map style previews and a position field in step with two variables. setQuery and
 * setPosition store their value, set bit 0x1 or 0x2 and request a rebind, and invalidateAll sets
 * 0x4. executeBindings snapshots and clears the bits under the instance lock, then applies three
 * independent groups: style-name tags on a full bind, preview images on a query change or full
 * bind, and the position text on a position change or full bind. Each group runs only when its
 * mask matches, so a single variable change rewrites only the views that depend on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.quavivik.solromex.R;
import com.quavivik.solromex.util.FadingEdgeTabLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quavivik.solromex.features.home.settings.binding.SettingsBinding;

public final class MapStyleBinding extends MapSettingsBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * -1 keeps all bits pending until the constructor's invalidateAll assigns 0x4.
     */
    private long dirtyFlags = -1;

    static {
        // Views found by id fill slots 8 to 31. Slots 1 to 7 are the tagged position field and
        // preview images, and slot 0 is the root scroll view.
        viewIds.put(R.id.simple_tabs, 8);
        viewIds.put(R.id.main_tabs, 9);
        viewIds.put(R.id.area_tabs, 10);
        viewIds.put(R.id.cloud_mode, 11);
        viewIds.put(R.id.place_mode, 12);
        viewIds.put(R.id.threshold_tabs, 13);
        viewIds.put(R.id.marker_tabs, 14);
        viewIds.put(R.id.back_button, 15);
        viewIds.put(R.id.type_tabs, 16);
        viewIds.put(R.id.unit_tabs, 17);
        viewIds.put(R.id.year_time, 18);
        viewIds.put(R.id.month_time, 19);
        viewIds.put(R.id.layers_list, 20);
        viewIds.put(R.id.menu_button, 21);
        viewIds.put(R.id.tablet_container, 22);
        viewIds.put(R.id.clear_button, 23);
        viewIds.put(R.id.forecast_image, 24);
        viewIds.put(R.id.default_text, 25);
        viewIds.put(R.id.daily_image, 26);
        viewIds.put(R.id.calendar_image, 27);
        viewIds.put(R.id.gps_image, 28);
        viewIds.put(R.id.phone_container, 29);
        viewIds.put(R.id.history_image, 30);
        viewIds.put(R.id.settings_image, 31);
    }

    public MapStyleBinding(DataBindingComponent bindingComponent, View view) {
        // A 32-slot array, which the constructor below casts slot by slot into the fields the base
        // class expects.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, null, viewIds));
    }

    private MapStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageButton) bindings[15],
                (AppCompatImageButton) bindings[23],
                (AppCompatImageButton) bindings[21],
                (FrameLayout) bindings[22],
                (ImageView) bindings[7],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (AppCompatEditText) bindings[1],
                (RecyclerView) bindings[27],
                (RecyclerView) bindings[31],
                (SeekBar) bindings[20],
                (FadingEdgeTabLayout) bindings[16],
                (TabLayout) bindings[11],
                (TabLayout) bindings[12],
                (TabLayout) bindings[17],
                (TabLayout) bindings[10],
                (FadingEdgeTabLayout) bindings[14],
                (TabLayout) bindings[8],
                (TabLayout) bindings[9],
                (TabLayout) bindings[13]);
        AppCompatImageView dailyImage = (AppCompatImageView) bindings[26];
        AppCompatImageView historyImage = (AppCompatImageView) bindings[30];
        AppCompatImageView forecastImage = (AppCompatImageView) bindings[24];
        AppCompatImageView gpsImage = (AppCompatImageView) bindings[28];
        TextView monthTime = (TextView) bindings[19];
        TextView yearTime = (TextView) bindings[18];
        TextView defaultText = (TextView) bindings[25];
        TextView phoneContainer = (TextView) bindings[29];
        // These null tags are temporary, because the first full bind replaces each preview's tag
        // with its style name.
        this.aubergineView.setTag(null);
        this.darkView.setTag(null);
        this.nightView.setTag(null);
        this.retroView.setTag(null);
        this.silverView.setTag(null);
        this.standardView.setTag(null);
        this.positionInput.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, which sets the tags, the images and the position text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than ORed, because 0x4 passes both the 0x5 and 0x6 masks, so
                // pending query or position bits are covered anyway.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuery(String Query) {
        // Stored before the flag so the scheduled pass reads the new query.
        this.query = Query;
        synchronized (this) {
            // Bit 0x1 means the query changed, and only the preview images depend on it.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            // Bit 0x2 means the position changed, and only the position text depends on it.
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and reset in one locked step, so a setter call after this point sets its bit
            // again and is bound by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String query = this.query;
        Integer position = this.position;
        // The drawable ids stay 0 unless the image group runs, and only that group uses them.
        int icAubergineMapAndroid = 0;
        int icDarkMapAndroid = 0;
        int icStandardMapAndroid = 0;
        int icNightMapAndroid = 0;
        int icRetroMapAndroid = 0;
        int icSilverMapAndroid = 0;

        // Mask 0x5 is query (0x1) or full (0x4). Example: after setQuery alone the flags are 0x1,
        // so 0x1 & 0x5 = 1 and the images update, while 0x1 & 0x6 = 0 leaves the text alone.
        if ((dirtyFlags & 0x5L) != 0) {
            icRetroMapAndroid = 2131231537;
            icNightMapAndroid = 2131231478;
            icDarkMapAndroid = 2131231040;
            icSilverMapAndroid = 2131231543;
            icStandardMapAndroid = 2131231544;
            icAubergineMapAndroid = 2131230931;
        }
        // Text is built only on a position change or full bind, and otherwise stays null and is
        // not applied. Example: position 12 gives "12".
        String positionText = (dirtyFlags & 0x6L) != 0 ? "" + position : null;
        // Only a full bind writes the tags, which never change with query or position.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each style preview carries the name of its map style as tag
            this.aubergineView.setTag("aubergine_map_style");
            this.darkView.setTag("dark_map_style");
            this.nightView.setTag("night_map_style");
            this.retroView.setTag("retro_map_style");
            this.silverView.setTag("silver_map_style");
            this.standardView.setTag("standart_map_style");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All six previews receive the same current query alongside their own drawable id, so
            // a query change reaches every preview.
            SettingsBinding.setImage(this.aubergineView, icAubergineMapAndroid, query);
            SettingsBinding.setImage(this.darkView, icDarkMapAndroid, query);
            SettingsBinding.setImage(this.nightView, icNightMapAndroid, query);
            SettingsBinding.setImage(this.retroView, icRetroMapAndroid, query);
            SettingsBinding.setImage(this.silverView, icSilverMapAndroid, query);
            SettingsBinding.setImage(this.standardView, icStandardMapAndroid, query);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setPosition(3) sets 0x2, and 0x2 & 0x6 = 2, so the field shows "3" while
            // the tags and images are left as they were.
            TextViewBindingAdapter.setText(this.positionInput, positionText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so query and position enter only through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
