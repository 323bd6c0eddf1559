/*
 * A Function1 that stores a sheet and a package name. Each UpiAppInfo it receives is passed,
 * together with those two values, to UpiAppSelectionSheet.onUpiAppSelected, and that call's result
 * is returned.
 */
package app.payment.ui;

import com.cyvizo.renderer.ui.plan.UpiAppSelectionSheet;

public final class UpiAppSelectionLambda implements kotlin.jvm.functions.Function1 {
    public final UpiAppSelectionSheet sheet;
    public final String packageName; 

    public UpiAppSelectionLambda(UpiAppSelectionSheet sheet, String packageName) {
        this.sheet = sheet;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-UpiAppInfo argument makes the cast throw.
        return UpiAppSelectionSheet.onUpiAppSelected(sheet, packageName, (UpiAppInfo) obj);
    }
}
