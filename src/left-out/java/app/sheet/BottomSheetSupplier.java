/*
 * No-argument supplier whose result depends on kind, and kind also fixes how source is cast. Kind
 * 0 expects a Kc.a_2 and scales its numeric result, kind 1 expects a ScreenHelper and returns
 * ScreenHelper.compute on it, and any other kind expects a BaseBottomSheetDialogFragment and
 * yields its sheet behavior.
 */
package app.sheet;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialog.BaseBottomSheetDialogFragment;
import screen.ScreenHelper;

public final class BottomSheetSupplier implements Kc.a_2 {
    public final int kind;
    public final Object source;

    public BottomSheetSupplier(Object source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        
        switch (this.kind) {
    case 0:
        // longValue truncates before the multiplication, so 2.7 becomes 2 and the result is 2000,
        // not 2700.
        return Long.valueOf(((Number) ((Kc.a_2) this.source).invoke()).longValue() * 1000);
    case 1:
        return ScreenHelper.compute((ScreenHelper) this.source);
    default:
        Dialog dialog = ((BaseBottomSheetDialogFragment) this.source).getDialog();
        // Null is returned when the fragment has no dialog or its dialog is not a
        // BottomSheetDialog, so callers must handle a missing behavior.
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            return bottomSheetDialog.getBehavior();
        }
        return null;
}
}
}
