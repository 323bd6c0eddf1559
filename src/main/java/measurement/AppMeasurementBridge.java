/*
 * Implements N0_2 by forwarding each call to one f0_2. Methods b, c, k, n and zzb wrap their
 * arguments in a task object and post it through measurement.f, and they return nothing. Methods
 * l, m, zza and zzf return measurement's own answer directly. Methods zzg to zzj post an m0_2 task
 * and then read a String back from a fresh P_2.
 */
package measurement;

import V3.N0_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.m0_2;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge implements N0_2 {
    public final f0_2 measurement;

    public AppMeasurementBridge(f0_2 measurementHelper) {
        this.measurement = measurementHelper;
    }

    @Override
    public final void b(String propertyName) {
        f0_2 sdk = this.measurement;
        // k0_2 is used here with 1 and in zzb with 2; that trailing int is the only difference
        // between the two tasks.
        sdk.f(new k0_2(sdk, propertyName, 1));
    }

    @Override
    public final void c(String eventName, Bundle bundle, String eventOrigin) {
        f0_2 sdk = this.measurement;
        // The event origin is passed before the bundle, the opposite of this method's own
        // parameter order.
        sdk.f(new j0_2(sdk, eventName, eventOrigin, bundle, 1));
    }

    @Override
    public final void k(Bundle bundle) {
        f0_2 sdk = this.measurement;
        sdk.f(new g0_2(sdk, bundle, 0));
    }

    @Override
    public final List l(String name, String filter) {
        return this.measurement.d(name, filter);
    }

    @Override
    public final Map m(String name, String filter, boolean include) {
        return this.measurement.e(name, filter, include);
    }

    @Override
    public final void n(String eventName, Bundle bundle, String eventOrigin) {
        f0_2 sdk = this.measurement;
        // Unlike c, this builds an i0_2 that carries an extra true flag and the int 2.
        sdk.f(new i0_2(sdk, eventName, eventOrigin, bundle, true, 2));
    }

    @Override
    public final int zza(String name) {
        return this.measurement.a(name);
    }

    @Override
    public final void zzb(String value) {
        f0_2 sdk = this.measurement;
        sdk.f(new k0_2(sdk, value, 2));
    }

    @Override
    public final long zzf() {
        return this.measurement.b();
    }

    @Override
    public final String zzg() {
        f0_2 sdk = this.measurement;
        P_2 result = new P_2();
        // The task must be posted before result.m is read, because the same P_2 is handed to the
        // task. Each of these readers creates a new P_2, so calls do not share results.
        sdk.f(new m0_2(sdk, result, 0));
        // zzg passes 50 to result.m while zzh, zzi and zzj pass 500; P_2.a0 then turns the value
        // into a String.
        return (String) P_2.a0(String.class, result.m(50L));
    }

    @Override
    public final String zzh() {
        f0_2 sdk = this.measurement;
        P_2 result = new P_2();
        // The int given to m0_2 is the only thing that tells these readers apart: 0 for zzg, 4
        // here, 2 for zzi and 1 for zzj.
        sdk.f(new m0_2(sdk, result, 4));
        return (String) P_2.a0(String.class, result.m(500L));
    }

    @Override
    public final String zzi() {
        f0_2 sdk = this.measurement;
        P_2 result = new P_2();
        sdk.f(new m0_2(sdk, result, 2));
        return (String) P_2.a0(String.class, result.m(500L));
    }

    @Override
    public final String zzj() {
        f0_2 sdk = this.measurement;
        P_2 result = new P_2();
        sdk.f(new m0_2(sdk, result, 1));
        return (String) P_2.a0(String.class, result.m(500L));
    }
}
