/*
 * Shows a countdown in the sheet's tvExpiry as minutes and seconds, updated once per second, and
 * replaces it with "Expired" when the time runs out.
 */
package app.payment.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.cyvizo.renderer.databinding.SheetUpiAppSelectionBinding;
import com.cyvizo.renderer.ui.plan.UpiAppSelectionSheet;


public final class ExpiryCountdownTimer extends CountDownTimer {
    public final UpiAppSelectionSheet sheet;

    public ExpiryCountdownTimer(long millisInFuture, UpiAppSelectionSheet sheet) {
        // The tick interval is fixed at 1000 ms, whatever total length is passed in.
        super(millisInFuture, 1000L);
        this.sheet = sheet;
    }

    @Override
    public final void onFinish() {
        SheetUpiAppSelectionBinding sheetUpiAppSelectionBinding = this.sheet._binding;
        if (sheetUpiAppSelectionBinding != null) {
            TextView textView = sheetUpiAppSelectionBinding.tvExpiry;
            if (textView != null) {
                textView.setText("Expired");
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates: 125400 ms gives 125 s, then 2 min and 5 s, shown as 02:05.
        // Minutes are not capped, so 6000000 ms shows 100:00.
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // The binding is read again on every tick and on finish, so calls that arrive after it is
        // cleared to null change nothing.
        SheetUpiAppSelectionBinding sheetUpiAppSelectionBinding = this.sheet._binding;
        if (sheetUpiAppSelectionBinding == null) {
            return;
        }
        TextView textView = sheetUpiAppSelectionBinding.tvExpiry;
        if (textView != null) {
            textView.setText(String.format("expiring in \u23f1 %02d:%02d", minutes, seconds));
        }
    }
}
